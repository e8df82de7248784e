package org.sydetix.foundation.net.http.base;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.sydetix.foundation.monitor.MsgMonitor.HttpRecord;
import org.sydetix.foundation.monitor.MsgMonitor.HttpRecordMonitor;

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

    /**
     * Keeps each request as an ended HttpRecord of HttpRecordMonitor (url, protocol 0 http or 1
     * https, start, elapsed milliseconds, failed when no answer or not a 2xx one); the monitor task
     * saves it to the database.
     */
    public static Interceptor HttpRecordInterceptor() {
        return chain -> {
            Request request = chain.request();
            HttpRecord record = HttpRecordMonitor.getInstance().getRecord(UUID.randomUUID().toString());
            record.url = request.url().toString();
            record.protocol = request.isHttps() ? 1 : 0;
            record.startTime = System.currentTimeMillis();
            record.isFailed = true;
            try {
                Response response = chain.proceed(request);
                record.isFailed = !response.isSuccessful();
                return response;
            } finally {
                record.elapsedTime = System.currentTimeMillis() - record.startTime;
                record.setEnd();
            }
        };
    }
}
