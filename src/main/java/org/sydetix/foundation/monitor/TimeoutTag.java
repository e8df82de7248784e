/*
 * A tag that records wall-clock start and end times in milliseconds. It is finished once both are
 * set and timed out once the time since start exceeds a limit. Zero means unset, so a tag that
 * never began neither finishes nor times out.
 */
package org.sydetix.foundation.monitor;

import android.text.TextUtils;

public class TimeoutTag extends AbstractTag {
    private long startTime;
    private long endTime;
    private long timeoutValue;

    public TimeoutTag(String tag, String reportTag, StringBuilder logs) {
        super(tag, reportTag, logs);
    }

    @Override
    public void setBegan() {
        startTime = System.currentTimeMillis();
    }

    public void setBeganTime(long beganTime) {
        startTime = beganTime;
    }

    public long getBeganTime() {
        return startTime;
    }

    @Override
    public void setEnd() {
        endTime = System.currentTimeMillis();
    }

    /**
     * A tag ended without having begun is not finished.
     */
    public boolean isFinish() {
        return startTime > 0 && endTime > 0;
    }

    public void setTimeoutValue(long timeout) {
        this.timeoutValue = timeout;
    }

    /**
     * Started at 1000 with now at 6500 and a timeout of 5000: 5500 > 5000, so it returns true.
     */
    public boolean isTimeout(long timeout) {
        return startTime > 0 && System.currentTimeMillis() - startTime > timeout;
    }

    /**
     * timeoutValue defaults to 0, so until setTimeoutValue is called, any started tag counts as
     * timed out after a single millisecond.
     */
    public boolean isTimeout() {
        return startTime > 0 && System.currentTimeMillis() - startTime > timeoutValue;
    }

    public long getEndTime() {
        return endTime;
    }

    /**
     * Same name and buffer rules as FlowTag.copy. All three times are carried over, so the copy
     * shares the original's start and deadline.
     */
    @Override
    public Tag copy(String newTag, String newReportTag, StringBuilder recyledLogs) {
        if(TextUtils.isEmpty(newTag) || newTag.equals(getTag())) return null;
        if(TextUtils.isEmpty(newReportTag)) newReportTag = reportTag;
        String content = logs.toString();
        StringBuilder newLogs = null;
        if(recyledLogs != null) {
            newLogs = recyledLogs;
            newLogs.append(content);
        } else {
            newLogs = new StringBuilder(content);
        }
        TimeoutTag newTimeoutTag = new TimeoutTag(newTag, newReportTag, newLogs);
        newTimeoutTag.startTime = startTime;
        newTimeoutTag.endTime = endTime;
        newTimeoutTag.timeoutValue = timeoutValue;
        return newTimeoutTag;
    }
}
