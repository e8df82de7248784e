package com.branerio.aifun.ui.scriptkillinggame.groupwork

import android.os.SystemClock
import android.view.View

/**
 * Like setOnClickListener, but a tap within 500 ms of the last accepted one is ignored.
 */
fun View.setOnSafeClickListener(onClick: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= 500) {
            last = now
            onClick(it)
        }
    }
}
