/*
 * Contract for named tags that MonitorManager begins, ends, logs to, copies, drains and recycles.
 */
package org.sydetix.foundation.monitor;

public interface Tag {
    void setBegan();

    void setEnd();

    Tag addLog(String log);

    Tag copy(String newTag, String newReportTag, StringBuilder newBuffer);

    String getLogs();

    String getTag();

    String getReportTag();

    boolean isFinish();

    StringBuilder recycle();
}
