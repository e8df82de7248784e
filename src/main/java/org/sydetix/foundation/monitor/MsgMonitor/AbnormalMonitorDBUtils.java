package org.sydetix.foundation.monitor.MsgMonitor;

import java.util.List;

import org.sydetix.foundation.db.greendao.bean.AbnormalMonitor;

public class AbnormalMonitorDBUtils {

    static void insertRecords(List<AbnormalMonitor> abnormalMonitors) {
    }

    /**
     * clearTime is an epoch-millisecond cutoff; ClearAbnormalMonitorInfoTask passes the current
     * time minus two days.
     */
    public static List<GetMsgRecord> getNewMsgRecordByTime(long beginTime, long endTime) {
        return null;
    }

    public static HttpStatisticsRecord getAllHttpRequestStatus(long beginTime, long endTime) {
        return null;
    }

    public static List<HttpRecord> getHttpRecords(long beginTime, long endTime) {
        return null;
    }

    public static void clearOldAbnormalMoniterRecords(long clearTime) {
    }
}
