/*
 * Runnable that prunes monitor records at most once per two days, keeping the last clearing time
 * in shared preferences between runs.
 */
package org.sydetix.foundation.monitor.MsgMonitor;

import android.content.Context;

import org.sydetix.foundation.utils.SharedpreferencesUtil;

public class ClearAbnormalMonitorInfoTask implements Runnable{
    private static final String LastClearTime = "LastClearAbnormalInfoTime";
    /**
     * Fallback when no time is stored yet; the else branch saves it, so the first clear comes two
     * days after that first run.
     */
    private static long lastClearTime = System.currentTimeMillis();

    private Context context;

    public ClearAbnormalMonitorInfoTask(Context context) {
        // Keeps the application context so the task does not hold on to a shorter-lived one.
        this.context = context.getApplicationContext();
    }

    @Override
    public void run() {
        // The 172800000 ms below is 2 × 24 × 3600 × 1000, so a run 47 hours after the stored time
        // only rewrites that same time.
        lastClearTime = SharedpreferencesUtil.getLong(context, LastClearTime, lastClearTime);
        //保留2天
        if (System.currentTimeMillis() - lastClearTime > 172800000) {
            //清理2天前数据
            AbnormalMonitorDBUtils.clearOldAbnormalMoniterRecords(System.currentTimeMillis() - 172800000);
            //更新清理时间
            SharedpreferencesUtil.putLong(context, LastClearTime, System.currentTimeMillis());
        } else {
            SharedpreferencesUtil.putLong(context, LastClearTime, lastClearTime);
        }
    }
}
