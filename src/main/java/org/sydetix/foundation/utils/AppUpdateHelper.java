/*
 * Runs the callback once per version change. If the stored version code (0 when absent) differs
 * from the installed one, the new code is saved first and then the callback runs.
 */
package org.sydetix.foundation.utils;

import android.content.Context;

/**
 * Tells on the first start after the app's version changed.
 */
public class AppUpdateHelper {
    private static final String KEY_VERSION = "appVersionCode";

    public interface AppUpdateCallback {
        void update();
    }

    public static void checkAppUpdate(Context context, AppUpdateCallback callback) {
        int version = CommonUtil.getAppVersion(context);
        if (SharedpreferencesUtil.getInt(context, KEY_VERSION, 0) != version) {
            SharedpreferencesUtil.putInt(context, KEY_VERSION, version);
            if (callback != null) callback.update();
        }
    }
}
