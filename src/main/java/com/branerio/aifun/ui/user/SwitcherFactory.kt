/*
 * Cycles a TextSwitcher and an avatar ImageView through a list of group log entries, showing each
 * entry's description and loading its small avatar. The constructor sets up single-line,
 * end-ellipsized text views and starts a 3-second timer on the main thread. An attach-state
 * listener disposes the timer on detach and starts a new one on reattach. setGroupLogList resets
 * the position to the first entry and shows it at once, and later timer ticks advance from there
 * through the shared mCounter and groupLogList.
 */
package com.branerio.aifun.ui.user

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextSwitcher
import android.widget.TextView
import com.bumptech.glide.Glide
import com.branerio.aifun.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import org.sydetix.foundation.utils.CommonUtil
import org.telegram.sgnet.SGAifunGroupRpc

class SwitcherFactory(private val textSwitcher: TextSwitcher, private val avatarView: ImageView) {
    private var mCounter = 0
    private var groupLogList: List<SGAifunGroupRpc.GroupLog> = ArrayList()
    /**
     * Replaced on each restart. The tick reads it, which works because the first interval emission
     * comes 3 seconds after the assignment in init.
     */
    private lateinit var disposable: Disposable

    init {
        textSwitcher.setFactory {
            val textView = TextView(textSwitcher.context)
            textView.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            textView.textSize = 12f
            textView.maxLines = 1
            textView.maxWidth = CommonUtil.pt2px(textSwitcher.context, 170f)
            textView.ellipsize = TextUtils.TruncateAt.END
            textView
        }
        disposable = startRotation()
        // Stops rotating while the switcher is detached from its window and resumes on reattach
        textSwitcher.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Restarting only when disposed keeps repeated attach callbacks from running two
                // timers at once.
                if (disposable.isDisposed) {
                    disposable = startRotation()
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                disposable.dispose()
            }
        })
    }

    private fun startRotation(): Disposable {
        // Rotates through the group logs every 3 seconds while there is more than one entry
        return Observable.interval(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Long?> {
                    // With zero or one entry nothing changes, so a single entry stays static and
                    // an empty list is never indexed here.
                    if (!disposable.isDisposed && groupLogList.size > 1) {
                        mCounter++
                        if (mCounter == groupLogList.size) {
                            mCounter = 0
                        }
                        textSwitcher.setText(groupLogList[mCounter].getOpsDesc())
                        val avatarUrl = groupLogList[mCounter].getSmallAvatarUrl()
                        loadAvatar(avatarUrl)
                    }
                })
    }

    fun setGroupLogList(groupLogList: List<SGAifunGroupRpc.GroupLog>) {
        mCounter = 0
        this.groupLogList = groupLogList
        // setCurrentText skips the switch animation. The list must be non-empty, since index 0 is
        // read.
        textSwitcher.setCurrentText(groupLogList[0].getOpsDesc())
        val avatarUrl = this.groupLogList[mCounter].getSmallAvatarUrl()
        loadAvatar(avatarUrl)
    }

    private fun loadAvatar(avatarUrl: String) {
        // Shows the default avatar while loading and when loading fails.
        Glide.with(avatarView.context)
                .load(avatarUrl)
                .placeholder(R.drawable.default_user_avatar)
                .error(R.drawable.default_user_avatar)
                .into(avatarView)
    }
}
