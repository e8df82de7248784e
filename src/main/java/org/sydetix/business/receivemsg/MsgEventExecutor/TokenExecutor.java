/*
 * Contract for running TokenRunnables and reporting token tracking, queued count and exclusivity.
 */
package org.sydetix.business.receivemsg.MsgEventExecutor;

import java.util.concurrent.Future;

/**
 * desc: 根据标识异步执行的保证方法执行的前后顺序
 */

public interface TokenExecutor {

    Future<?> submit(TokenRunnable runnable);

    boolean hasContainsToken(long token);

    int getTaskCounts();

    boolean isExclusive();

    void setExclusive(long token);
}
