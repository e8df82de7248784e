package org.sydetix.dao.shareauth.model;

/**
 * A "log in with this account" request from another app: its appId, name, package and icon,
 * plus the scope and state it sent; the state goes back with the auth code.
 */
public class AuthThirdObj {

    //应用程序的惟一标示
    private String appId;

    private String appName;

    //应用程序的包名
    private String packageName;

    private String packageIconUrl;

    private String scope;

    private String state;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageIconUrl() {
        return packageIconUrl;
    }

    public void setPackageIconUrl(String packageIconUrl) {
        this.packageIconUrl = packageIconUrl;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
