package org.sydetix.business.receivemsg.MsgEventExecutor;

/**
 * desc: 任务处理状态监听器
 */
public interface ProcessListener {

    /**
     * note: 任务开始处理回调
     *
     * @param token 任务的token
     */
    void processStart(long token);

    /**
     * note: 任务处理完成时回调
     *
     * @param token 任务的token
     */
    void processFinish(long token);

    /**
     * note: 任务处理失败时回调
     *
     * @param token 任务的token
     * @param t     发生的异常
     */
    void processError(long token, Throwable t);

}
