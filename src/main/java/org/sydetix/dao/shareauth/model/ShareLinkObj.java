/*
 * Holds a web link share (URL, title, description and a thumbnail as a URL or bytes) on top of the
 * caller identity in ShareObjBase.
 */
package org.sydetix.dao.shareauth.model;

public class ShareLinkObj extends ShareObjBase {

    public String shareUrl;
    public String title;
    public String linkDescription;
    public String imgUrl;
    public byte[] imgData;

    public ShareLinkObj(String srcThirdPackageName, String appId, String transaction) {
        super(srcThirdPackageName, appId, transaction);
    }

    public String toString(){
        // Values run together without separators; imgData must be non-null because its length is
        // read.
        return super.toString() + "\nShareGameObj[ shareUrl:" + shareUrl + "title:" + title  +
                "text:" + linkDescription + "imgUrl:" + imgUrl +
                "imgData size:" + imgData.length + "]";
    }
}
