/*
 * Plays a picked video on an image-preview pager page and toggles play and pause on tap.
 * getInstance stores the item in the arguments under "data". onCreateView reads it back and, only
 * when arguments exist, calls initVideo and then the no-argument setOnPhotoTapListener, so both
 * rely on videoView already being bound. The play icon and the activity's tap listener are kept in
 * step with each pause or start, and setUserVisibleHint pauses the video when the page is no
 * longer visible.
 */
package org.sydetix.foundation.ui.imagepicker.ui;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import org.sydetix.foundation.R;
import org.sydetix.foundation.ui.imagepicker.adapter.ImagePageAdapter;
import org.sydetix.foundation.ui.imagepicker.bean.ImageItem;
import org.sydetix.foundation.utils.FileUtil;

import videoPlayer.LocalVideoView;

public class VideoPreviewFragment extends Fragment {

    private ImageItem imageItem;
    private LocalVideoView videoView;
    private ImageView playView;
    /**
     * Stays true until the first onStart callback that is able to pause, so the auto-start pause
     * happens once and later starts from taps keep playing.
     */
    private boolean isInit = true;
    /**
     * Read at touch time, so it may be set before or after the touch listener is installed.
     */
    private ImagePageAdapter.PhotoViewClickListener photoViewClickListener;

    public static VideoPreviewFragment getInstance(ImageItem fragmentToShow) {
        VideoPreviewFragment fragment = new VideoPreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", fragmentToShow);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.fragment_video_preview, container, false);
        videoView = view.findViewById(R.id.video_view);
        playView = view.findViewById(R.id.iv_play);
        Bundle arguments = getArguments();
        if (arguments != null) {
            imageItem = arguments.getParcelable("data");
            initVideo();
            setOnPhotoTapListener();
        }
        return view;
    }

    private void initVideo() {
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Rewinds on completion so the next tap plays again from the start.
                videoView.seekTo(0);
            }
        });
        String videoPath = imageItem.path;
        // When the file is missing, no path is set and nothing plays; only the completion listener
        // is attached.
        if (FileUtil.isFileExist(videoPath)) {
            videoView.setVideoPath(videoPath);
            videoView.start();
            videoView.setVideoViewCallback(new SimpleVideoViewCallback() {
                @Override
                public void onStart(MediaPlayer mp) {
                    //自动播放默认暂停第一阵
                    if (isInit && videoView.canPause()) {
                        isInit = false;
                        videoView.pause();
                    }
                }
            });
        }
    }

    /**
     * 设置图片详情Activity的点击事件
     */
    public void setOnPhotoTapListener(ImagePageAdapter.PhotoViewClickListener listener) {
        this.photoViewClickListener = listener;
    }

    /**
     * 播放与暂停
     */
    public void setOnPhotoTapListener() {
        // Returns true for every event so the view consumes the whole gesture; only ACTION_UP
        // acts.
        videoView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    ImagePreviewActivity activity = (ImagePreviewActivity) getActivity();
                    // A video that is playing but cannot pause matches neither branch and is left
                    // as it is.
                    if (videoView.isPlaying() && videoView.canPause()) {
                        videoView.pause();
                        playView.setVisibility(View.VISIBLE);
                        // On pause the tap goes to the listener only when the activity's view bar
                        // is not showing; on start it goes only when the bar is showing.
                        if (!activity.isViewBarShowing() && photoViewClickListener != null) {
                            photoViewClickListener.onPhotoTap(videoView, motionEvent.getX(), motionEvent.getY());
                        }
                    } else if (!videoView.isPlaying()) {
                        videoView.start();
                        playView.setVisibility(View.GONE);
                        if (activity.isViewBarShowing() && photoViewClickListener != null) {
                            photoViewClickListener.onPhotoTap(videoView, motionEvent.getX(), motionEvent.getY());
                        }
                    }
                }
                return true;
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // videoView is null-checked because the hint can be set before onCreateView has bound the
        // views.
        if (!isVisibleToUser) {
            if (videoView != null && videoView.isPlaying() && videoView.canPause()) {
                videoView.pause();
                playView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Gives every callback an empty body, so initVideo overrides only onStart.
     */
    private static class SimpleVideoViewCallback implements LocalVideoView.VideoViewCallback {

        public void onScaleChange(boolean isFullscreen) {
        }

        public void onPause(MediaPlayer mediaPlayer) {
        }

        public void onStart(MediaPlayer mediaPlayer) {
        }

        public void onBufferingStart(MediaPlayer mediaPlayer) {
        }

        public void onBufferingEnd(MediaPlayer mediaPlayer) {
        }

    }
}
