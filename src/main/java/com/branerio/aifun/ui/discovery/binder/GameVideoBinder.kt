/*
 * Supplies the view for a video item in a game detail list by inflating its layout. Binding does
 * nothing, so the item shows only what the layout itself defines.
 */
package com.branerio.aifun.ui.discovery.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.branerio.aifun.databinding.ItemGameDetailVideoBinding
import com.branerio.aifun.ui.discovery.binder.bean.GameDetailVideo

class GameVideoBinder :
    QuickViewBindingItemBinder<GameDetailVideo, ItemGameDetailVideoBinding>() {
    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): ItemGameDetailVideoBinding {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        val binding =
            ItemGameDetailVideoBinding.inflate(layoutInflater, parent, false)
        return binding
    }

    /**
     * The video field is never read here.
     */
    override fun convert(holder: BinderVBHolder<ItemGameDetailVideoBinding>, data: GameDetailVideo) {
    }
}
