/*
 * Takes a snapshot of app version, device model, screen metrics, local IP, session and device ids,
 * memory figures and the current time when built from a Context. That constructor fills everything
 * in one pass and calls getMemoryInfo last. Memory values are stored as human-readable size
 * strings, not byte counts. The no-argument constructor leaves every field at its default.
 */
package org.sydetix.dao.common.bean;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.format.Formatter;
import android.util.DisplayMetrics;

import org.sydetix.foundation.net.NetworkUtil;
import org.telegram.messenger.PreferenceUtil;

public class CrashInfoBean {
    public String appVersion;
    public int appVersionCode;
    public int androidSdk;
    public String androidVersion;
    public String phoneModel;
    public String phoneBrand;
    public String phoneManufacture;
    public long sessionId;
    public long deviceId;
    public float density;
    public int lcdWidthPixels;
    public int lcdHeightPixels;
    public String localIp;
    /**
     * Milliseconds since the epoch, taken when this object is built.
     */
    public long crashTime;

    /**
     * Text from Formatter.formatFileSize, not a byte count, so these three values cannot be
     * compared as numbers.
     */
    public String availMem;
    public String totalMem;
    public String threshold;

    public CrashInfoBean() {

    }

    public CrashInfoBean(Context context) {
        // If the package lookup fails, appVersion stays null and appVersionCode stays 0, while the
        // remaining fields are still filled.
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            appVersion = info.versionName;
            appVersionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        sessionId = PreferenceUtil.getSessionId();
        deviceId = PreferenceUtil.getDeviceId();
        androidSdk = Build.VERSION.SDK_INT;
        phoneModel = Build.MODEL;
        phoneBrand = Build.BRAND;
        phoneManufacture = Build.MANUFACTURER;
        androidVersion = Build.VERSION.RELEASE;

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        density = dm.density;
        lcdWidthPixels = dm.widthPixels;
        lcdHeightPixels = dm.heightPixels;

        localIp = NetworkUtil.getLocalIp(context);

        crashTime = System.currentTimeMillis();

        getMemoryInfo(context);

    }

    private void getMemoryInfo(Context context){
        // 获取android当前可用内存大小
        //运行内存获取
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getMemoryInfo fills this object in place rather than returning a new one.
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);

        //当前可用运行内存
        availMem = Formatter.formatFileSize(context, memoryInfo.availMem);
        //总的运行内存
        totalMem = Formatter.formatFileSize(context, memoryInfo.totalMem);
        // threshold is the available-memory level below which the system treats memory as low.
        threshold = Formatter.formatFileSize(context, memoryInfo.threshold);
    }

}
