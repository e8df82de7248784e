/*
 * Base for every share payload in this package. It keeps the requesting app's id, package name and
 * transaction tag given at construction, plus a local message id set later. Subclasses add their
 * content fields and prefix their toString with this class's text.
 */
package org.sydetix.dao.shareauth.model;

public abstract class ShareObjBase {

    //应用程序的惟一标示
    private String appId;

    //应用程序的包名
    private String thirdPackageName;

    //事务标志
    private String transaction;

    private long msgLocalId;//分享消息的本地消息id.

    /**
     * The package name is the first argument, ahead of appId, unlike the field order.
     */
    public ShareObjBase(String srcThirdPackageName, String appId, String transaction) {
        this.thirdPackageName = srcThirdPackageName;
        this.appId = appId;
        this.transaction = transaction;
    }

    /**
     * Leaves every string null and the local message id at 0 until the setters are called.
     */
    public ShareObjBase(){

    }

    public String getThirdPackageName() {
        return thirdPackageName;
    }

    public void setThirdPackageName(String thirdPackageName) {
        this.thirdPackageName = thirdPackageName;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setShareMsgLocalId(long localId){
        msgLocalId = localId;
    }

    public long getShareMsgLocalId(){
        return msgLocalId;
    }

    public String getTransaction(){
        return transaction;
    }

    public void setTransaction(String t){
        transaction = t;
    }

    /**
     * Subclasses append their own fields to this string.
     */
    public String toString(){
        return "appId:" + appId + " thirdPackageName:" + thirdPackageName + " transaction:" + transaction;
    }
}
