/*
 * Helpers for the app's safe-password lock screen. screenShot captures the current window below
 * the status bar into one fixed PNG, skipping the activities in ACTIVITY_FILTER. isOpenSafLock
 * decides whether the lock applies, the showLockScreen methods start the lock activity, and a
 * static one-shot Runnable lets callers run code once the lock screen calls processCallback.
 * clearChatMsg deletes every dialog of the last logged-in user and reports back on the main
 * thread.
 */
package org.sydetix.dao.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.sydetix.R;
import org.sydetix.base.LaunchActivity;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.LockScreenBySafePsdActivity;
import org.sydetix.base.core.SGApplication;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.dao.login.RegisterActivity;
import org.sydetix.dao.videocall.VoiceCallActivity;
import org.sydetix.dao.videocall.VoiceCallService;
import org.sydetix.foundation.db.greendao.bean.UserConfig;
import org.sydetix.foundation.utils.CommonUtil;
import org.sydetix.foundation.utils.ConsumerObserver;
import org.sydetix.foundation.utils.LogUtil;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.SGFileLoader;

public class SafePsdUtil {
    public static final String SCREENSHOT_IMG_NAME = "screenshot.png";
    public static boolean HIDE_LOCK_SCREEN = false;


    /**
     * Matched against getSimpleName, so classes with the same simple name in other packages are
     * skipped too.
     */
    public static final String[] ACTIVITY_FILTER = {
            LaunchActivity.class.getSimpleName(),
            LoginActivity.class.getSimpleName(),
            RegisterActivity.class.getSimpleName(),
            LockScreenBySafePsdActivity.class.getSimpleName(),
            VoiceCallActivity.class.getSimpleName()
    };

    public static final String[] ACTIVITY_FILTER_DESTROYED = {
            VoiceCallActivity.class.getSimpleName()
    };

    public static void screenShot(Activity activity) {
        String currActivityName = activity.getClass().getSimpleName();

        for (String activityName : ACTIVITY_FILTER) {
            if (activityName.equals(currActivityName)) {
                return;
            }
        }

        toShot(activity);
    }

    public static void toShot(Activity activity) {
        toShot(activity, null);
    }

    public static void toShot(Activity activity, Bitmap secondScreen) {
        // The status bar height is taken from the top of the visible frame, and the capture starts
        // below it.
        View decorView = activity.getWindow().getDecorView();
        Display display = activity.getWindowManager().getDefaultDisplay();
        //获取屏幕信息

        Rect outRect = new Rect();
        decorView.getWindowVisibleDisplayFrame(outRect);
        int statusBarHeight = outRect.top;

        int widths = display.getWidth();
        int heights = display.getHeight();
        decorView.setDrawingCacheEnabled(true);

        decorView.buildDrawingCache();
        Bitmap bitmap = null;
        try {
            // Size comes from the display, not the view; if the cache is missing or the region too
            // large, this throws, bitmap stays null and nothing is saved.
            bitmap = Bitmap.createBitmap(decorView.getDrawingCache(), 0, statusBarHeight, widths, heights - statusBarHeight);
        } catch (Exception e) {
            e.printStackTrace();
            decorView.destroyDrawingCache();
        }
        decorView.destroyDrawingCache();
        if (bitmap == null) {
            return;
        }

        if (secondScreen != null) {
            Canvas canvas = new Canvas(bitmap);

            // The overlay is drawn 55dp from the top of the cropped capture, at full size, with no
            // scaling.
            canvas.drawBitmap(secondScreen, 0, CommonUtil.dip2px(SGApplication.getInstance(), 55), null);
        }
        // Always the same file name, so each capture replaces the previous one.
        saveToSD(bitmap, SCREENSHOT_IMG_NAME);
    }

    public static void saveToSD(Bitmap bmp, String imgName) {
        // Directory index 5 is passed as it stands; the name is appended directly, so the path is
        // expected to end with a separator.
        String path = SGFileLoader.getInstance().getDirectoryPath(5);
        path = path + imgName;
        File file = new File(path);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            /*压缩*/
            FileOutputStream fos = new FileOutputStream(file);
            // PNG is lossless and ignores the quality argument.
            bmp.compress(Bitmap.CompressFormat.PNG, 10, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            if (bmp != null && !bmp.isRecycled()) {
                bmp.recycle();
            }
        }

        // The bitmap is recycled on every path, so callers must not reuse it after saving.
        if (bmp != null && !bmp.isRecycled()) {
            bmp.recycle();
        }
    }

    public static void clearChatMsg(BaseActivity activity) {
        activity.showLoadingProgressDialog(LocaleController.getString(R.string.is_clear_chat_msg));
        // With no last login user, uin stays 0 and that value is passed on to deleteAllDialog.
        long uin = 0;
        if (UserConfigCenter.getLastLoginUser() != null) {
            uin = UserConfigCenter.getLastLoginUser().getUin();
        }
        DistributionCenter.getInstance().deleteAllDialog(uin)
                .compose(activity.<Boolean>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerObserver<>(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Runs only on success; on an error the loading dialog is left for
                        // ConsumerObserver to handle.
                        activity.hideLoadingProgressDialog();
                        activity.showAlertDialog(LocaleController.getString(R.string.safe_psd_tip2));
                    }
                }));
    }

    public static boolean isOpenSafLock() {
        boolean rs = false;
        UserConfig userConfig = null;
        try {
            userConfig = UserConfigCenter.getInstance().getCurrentUser();
            // The lock counts as on only when a current user exists and has a non-empty safe
            // password; any exception counts as off.
            if (userConfig != null && !TextUtils.isEmpty(userConfig.getSafePassword())) {
                rs = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rs;
    }


    public static void showLockScreenDialog() {
            if (!isOpenSafLock()) return;
            // No lock screen is shown while a voice call service runs.
            if (VoiceCallService.isRunning()) return;
            LogUtil.e("LockScreenBySafePsdActivity");
            Intent intent = new SGIntent(".base.core.LockScreenBySafePsdActivity");
            // Started from the application context, which needs NEW_TASK; SINGLE_TOP reuses an
            // instance already on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            SGApplication.getInstance().startActivity(intent);

    }

    /**
     * Unlike showLockScreenDialog, this variant ignores a running voice call and starts from the
     * given activity.
     */
    public static void showLockScreenDialogBindDestroyed(Activity activity) {
        if (!isOpenSafLock()) return;
        LogUtil.e("showLockScreenDialogBindDestroyed");
        Intent intent = new SGIntent(".base.core.LockScreenBySafePsdActivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /**
     * Holds one callback at a time; setCallBack replaces any earlier one unrun.
     */
    private static Runnable lockScreenDestroyCallback;

    public static void setCallBack(Runnable runnable) {
        lockScreenDestroyCallback = runnable;
    }

    public static void processCallback() {
        if (lockScreenDestroyCallback != null) {
            lockScreenDestroyCallback.run();
            // Cleared after running, so each registered callback runs at most once.
            lockScreenDestroyCallback = null;
        }
    }

    public static boolean isLockScreenCreate() {
        return LockScreenBySafePsdActivity.isOnCreate;
    }

    public static boolean isXiaomi() {
        // Compared in lower case, so any casing of the manufacturer name matches.
        String name = CommonUtil.getMobileManufacturer().toLowerCase();
        return "xiaomi".equals(name);
    }

    public static boolean isOppo() {
        String name = CommonUtil.getMobileManufacturer().toLowerCase();
        return name.equals("oppo");
    }
}
