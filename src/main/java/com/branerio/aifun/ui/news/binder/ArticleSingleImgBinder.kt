/*
 * Binds a list row for an article with one image: it fills the title, read count and cover, and
 * makes the row open the article detail route. The adapter calls onCreateViewBinding to inflate
 * the row without attaching it, then calls convert on every bind, including for recycled holders.
 */
package com.branerio.aifun.ui.news.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.branerio.aifun.databinding.ItemNewsPopularBinding
import com.branerio.aifun.ui.news.binder.bean.ArticleSingleImg
import java.text.MessageFormat
import unnamed.singleClick

class ArticleSingleImgBinder :
    QuickViewBindingItemBinder<ArticleSingleImg, ItemNewsPopularBinding>() {

    override fun convert(
        holder: BinderVBHolder<ItemNewsPopularBinding>,
        data: ArticleSingleImg
    ) {
        with(holder.viewBinding) {
            tvTitle.text = data.title
            // If read is a number, MessageFormat groups its digits by locale, so 1200 shows as
            // 1,200 before the suffix.
            tvRead.text = MessageFormat.format("{0}人浏览过", data.read)
            Glide.with(sbImg.context)
                .load(data.relImage)
                .into(sbImg)
            // Both articleId and authorId go to the detail route, while the three-image row sends
            // only articleId.
            constraintLayout.singleClick(800) {
                ARouter.getInstance().build("/news/DetailActivity")
                    .withLong("articleId", data.articleId)
                    .withLong("authorId", data.authorId).navigation()
            }
        }
    }

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemNewsPopularBinding {
        return ItemNewsPopularBinding.inflate(layoutInflater, parent, false)
    }
}
