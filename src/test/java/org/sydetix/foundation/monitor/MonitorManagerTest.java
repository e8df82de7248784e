/*
 * Runs three parts that share the MonitorManager singleton and the logged-in user's database.
 * First, reported exceptions and tagged flows are checked in memory. Next, with a friend peer, a
 * text message and a GIF search are made, an old HTTP record is planted, and
 * ClearAbnormalMonitorInfoTask is run with a recent last-clear time. Finally the endpoint's
 * monitorTask, read by reflection, is run with a stale last-clear time, and the test waits for the
 * new records to be saved and the old one to be cleared.
 */
package org.sydetix.foundation.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static stubserver.AppUser.await;

import android.content.Context;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.sydetix.business.sendmsg.SendMsgFactory;
import org.sydetix.dao.expression.mode.GifImgModel;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.foundation.db.greendao.bean.AbnormalMonitor;
import org.sydetix.foundation.db.wcdb.WCDBDaoHelper;
import org.sydetix.foundation.db.wcdb.dao.AbnormalMonitorDao;
import org.sydetix.foundation.monitor.MsgMonitor.AbnormalMonitorDBUtils;
import org.sydetix.foundation.monitor.MsgMonitor.ClearAbnormalMonitorInfoTask;
import org.sydetix.foundation.utils.SharedpreferencesUtil;
import org.telegram.tgnet.NettyEndpoint;

import stubserver.AppUser;
import stubserver.Peer;
import stubserver.ServerView;

/**
 * F26: reported exceptions wait under their tag until collected; a tagged flow's log is handed over once it ends; after
 * login, a message the app sends and an HTTP call it makes leave their records in the database when the monitor task
 * runs, which also clears the records older than two days, once in two days.
 */
@RunWith(RobolectricTestRunner.class)
public class MonitorManagerTest {
    /**
     * The number of milliseconds in one day.
     */
    private static final long DAY = 86_400_000L;

    @Test
    public void keepsReportsAndFlowsAndSavesRecordsForTwoDays() throws Exception {
        MonitorManager monitor = MonitorManager.getInstance();
        monitor.reportException("SendMsg", new IllegalStateException("no dialog key"));
        assertTrue(monitor.getReportTags().contains("SendMsg"));
        // This call both returns the log and drops the tag, as the next assert shows.
        assertTrue(monitor.getReportLogAndClean("SendMsg").contains("no dialog key"));
        assertFalse(monitor.getReportTags().contains("SendMsg"));

        monitor.beganReportTag("msg42", "SendMsg");
        monitor.addMonitorLog("msg42", "queued");
        // A log added under an open tag is not readable yet: getMonitorLog returns an empty string
        // until the tag ends.
        assertEquals("", monitor.getMonitorLog("msg42"));
        assertTrue(monitor.getFinishReportTags().isEmpty());
        monitor.endReportTag("msg42");
        // endReportTag moves the flow onto the finished list, and its Tag keeps the report tag
        // given to beganReportTag.
        Tag done = monitor.getFinishReportTags().get(0);
        assertEquals("SendMsg", done.getReportTag());
        assertTrue(monitor.getReportLogAndClean(done).contains("queued"));
        assertTrue(monitor.getFinishReportTags().isEmpty());

        long me = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800026001", "Ann");
        try (Peer bob = new Peer("13800026002", "Bob")) {
            ServerView.friends(me).add(bob.uid);
            ServerView.friends(bob.uid).add(me);
            // This time is the lower bound for the records made in this run. Anything older than
            // start minus two days is only the planted record.
            long start = System.currentTimeMillis();
            // the first message of a new chat fetches the chat's key first, and that fetch is recorded
            SendMsgFactory.getInstance().sendTextMsg(bob.uid, "hi", new ArrayList<>());
            await(() -> !bob.messagesFrom(me).isEmpty());
            AtomicBoolean answered = new AtomicBoolean();
            // Either outcome ends the wait; whether the request succeeded is checked later on its
            // record.
            GifImgModel.getImgListByParam("cat", 1, 10).subscribe(r -> answered.set(true), e -> answered.set(true));
            await(answered::get);

            Context context = RuntimeEnvironment.getApplication();
            // Three days back, which is outside the two-day window.
            long old = System.currentTimeMillis() - 3 * DAY;
            AbnormalMonitor oldRecord = new AbnormalMonitor();
            // Type 4 with an HttpRecord key is the combination that the HTTP record query at the
            // end of this part finds.
            oldRecord.type = 4;
            oldRecord.onlyKey = "HttpRecord-old";
            oldRecord.createTime = old;
            AbnormalMonitorDao.insertMonitor(WCDBDaoHelper.getInstance().getDatabase(), oldRecord);
            long yesterday = System.currentTimeMillis() - DAY;
            // A last clear only one day ago is within the two-day period, so the task must leave
            // both the stored time and the old record as they are.
            SharedpreferencesUtil.putLong(context, "LastClearAbnormalInfoTime", yesterday);
            new ClearAbnormalMonitorInfoTask(context).run();
            assertEquals(yesterday, SharedpreferencesUtil.getLong(context, "LastClearAbnormalInfoTime", 0L));
            // The window from 0 to start minus two days still holds the planted record, which is
            // three days old: a count of 1.
            assertEquals(1, AbnormalMonitorDBUtils.getHttpRecords(0, start - 2 * DAY).size());

            // the monitor task, which the endpoint runs every two minutes, run now
            SharedpreferencesUtil.putLong(context, "LastClearAbnormalInfoTime", old);
            ((Runnable) ReflectionHelpers.getField(NettyEndpoint.getInstance(), "monitorTask")).run();
            // This waits for the sent message's record, timed at or after start.
            await(() -> !AbnormalMonitorDBUtils.getNewMsgRecordByTime(start, Long.MAX_VALUE).isEmpty());
            await(() -> AbnormalMonitorDBUtils.getHttpRecords(start, Long.MAX_VALUE).stream()
                    .anyMatch(r -> r.url.contains("cat") && r.protocol == 0 && !r.isFailed && r.elapsedTime >= 0));
            await(() -> AbnormalMonitorDBUtils.getHttpRecords(0, start - 2 * DAY).isEmpty() // cleaned, then the time kept
                    && System.currentTimeMillis() - SharedpreferencesUtil.getLong(context, "LastClearAbnormalInfoTime", 0L) < DAY);
            // The clearing removed only the old record and kept the records made in this run.
            assertFalse(AbnormalMonitorDBUtils.getHttpRecords(start, Long.MAX_VALUE).isEmpty());
        }
    }
}
