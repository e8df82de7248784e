/*
 * On click, switches the held player into a fullscreen window, taking the context from the store
 * adapter and passing the flags false and true.
 */
package com.branerio.aifun.ui.scriptkill.store

import android.view.View

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

internal class VideoFullscreenPlayClickListener(
    private val adapter: RealStoreVideoFragment.StoreAdapter,
    private val player: StandardGSYVideoPlayer
) : View.OnClickListener {
    override fun onClick(view: View) {
        player.startWindowFullscreen(adapter.context, false, true)
    }
}
