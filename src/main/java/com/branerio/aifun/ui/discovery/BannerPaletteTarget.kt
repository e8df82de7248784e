package com.branerio.aifun.ui.discovery

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.palette.graphics.Palette
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.jvm.internal.Ref

class BannerPaletteTarget(val adapter: DiscoverFragment.SimpleAdapterBig, val img: Ref.ObjectRef<*>, val position: Int) :
    CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        (img.element as ImageView).setImageBitmap(resource)

        // Palette runs asynchronously; the muted swatch colour is cached per banner position,
        // falling back to opaque 0xfffd746a when no muted swatch exists.
        Palette.from(resource).generate { palette ->
            val mutedSwatch = palette?.mutedSwatch
            val mutedRgb = mutedSwatch?.rgb
            adapter.fragment.colorMap.put(position, mutedRgb ?: 0xfffd746a.toInt())
        }

    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
