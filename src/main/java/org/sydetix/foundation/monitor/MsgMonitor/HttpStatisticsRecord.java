/*
 * Summary of HTTP versus HTTPS requests: outcome counts plus per-protocol counts in elapsed-time
 * buckets RANK ms wide. calculatePriority derives an estimated average per protocol from the
 * buckets, and isPriorityHttps compares the two averages.
 */
package org.sydetix.foundation.monitor.MsgMonitor;

import com.alibaba.fastjson.annotation.JSONField;

public class HttpStatisticsRecord extends AbstractRecord {

    public static final transient int TYPE = 5;
    /**
     * Bucket width in ms; AbnormalMonitorDBUtils uses the same value for its query bounds.
     */
    public static final transient int RANK = 200;
    /**
     * Average reported when a protocol has no samples.
     */
    private static final transient int DEFAULT_DELAY = 350;

    public transient long id;
    public long total;
    public long httpSuccess;
    public long httpsSuccess;
    public long httpFailed;
    public long httpsFailed;
    public long[] httpElapsedTime;
    public long[] httpsElapsedTime;
    public long httpAverage;
    public long httpsAverage;

    public HttpStatisticsRecord() {
        super("");
    }

    @JSONField(serialize = false)
    @Override
    public String getOnlyKey() {
        return "" + id;
    }

    @JSONField(serialize = false)
    public void calculatePriority() {
        httpAverage = getAverage(httpElapsedTime);
        httpsAverage = getAverage(httpsElapsedTime);
    }

    @JSONField(serialize = false)
    public boolean isPriorityHttps() {
        // True only when HTTP is strictly slower; equal averages, including both at the default
        // 350, favour HTTP.
        return httpAverage > httpsAverage;
    }

    /**
     * Counts each bucket at its upper edge, RANK*(i+1): counts [2,0,1,0,0] give (2*200 + 1*600)/3
     * = 333 ms after integer division. With no samples it returns 350.
     */
    private long getAverage(long[] times) {
        long value = 0, statisticsCount = 0;
        for (int i = 0; i < times.length; i++) {
            statisticsCount += times[i];
            value += times[i] * RANK * (i + 1);
        }
        return statisticsCount == 0 || value == 0 ? DEFAULT_DELAY : value / statisticsCount;
    }
}
