/*
 * Static helpers for unit conversion, screen and device data, this package's version, time
 * formatting, percentages, thread naming, click debouncing, URL checks, store links, network and
 * call state, foreground state and status bar styling. The only shared state is lastClickTime,
 * which isButtonDoubleClick reads and writes; the other methods work only from their arguments and
 * system services.
 */
package org.sydetix.foundation.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Patterns;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Screen, device, app, time and URL helpers.
 */
public class CommonUtil {
    private static final long DOUBLE_CLICK_INTERVAL = 500;
    /**
     * Static, so every caller of isButtonDoubleClick shares one 500 ms window.
     */
    private static long lastClickTime;

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest for positive values: 3 dp at density
        // 1.5 is 4.5, plus 0.5 gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int pt2px(Context context, float pt) {
        // A point is 1/72 inch, scaled by the display's xdpi and then rounded as in dip2px.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, pt, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusHeight(Context context) {
        // Looks the framework dimension up by name at run time; id 0 means it was not found, and
        // the height is then 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static String getMobileBrand() {
        return Build.BRAND;
    }

    public static String getMobileManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getMobileModel() {
        return Build.MODEL;
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Package info for this app's own package; the not-found case yields null, which the getters
     * below turn into 0 or an empty string.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getAppVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        // AppUpdateHelper compares this code with the stored one, whose default is also 0.
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static String getTimeString(long time, String pattern) {
        // Makes a new formatter per call, in the default locale and time zone. SimpleDateFormat
        // holds mutable state, so one shared instance would not suit callers on several threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String getTimeString(long time) {
        return getTimeString(time, "yyyy-MM-dd HH:mm:ss");
    }

    public static String getCurrentTime() {
        return getTimeString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss.SSS");
    }

    /**
     * Milliseconds as m:ss.
     */
    public static String timeParse(long duration) {
        // Rounds to whole seconds, then splits into minutes and seconds, each zero-padded to two
        // digits: 125400 ms gives 125 s and "02:05". Past 99 minutes, the minutes simply print
        // more digits.
        long seconds = Math.round(duration / 1000.0);
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String getPercentNumber(long progress, long total) {
        // A zero or negative total gives "0%" instead of dividing by zero.
        if (total <= 0) return "0%";
        // Integer division truncates: progress 2 of 3 gives 200 / 3 = 66, so "66%".
        return (int) (progress * 100 / total) + "%";
    }

    public static ThreadFactory threadFactory(final String name, final boolean daemon) {
        return new ThreadFactory() {
            // One counter per factory, so its threads are named name-1, name-2 and so on.
            private final AtomicInteger count = new AtomicInteger();

            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
                thread.setDaemon(daemon);
                return thread;
            }
        };
    }

    public static boolean isButtonDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        // Each call also records its own time, so taps kept under 500 ms apart go on being
        // reported as double clicks however long the run lasts.
        boolean doubleClick = now - lastClickTime < DOUBLE_CLICK_INTERVAL;
        lastClickTime = now;
        return doubleClick;
    }

    public static boolean isHttpUrl(String text) {
        if (text == null) return false;
        String lower = text.toLowerCase(Locale.US);
        // The scheme test ignores case; the whole original text must then match Android's WEB_URL
        // pattern.
        return (lower.startsWith("http://") || lower.startsWith("https://")) && Patterns.WEB_URL.matcher(text).matches();
    }

    public static boolean isPossibleUrl(String text) {
        return text != null && Patterns.WEB_URL.matcher(text).matches();
    }

    /**
     * Adds the http scheme to a link given without one; null when the text is no link.
     */
    public static String getCompleteUrl(String url) {
        if (!isPossibleUrl(url)) return null;
        return isHttpUrl(url) ? url : "http://" + url;
    }

    public static boolean isIntentResolvable(Context context, Intent intent) {
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    public static boolean launchAppStoreDetail(Context context, String appPackage, String marketPackage) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage));
        // A non-empty marketPackage limits the intent to that store app; otherwise the system
        // picks any handler.
        if (marketPackage != null && marketPackage.length() > 0) intent.setPackage(marketPackage);
        // NEW_TASK allows starting from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static boolean isNetworkOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isPhoneStateCalling(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getCallState() == TelephonyManager.CALL_STATE_OFFHOOK;
    }

    public static boolean isPhoneStateCallingAndRinging(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Any non-idle state counts, so ringing counts too, unlike in isPhoneStateCalling.
        return tm != null && tm.getCallState() != TelephonyManager.CALL_STATE_IDLE;
    }

    public static boolean isApplicationInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        // A missing service or process list counts as background, and so does not finding this
        // app's process below.
        if (processes == null) return true;
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())) {
                // Only IMPORTANCE_FOREGROUND counts as foreground; every other importance level is
                // treated as background.
                return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return true;
    }

    public static void setWindowStatusBarColor(Activity activity, int colorResId) {
        Window window = activity.getWindow();
        // setStatusBarColor takes effect only while the window draws system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorResId));
    }

    /**
     * dark: dark status bar text and icons on a light bar.
     */
    public static void setSystemStatusBarMode(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        // Starts from the current flags so that only the light-status-bar bit changes.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void setTextCursorDrawable(TextView textView, int drawableRes) {
        // API 29 has a public setter. Older versions write TextView's private cursor resource
        // field by reflection, and any failure there is swallowed, leaving the cursor as it was.
        if (Build.VERSION.SDK_INT >= 29) {
            textView.setTextCursorDrawable(drawableRes);
            return;
        }
        try {
            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            field.setInt(textView, drawableRes);
        } catch (Exception ignored) {
        }
    }

    public static void clearDrawableAnimation(View view) {
        if (view == null) return;
        // List views hold their press highlight in the selector; other views hold it in the
        // background.
        Drawable drawable = view instanceof AbsListView ? ((AbsListView) view).getSelector() : view.getBackground();
        if (drawable != null) {
            drawable.setState(StateSet.NOTHING);
            // Jumping to the cleared state ends any running transition at once, such as a fading
            // press highlight.
            drawable.jumpToCurrentState();
        }
    }

    public static void updateSystemAlbum(Context context, String path) {
        // Asks the media scanner to index the file so gallery apps list it.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }
}
