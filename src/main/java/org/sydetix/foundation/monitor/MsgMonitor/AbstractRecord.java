package org.sydetix.foundation.monitor.MsgMonitor;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A monitored record, looked up by key in its MsgLifeMonitor; saved once it is ended.
 */
public abstract class AbstractRecord {
    protected transient String key;
    protected transient volatile boolean isEnd;

    public AbstractRecord(String key) {
        this.key = key;
    }

    @JSONField(serialize = false)
    public abstract String getOnlyKey();

    public void setEnd() {
        isEnd = true;
    }

    @JSONField(serialize = false)
    public boolean isEnd() {
        return isEnd;
    }

    public void recycle() {
        key = "";
        isEnd = false;
    }
}
