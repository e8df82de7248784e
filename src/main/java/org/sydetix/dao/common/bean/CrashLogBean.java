/*
 * Builds a crash report from a thread's failure: a device snapshot, the thread id and name, the
 * exception message as keyword, and the stack trace as one text block. Each piece is also written
 * through LogUtil.e2f as it is gathered. It does not call BaseCrashBean's three-argument
 * constructor and sets the inherited fields itself.
 */
package org.sydetix.dao.common.bean;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import org.sydetix.foundation.utils.LogUtil;

public class CrashLogBean extends BaseCrashBean {
    private static final String TAG = "==== Crash ====";
    private long threadId;
    private String threadName;

    public CrashLogBean() {

    }

    public CrashLogBean(Context context, Thread t, Throwable e) {
        deviceInfo = new CrashInfoBean(context);
        String deviceInfoJson = JSON.toJSONString(deviceInfo);
        LogUtil.e2f(TAG, "deviceInfoJson: " + deviceInfoJson);

        threadId = t.getId();
        threadName = t.getName();
        LogUtil.e2f(TAG, "thread ID: " + t.getId() + " name: " + t.getName());
        // getMessage can return null, and then keyword is null.
        keyword = e.getMessage();

        LogUtil.e2f(TAG, "Exception-Keyword:" + keyword);

        StringBuilder builder = new StringBuilder();
        StackTraceElement[] traceElements = e.getStackTrace();
        // Each frame becomes "Class.method [line]" plus a newline, for example "Foo.bar [42]\n".
        // Only this throwable's own frames are recorded and causes are not followed. A frame with
        // no line information shows a negative number.
        for (int i = 0; i < traceElements.length; i++) {
            LogUtil.e2f(TAG, traceElements[i].getClassName() + "." + traceElements[i].getMethodName() + " [" + traceElements[i].getLineNumber() + "]");

            builder.append(traceElements[i].getClassName() + "." + traceElements[i].getMethodName() + " [" + traceElements[i].getLineNumber() + "]\n");
        }
        // A throwable with no frames leaves log as an empty string, not null.
        log = builder.toString();

    }

    public long getThreadId() {
        return threadId;
    }

    public void setThreadId(long threadId) {
        this.threadId = threadId;
    }

    public String getThreadName() {
        return threadName;
    }

    public void setThreadName(String threadName) {
        this.threadName = threadName;
    }
}
