package org.sydetix.foundation.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.foundation.monitor.MsgMonitor.ClearAbnormalMonitorInfoTask;
import org.sydetix.foundation.utils.SharedpreferencesUtil;

/** F26: reported exceptions wait under their tag until collected; a tagged flow's log is handed over once it ends; records are cleared every two days. */
@RunWith(RobolectricTestRunner.class)
public class MonitorManagerTest {
    private static final long DAY = 86_400_000L;

    @Test
    public void keepsReportsUntilCollectedAndFlowsUntilTheyEnd() {
        MonitorManager monitor = MonitorManager.getInstance();
        monitor.reportException("SendMsg", new IllegalStateException("no dialog key"));
        assertTrue(monitor.getReportTags().contains("SendMsg"));
        assertTrue(monitor.getReportLogAndClean("SendMsg").contains("no dialog key"));
        assertFalse(monitor.getReportTags().contains("SendMsg"));

        monitor.beganReportTag("msg42", "SendMsg");
        monitor.addMonitorLog("msg42", "queued");
        assertEquals("", monitor.getMonitorLog("msg42"));
        assertTrue(monitor.getFinishReportTags().isEmpty());
        monitor.endReportTag("msg42");
        Tag done = monitor.getFinishReportTags().get(0);
        assertEquals("SendMsg", done.getReportTag());
        assertTrue(monitor.getReportLogAndClean(done).contains("queued"));
        assertTrue(monitor.getFinishReportTags().isEmpty());

        Context context = RuntimeEnvironment.getApplication();
        long yesterday = System.currentTimeMillis() - DAY;
        SharedpreferencesUtil.putLong(context, "LastClearAbnormalInfoTime", yesterday);
        new ClearAbnormalMonitorInfoTask(context).run();
        assertEquals(yesterday, SharedpreferencesUtil.getLong(context, "LastClearAbnormalInfoTime", 0L));
        SharedpreferencesUtil.putLong(context, "LastClearAbnormalInfoTime", System.currentTimeMillis() - 3 * DAY);
        new ClearAbnormalMonitorInfoTask(context).run();
        assertTrue(System.currentTimeMillis() - SharedpreferencesUtil.getLong(context, "LastClearAbnormalInfoTime", 0L) < DAY);
    }
}
