/*
 * Contract that maps each DispatcherId to a handler (plain, argument-taking or keyed run-once),
 * which post and postDelay trigger with arguments. It also schedules tasks directly: one-shot,
 * keyed and cancellable by key, or at a fixed rate, each call returning its ScheduledFuture.
 */
package org.sydetix.foundation.net.socket.dispatcher;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public interface SocketDispatcher {
    void register(DispatcherId id, ArgsRunnable argsRunnable);

    void register(DispatcherId id, Runnable runnable);

    void register(DispatcherId id, RunOnceTask runOnceTask);

    void register(DispatcherId id, ArgsRunOnceTask argsRunOnceTask);

    void post(DispatcherId id, Object... obj);

    void postDelay(DispatcherId id, long delay, TimeUnit unit, Object... obj);

    void cancelTask(String taskKey);

    ScheduledFuture<?> submitTask(Runnable task, long delay, TimeUnit unit);

    ScheduledFuture<?> submitRunOnceTask(RunOnceTask task, long delay, TimeUnit unit);

    ScheduledFuture<?> submitAtFixRate(Runnable command, long initDelay, long period, TimeUnit unit);
}
