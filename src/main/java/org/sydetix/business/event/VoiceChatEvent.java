/*
 * Mutable event for voice call state changes, keyed by a uin rather than a dialog id, with an
 * action code from 1 to 10 and an optional payload. EVENT_STOP_CALL (4) and EVENT_END_CALL (10)
 * are separate codes despite similar descriptions, so receivers must match the exact value.
 */
package org.sydetix.business.event;

public class VoiceChatEvent {

    /**
     * 取消通话
     */
    public static final int EVENT_CANCEL = 1;
    /**
     * 未应答
     */
    public static final int EVENT_TIMEOUT = 2;
    /**
     * 拒绝
     */
    public static final int EVENT_REJECT = 3;
    /**
     * 挂断通话
     */
    public static final int EVENT_STOP_CALL = 4;
    /**
     * 通话超时
     */
    public static final int EVENT_CALL_TIMEOUT = 5;
    /**
     * 自己，加入通话频道
     */
    public static final int EVENT_SELF_JOIN_CHANNEL = 6;
    /**
     * 其他人，加入频道
     */
    public static final int EVENT_OTHER_JOIN_CHANNEL = 7;
    /**
     * 其他人，关闭通话
     */
    public static final int EVENT_OTHER_CLOSE_CALL = 8;
    /**
     * 多人通话，刷新已通话时间、更新上麦状态
     */
    public static final int EVENT_REFRESH_CHAT_TIME = 9;
    /**
     * 挂断通话
     */
    public static final int EVENT_END_CALL = 10;

    /**
     * Identifier supplied by whoever posts the event; its value is not checked.
     */
    private long uin;

    private int actionType;

    /**
     * Untyped payload, null when built with the two-argument constructor; its type is whatever the
     * poster of each action puts in.
     */
    private Object obj;

    /**
     * 构造
     *
     * @param uin        uin
     * @param actionType 操作类型
     */
    public VoiceChatEvent(long uin, int actionType) {
        this.uin = uin;
        this.actionType = actionType;
    }

    public VoiceChatEvent(long uin, int actionType, Object obj) {
        this.uin = uin;
        this.actionType = actionType;
        this.obj = obj;
    }

    public long getUin() {
        return uin;
    }

    public void setUin(long uin) {
        this.uin = uin;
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
