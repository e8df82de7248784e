/*
 * Read-only event holding one action code that selects how far the screen stack is popped; with no
 * setter, the code is fixed at construction.
 */
package org.sydetix.business.event;

public class PopStackEvent {

    /**
     * 返回到短信界面
     */
    public static final int EVENT_MINE_POP_SMS = 1;

    /**
     * 返回到主界面
     */
    public static final int EVENT_MINE_POP_ALL = 2;

    private int actionType;

    /**
     * 构造
     *
     * @param actionType 消息列表中操作类型
     */
    public PopStackEvent(int actionType) {
        this.actionType = actionType;
    }

    public int getActionType() {
        return actionType;
    }

}
