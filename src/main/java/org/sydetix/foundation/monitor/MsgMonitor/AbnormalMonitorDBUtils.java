/*
 * Gives the monitor package one entry point to the ABNORMAL_MONITOR rows. Monitor records are
 * inserted as converted rows, then read back by type and time range, with their JSON txt0 column
 * parsed into GetMsgRecord or HttpRecord objects. The same rows are summarised into an
 * HttpStatisticsRecord through count queries and pruned by time. Every method fetches the database
 * from the WCDBDaoHelper singleton on each call and keeps no state of its own, so the only set-up
 * callers need is that helper being ready.
 */
package org.sydetix.foundation.monitor.MsgMonitor;

import com.alibaba.fastjson.JSON;
import com.tencent.wcdb.database.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.sydetix.foundation.db.greendao.bean.AbnormalMonitor;
import org.sydetix.foundation.db.wcdb.WCDBDaoHelper;
import org.sydetix.foundation.db.wcdb.dao.AbnormalMonitorDao;

/**
 * Reads and writes the monitor records of the ABNORMAL_MONITOR table of the signed-in user's
 * database. HttpRecordMonitor stores its records as type 4: DATA0 -1 failed / 0 succeeded, DATA1
 * the elapsed milliseconds, DATA2 the protocol (0 http, 1 https).
 */
public class AbnormalMonitorDBUtils {
    /**
     * Must equal the type HttpRecordMonitor.convert writes, or every HTTP query here finds
     * nothing.
     */
    private static final int HTTP_RECORD_TYPE = 4;
    /**
     * Elapsed-time buckets of HttpStatisticsRecord.RANK milliseconds each; the last one holds
     * every longer request.
     */
    private static final int ELAPSED_BUCKETS = 5;

    static void insertRecords(List<AbnormalMonitor> abnormalMonitors) {
        AbnormalMonitorDao.insertMonitors(WCDBDaoHelper.getInstance().getDatabase(), abnormalMonitors);
    }

    /**
     * Returns one GetMsgRecord per stored row of GetMsgRecord.TYPE in the range, rebuilt from the
     * JSON that GetNewMsgMonitor.convert put in txt0; an empty range gives an empty list.
     */
    public static List<GetMsgRecord> getNewMsgRecordByTime(long beginTime, long endTime) {
        List<GetMsgRecord> records = new ArrayList<>();
        for (AbnormalMonitor monitor : AbnormalMonitorDao.getMonitor(WCDBDaoHelper.getInstance().getDatabase(), GetMsgRecord.TYPE, beginTime, endTime)) {
            records.add(JSON.parseObject(monitor.txt0, GetMsgRecord.class));
        }
        return records;
    }

    /**
     * Builds the statistics from separate count queries: total passes no outcome or protocol
     * values, and each success or failure count passes a DATA0 outcome (0 or -1) with a DATA2
     * protocol (0 or 1). It then fills five elapsed-time buckets per protocol and finishes by
     * computing the averages.
     */
    public static HttpStatisticsRecord getAllHttpRequestStatus(long beginTime, long endTime) {
        SQLiteDatabase db = WCDBDaoHelper.getInstance().getDatabase();
        HttpStatisticsRecord record = new HttpStatisticsRecord();
        record.total = AbnormalMonitorDao.getHttpsCount(db, HTTP_RECORD_TYPE, beginTime, endTime, null, null, null);
        record.httpSuccess = AbnormalMonitorDao.getHttpsCount(db, HTTP_RECORD_TYPE, beginTime, endTime, 0L, null, 0L);
        record.httpsSuccess = AbnormalMonitorDao.getHttpsCount(db, HTTP_RECORD_TYPE, beginTime, endTime, 0L, null, 1L);
        record.httpFailed = AbnormalMonitorDao.getHttpsCount(db, HTTP_RECORD_TYPE, beginTime, endTime, -1L, null, 0L);
        record.httpsFailed = AbnormalMonitorDao.getHttpsCount(db, HTTP_RECORD_TYPE, beginTime, endTime, -1L, null, 1L);
        record.httpElapsedTime = new long[ELAPSED_BUCKETS];
        record.httpsElapsedTime = new long[ELAPSED_BUCKETS];
        for (int protocol = 0; protocol < 2; protocol++) {
            long[] times = protocol == 0 ? record.httpElapsedTime : record.httpsElapsedTime;
            // With RANK 200 the first four buckets cover 0–199, 200–399, 400–599 and 600–799 ms,
            // both ends passed to each call.
            for (int i = 0; i < ELAPSED_BUCKETS - 1; i++) {
                times[i] = AbnormalMonitorDao.getData1BetweenCount(db, HTTP_RECORD_TYPE, beginTime, endTime, protocol,
                        i * HttpStatisticsRecord.RANK, (i + 1) * HttpStatisticsRecord.RANK - 1);
            }
            // The bound 4*200-1 = 799 makes the last bucket everything above 799 ms, so it starts
            // right where the fourth bucket ends.
            times[ELAPSED_BUCKETS - 1] = AbnormalMonitorDao.getData1GtCount(db, HTTP_RECORD_TYPE, beginTime, endTime, protocol,
                    (ELAPSED_BUCKETS - 1) * HttpStatisticsRecord.RANK - 1);
        }
        // Must come after both arrays are filled, since getAverage reads their lengths and counts.
        record.calculatePriority();
        return record;
    }

    public static List<HttpRecord> getHttpRecords(long beginTime, long endTime) {
        List<HttpRecord> records = new ArrayList<>();
        for (AbnormalMonitor monitor : AbnormalMonitorDao.getMonitor(WCDBDaoHelper.getInstance().getDatabase(), HTTP_RECORD_TYPE, beginTime, endTime)) {
            records.add(JSON.parseObject(monitor.txt0, HttpRecord.class));
        }
        return records;
    }

    /**
     * Passes the cutoff time straight through; ClearAbnormalMonitorInfoTask supplies a value two
     * days before now.
     */
    public static void clearOldAbnormalMoniterRecords(long clearTime) {
        AbnormalMonitorDao.clearOldAbnormalMoniterRecords(WCDBDaoHelper.getInstance().getDatabase(), clearTime);
    }
}
