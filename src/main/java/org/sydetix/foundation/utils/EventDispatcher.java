/*
 * Lazily created singleton that owns one HandlerThread. Every posted or delayed Runnable runs on
 * that thread in order, and removeCallbacks drops pending ones that have not started yet.
 */
package org.sydetix.foundation.utils;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * One background thread that runs posted work in order.
 */
public class EventDispatcher {
    /**
     * volatile makes the double-checked locking in getInstance work, so another thread never sees
     * a partly built instance.
     */
    private static volatile EventDispatcher instance;
    private final Handler handler;

    private EventDispatcher() {
        HandlerThread thread = new HandlerThread("EventDispatcher");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static EventDispatcher getInstance() {
        if (instance == null) {
            synchronized (EventDispatcher.class) {
                if (instance == null) {
                    instance = new EventDispatcher();
                }
            }
        }
        return instance;
    }

    public void postRunnable(Runnable runnable) {
        handler.post(runnable);
    }

    public void postRunnable(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public void removeCallbacks(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }
}
