/*
 * Drives the legacy Camera API behind a full-screen SurfaceView with a shutter and a close button.
 * The host must call onResume and onPause; the camera opens and is released there. Preview needs
 * both an open camera and a ready surface, and whichever of onResume or surfaceCreated comes last
 * starts it. A tap takes a photo. A long press hands the unlocked camera to a MediaRecorder, and
 * the shutter's touch listener stops it on release. releaseRecorder locks the camera back for
 * preview and photos. Results go to the CameraViewListener.
 */
package org.sydetix.foundation.ui.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import org.sydetix.foundation.utils.LogUtil;
import org.telegram.messenger.AndroidUtilities;

/**
 * Camera preview with one shutter button: a tap takes a photo, holding it records a video until
 * release. A close button reports quit.
 */
public class CameraView extends FrameLayout implements SurfaceHolder.Callback {

    public interface CameraViewListener {
        void quit();

        void captureSuccess(Bitmap bitmap);

        void recordSuccess(String url, long currentTime);
    }

    private SurfaceView surfaceView;
    private Camera camera;
    private MediaRecorder recorder;
    private CameraViewListener listener;
    /**
     * When true, the photo is taken after the autofocus callback, whether or not focus succeeded.
     */
    private boolean autoFocus;
    /**
     * Set by the surface callbacks; startPreview requires it as well as an open camera.
     */
    private boolean surfaceReady;
    /**
     * Directory the video files are written into.
     */
    private String saveVideoPath;
    private String videoFile;
    /**
     * Wall-clock milliseconds when recording started; stopRecord measures the reported duration
     * from it.
     */
    private long recordStart;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        View shutter = new View(context);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.WHITE);
        shutter.setBackground(circle);
        LayoutParams shutterParams = new LayoutParams(AndroidUtilities.dp(72), AndroidUtilities.dp(72), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        shutterParams.bottomMargin = AndroidUtilities.dp(40);
        addView(shutter, shutterParams);
        shutter.setOnClickListener(v -> takePicture());
        shutter.setOnLongClickListener(v -> {
            startRecord();
            return true;
        });
        // Runs before click and long-click handling and returns false, so both still fire. It ends
        // only a recording in progress; after a long press that returned true, the release
        // performs no click.
        shutter.setOnTouchListener((v, event) -> {
            int action = event.getAction();
            if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && recorder != null) {
                stopRecord(true);
            }
            return false;
        });

        TextView close = new TextView(context);
        close.setText("\u2715");
        close.setTextColor(Color.WHITE);
        close.setTextSize(24);
        close.setGravity(Gravity.CENTER);
        LayoutParams closeParams = new LayoutParams(AndroidUtilities.dp(56), AndroidUtilities.dp(56), Gravity.BOTTOM | Gravity.LEFT);
        closeParams.leftMargin = AndroidUtilities.dp(40);
        closeParams.bottomMargin = AndroidUtilities.dp(48);
        addView(close, closeParams);
        close.setOnClickListener(v -> {
            if (listener != null) {
                listener.quit();
            }
        });
    }

    public void setCameraViewListener(CameraViewListener listener) {
        this.listener = listener;
    }

    public void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }

    public void setSaveVideoPath(String saveVideoPath) {
        this.saveVideoPath = saveVideoPath;
    }

    public void onResume() {
        if (camera == null) {
            try {
                // A failure is shown as a toast and leaves camera null, which makes preview, photo
                // and recording all return early.
                camera = Camera.open();
            } catch (RuntimeException e) {
                LogUtil.e("CameraView", "open camera failed " + e);
                Toast.makeText(getContext(), e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        }
        // Does nothing until the surface exists; surfaceCreated starts the preview then.
        startPreview();
    }

    public void onPause() {
        if (recorder != null) {
            // A recording in progress at pause is stopped and not delivered.
            stopRecord(false);
        }
        if (camera != null) {
            camera.stopPreview();
            // Released on every pause and reopened in onResume.
            camera.release();
            camera = null;
        }
    }

    private void startPreview() {
        if (camera == null || !surfaceReady) {
            return;
        }
        try {
            // Rotation is fixed at 90 degrees; the device orientation is not consulted.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
        } catch (Exception e) {
            LogUtil.e("CameraView", "preview failed " + e);
            Toast.makeText(getContext(), e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private void takePicture() {
        // Ignored while recording, since the camera is unlocked to the recorder.
        if (camera == null || recorder != null) {
            return;
        }
        final Camera.PictureCallback callback = (data, cam) -> {
            // The Camera API stops preview after a picture, so it is restarted before the result
            // is delivered.
            startPreview();
            if (listener != null) {
                listener.captureSuccess(BitmapFactory.decodeByteArray(data, 0, data.length));
            }
        };
        if (autoFocus) {
            // Takes the picture from within the focus callback, whatever success it reports.
            camera.autoFocus((success, cam) -> cam.takePicture(null, null, callback));
        } else {
            camera.takePicture(null, null, callback);
        }
    }

    private void startRecord() {
        if (camera == null || recorder != null) {
            return;
        }
        // The file name is a millisecond timestamp under saveVideoPath.
        videoFile = new File(saveVideoPath, "video_" + System.currentTimeMillis() + ".mp4").getPath();
        try {
            // Unlock must come before setCamera. The MediaRecorder calls follow its required
            // order: sources, output format, encoders, output file, prepare, start.
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // Tags the file with the same fixed 90-degree rotation used for the preview.
            recorder.setOrientationHint(90);
            recorder.setOutputFile(videoFile);
            recorder.setPreviewDisplay(surfaceView.getHolder().getSurface());
            recorder.prepare();
            recorder.start();
            recordStart = System.currentTimeMillis();
        } catch (Exception e) {
            LogUtil.e("CameraView", "record failed " + e);
            // On any failure the recorder is released and the camera locked again; recorder is
            // null afterwards, so releasing the shutter stops nothing.
            releaseRecorder();
        }
    }

    /**
     * Reports the video only when deliver is set; a pause drops it.
     */
    private void stopRecord(boolean deliver) {
        // Duration is taken before stop, so it does not include the stop call itself.
        long duration = System.currentTimeMillis() - recordStart;
        boolean ok = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop throws when nothing was recorded yet, e.g. on a very short press.
            ok = false;
        }
        // Released whether or not stop succeeded, which also relocks the camera.
        releaseRecorder();
        if (deliver && ok && listener != null) {
            listener.recordSuccess(videoFile, duration);
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            // Returns the camera to this view after MediaRecorder use, so preview and photos work
            // again.
            camera.lock();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The preview stops with the surface; the camera stays open until onPause.
        surfaceReady = false;
        if (camera != null) {
            camera.stopPreview();
        }
    }
}
