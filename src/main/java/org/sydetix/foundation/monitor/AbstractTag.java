/*
 * Shared base for monitor tags. It holds the tag name, the report name and a log buffer supplied
 * by the caller, which recycle hands back so MonitorManager can pool it.
 */
package org.sydetix.foundation.monitor;

public abstract class AbstractTag implements Tag {
    protected String tag;
    protected StringBuilder logs;
    protected String reportTag;

    public AbstractTag(String tag, String reportTag, StringBuilder logs) {
        this.tag = tag;
        this.logs = logs;
        this.reportTag = reportTag;
    }

    @Override
    public Tag addLog(String log) {
        // Once the buffer exceeds 60,000 chars it is emptied whole before appending; at 60,001
        // chars, for example, the next log starts fresh.
        if(logs.length() > 60 * 1000) {
            logs.setLength(0);
        }

        logs.append(log);
        return this;
    }

    @Override
    public String getLogs() {
        String ret = "";
        if(logs != null) {
            ret = logs.toString();
        }
        return ret;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public StringBuilder recycle() {
        return logs;
    }

    @Override
    public String getReportTag() {
        return reportTag;
    }




}
