/*
 * Reports that listed messages of one dialog were received or read.
 */
package org.sydetix.business.event;

import java.util.List;

public class NotifyFeedback {
    public static final int MSG_RECEIVED = 0;
    public static final int MSG_READED = 1;

    public long dialogId;
    public List<Long> msgIdList;
    /**
     * MSG_RECEIVED (0) or MSG_READED (1); the id list is stored as passed.
     */
    public int flag;

    public NotifyFeedback(long dialogId, List<Long> msgIdList, int flag) {
        this.dialogId = dialogId;
        this.msgIdList = msgIdList;
        this.flag = flag;
    }
}
