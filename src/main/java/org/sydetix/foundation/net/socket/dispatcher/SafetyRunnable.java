package org.sydetix.foundation.net.socket.dispatcher;

import org.sydetix.foundation.utils.LogUtil;

/**
 * Catches what a task throws, so a scheduled executor keeps running later tasks.
 */
public class SafetyRunnable implements Runnable {
    private final Runnable runnable;

    private SafetyRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    public static Runnable wrapper(Runnable runnable) {
        return new SafetyRunnable(runnable);
    }

    @Override
    public void run() {
        try {
            runnable.run();
        } catch (Throwable e) {
            LogUtil.e2f("SafetyRunnable", e.getMessage(), e);
        }
    }
}
