/*
 * Mutable event pairing a dialog id with an action code and an optional payload; EVENT_MSG_RECALL
 * is the only code declared, and any int is accepted because neither constructor nor setter checks
 * it.
 */
package org.sydetix.business.event;

public class CommonEvent {

    /**
     * 消息撤回
     */
    public static final int EVENT_MSG_RECALL = 1;

    private long dialogId;

    private int actionType;

    /**
     * Payload whose type depends on actionType; stays null when the two-argument constructor is
     * used.
     */
    private Object obj;

    /**
     * 构造
     *
     * @param dialogId   对话id
     * @param actionType 操作类型
     */
    public CommonEvent(long dialogId, int actionType) {
        this.dialogId = dialogId;
        this.actionType = actionType;
    }

    public CommonEvent(long dialogId, int actionType, Object obj) {
        this.dialogId = dialogId;
        this.actionType = actionType;
        this.obj = obj;
    }

    public long getDialogId() {
        return dialogId;
    }

    public void setDialogId(long dialogId) {
        this.dialogId = dialogId;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }
}
