/*
 * Builds a horizontal bar with a play/pause ImageView and a weighted seek bar that drive the
 * LocalVideoView given to setPlayer. A posted Runnable copies duration, position and play state
 * into the controls, then reposts itself every 500 ms while a player is set. setPlayer and
 * attaching restart it, and detaching stops it. User drags seek the player, while the refresh's
 * own progress updates are ignored because they are not fromUser.
 */
package videoPlayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * A play/pause button and a seek bar for a LocalVideoView; the position is refreshed every 500 ms.
 */
public class LocalMediaController extends LinearLayout {

    private final ImageView playButton;
    private final SeekBar seekBar;
    private LocalVideoView player;

    /**
     * Stops rescheduling itself while player is null, so a later setPlayer or attach is needed to
     * start polling again.
     */
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            if (player != null) {
                // Clamped to 0 so that a negative duration never reaches the seek bar as its
                // maximum.
                seekBar.setMax(Math.max(0, player.getDuration()));
                seekBar.setProgress(player.getCurrentPosition());
                // The icon shows the next action: pause while playing, play otherwise.
                playButton.setImageResource(player.isPlaying()
                        ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
                postDelayed(this, 500);
            }
        }
    };

    public LocalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        playButton = new ImageView(context);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        // Taps with no player do nothing. The icon is not changed here; the next refresh updates
        // it.
        playButton.setOnClickListener(v -> {
            if (player == null) {
                return;
            }
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.start();
            }
        });
        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // fromUser filters out the refresh's own setProgress calls, so polling never seeks
                // the player.
                if (fromUser && player != null) {
                    player.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        addView(playButton);
        // Width 0 with weight 1 gives the seek bar all the width the button leaves.
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    void setPlayer(LocalVideoView player) {
        this.player = player;
        // Removing pending callbacks first keeps a single refresh loop; posting without it would
        // start a second loop and double the polling rate.
        removeCallbacks(refresh);
        post(refresh);
    }

    /** Shows the bar stopped: visible, with the play button. */
    public void showComplete() {
        setVisibility(VISIBLE);
        // Only the icon is set here. A running refresh loop sets it again from the player's state.
        playButton.setImageResource(android.R.drawable.ic_media_play);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(refresh);
        // Removes before posting for the same reason as in setPlayer, since attaching may follow a
        // setPlayer that has already posted.
        post(refresh);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so that a detached view no longer polls the player.
        removeCallbacks(refresh);
        super.onDetachedFromWindow();
    }
}
