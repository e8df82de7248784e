/*
 * Binds the recommendation carousel. It ties the banner to the given lifecycle owner, then sets a
 * fresh image adapter over the item's bannerList on every bind. Each page loads its cover image
 * with Glide, and a tap on a page opens the article detail screen, using the carousel id as the
 * article id.
 */
package com.branerio.aifun.ui.news.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.branerio.aifun.databinding.ItemRecommendBannerBinding
import com.branerio.aifun.ui.news.binder.bean.RecommendBannerList
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import org.telegram.sgnet.SGAifunArticleRpc
import unnamed.singleClick

class RecommendBanner(
    private val owner: LifecycleOwner
) :
    QuickViewBindingItemBinder<RecommendBannerList, ItemRecommendBannerBinding>() {

    override fun convert(
        holder: BinderVBHolder<ItemRecommendBannerBinding>,
        banners: RecommendBannerList
    ) {
        val binding = holder.viewBinding
        binding.banner
            .addBannerLifecycleObserver(owner) //添加生命周期观察者
            .setAdapter(object : BannerImageAdapter<SGAifunArticleRpc.Carousel>(banners.bannerList) {
                override fun onBindView(
                    holder: BannerImageHolder?, data: SGAifunArticleRpc.Carousel?,
                    position: Int, size: Int
                ) {
                    // Glide loads only when the binder's context, the holder and its imageView are
                    // all non-null; otherwise the page is left as it is.
                    this@RecommendBanner.context?.let {
                        if (holder != null) {
                            holder.imageView?.let { imageView ->
                                Glide.with(it).load(data?.cover).into(imageView)
                            }
                        }
                    }
                    // When data is null, the click handler is still attached but does nothing.
                    holder?.itemView?.singleClick(800) {
                        data?.let {
                            val articleId = data.carouselId
                            ARouter.getInstance()
                                .build("/news/DetailActivity")
                                .withLong("articleId", articleId)
                                .navigation()
                        }

                    }
                }
            })
    }

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemRecommendBannerBinding {
        return ItemRecommendBannerBinding.inflate(layoutInflater, parent, false)
    }
}
