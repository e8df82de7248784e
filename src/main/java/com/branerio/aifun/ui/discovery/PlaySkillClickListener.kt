/*
 * Starts PlaySkillActivity from the discover fragment, dropping taps that come within 1000 ms of
 * the previous one.
 */
package com.branerio.aifun.ui.discovery

import android.content.Intent
import android.view.View
import com.branerio.aifun.databinding.FragmentDiscoverBinding
import com.branerio.aifun.ui.scriptkillinggame.groupwork.PlaySkillActivity
import kotlin.jvm.internal.Ref

class PlaySkillClickListener(
    val lastClick: Ref.LongRef,
    val binding: FragmentDiscoverBinding,
    val fragment: DiscoverFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        val currentTimeMillis1 = System.currentTimeMillis()
        val value = currentTimeMillis - lastClick.element
        // The shared timestamp moves on every tap, so steady tapping faster than once a second
        // never gets through.
        lastClick.element = currentTimeMillis1
        if (value < 1000) return
        val intent = Intent(fragment.context, PlaySkillActivity::class.java)
        fragment.startActivity(intent)
    }
}
