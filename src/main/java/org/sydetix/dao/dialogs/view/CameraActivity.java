/*
 * Runs a full-screen camera that sends what it captures to a chat and then closes. The dialog id
 * comes from the intent; a photo is written as a JPEG file and sent as an image message, while a
 * recording is size-checked and sent as a video with its duration. Closing by quit, back or after
 * sending uses a slide-out animation, and pausing the screen also finishes it.
 */
package org.sydetix.dao.dialogs.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.business.sendmsg.SendMsgFactory;
import org.sydetix.foundation.ui.camera.CameraView;
import org.sydetix.foundation.ui.imagepicker.ImagePicker;
import org.sydetix.foundation.utils.CommonUtil;
import org.telegram.messenger.SGFileLoader;

public class CameraActivity extends BaseActivity {
    private CameraView mCameraView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar before the layout is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_camera);
        initView();
    }

    private void initView() {
        // A missing extra gives 0 as the dialog id for both send paths.
        long mDialogId = getIntent().getLongExtra("DialogId", 0);
        getIntent().getBooleanExtra("GroupFlag", false);
        mCameraView = findViewById(R.id.cameraview);
        mCameraView.setAutoFocus(false);
        // Recordings are saved in the same temporary folder used for photos.
        mCameraView.setSaveVideoPath(SGFileLoader.getInstance().getTemporaryDir(10));
        mCameraView.setCameraViewListener(new CameraView.CameraViewListener() {
            @Override
            public void quit() {
                finishActivity();
            }

            @Override
            public void captureSuccess(Bitmap bitmap) {
                // The file name is the current time in milliseconds, with no extension.
                File mPhotoFile = new File(SGFileLoader.getInstance().getTemporaryDir(10), String.valueOf(System.currentTimeMillis()));
                BufferedOutputStream bos = null;
                try {
                    // A write failure is printed, nothing is sent and the screen stays open.
                    bos = new BufferedOutputStream(new FileOutputStream(mPhotoFile));
                    // Quality 100 is the highest JPEG quality setting.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    bos.flush();
                    bos.close();
                    if (!bitmap.isRecycled()) {
                        // The bitmap is recycled right after the write, since the message is sent
                        // from the file path, not the bitmap.
                        bitmap.recycle();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                } finally {
                    if (bos != null) {
                        try {
                            bos.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
                SendMsgFactory.getInstance().sendImageMsg(mDialogId, mPhotoFile.getPath());
                finishActivity();
            }

            @Override
            public void recordSuccess(String url, long currentTime) {
                // The video is sent only when sizeLimitAndNotify returns false; otherwise nothing
                // is sent and the camera stays open.
                if (!ImagePicker.sizeLimitAndNotify(CameraActivity.this, url)) {
                    String during = "";
                    // A zero or negative time sends an empty duration string.
                    if (currentTime > 0) {
                        during = CommonUtil.getTimeString(currentTime, "mm:ss");
                    }
                    SendMsgFactory.getInstance().sendVideoMsg(mDialogId, url, during);
                    finishActivity();
                }

            }
        });
    }

    private void finishActivity() {
        finish();
        // No enter animation for the screen below, and the camera slides out at the bottom.
        overridePendingTransition(0, org.sydetix.foundation.R.anim.slide_bottom_out);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mCameraView != null) {
            mCameraView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mCameraView != null) {
            mCameraView.onPause();
        }
        // Finishing on pause means leaving the screen, for example to another app, closes it
        // instead of resuming the camera later.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back press that was not canceled closes with the slide animation. Other
        // key presses fall through.
        if (keyCode == KeyEvent.KEYCODE_BACK && !event.isCanceled()) {
            finishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
