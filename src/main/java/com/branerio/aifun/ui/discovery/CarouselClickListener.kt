/*
 * Routes a carousel tap to the article detail screen with carouselId as articleId, ignoring taps
 * within 1000 ms.
 */
package com.branerio.aifun.ui.discovery

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import kotlin.jvm.internal.Ref
import org.telegram.sgnet.SGAifunArticleRpc

class CarouselClickListener(val lastClick: Ref.LongRef, val data: SGAifunArticleRpc.Carousel?) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        val currentTimeMillis1 = System.currentTimeMillis()
        val value = currentTimeMillis - lastClick.element
        // Every tap, ignored ones included, resets the shared time. With it at 10_000, a tap at
        // 10_600 is dropped, and one at 11_700 passes because it is 1_100 ms later.
        lastClick.element = currentTimeMillis1
        if (value < 1000) return
        if (data != null) {
            val carouselId = data.carouselId
            ARouter.getInstance().build("/news/DetailActivity")
                .withLong("articleId", carouselId).navigation()
        }
    }
}
