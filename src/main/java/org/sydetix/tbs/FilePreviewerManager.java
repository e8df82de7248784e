/*
 * Keeps one shared object that starts the document reader core and answers whether a path may be
 * previewed. init schedules initX5Environment on an IO thread, passing this object as the
 * callback. The two callbacks then set isInited and isX5Core. canOpenFile answers false until
 * onViewInitFinished has reported an X5 core, so a check made before initialisation ends returns
 * false.
 */
package org.sydetix.tbs;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.smtt.sdk.QbSdk;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.sydetix.foundation.utils.LogUtil;

public class FilePreviewerManager implements QbSdk.PreInitCallback {
    private static final String TAG = "FilePreviewerManager";

    /**
     * Created on the first getInstance call, inside the class lock.
     */
    private static FilePreviewerManager INSTANCE;

    private boolean isInited = false;
    private boolean isX5Core = false;

    public static FilePreviewerManager getInstance() {
        if (INSTANCE == null) {
            synchronized (FilePreviewerManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new FilePreviewerManager();
                }
            }
        }
        return INSTANCE;
    }


    public void init(Context context) {
        // isInited turns true only in onCoreInitFinished, so calls made before that callback each
        // schedule another initialisation.
        if (isInited || context == null) {
            return;
        }
        // x5内核初始化接口

        Observable.timer(0, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // A zero-second timer observed on Schedulers.io moves this call off the
                        // caller's thread.
                        QbSdk.initX5Environment(context, FilePreviewerManager.this);
                    }
                });

    }

    /**
     * 判断文件是否支持预览.
     *
     * @param filePath
     * @param callback
     */
    public void canOpenFile(String filePath, final CanOpenFileCallback callback) {
        // The callback is called exactly once, synchronously, on every path.
        if (TextUtils.isEmpty(filePath)) {
            callback.onReceive(false);
            return;
        }

        if (!isX5Core) {
            callback.onReceive(false);
            return;
        }
        // Case-sensitive suffix match: report.pdf gives true, report.PDF gives false.
        if (filePath.endsWith(".doc") || filePath.endsWith(".docx")
                || filePath.endsWith(".ppt") || filePath.endsWith(".pptx")
                || filePath.endsWith(".xls") || filePath.endsWith(".xlsx")
                || filePath.endsWith(".txt") || filePath.endsWith(".pdf")
                || filePath.endsWith(".ini") || filePath.endsWith(".log")
                || filePath.endsWith(".bat") || filePath.endsWith(".php")
                || filePath.endsWith(".lrc")) {
            callback.onReceive(true);
        } else {
            callback.onReceive(false);
        }

    }

    @Override
    public void onCoreInitFinished() {
        isInited = true;
        LogUtil.e(TAG, "onCoreInitFinished");
    }

    @Override
    public void onViewInitFinished(boolean isX5) {
        isX5Core = isX5;
        LogUtil.e(TAG, "onViewInitFinished, isX5Core =  " + isX5);
    }

    public interface CanOpenFileCallback {
        void onReceive(boolean result);
    }
}
