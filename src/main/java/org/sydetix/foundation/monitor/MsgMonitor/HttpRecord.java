/*
 * Record of one monitored HTTP call, kept as public fields: its address, protocol number, start
 * time, elapsed time and failure flag. Its lookup key is the key prefixed with "HttpRecord", and
 * recycle clears every field, including the base class state.
 */
package org.sydetix.foundation.monitor.MsgMonitor;

import com.alibaba.fastjson.annotation.JSONField;

public class HttpRecord extends AbstractRecord {

    public String url;
    public int protocol;
    public long startTime;
    public long elapsedTime;
    public boolean isFailed;

    public HttpRecord() {
        super("");
    }

    public HttpRecord(String key) {
        super(key);
    }

    @JSONField(serialize = false)
    @Override
    public String getOnlyKey() {
        return "HttpRecord" + key;
    }

    @Override
    public void recycle() {
        super.recycle();
        url = null;
        protocol = 0;
        startTime = 0;
        elapsedTime = 0;
        isFailed = false;
    }
}
