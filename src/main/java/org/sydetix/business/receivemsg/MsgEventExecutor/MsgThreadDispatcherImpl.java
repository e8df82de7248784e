/*
 * Routes TokenRunnables to per-token executors picked by a TokenExecutorManager with three
 * threads. A single task is submitted to whatever executor getTokenExecutor returns for its token.
 * For a batch, each runnable is wrapped in a ProcessTokenRunnable that reports to one shared
 * ProcessEvent. The ProcessEvent counts tasks, relays each task's callbacks to the
 * BatchProcessListener, fires beganExecuteTask on the first start, and fires
 * finishedExecuteAllTask when the finished count reaches the task count. One shared instance is
 * built lazily by getInstance.
 */
package org.sydetix.business.receivemsg.MsgEventExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * desc: 负责[消息]事件分发的实现类
 * 注意: [消息]事件执行应该只在该类中!
 *
 */

public class MsgThreadDispatcherImpl implements MsgThreadDispatcher {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile MsgThreadDispatcherImpl sInstance;
    private ITokenExecutorManager executorManager;

    private MsgThreadDispatcherImpl() {
        executorManager = new TokenExecutorManager();
        // Creates three shared single-thread executors, and tasks are spread among them by token.
        executorManager.init(3);
    }

    public static MsgThreadDispatcherImpl getInstance() {
        if (sInstance == null) {
            synchronized (MsgThreadDispatcherImpl.class) {
                if (sInstance == null) {
                    sInstance = new MsgThreadDispatcherImpl();
                }
            }
        }
        return sInstance;
    }

    /**
     * 获取所有的任务数
     */
    public int getAllPendingTasks() {
        return executorManager.getAllPendingTasks();
    }

    @Override
    public void processMsg(TokenRunnable runnable) {
        TokenExecutor executor = executorManager.getTokenExecutor(runnable.getToken());

        executor.submit(runnable);
    }

    @Override
    public void processMsg(List<TokenRunnable> tokenRunnable, BatchProcessListener listener) {
        ProcessEvent event = new ProcessEvent();
        event.setBatchProcessListener(listener);

        // All runnables are wrapped, and so counted, before any is submitted. Submitting inside
        // the first loop could let an early task finish while taskCounts is still 1 and fire
        // finishedExecuteAllTask too soon. An empty list submits nothing and fires no callback.
        List<ProcessTokenRunnable> processTokenRunnables = new ArrayList<>();
        for (TokenRunnable runnable : tokenRunnable) {
            ProcessTokenRunnable processTokenRunnable = event.addTokenRunnable(runnable);
            processTokenRunnables.add(processTokenRunnable);
        }
        for (ProcessTokenRunnable processTokenRunnable : processTokenRunnables) {
            processMsg(processTokenRunnable);
        }
    }

    class ProcessEvent implements ProcessListener {

        private BatchProcessListener listener;
        /**
         * Tasks may start on different executor threads at once; compareAndSet lets exactly one of
         * them fire beganExecuteTask.
         */
        private AtomicBoolean isFirst = new AtomicBoolean(false);
        private AtomicInteger taskCounts = new AtomicInteger(0);
        private AtomicInteger finishTaskCounts = new AtomicInteger(0);

        public ProcessTokenRunnable addTokenRunnable(TokenRunnable runnable) {
            ProcessTokenRunnable processTokenRunnable = ProcessTokenRunnable.wrap(runnable);
            processTokenRunnable.setProcessListener(this);
            taskCounts.incrementAndGet();
            return processTokenRunnable;
        }

        void setBatchProcessListener(BatchProcessListener listener) {
            this.listener = listener;
        }

        @Override
        public void processStart(long token) {
            // TODO: 需要遍历runnable看是不是真的都开始了
            if (isFirst.compareAndSet(false, true)) {
                try {
                    startProcessAllTask();
                } catch (Exception e) {
                    // A failure in beganExecuteTask is reported as an error of the task that
                    // started first, and that task's own processStart is still forwarded.
                    processError(token, e);
                }
            }
            if (listener != null) {
                listener.processStart(token);
            }
        }

        @Override
        public void processFinish(long token) {
            // TODO: 需要遍历runnable看是不是真的都结束了
            if (listener != null) {
                listener.processFinish(token);
            }

            // Only the thread whose increment reaches taskCounts fires the batch end, for example
            // the third finish of three tasks. Tasks that threw still count, because
            // ProcessTokenRunnable catches the exception and the executor still reports the
            // finish.
            int finishedCount = finishTaskCounts.incrementAndGet();
            if (finishedCount == taskCounts.get()) {
                try {
                    finishProcessAllTask();
                } catch (Exception e) {
                    processError(token, e);
                }
            }
        }

        @Override
        public void processError(long token, Throwable t) {
            if (listener != null) {
                listener.processError(token, t);
            }
        }

        void startProcessAllTask() {
            if (listener != null) {
                listener.beganExecuteTask();
            }
        }

        void finishProcessAllTask() {
            if (listener != null) {
                listener.finishedExecuteAllTask();
            }
        }
    }

}
