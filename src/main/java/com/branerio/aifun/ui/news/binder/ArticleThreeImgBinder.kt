/*
 * Binds a list row for an article with three images: it fills the title and read count, loads the
 * first three relImage entries into three image views, and makes the row open the detail route
 * with the article id. onCreateViewBinding inflates the row unattached, and convert refills it on
 * each bind.
 */
package com.branerio.aifun.ui.news.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.branerio.aifun.databinding.ItemNewsDefaultThreeImgBinding
import com.branerio.aifun.ui.news.binder.bean.ArticleThreeImg
import java.text.MessageFormat
import unnamed.singleClick

class ArticleThreeImgBinder :
    QuickViewBindingItemBinder<ArticleThreeImg, ItemNewsDefaultThreeImgBinding>() {

    override fun convert(
        holder: BinderVBHolder<ItemNewsDefaultThreeImgBinding>,
        data: ArticleThreeImg
    ) {
        with(holder.viewBinding) {
            tvTitle.text = data.title
            tvRead.text = MessageFormat.format("{0}人浏览过", data.read)
            // relImage needs at least three entries, since indexes 0 to 2 are read directly and a
            // shorter list throws during bind.
            Glide.with(sbImg1.context)
                .load(data.relImage.get(0))
                .into(sbImg1)
            // Glide's into() on a recycled view replaces that view's earlier load, so an old row's
            // image cannot land here.
            Glide.with(sbImg2.context)
                .load(data.relImage.get(1))
                .into(sbImg2)
            Glide.with(sbImg3.context)
                .load(data.relImage.get(2))
                .into(sbImg3)
            constraintLayout.singleClick(800) {
                ARouter.getInstance().build("/news/DetailActivity")
                    .withLong("articleId", data.articleId).navigation()
            }
        }
    }

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemNewsDefaultThreeImgBinding {
        return ItemNewsDefaultThreeImgBinding.inflate(layoutInflater, parent, false)
    }
}
