package com.branerio.aifun.ui.news.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.branerio.aifun.R
import com.branerio.aifun.databinding.ItemNewsSelectionBinding
import com.branerio.aifun.ui.news.NewsViewModel
import com.branerio.aifun.ui.news.binder.bean.ArticleSelection
import java.text.MessageFormat

class ArticleSelectionBinder(
    val viewModel: NewsViewModel,
    private val owner: LifecycleOwner
) : QuickViewBindingItemBinder<ArticleSelection, ItemNewsSelectionBinding>() {

    override fun convert(
        holder: BinderVBHolder<ItemNewsSelectionBinding>,
        data: ArticleSelection
    ) {
        // Like state is toggled on the list item itself, so a rebind shows the current value.
        val newData = data
        with(holder.viewBinding) {
            tvTitle.text = data.title
            tvRead.text = MessageFormat.format("{0}人浏览过", data.read)
            Glide.with(imgBg.context)
                .load(data.relImage)
                .into(imgBg)
            cardView.setOnClickListener {
                ARouter.getInstance().build("/news/DetailActivity")
                    .withLong("articleId", data.articleId).navigation()
            }

            imgLike.setOnClickListener {
                // A value held from an earlier like is delivered at once on observe; skip that one.
                var skipStale = viewModel.sendLikeLiveData.value != null
                // Sends the opposite of the state currently shown.
                viewModel.sendLike(0, data.articleId, !newData.isLiked)
                // On the first new emission only this observer is removed, so each tap reacts to
                // one emission and other rows' taps still get theirs. The icon flips whatever value
                // was emitted.
                viewModel.sendLikeLiveData.observe(owner, object : Observer<Any?> {
                    override fun onChanged(state: Any?) {
                        if (skipStale) {
                            skipStale = false
                            return
                        }
                        viewModel.sendLikeLiveData.removeObserver(this)
                        newData.isLiked = !newData.isLiked
                        if (newData.isLiked) imgLike.setImageResource(R.drawable.ic_moment_like_selected)
                        else imgLike.setImageResource(R.drawable.ic_moment_like_normal)
                    }
                })
            }

            // Sets the starting icon from the loaded state, because recycled views keep the
            // previous item's image.
            if (newData.isLiked) imgLike.setImageResource(R.drawable.ic_moment_like_selected)
            else imgLike.setImageResource(R.drawable.ic_moment_like_normal)
        }
    }

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemNewsSelectionBinding {
        return ItemNewsSelectionBinding.inflate(layoutInflater, parent, false)
    }
}
