package org.sydetix.business.receivemsg.MsgEventExecutor;

/**
 * desc: 一批事件处理状态监听器
 */
public interface BatchProcessListener extends ProcessListener {
    /**
     * note: 开始执行所有事件时回调
     */
    void beganExecuteTask();

    /**
     * note: 所有事件执行完毕后回调
     */
    void finishedExecuteAllTask();
}
