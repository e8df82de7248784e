// Stand-in for ARouter (com.alibaba:arouter-api), whose route tables come from annotation processing
// and a scan of the installed app's dex. Here the manifest declares them: an activity's route is its
// <meta-data android:name="route" android:value="/group/Path"/>, and the application's
// <meta-data android:name="interceptors" android:value="a.B,c.D"/> names the interceptors (run in that order).
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Looks up a postcard's path in a map, built lazily from manifest meta-data, of routes to activity
 * classes. Unless the postcard is green-channelled, it passes the postcard through the
 * manifest-named interceptors in order, then starts the activity on the main thread. The first
 * lookup also creates and initialises the interceptors, and it uses the context of that
 * navigation, or the one from init when no context is passed.
 */
public final class ARouter {
    private static final ARouter INSTANCE = new ARouter();
    private static Context appContext;

    private Map<String, String> routes;
    private final List<IInterceptor> interceptors = new ArrayList<>();

    public static void init(Application application) {
        appContext = application;
    }

    public static ARouter getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    /** Starts the activity registered for the postcard's path; the result is always null. */
    public Object navigation(Context context, Postcard postcard, int requestCode, NavigationCallback callback) {
        Context current = context != null ? context : appContext;
        String destination = routes(current).get(postcard.getPath());
        if (destination == null) {
            if (callback != null) {
                callback.onLost(postcard);
            }
            return null;
        }
        if (callback != null) {
            callback.onFound(postcard);
        }
        if (postcard.isGreenChannel()) {
            start(current, destination, postcard, requestCode, callback);
        } else {
            intercept(0, postcard, () -> start(current, destination, postcard, requestCode, callback), callback);
        }
        return null;
    }

    /**
     * Runs the interceptors one after another on the calling thread, and each one resumes the
     * chain through onContinue. The library runs them on a background pool, where a postcard's
     * timeout can end the wait; this stub has no timeout, so an interceptor that never calls back
     * stalls the navigation for good.
     */
    private void intercept(int index, Postcard postcard, Runnable arrive, NavigationCallback callback) {
        if (index == interceptors.size()) {
            arrive.run();
            return;
        }
        interceptors.get(index).process(postcard, new InterceptorCallback() {
            @Override
            public void onContinue(Postcard postcard) {
                intercept(index + 1, postcard, arrive, callback);
            }

            @Override
            public void onInterrupt(Throwable exception) {
                postcard.setTag(exception == null ? "No message." : exception.getMessage());
                if (callback != null) {
                    callback.onInterrupt(postcard);
                }
            }
        });
    }

    private static void start(Context context, String destination, Postcard postcard, int requestCode,
                              NavigationCallback callback) {
        Runnable start = () -> {
            Intent intent = new Intent().setClassName(context, destination).putExtras(postcard.getExtras());
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            if (requestCode >= 0 && context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
            if (callback != null) {
                callback.onArrival(postcard);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start.run();
        } else {
            new Handler(Looper.getMainLooper()).post(start);
        }
    }

    private synchronized Map<String, String> routes(Context context) {
        if (routes != null) {
            return routes;
        }
        routes = new HashMap<>();
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_ACTIVITIES | PackageManager.GET_META_DATA);
            if (info.activities != null) {
                for (ActivityInfo activity : info.activities) {
                    if (activity.metaData != null && activity.metaData.getString("route") != null) {
                        routes.put(activity.metaData.getString("route"), activity.name);
                    }
                }
            }
            Bundle meta = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String names = meta == null ? null : meta.getString("interceptors");
            if (names != null) {
                for (String name : names.split(",")) {
                    IInterceptor interceptor = (IInterceptor) Class.forName(name.trim()).newInstance();
                    interceptor.init(context.getApplicationContext());
                    interceptors.add(interceptor);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("ARouter: cannot read the routes from the manifest", e);
        }
        return routes;
    }
}
