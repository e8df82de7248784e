// Stand-in for the Weibo 4.x SDK's AuthInfo: the app key, redirect URL and scope, which nothing here reads.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
