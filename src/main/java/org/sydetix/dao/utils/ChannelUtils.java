/*
 * Reads the packageChannel meta-data string from the application manifest once it is needed and
 * caches it in a singleton. The is*Channel checks compare that string with fixed channel names.
 */
package org.sydetix.dao.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import org.sydetix.base.core.SGApplication;

public class ChannelUtils {


    private static ChannelUtils INSTANCE;

    private String mPackageChannel;

    private ChannelUtils() {
    }

    public static ChannelUtils getInstance() {
        if (INSTANCE == null) {
            synchronized (ChannelUtils.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ChannelUtils();
                }
            }
        }
        return INSTANCE;
    }

    public String getPackageChannel() {
        // The cache is re-read whenever it is null or empty, so a missing meta-data entry is
        // looked up again on every call. NameNotFoundException leaves null.
        if (TextUtils.isEmpty(mPackageChannel)) {
            try {
                SGApplication application = SGApplication.getInstance();
                ApplicationInfo appInfo = application.getPackageManager()
                        .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
                mPackageChannel = (String) appInfo.metaData.get("packageChannel");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        return mPackageChannel;
    }

    /**
     * TextUtils.equals accepts null, so an unknown channel yields false instead of throwing.
     */
    public boolean isVivoChannel() {
        return TextUtils.equals("vivo", getPackageChannel());
    }

    public boolean isXiaomiChannel() {
        return TextUtils.equals("xiaomi", getPackageChannel());
    }

    public boolean isGooglePlayChannel() {
        return TextUtils.equals("googlePlay", getPackageChannel());
    }

    public boolean isAliChannel() {
        return TextUtils.equals("ali", getPackageChannel());
    }
}
