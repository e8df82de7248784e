/*
 * Mutable record of one new-message fetch. It holds the requested and server offsets and sequence
 * numbers, the request and response times, and per-dialog details keyed by peer or dialog id.
 * Callers fill it through getDialogRecord and putSharingMsgId, and GetNewMsgMonitor serialises it
 * to JSON as a type-2 row. recycle resets every field to its initial value so an instance can be
 * reused.
 */
package org.sydetix.foundation.monitor.MsgMonitor;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GetMsgRecord extends AbstractRecord {

    /**
     * Row type shared by GetNewMsgMonitor.convert when writing and AbnormalMonitorDBUtils when
     * querying.
     */
    public static final transient int TYPE = 2;

    public long getNewMsgOffset;
    public long getNewMsgSeq;
    public long serverOffset;
    public long serverSeqNo;

    public long startReqTime;
    public String startReqTimeStr = "";
    public long respTime;
    public long totalCostTime;
    public String respTimeStr = "";

    /**
     * Filled lazily by getDialogRecord, one entry per peer id.
     */
    public Map<Long, DialogRecord> dialogRecordMap = new ConcurrentHashMap<>(5);

    public Map<Long, List<Long>> sharingDialogMsgIdMap = new HashMap<>(5);
    public boolean isSharingMsg;

    public boolean handlerException;

    public GetMsgRecord() {
        super("");
    }

    public GetMsgRecord(String key) {
        super(key);
    }

    /**
     * Kept out of the JSON so the key does not land in txt0; it prefixes the AbstractRecord key,
     * e.g. key "17" gives "GetMsgRecord17".
     */
    @JSONField(serialize = false)
    @Override
    public String getOnlyKey() {
        return "GetMsgRecord" + key;
    }

    @JSONField(serialize = false)
    public DialogRecord getDialogRecord(long peerId) {
        DialogRecord dialogRecord = dialogRecordMap.get(peerId);
        if (dialogRecord == null) {
            dialogRecord = new DialogRecord();
            dialogRecordMap.put(peerId, dialogRecord);
        }
        return dialogRecord;
    }

    /**
     * Appends to the dialog's list, creating the list on first use; a repeated id is kept as a
     * duplicate.
     */
    public void putSharingMsgId(long dialogId, long sharingMsgId) {
        List<Long> sharingMsgIds = sharingDialogMsgIdMap.get(dialogId);
        if (sharingMsgIds == null) {
            sharingMsgIds = new ArrayList<>();
            sharingDialogMsgIdMap.put(dialogId, sharingMsgIds);
        }
        sharingMsgIds.add(sharingMsgId);
    }

    /**
     * Per-dialog part of the record; its constructor is package-private, so code outside this
     * package can only obtain one through getDialogRecord.
     */
    public static class DialogRecord {
        public String dialogTitle;
        public List<Long> msgIdList = new ArrayList<>();
        public List<Long> postUIMsgIds = new ArrayList<>();
        public long startHandlerTime;
        public long costTime;
        public int msgCounts;
        public boolean undisposedFlag;

        DialogRecord() {

        }
    }

    @Override
    public void recycle() {
        super.recycle();
        getNewMsgOffset = 0;
        getNewMsgSeq = 0;
        serverOffset = 0;
        serverSeqNo = 0;
        startReqTime = 0;
        startReqTimeStr = "";
        respTime = 0;
        totalCostTime = 0;
        respTimeStr = "";
        // The maps are cleared rather than replaced, so references already held to them stay the
        // same objects.
        dialogRecordMap.clear();
        sharingDialogMsgIdMap.clear();
        isSharingMsg = false;
        handlerException = false;
    }
}
