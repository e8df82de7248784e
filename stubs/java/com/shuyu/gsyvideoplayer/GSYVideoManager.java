// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which the registry does not serve: pauses or releases the player that is playing.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager {
    /** Set by the player that starts playing; only one plays at a time. */
    public static GSYBaseVideoPlayer current;

    public static void onPause() {
        if (current != null) {
            current.onVideoPause();
        }
    }

    public static void releaseAllVideos() {
        if (current != null) {
            current.release();
        }
    }
}
