/*
 * Static helpers whose only shared state is a lazily started voice-call handler thread. They
 * convert units using the system density, post to SGApplication.applicationHandler, run voice-call
 * work on that single background thread, show and hide the soft keyboard, measure text with a
 * fresh TextPaint, and read the app's version from its own PackageInfo.
 */
package org.telegram.messenger;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.sydetix.base.core.SGApplication;

/**
 * Screen units, threads, the soft keyboard, text measuring and the app version.
 */
public class AndroidUtilities {

    private static Handler voiceCallHandler;

    public static int dp(float value) {
        if (value == 0) {
            return 0;
        }
        // Rounds up using the system display density; at 2.75, dp(1) gives ceil(2.75) = 3 and
        // dp(8) gives 22.
        return (int) Math.ceil(Resources.getSystem().getDisplayMetrics().density * value);
    }

    public static void runOnUIThread(Runnable runnable) {
        runOnUIThread(runnable, 0);
    }

    public static void runOnUIThread(Runnable runnable, long delay) {
        if (delay == 0) {
            // Always queued, even when called on the handler's own thread, so the runnable runs
            // after the current message.
            SGApplication.applicationHandler.post(runnable);
        } else {
            SGApplication.applicationHandler.postDelayed(runnable, delay);
        }
    }

    public static void cancelRunOnUIThread(Runnable runnable) {
        // Removes only pending posts of this same Runnable instance.
        SGApplication.applicationHandler.removeCallbacks(runnable);
    }

    /**
     * Runs runnable on the one thread that orders the voice call events.
     */
    public static void runOnVoiceCallThread(Runnable runnable) {
        runOnVoiceCallThread(runnable, 0);
    }

    public static synchronized void runOnVoiceCallThread(Runnable runnable, long delay) {
        // Created once under the class lock, so every caller posts to the same thread and the
        // tasks run one at a time.
        if (voiceCallHandler == null) {
            HandlerThread thread = new HandlerThread("VoiceCallThread");
            thread.start();
            voiceCallHandler = new Handler(thread.getLooper());
        }
        voiceCallHandler.postDelayed(runnable, delay);
    }

    public static void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        // Focus comes first, since the input method attaches to the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive skips the call when no view is active in the input method.
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static float getTextWidth(String text, float textSize) {
        TextPaint paint = new TextPaint();
        paint.setTextSize(textSize);
        // textSize is in pixels and the default typeface is used, so the width can differ from
        // that of a view with a custom font.
        return paint.measureText(text);
    }

    /**
     * text cut with "…" to fit maxWidth at textSize.
     */
    public static String getEllipsizeText(float maxWidth, String text, float textSize) {
        TextPaint paint = new TextPaint();
        paint.setTextSize(textSize);
        return TextUtils.ellipsize(text, paint, maxWidth, TextUtils.TruncateAt.END).toString();
    }

    private static PackageInfo getPackageInfo() throws Exception {
        Context context = SGApplication.applicationContext;
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }

    public static int getAppVersion() {
        try {
            return getPackageInfo().versionCode;
        } catch (Exception e) {
            // A failure yields 0 here and "" for the version name, so callers get a value instead
            // of an exception.
            return 0;
        }
    }

    public static String getAppVersionName() {
        try {
            return getPackageInfo().versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
