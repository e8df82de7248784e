// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which the registry does not serve: a framework VideoView with a cover, a play button, a back button, a title and a fullscreen button, built in code.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

public class GSYBaseVideoPlayer extends FrameLayout {
    private final VideoView videoView;
    private final FrameLayout thumb;
    private final ImageView startButton;
    private final ImageView backButton;
    private final ImageView fullscreenButton;
    private final TextView titleTextView;
    private View thumbImageView;
    private String url;
    private boolean pathSet;

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        thumb = new FrameLayout(context);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        top.addView(backButton);
        top.addView(titleTextView);
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        OnClickListener toggle = v -> {
            if (videoView.isPlaying()) {
                onVideoPause();
            } else {
                onVideoResume(false);
            }
        };
        startButton.setOnClickListener(toggle);
        thumb.setOnClickListener(toggle);
        videoView.setOnCompletionListener(mp -> startButton.setVisibility(VISIBLE));
    }

    /**
     * cacheWithPlay is ignored and true is always returned here, whereas GSYVideoPlayer can cache
     * the video while it plays.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        pathSet = false;
        titleTextView.setText(title);
        return true;
    }

    /**
     * The seek flag is ignored here; GSYVideoPlayer seeks back to the saved position when it is
     * true.
     */
    public void onVideoResume(boolean seek) {
        if (url == null) {
            return;
        }
        if (GSYVideoManager.current != null && GSYVideoManager.current != this) {
            GSYVideoManager.current.onVideoPause();
        }
        GSYVideoManager.current = this;
        if (!pathSet) {
            videoView.setVideoPath(url);
            pathSet = true;
        }
        thumb.setVisibility(GONE);
        startButton.setVisibility(GONE);
        videoView.start();
    }

    public void onVideoPause() {
        videoView.pause();
        startButton.setVisibility(VISIBLE);
    }

    public void release() {
        videoView.stopPlayback();
        pathSet = false;
        thumb.setVisibility(VISIBLE);
        startButton.setVisibility(VISIBLE);
        if (GSYVideoManager.current == this) {
            GSYVideoManager.current = null;
        }
    }

    /**
     * Always this player here; GSYVideoPlayer gives the fullscreen or small-window player when one
     * is showing.
     */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        return this;
    }

    /** Plays the same video from the current position in a fullscreen window; back or fullscreen closes it. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // actionBar and statusBar are ignored and the copy plays in a Dialog here; GSYVideoPlayer
        // hides those bars by these flags and puts the copy in the activity's window.
        int position = videoView.getCurrentPosition();
        onVideoPause();
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        GSYBaseVideoPlayer full = new GSYBaseVideoPlayer(context, null);
        full.setUp(url, true, titleTextView.getText().toString());
        full.backButton.setOnClickListener(v -> dialog.dismiss());
        full.fullscreenButton.setOnClickListener(v -> dialog.dismiss());
        dialog.setOnDismissListener(d -> full.release());
        dialog.setContentView(full);
        dialog.show();
        full.onVideoResume(false);
        full.videoView.seekTo(position);
        return full;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    // The fullscreen window opens without an animation here.
    public void setShowFullAnimation(boolean showFullAnimation) {
    }

    public View getThumbImageView() {
        return thumbImageView;
    }

    public void setThumbImageView(View view) {
        thumb.removeAllViews();
        thumbImageView = view;
        if (view != null) {
            thumb.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }
}
