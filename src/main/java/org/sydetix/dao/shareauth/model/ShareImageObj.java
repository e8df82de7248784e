/*
 * Holds an image share request: the raw image bytes and an SGMediaObject.ShareImage descriptor,
 * alongside the caller identity kept in ShareObjBase.
 */
package org.sydetix.dao.shareauth.model;

import org.telegram.sgnet.SGMediaObject;

public class ShareImageObj extends ShareObjBase {

    public byte[] imgData;
    /**
     * The constructor does not set this, and toString reads both it and imgData, so both must be
     * non-null before logging.
     */
    public SGMediaObject.ShareImage image;

    public ShareImageObj(String srcThirdPackageName, String appId, String transaction, byte[] imgData) {
        super(srcThirdPackageName, appId, transaction);
        this.imgData = imgData;
    }

    public String toString(){
        return super.toString() + image.toString() + " imageData size:" + imgData.length;
    }
}
