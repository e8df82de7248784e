/*
 * Mutable event describing a change to one dialog list entry, where the change is chosen by
 * comparing actionType with the EVENT_ constants and any extra data rides in obj.
 * ClearMsgLifetimeTask, for example, posts it through EventBus with EVENT_DIALOG_UPDATE and the
 * updated LDialog as payload.
 */
package org.sydetix.business.event;

public class DialogEvent {

    /**
     * 更新对话列表中item
     */
    public static final int EVENT_DIALOG_UPDATE = 1;
    /**
     * 删除对话列表中item
     */
    public static final int EVENT_DIALOG_DELETE = 2;

    /**
     * 添加对话列表中item
     */
    public static final int EVENT_DIALOG_ADD = 3;

    /**
     *群聊详情，更新群名
     */
    public static final int EVENT_DIALOG_DETAIL = 4;

    /**
     * 没有更多了
     */
    public static final int EVENT_DIALOG_NOMORE = 9;

    /**
     * 群聊详情成员更新
     */
    public static final int EVENT_DIALOG_DETAIL_MEMBER_UPDATE=10;
    /**
     * 清除发言层输入记录
     */
    public static final int EVENT_DIALOG_CLEAR_INPUT_TIP = 11;
    /**
     * 我的-收藏界面，更新文本输入内容
     */
    public static final int EVENT_MY_COLLECT = 12;
    private long dialogId;

    /**
     * Declared codes run 1 to 4 and 9 to 12; nothing rejects an undeclared value.
     */
    private int actionType;

    /**
     * Untyped payload that receivers cast to the type the action implies, such as LDialog for the
     * update posted by ClearMsgLifetimeTask; null from the two-argument constructor.
     */
    private Object obj;

    /**
     * 构造
     *
     * @param dialogId   消息列表中身份id
     * @param actionType 消息列表中操作类型
     */
    public DialogEvent(long dialogId, int actionType) {
        this.dialogId = dialogId;
        this.actionType = actionType;
    }

    public DialogEvent(long dialogId, int actionType, Object obj) {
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
