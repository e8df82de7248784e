/*
 * Callback for a mall reply, which SGMallNetCenter may pass as null.
 */
package org.sydetix.dao.mall.net.sgmall;

public interface SGMallNetDelegate {
    void run(SGXmallNetworkResponse resp);
}
