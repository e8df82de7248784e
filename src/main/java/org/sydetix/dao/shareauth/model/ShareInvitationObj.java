/*
 * Holds a room invitation share: room id and token, display title and text, an image given as a
 * URL and/or bytes, and per-platform download links, all set directly after construction.
 */
package org.sydetix.dao.shareauth.model;

public class ShareInvitationObj extends ShareObjBase {

    public String roomId;
    public String roomToken;
    public String title;
    public String text;
    public String imgUrl;
    public byte[] imgData;
    public String iOSDownloadUrl;
    public String androidDownloadUrl;

    public ShareInvitationObj(String srcThirdPackageName, String appId, String transaction) {
        super(srcThirdPackageName, appId, transaction);
    }

    public String toString(){
        // Fields are joined with labels but no separators between values, so the output is for
        // logs only; imgData must be non-null because its length is read.
        return super.toString() + "\nShareInvitationObj[ roomId: " + roomId + "roomToken:" + roomToken +
                "title:" + title + "text:" + text + "imgUrl:" + imgUrl +
                "iOSDownloadUrl:" + iOSDownloadUrl + "androidDownloadUrl:" + androidDownloadUrl +
                "imgData size:" + imgData.length + "]";
    }
}
