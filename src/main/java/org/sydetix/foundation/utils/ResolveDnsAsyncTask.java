/*
 * Reads the http and https gateway URLs from the "config" preferences, takes their hosts and
 * resolves each on the AsyncTask background thread, logging the addresses or the failure. init
 * must run before execute, since doInBackground reads the context it stores.
 */
package org.sydetix.foundation.utils;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.net.InetAddress;
import java.util.Arrays;

/**
 * Looks up the hosts of the stored gateway config URLs in the background, so that the first
 * request finds them resolved.
 */
public class ResolveDnsAsyncTask extends AsyncTask<Void, Void, Void> {
    private static final String TAG = "ResolveDnsAsyncTask";
    private static final String[] URL_KEYS = {"config.url", "config.url.https"};
    private static ResolveDnsAsyncTask instance;
    private Context context;

    public static synchronized ResolveDnsAsyncTask getInstance() {
        // An AsyncTask runs only once, so a task that has started or finished is replaced with a
        // fresh pending one.
        if (instance == null || instance.getStatus() != Status.PENDING) {
            instance = new ResolveDnsAsyncTask();
        }
        return instance;
    }

    public ResolveDnsAsyncTask init(Context context) {
        this.context = context.getApplicationContext();
        return this;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        for (String key : URL_KEYS) {
            String host = Uri.parse(SharedpreferencesUtil.getString(context, key, "")).getHost();
            // A missing key reads as "", whose parsed host is null, so unset URLs are skipped.
            if (TextUtils.isEmpty(host)) continue;
            try {
                LogUtil.i(TAG, host + " -> " + Arrays.toString(InetAddress.getAllByName(host)));
            } catch (Exception e) {
                LogUtil.e(TAG, "resolve " + host + " failed", e);
            }
        }
        return null;
    }
}
