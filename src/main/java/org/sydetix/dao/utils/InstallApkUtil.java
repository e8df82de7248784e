/*
 * Opens the system package installer for an APK path, using an activity held through a weak
 * reference. installApk picks a route by API level: a plain file URI below 24, a FileProvider7
 * content URI with a read grant from 24, and from 26 the same route only after checking that the
 * app may request package installs. Every failure is logged and swallowed, so callers get no
 * signal back.
 */
package org.sydetix.dao.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.lang.ref.WeakReference;

import org.sydetix.R;
import org.sydetix.foundation.utils.FileProvider7;
import org.sydetix.foundation.utils.LogUtil;

public class InstallApkUtil {
    /**
     * Weak, so this helper does not keep a finished activity in memory; each install path reads it
     * again.
     */
    private WeakReference<Activity> activityWeak;
    private static final String ACTION_TYPE="application/vnd.android.package-archive";
    private static final String TAG="InstallApkUtil";

    public InstallApkUtil(Activity activity){
        activityWeak=new WeakReference<>(activity);
    }

    public void installApk(String path){
        try{
            if (Build.VERSION.SDK_INT >= 26) {
                install_O(path);
                Log.d(TAG, "installApk: install_O");
            } else if (Build.VERSION.SDK_INT >= 24) {
                install_N(path);
                Log.d(TAG, "installApk: install_N");
            } else {
                Log.d(TAG, "installApk: install");
                install(path);
            }
        }catch (Exception e){
            // Also catches the exception checkActivity throws when the activity is gone or
            // finishing.
            LogUtil.e("InstallApk",e.getMessage());
        }
    }

    private void install(String path) throws Exception {
        Activity activity=checkActivity();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A bare file URI, used only below API 24.
        intent.setDataAndType(Uri.fromFile(new File(path)), ACTION_TYPE);
        activity.startActivity(intent);
    }

    private void install_N(String path) throws Exception {
        Activity activity=checkActivity();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The installer opens the content URI through this temporary grant.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(FileProvider7.getUriForFile(activity, new File(path)), ACTION_TYPE);
        activity.startActivity(intent);
    }

    private void install_O(String path) throws Exception{
        // Read without checkActivity, so a cleared reference fails on the next line and is caught
        // in installApk.
        Activity activity=activityWeak.get();
        boolean isGranted = activity.getPackageManager().canRequestPackageInstalls();
        if (isGranted) {
            install_N(path);
            Log.d(TAG, "installApk: isGranted");
        }else{
            // Without permission nothing is installed here: the positive button only opens this
            // package's unknown-sources settings, and the result reaches the activity's
            // onActivityResult under request code 10086, where any retry must happen.
            new AlertDialog.Builder(activity,R.style.black_text_dialog_style)
                    .setTitle("权限")
                    .setMessage("请授予权限")
                    .setPositiveButton("确定", (dialog, which) -> {
                        Uri packageUri = Uri.parse("package:" + activity.getPackageName());
                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                        activity.startActivityForResult(intent, 10086);
                    })
                    .setNegativeButton("取消",(dialog,which)->{})
                    .setCancelable(false)
                    .show();
        }
    }

    /**
     * Throws instead of returning null, so each install path stops before it builds an intent.
     */
    private Activity checkActivity() throws Exception{
        Activity activity=activityWeak.get();
        if(activity==null||activity.isFinishing()){
            throw new Exception("activity has been destroyed");
        }else{
            return activity;
        }
    }
}
