/*
 * Mutable event for the chat screen naming a dialog, an action code and an optional payload. Codes
 * run from 1 to 9, with EVENT_SGCHAT_ADDMSG equal to 1 though declared last, so receivers must
 * compare actionType against the constants rather than rely on declaration order.
 */
package org.sydetix.business.event;

public class SGChatEvent {

    /**
     * 聊天界面update adapter
     */
    public static final int EVENT_SGCHAT_UPDATE = 2;

    /**
     * 聊天界面，长按
     */
    public static final int EVENT_SGCHAT_LONGAT = 3;


    /**
     * 删除
     */
    public static final int EVENT_SGCHAT_DELETE = 4;

    /**
     * 清空聊天窗口
     */
    public static final int EVENT_SGCHAT_CLEAR = 5;

    /**
     * 聊天窗口，播放或停止声音
     */
    public static final int EVENT_SGCHAT_VOICE = 6;

    /**
     * 刷新chat界面群成员信息
     */
    public static final int EVENT_SGCHAT_INFO_UPDATE = 7;

    /**
     * 批量删除
     */
    public static final int EVENT_SGCHAT_BATCH_DELETE = 8;

    /**
     * 收藏
     */
    public static final int EVENT_SGCHAT_COLLECTION = 9;

    /**
     * 增加消息
     */
    public static final int EVENT_SGCHAT_ADDMSG = 1;
    /**
     * Dialog the action targets; can still be changed through its setter after construction.
     */
    private long dialogId;

    private int actionType;

    /**
     * Untyped payload whose meaning depends on actionType; the two-argument constructor leaves it
     * null, so receivers must allow for that before casting.
     */
    private Object obj;

    /**
     * 构造
     *
     * @param dialogId   对话id
     * @param actionType 操作类型
     */
    public SGChatEvent(long dialogId, int actionType) {
        this.dialogId = dialogId;
        this.actionType = actionType;
    }

    public SGChatEvent(long dialogId, int actionType, Object obj) {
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
