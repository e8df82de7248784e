/*
 * Detects main-thread stalls through the main looper's message logging. The looper prints one line
 * before and one line after each message. The start line schedules a stack dump on a background
 * handler thread 1000 ms later, and the finish line cancels it. So only a message that runs at
 * least that long has its stack logged, and the stack is captured while the message is still
 * running.
 */
package org.sydetix.foundation.monitor;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Printer;

import org.sydetix.foundation.utils.LogUtil;

/**
 * Watches the main looper: a message still running after BLOCK_TIME logs the main thread's stack.
 */
public class BlockDetectPrinter {
    private static final String TAG = "BlockDetectPrinter";
    private static final long BLOCK_TIME = 1000;

    public static void start() {
        HandlerThread thread = new HandlerThread(TAG);
        thread.start();
        final Handler handler = new Handler(thread.getLooper());
        final Runnable dumpStack = new Runnable() {
            @Override
            public void run() {
                StringBuilder sb = new StringBuilder("main thread blocked:");
                // Reads the main thread's stack from the background thread, so it shows where the
                // running message is at that moment.
                for (StackTraceElement element : Looper.getMainLooper().getThread().getStackTrace()) {
                    sb.append("\n\tat ").append(element);
                }
                LogUtil.e(TAG, sb.toString());
            }
        };
        // Replaces any Printer already set on the main looper.
        Looper.getMainLooper().setMessageLogging(new Printer() {
            @Override
            public void println(String x) {
                if (x.startsWith(">>>>> Dispatching")) {
                    // Every dispatch posts the same Runnable, and the finish line removes it, so
                    // at most the current message's dump is pending.
                    handler.postDelayed(dumpStack, BLOCK_TIME);
                } else if (x.startsWith("<<<<< Finished")) {
                    handler.removeCallbacks(dumpStack);
                }
            }
        });
    }
}
