package org.sydetix.foundation.net.http.base;

import android.content.Context;
import android.content.pm.PackageInfo;

import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * Interceptors every HTTP client of the app carries.
 */
public class BaseInterceptor {

    /**
     * Sends the system agent followed by "packageName/versionName" as User-Agent.
     */
    public static Interceptor UserAgentInterceptor(Context context) {
        String version = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        String agent = System.getProperty("http.agent", "") + " " + context.getPackageName() + "/" + version;
        final String userAgent = agent.trim();
        return chain -> {
            Request request = chain.request().newBuilder()
                    .removeHeader("User-Agent")
                    .header("User-Agent", userAgent)
                    .build();
            return chain.proceed(request);
        };
    }
}
