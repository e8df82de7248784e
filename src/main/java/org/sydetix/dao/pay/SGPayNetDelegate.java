/*
 * Callback through which sendReq hands back a parsed response or a failure object.
 */
package org.sydetix.dao.pay;

public interface SGPayNetDelegate {
    void run(SGOpayNetworkResponse respObject);
}
