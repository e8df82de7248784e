/*
 * Runs socket tasks on a single scheduled worker thread, with handlers keyed by the int value of a
 * DispatcherId. Callers register handlers in four tables, and post or postDelay schedules the
 * handlers from the first table that has an entry for the id. Run-once tasks are grouped by string
 * key in runOnceTaskMap. A run of one cancels every other pending future with the same key, and
 * cancelTask does the same on request. Every scheduled runnable is wrapped by SafetyRunnable.
 */
package org.sydetix.foundation.net.socket.dispatcher;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.sydetix.foundation.utils.CommonUtil;

public class SocketDispatcherImpl implements SocketDispatcher {
    /**
     * One thread means tasks run one at a time, so a slow task delays every task scheduled after
     * it.
     */
    private ScheduledExecutorService monitorTaskService = Executors.newSingleThreadScheduledExecutor(CommonUtil.threadFactory("SocketDispatcherImpl", false));
    //pending futures of run-once tasks, keyed by task key, so they can be cancelled
    private Map<String, Queue<ScheduledFuture>> runOnceTaskMap = new ConcurrentHashMap<>(4);

    /**
     * Lists allow several handlers per id, and a post schedules all of them.
     */
    private SparseArray<List<ArgsRunnable>> argsRunnableTasks = new SparseArray<>(10);
    private SparseArray<List<Runnable>> runnableTasks = new SparseArray<>(10);

    /**
     * These tables hold one task per id, and registering again replaces the earlier task.
     */
    private SparseArray<RunOnceTask> runOnceTasks = new SparseArray<>(10);
    private SparseArray<ArgsRunOnceTask> argsRunOnceTasks = new SparseArray<>(10);

    private SocketDispatcherImpl() {
    }

    /**
     * Holder builds the instance lazily, and class loading makes that thread-safe.
     */
    public static SocketDispatcherImpl getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public void register(DispatcherId id, ArgsRunnable argsRunnable) {
        List<ArgsRunnable> argsRunnableList = argsRunnableTasks.get(id.value);
        if (argsRunnableList == null) {
            argsRunnableList = new ArrayList<>(4);
            argsRunnableTasks.put(id.value, argsRunnableList);
        }
        argsRunnableList.add(argsRunnable);
    }

    @Override
    public void register(DispatcherId id, Runnable runnable) {
        List<Runnable> runnableList = runnableTasks.get(id.value);
        if (runnableList == null) {
            runnableList = new ArrayList<>(4);
            runnableTasks.put(id.value, runnableList);
        }
        runnableList.add(runnable);
    }

    @Override
    public void register(DispatcherId id, RunOnceTask runOnceTask) {
        runOnceTasks.put(id.value, runOnceTask);
    }

    @Override
    public void register(DispatcherId id, ArgsRunOnceTask argsRunOnceTask) {
        argsRunOnceTasks.put(id.value, argsRunOnceTask);
    }

    @Override
    public void post(DispatcherId id, Object... obj) {
        // A post is a postDelay with zero delay.
        postDelay(id, 0, TimeUnit.SECONDS, obj);
    }

    @Override
    public void postDelay(DispatcherId id, long delay, TimeUnit unit, Object... obj) {
        //only the first kind of task registered for this id is dispatched
        List<ArgsRunnable> argsRunnableList = argsRunnableTasks.get(id.value);
        // The order of precedence is args runnables, then plain runnables, then run-once, then
        // args run-once. For example, an id with both a Runnable list and a RunOnceTask schedules
        // only the Runnable list. An id with no entry in any table does nothing.
        if (argsRunnableList != null) {
            for (ArgsRunnable argsRunnable : argsRunnableList) {
                // Each handler gets its own wrapper, but all of them share the same obj array.
                ArgsRunnableWrapper wrapper = ArgsRunnableWrapper.wrapper(argsRunnable, obj);
                monitorTaskService.schedule(SafetyRunnable.wrapper(wrapper), delay, unit);
            }
            return;
        }
        List<Runnable> runnableList = runnableTasks.get(id.value);
        if (runnableList != null) {
            for (Runnable runnable : runnableList) {
                // Plain runnables never see obj.
                monitorTaskService.schedule(SafetyRunnable.wrapper(runnable), delay, unit);
            }
            return;
        }

        //runOnceTasks, only one task can be execute in same time
        RunOnceTask runOnceTask = runOnceTasks.get(id.value);
        if (runOnceTask != null) {
            submitRunOnceTask(runOnceTask, delay, unit);
            return;
        }
        ArgsRunOnceTask argsRunOnceTask = argsRunOnceTasks.get(id.value);
        if (argsRunOnceTask != null) {
            //wrapper obj
            ArgsRunOnceTaskWrapper runOnceTaskWrapper = new ArgsRunOnceTaskWrapper(argsRunOnceTask);
            runOnceTaskWrapper.setArgs(obj);
            submitRunOnceTask(runOnceTaskWrapper, delay, unit);
        }
    }


    @Override
    public void cancelTask(String taskKey) {
        // cancel(false) does not interrupt a task that is already running. An unknown key does
        // nothing.
        Queue<ScheduledFuture> futures = runOnceTaskMap.get(taskKey);
        if (futures != null) {
            Iterator<ScheduledFuture> futureIterator = futures.iterator();
            while (futureIterator.hasNext()) {
                ScheduledFuture scheduledFuture = futureIterator.next();
                scheduledFuture.cancel(false);
                futureIterator.remove();
            }
        }
    }

    /**
     * 提交一个task
     */
    @Override
    public ScheduledFuture<?> submitTask(Runnable task, long delay, TimeUnit unit) {
        // Not tracked in runOnceTaskMap, so only the returned future can cancel it.
        return monitorTaskService.schedule(SafetyRunnable.wrapper(task), delay, unit);
    }


    @Override
    public ScheduledFuture<?> submitRunOnceTask(RunOnceTask task, long delay, TimeUnit unit) {
        Queue<ScheduledFuture> futures;
        // The lock makes concurrent first submissions for one key share a single queue instead of
        // one replacing the other.
        synchronized (runOnceTaskMap) {
            futures = runOnceTaskMap.get(task.getKey());
            if (futures == null) {
                futures = new ConcurrentLinkedQueue<>();
                runOnceTaskMap.put(task.getKey(), futures);
            }
        }
        ScheduledFuture<?> future = monitorTaskService.schedule(SafetyRunnable.wrapper(new RunOnceTaskWrapper(task)), delay, unit);
        futures.add(future);
        return future;
    }


    @Override
    public ScheduledFuture<?> submitAtFixRate(Runnable command, long initDelay, long period, TimeUnit unit) {
        // Not tracked either. On the single thread, a run that takes longer than period pushes the
        // next run back.
        return monitorTaskService.scheduleAtFixedRate(SafetyRunnable.wrapper(command), initDelay, period, unit);
    }


    static class Holder {
        static final SocketDispatcherImpl INSTANCE = new SocketDispatcherImpl();
    }


    /**
     * Gives run-once behaviour. Say three posts with the same key are delayed 1, 2 and 3 s: at 1 s
     * the first one cancels the other two futures and clears the queue, so the task body runs only
     * once.
     */
    private class RunOnceTaskWrapper implements RunOnceTask {
        RunOnceTask task;

        RunOnceTaskWrapper(RunOnceTask task) {
            this.task = task;
        }

        @Override
        public String getKey() {
            return task.getKey();
        }

        @Override
        public void run() {
            Queue<ScheduledFuture> futures = runOnceTaskMap.get(this.getKey());
            if (futures != null) {
                for (ScheduledFuture future : futures) {
                    future.cancel(false);
                }
                // Clearing the queue stops futures that have already fired from piling up under
                // the key.
                futures.clear();
            }
            task.run();
        }
    }

    /**
     * Adapts an ArgsRunOnceTask to RunOnceTask by storing the args from the post; its key is the
     * wrapped task's key.
     */
    private class ArgsRunOnceTaskWrapper implements RunOnceTask {
        ArgsRunOnceTask task;
        Object[] args;

        ArgsRunOnceTaskWrapper(ArgsRunOnceTask task) {
            this.task = task;
        }

        @Override
        public String getKey() {
            return task.getKey();
        }

        public void setArgs(Object[] args) {
            this.args = args;
        }

        @Override
        public void run() {
            task.run(this.args);
        }
    }

}
