/*
 * Holds a video share: a video URL on top of the caller identity kept in ShareObjBase.
 */
package org.sydetix.dao.shareauth.model;

public class ShareVideoObj extends ShareObjBase{

    /**
     * Set only by the constructor, with no getter, so it is visible only through toString.
     */
    private String videoUrl;

    public ShareVideoObj(String srcThirdPackageName, String appId, String transaction, String videoUrl) {
        super(srcThirdPackageName, appId, transaction);
        this.videoUrl = videoUrl;
        this.videoUrl = videoUrl;
    }

    public String toString(){
        return super.toString() + " videoUrl: " + videoUrl;
    }
}
