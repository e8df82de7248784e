package org.sydetix.business.receivemsg.MsgEventExecutor;

/**
 * desc:  ITokenExecutor管理器
 */

public interface ITokenExecutorManager {

    /**
     * Must run before any other call and creates one executor per thread.
     */
    void init(int threadCount);

    TokenExecutor getTokenExecutor(long token);

    /**
     * note: 设置独占线程.调用该方法后将会在返回创建一条新线程用于执行传入token任务.
     *
     * @param token long
     * @return TokenExecutor 该token的执行器
     */
    TokenExecutor setExclusiveExecutor(long token);

    /**
     * note: 获取所有任务的待执行数量
     */
    int getAllPendingTasks();

}
