/*
 * Keeps a process-wide singleton that receives the application's activity lifecycle callbacks. A
 * count of started-but-not-stopped activities decides foreground or background, and listeners hear
 * only the transitions: the first start, and a stop that leaves the count at zero. Separately, it
 * holds weak references to created activities in creation order, pruned on destroy, to find the
 * newest live one, and it remembers the last resumed activity. Registration happens inside
 * getInstance, so activities created before the first call are not in the stack.
 */
package org.telegram.ui.Components;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.sydetix.base.core.SGApplication;

/**
 * Tracks the app's activities to tell whether the app is in the foreground. It registers itself
 * with the application when first used.
 */
public class ForegroundDetector implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        void onBecameForeground(Activity activity);

        void onBecameBackground(Activity activity);
    }

    /**
     * volatile so that the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile ForegroundDetector instance;

    /**
     * Copy-on-write, so a listener may add or remove listeners while being notified without a
     * ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Weak references let destroyed activities be collected. Access is guarded by the instance
     * lock that the synchronized methods take.
     */
    private final List<WeakReference<Activity>> activityStack = new ArrayList<>();

    private WeakReference<Activity> lastShowActivity;

    private int startedCount;

    public static ForegroundDetector getInstance() {
        if (instance == null) {
            synchronized (ForegroundDetector.class) {
                if (instance == null) {
                    // Registration happens inside the lock right after creation, so only one
                    // instance is ever registered.
                    instance = new ForegroundDetector();
                    ((Application) SGApplication.applicationContext).registerActivityLifecycleCallbacks(instance);
                }
            }
        }
        return instance;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public boolean isForeground() {
        return startedCount > 0;
    }

    public boolean isBackground() {
        return startedCount == 0;
    }

    /**
     * The activity resumed last, or null.
     */
    public Activity getLastShowActivity() {
        // The weak reference may already be cleared, which gives null even after a resume.
        return lastShowActivity == null ? null : lastShowActivity.get();
    }

    /**
     * The newest activity still alive, or null.
     */
    public synchronized Activity getStackTopActivity() {
        // Walks from the newest entry backward; collected or finishing activities are skipped here
        // but not removed.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i).get();
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityStack.add(new WeakReference<>(activity));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        // Only the 0 to 1 step notifies. Switching activities keeps the count above zero and fires
        // nothing, for example A started (1), B started (2), A stopped (1).
        if (startedCount == 1) {
            for (Listener listener : listeners) {
                listener.onBecameForeground(activity);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        lastShowActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps the count from going negative when a stop arrives for an activity
        // started before registration.
        if (startedCount > 0) {
            startedCount--;
        }
        // Fires whenever the count is zero after a stop, including a stop that arrives while the
        // count was already zero.
        if (startedCount == 0) {
            for (Listener listener : listeners) {
                listener.onBecameBackground(activity);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        // Iterating backward lets remove(i) run without skipping entries; references that were
        // already cleared are dropped in the same pass.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity item = activityStack.get(i).get();
            if (item == null || item == activity) {
                activityStack.remove(i);
            }
        }
    }
}
