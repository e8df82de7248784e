/*
 * A single-worker ThreadPoolExecutor that runs tasks in submission order and tracks unfinished
 * tasks per token. submit wraps each task in a TokenFutureTask and records tasks with non-default
 * tokens in tokenTasksMap. On the worker thread, beforeExecute and afterExecute set the run state
 * and fire the ProcessTokenRunnable callbacks. hasContainsToken prunes finished entries and says
 * whether any remain, which the manager uses to keep a token on one executor.
 */
package org.sydetix.business.receivemsg.MsgEventExecutor;

import android.util.LongSparseArray;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * desc: 使用给定的token 进行方法排序, 两个相邻且token相同的方法,无论如何都是按调用的先后顺序通过单线程执行的
 * 注意: 添加new Runnable()的一律算作一个TOKEN
 * 参考: {@link java.util.concurrent.Executors#newSingleThreadExecutor(ThreadFactory)}
 *
 */

public class TokenSingleThreadExecutor extends ThreadPoolExecutor implements TokenExecutor {

    /**
     * 记录每个token尚未执行完的任务
     */
    private LongSparseArray<List<TokenFutureTask>> tokenTasksMap;

    /**
     * Treated as exclusive only when positive; 0 or a negative value means shared.
     */
    private long exclusiveToken;

    /**
     * 核心代码,封装了一个SingleThreadExecutor
     * 源码: {@link java.util.concurrent.Executors#newSingleThreadExecutor(ThreadFactory)},
     * 注意: LinkedBlockingQueue是无界队列!!! 这意味着放进无限个对象也不会阻塞, 容易OOM, 使用时务必注意!!
     */
    public TokenSingleThreadExecutor(int corePoolSize,
                                     int maximumPoolSize,
                                     long keepAliveTime,
                                     TimeUnit unit,
                                     BlockingQueue<Runnable> workQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
        tokenTasksMap = new LongSparseArray<>();
    }

    public TokenSingleThreadExecutor(int corePoolSize,
                                     int maximumPoolSize,
                                     long keepAliveTime,
                                     TimeUnit unit,
                                     BlockingQueue<Runnable> workQueue,
                                     ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
        tokenTasksMap = new LongSparseArray<>();
    }

    /**
     * Core and maximum size 1 with an unbounded queue give one worker that runs tasks in
     * submission order.
     */
    public static TokenSingleThreadExecutor newDefaultInstance() {
        return new TokenSingleThreadExecutor(1, 1,
                0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>());
    }

    public static TokenSingleThreadExecutor newDefaultInstance(ThreadFactory threadFactory) {
        return new TokenSingleThreadExecutor(1, 1,
                0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(), threadFactory);
    }

    /**
     * 兼容旧的普通Runnable, 会使用默认的token标识.
     */
    @Override
    public Future<?> submit(Runnable task) {
        // Overrides the inherited submit so that plain Runnables also become TokenFutureTasks
        // under DEFAULT_TOKEN.
        if (task == null) throw new NullPointerException();
        return submit(TokenRunnableFactory.createDefaultTokenRunnable(task));
    }

    /**
     * 新的submit,外部必须传入 TokenRunnable 子类.
     *
     * @param task 任务, 一般传匿名内部类
     * @return Future<?>
     */
    @Override
    public Future<?> submit(TokenRunnable task) {
        if (task == null) throw new NullPointerException();
        // newTaskFor returns a TokenFutureTask, and the casts in beforeExecute and afterExecute
        // rely on that.
        TokenFutureTask futureTask = newTaskFor(task, null);
        long taskToken = task.getToken();
        // The per-token list keeps submission order, the same order in which the single worker
        // runs the tasks, so hasContainsToken can prune from the front.
        if (taskToken != TokenRunnableFactory.DEFAULT_TOKEN) {
            List<TokenFutureTask> runnables = tokenTasksMap.get(taskToken);
            if (runnables != null) {
                runnables.add(futureTask);
            } else {
                runnables = new LinkedList<>();
                runnables.add(futureTask);
                tokenTasksMap.put(taskToken, runnables);
            }
        }
        execute(futureTask);
        return futureTask;
    }

    @Override
    protected <T> TokenFutureTask<T> newTaskFor(Runnable runnable, T value) {
        return new TokenFutureTask<T>(runnable, value);
    }

    @Override
    public int getTaskCounts() {
        // Counts only queued tasks, not the running one: a worker busy with one long task and an
        // empty queue reports 0.
        return getQueue().size();
    }

    @Override
    public boolean isExclusive() {
        return exclusiveToken > 0;
    }

    @Override
    public void setExclusive(long token) {
        exclusiveToken = token;
    }

    @Override
    protected void beforeExecute(Thread t, Runnable r) {
        super.beforeExecute(t, r);
        TokenFutureTask runnable = (TokenFutureTask) r;
        // If processStart throws, the exception goes to processError and the task still runs.
        runnable.setRunState(TokenFutureTask.STATE_START);
        if (runnable.getTokenRunnable() instanceof ProcessTokenRunnable) {
            try {
                ((ProcessTokenRunnable) runnable.getTokenRunnable()).processStart(runnable.getToken());
            } catch (Exception e) {
                ((ProcessTokenRunnable) runnable.getTokenRunnable()).processError(runnable.getToken(), e);
            }
        }
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        TokenFutureTask runnable = (TokenFutureTask) r;
        // DONE is set before processFinish, so hasContainsToken may prune the task while its
        // finish callbacks still run. The Throwable is null here because FutureTask keeps the
        // exception itself.
        runnable.setRunState(TokenFutureTask.STATE_DONE);
        if (runnable.getTokenRunnable() instanceof ProcessTokenRunnable) {
            try {
                ((ProcessTokenRunnable) runnable.getTokenRunnable()).processFinish(runnable.getToken());
            } catch (Exception e) {
                ((ProcessTokenRunnable) runnable.getTokenRunnable()).processError(runnable.getToken(), e);
            }
        }
    }

    @Override
    public boolean hasContainsToken(long token) {
        if (token == TokenRunnableFactory.DEFAULT_TOKEN) {
            return false;
        }
        List<TokenFutureTask> runnables = tokenTasksMap.get(token);
        if (runnables == null) {
            return false;
        }
        Iterator<TokenFutureTask> iterator = runnables.iterator();
        while (iterator.hasNext()) {
            TokenFutureTask tokenRunnable = iterator.next();
            // [DONE, DONE, START] drops two entries and returns true; [DONE] empties the list,
            // removes the map entry and returns false. Pruning stops at the first unfinished task,
            // since later ones cannot finish before it.
            if (tokenRunnable.getRunState() == TokenFutureTask.STATE_DONE) {
                iterator.remove();
            } else {
                break;
            }
        }
        if (runnables.size() == 0) {
            tokenTasksMap.remove(token);
            return false;
        }

        return true;
    }

}
