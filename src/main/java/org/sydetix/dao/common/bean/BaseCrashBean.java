/*
 * Holds one crash report: a device snapshot, a keyword and a log text, with plain getters and
 * setters. The three-argument constructor takes the device snapshot at construction time and
 * writes each part to the Android error log as it stores it. The no-argument form leaves all three
 * fields null.
 */
package org.sydetix.dao.common.bean;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;

public class BaseCrashBean {
    private static final String TAG = "==== Crash ====";

    protected CrashInfoBean deviceInfo;
    protected String keyword;
    protected String log;

    public BaseCrashBean() {

    }

    public BaseCrashBean(Context context, String keyword, String log) {
        deviceInfo = new CrashInfoBean(context);
        // This JSON text is only used for the log line; the field keeps the object itself.
        String deviceInfoJson = JSON.toJSONString(deviceInfo);
        Log.e(TAG, "deviceInfoJson: " + deviceInfoJson);

        this.keyword = keyword;
        Log.e(TAG, "Exception-Keyword:" + keyword);
        this.log = log;
        Log.e(TAG, "Log:" + log);
    }

    public CrashInfoBean getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(CrashInfoBean deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }
}
