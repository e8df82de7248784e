/*
 * Carries the fields of a payment request on top of the base share object, which receives the
 * client package, app id and transaction; the fields are public and set directly, and toString
 * adds only the order number and title.
 */
package org.sydetix.im.sdk.bean;

import org.sydetix.dao.shareauth.model.ShareObjBase;

public class PayObj extends ShareObjBase {

    public String orderNo;

    public String orderTitle;

    public String merchantId;

    public String payAmount;

    public String notifyUrl;

    public String sign;

    public long timestamp;

    public String extraParam;

    public PayObj(String clientPackage, String appId, String transaction) {
        super(clientPackage, appId, transaction);
    }

    @Override
    public String toString() {
        return super.toString() + " orderNo:" + orderNo +
                " orderTitle:" + orderTitle;
    }
}
