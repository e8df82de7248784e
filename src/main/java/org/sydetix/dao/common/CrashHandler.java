package org.sydetix.dao.common;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import org.sydetix.dao.common.bean.CrashLogBean;
import org.sydetix.foundation.utils.SharedpreferencesUtil;

/**
 * Catches uncaught exceptions: writes the crash to the error log (uploaded later by
 * ReportLogCenter), marks "hadCrash" so the next screen restores the session, then hands the
 * exception on to the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();

    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        try {
            CrashLogBean bean = new CrashLogBean(mContext, t, e);
            ReportLogCenter.getInstance().addLogContent(ReportLogCenter.LOGTYPE_ERROR, JSON.toJSONString(bean));
            SharedpreferencesUtil.putBoolean(mContext, "hadCrash", true);
        } catch (Throwable ignored) {
            // Logging must never keep the original exception from the default handler.
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(t, e);
        }
    }
}
