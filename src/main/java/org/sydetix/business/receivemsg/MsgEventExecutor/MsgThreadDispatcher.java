package org.sydetix.business.receivemsg.MsgEventExecutor;

import java.util.List;

/**
 * desc: 负责任务分发
 *
 */

public interface MsgThreadDispatcher {

    /**
     * note: 处理消息
     *
     * @param tokenRunnable 封装的事件Runnable
     */
    void processMsg(TokenRunnable tokenRunnable);

    /**
     * note: 处理消息, 可监听一批事件的执行情况
     *
     * @param tokenRunnable 封装的事件Runnable
     * @param listener      一批事件处理过程监听器
     * @see BatchProcessListener
     */
    void processMsg(List<TokenRunnable> tokenRunnable, BatchProcessListener listener);
}
