/*
 * Process-wide singleton that collects text logs in two stores: Tag objects keyed by name in
 * reportTags, and plain per-tag buffers in logMap. addMonitorLog writes to a Tag of that name
 * first and uses logMap only when none exists. StringBuilders are pooled: buffers freed by the
 * clean methods are cleared and queued, and getStringBuilder reuses them for new tags, copies and
 * logMap entries.
 */
package org.sydetix.foundation.monitor;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.sydetix.foundation.utils.CommonUtil;
import org.sydetix.foundation.utils.LogUtil;

public class MonitorManager {
    private static final String FILE_NAME = "MonitorLog.txt";

    private Queue<StringBuilder> stringBuilderList = new LinkedList<>();
    /**
     * Insertion order makes getAllMonitorLog concatenate tags in the order they were first logged.
     */
    private Map<String, StringBuilder> logMap = new LinkedHashMap<>(10);
    /**
     * Names registered through addReportMonitorLog, removed per tag by clearMonitorLog or all at
     * once by getAllMonitorLogAndClean.
     */
    private List<String> reportStringTags = new ArrayList<>(10);
    private Map<String, Tag> reportTags = new HashMap<>(10);;

    private MonitorManager() {
    }

    static class Holder {
        /**
         * Holder idiom: the instance is created on the first getInstance call, guarded by class
         * initialization.
         */
        static final MonitorManager INSTANCE = new MonitorManager();
    }

    public static MonitorManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Builds only the entry header, "\n<time> --> <tag>"; callers append the message after it.
     */
    private String addLog(String log) {
        StringBuilder logSb = new StringBuilder();
        logSb.append("\n").append(CommonUtil.getCurrentTime()).append(" --> ").append(log);
        return logSb.toString();
    }

    private StringBuilder getStringBuilder() {
        StringBuilder stringTemp = null;
        try {
            stringTemp = stringBuilderList.poll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // poll returns null on an empty queue, so a fresh 500-char builder is made then.
        if(stringTemp == null) {
            stringTemp = new StringBuilder(500);
        }
        return stringTemp;
    }

    private void recycleStringBuilder(StringBuilder sb) {
        if(sb == null) return;
        sb.setLength(0);
        stringBuilderList.add(sb);
    }

    /**
     * An existing tag is reused and its start is reset. A tag of another kind under the same name
     * is replaced by a new TimeoutTag.
     */
    public TimeoutTag beganTimeoutTag(String tag, String reportTag) {
        // When reused, the reportTag argument is ignored and the existing logs are kept.
        Tag reportTagMsg = reportTags.get(tag);
        if(reportTagMsg instanceof TimeoutTag) {
            reportTagMsg.setBegan();
        } else {
            reportTagMsg = new TimeoutTag(tag, reportTag, getStringBuilder());
            reportTags.put(tag, reportTagMsg);
            reportTagMsg.setBegan();
        }
        return (TimeoutTag) reportTagMsg;
    }

    public Tag beganReportTag(String tag, String reportTag) {
        // Any existing tag is reused, including a TimeoutTag, whose start time setBegan resets.
        // Otherwise a new FlowTag is created.
        Tag reportTagMsg = reportTags.get(tag);
        if(reportTagMsg != null) {
            reportTagMsg.setBegan();
        } else {
            reportTagMsg = new FlowTag(tag, reportTag, getStringBuilder());
            reportTags.put(tag, reportTagMsg);
            reportTagMsg.setBegan();
        }
        return reportTagMsg;
    }

    public void endReportTag(String tag) {
        Tag reportTagMsg = reportTags.get(tag);
        // Unknown tags are ignored.
        if(reportTagMsg != null) {
            reportTagMsg.setEnd();
        }
    }

    public TimeoutTag getTimeoutTag(String tag) {
        Tag reportTagMsg = reportTags.get(tag);
        if(reportTagMsg != null && reportTagMsg instanceof TimeoutTag) {
            return (TimeoutTag)reportTagMsg;
        }
        return null;
    }

    public Tag getTag(String tag) {
        return reportTags.get(tag);
    }

    public Tag copyTag(String tag, String toTag, String toReportTag) {
        if(TextUtils.isEmpty(tag) || TextUtils.isEmpty(toTag) || tag.equals(toTag)) return null;
        Tag oldMsgTag = getTag(tag);
        if(oldMsgTag == null) return null;
        // The pooled buffer is empty, so the copy holds only the source logs. The result replaces
        // any tag already stored under toTag.
        Tag newTag = oldMsgTag.copy(toTag, toReportTag, getStringBuilder());
        reportTags.put(toTag, newTag);
        return newTag;
    }

    public boolean addReportTagLog(String tag, String msg) {

        Tag reportTagMsg = reportTags.get(tag);
        if(reportTagMsg != null) {
            // Each entry is the header followed by the message.
            reportTagMsg.addLog(addLog(tag)).addLog(msg);
            return true;
        }
        return false;
    }

    /**
     * Finished tags are not removed here; pass each one to getReportLogAndClean to drain it.
     */
    public List<Tag> getFinishReportTags() {
        List<Tag> reportMessages = new ArrayList<>();
        Collection<Tag> mCollection = reportTags.values();
        for(Tag tempMsg : mCollection) {
            if(tempMsg != null && tempMsg.isFinish()) {
               reportMessages.add(tempMsg);
            }
        }
        return reportMessages;
    }

    public String getReportLogAndClean(Tag reportTagMsg) {
        if(reportTagMsg == null) return "";
        String reportLog = reportTagMsg.getLogs();
        // The tag is removed by its own name and its buffer is pooled, so the Tag object must not
        // be used afterwards.
        reportTags.remove(reportTagMsg.getTag());
        recycleStringBuilder(reportTagMsg.recycle());
        return reportLog;
    }

    public String getTagReportLogAndClean(String tag) {
        Tag reportTagMsg = getTag(tag);
        if(reportTagMsg != null) {
            return getReportLogAndClean(reportTagMsg);
        }
        return "";
    }

    public void addReportMonitorLog(String reportTag, String msg) {
        if(TextUtils.isEmpty(reportTag) || TextUtils.isEmpty(msg)) return;
        // The name is registered once. If a Tag with this name exists, the text goes to that Tag
        // rather than to logMap.
        if(!reportStringTags.contains(reportTag)) {
            reportStringTags.add(reportTag);
        }
        addMonitorLog(reportTag, msg);
    }

    public List<String> getReportTags() {
        return reportStringTags;
    }

    public void addMonitorLog(String tag, String msg) {
        if(TextUtils.isEmpty(tag) || TextUtils.isEmpty(msg)) return;
        // A live Tag of the same name takes priority over the plain buffer.
        boolean isReportTag = addReportTagLog(tag, msg);
        if(isReportTag) return;
        if(logMap.containsKey(tag)) {
            logMap.get(tag).append(addLog(tag)).append(msg);
        } else {
            StringBuilder stringBuilder = getStringBuilder();
            stringBuilder.append(addLog(tag)).append(msg);
            logMap.put(tag, stringBuilder);
        }
    }

    public String getMonitorLog(String tag) {
        String result = "";
        if(logMap.containsKey(tag)) {
            result = logMap.get(tag).toString();
        }
        return result;
    }

    public void clearMonitorLog(String tag) {
        if(logMap.containsKey(tag)) {
            StringBuilder stringBuilder = logMap.remove(tag);
            recycleStringBuilder(stringBuilder);
        }
        // The report name is dropped even when no buffer existed.
        reportStringTags.remove(tag);
    }

    public String getReportLogAndClean(String tag) {
        String result = getMonitorLog(tag);
        clearMonitorLog(tag);
        return result;
    }

    private String getAllMonitorLog() {
        // A pooled builder is borrowed for the concatenation and returned once its string is
        // taken.
        StringBuilder resultSb = getStringBuilder();
        for(Map.Entry<String, StringBuilder> entry : logMap.entrySet()) {
            resultSb.append(entry.getValue().toString());
        }
        String result = resultSb.toString();
        recycleStringBuilder(resultSb);
        return result;
    }

    public String getAllMonitorLogAndClean() {
        String result = getAllMonitorLog();
        // Only logMap and the report names are cleared; Tag objects in reportTags stay.
        for(Map.Entry<String, StringBuilder> entry : logMap.entrySet()) {
            recycleStringBuilder(entry.getValue());
        }
        logMap.clear();
        reportStringTags.clear();
        return result;
    }

    public void reportException(String reportTag, Exception e) {
        if(e == null) return;
        StringBuilder errStr = new StringBuilder();
        // The message is followed by the stack trace. The string LogUtil.e returns is what gets
        // stored under reportTag.
        errStr.append(" err: ").append(e.getMessage()).append(Log.getStackTraceString(e));
        String errString = LogUtil.e(reportTag, errStr.toString());
        addReportMonitorLog(reportTag, errString);
    }




}
