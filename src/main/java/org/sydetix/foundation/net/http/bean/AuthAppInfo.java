/*
 * Serializable holder for an app's id, name, icon URL, authorization flag and auth code.
 */
package org.sydetix.foundation.net.http.bean;

import java.io.Serializable;

public class AuthAppInfo implements Serializable {
    public String appId;
    public String appName;
    public String appIconUrl;
    public boolean isAuthorized;
    public String authCode;
}
