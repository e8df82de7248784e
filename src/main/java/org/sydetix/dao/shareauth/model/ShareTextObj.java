/*
 * Wraps an SGMediaObject.ShareText as a share payload and exposes its text and title.
 */
package org.sydetix.dao.shareauth.model;

import org.telegram.sgnet.SGMediaObject;

public class ShareTextObj extends ShareObjBase {

    public SGMediaObject.ShareText text;

    public ShareTextObj(String srcThirdPackageName, String appId, String transaction, SGMediaObject.ShareText shareText) {
        super(srcThirdPackageName, appId, transaction);
        this.text = shareText;
    }

    /**
     * Both getters read straight from the wrapped ShareText, so they need a non-null text passed
     * to the constructor.
     */
    public String getText(){
        return text.text;
    }

    public String getTitle(){
        return text.title;
    }

    public String toString(){
        return super.toString() + " text:" + text;
    }
}
