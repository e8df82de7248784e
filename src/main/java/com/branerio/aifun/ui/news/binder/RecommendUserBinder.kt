/*
 * Shows a horizontally scrolling row of recommended users inside one item of a multi-type list.
 * convert gives each bind a new horizontal layout manager and a nested UserAdapter filled from
 * data.userList. In each user cell, tapping the avatar opens the user page through ARouter, the
 * cancel button drops that cell, and the follow button calls viewModel.userFocus. The follow
 * button then restyles itself when userFocusLiveData next emits. Every cell shares the viewModel
 * and owner passed to the binder, so all follow buttons watch the same LiveData.
 */
package com.branerio.aifun.ui.news.binder

import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.branerio.aifun.R
import com.branerio.aifun.TAG
import com.branerio.aifun.databinding.ItemRecommendUserBinding
import com.branerio.aifun.ui.news.NewsViewModel
import com.branerio.aifun.ui.news.binder.bean.RecommendUserList
import org.telegram.sgnet.SGRpcStructure

/**
 * The LifecycleOwner scopes the follow observers, so they are dropped when owner is destroyed even
 * if no value ever arrives.
 */
class RecommendUserBinder(val viewModel: NewsViewModel, val owner: LifecycleOwner) : QuickViewBindingItemBinder<RecommendUserList, ItemRecommendUserBinding>() {
    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemRecommendUserBinding {
        return ItemRecommendUserBinding.inflate(layoutInflater, parent, false)
    }

    override fun convert(holder: BinderVBHolder<ItemRecommendUserBinding>, data: RecommendUserList) {
        val binding = holder.viewBinding
        val recyclerView = binding.recyclerview
        // 0 is LinearLayoutManager.HORIZONTAL, and reverseLayout false keeps the first user at the
        // left edge.
        recyclerView.layoutManager = LinearLayoutManager(context,0,false)
        // A new adapter on every bind keeps a recycled row from showing the previous item's
        // adapter or its removals.
        val userAdapter: UserAdapter = UserAdapter()
        binding.recyclerview.adapter = userAdapter
        userAdapter.setList(data.userList)
    }


    /**
     * Inner, so each cell can reach the binder's viewModel and owner.
     */
    inner class UserAdapter() : BaseQuickAdapter<SGRpcStructure.RecommendUserBasicInfo, BaseViewHolder>(
        R.layout.item_recommend_user_userinfo
    )  {
        override fun convert(holder: BaseViewHolder, item: SGRpcStructure.RecommendUserBasicInfo) {
            val sImgUserAvatar = holder.getView<ShapeableImageView>(R.id.sImgUserAvatar)
            val btnFollowState = holder.getView<Button>(R.id.btnFollow)
            val btnCancel = holder.getView<ImageButton>(R.id.btnCancel)
            Glide.with(sImgUserAvatar.context)
                .load(item.smallAvatarUrl)
                .into(sImgUserAvatar)
            sImgUserAvatar.setOnClickListener {
                // The route gets the user's id as a Long extra named "userId".
                ARouter.getInstance()
                    .build("/news/UserActivity")
                    .withLong("userId",item.userId)
                    .navigation()
            }
            holder.setText(R.id.tvUserName,item.nickName)
            btnCancel.setOnClickListener {
                // layoutPosition is read at click time, so earlier removals that shifted this cell
                // don't make it remove the wrong user.
                removeAt(holder.layoutPosition)
            }
            btnFollowState.setOnClickListener {
                // A value held from an earlier follow is delivered at once on observe; skip that one.
                var skipStale = viewModel.userFocusLiveData.value != null
                // A new observer is added on each click. The first new value it receives, whatever
                // it holds, switches this button to the followed look.
                viewModel.userFocusLiveData.observe(owner, object : Observer<Any?> {
                    override fun onChanged(state: Any?) {
                        if (skipStale) {
                            skipStale = false
                            return
                        }
                        Log.d(TAG, "userFocusLiveData: ${state}")
                        // Clearing all four compound drawables leaves only the text on the
                        // followed button.
                        btnFollowState.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                        btnFollowState.text = "已关注"
                        btnFollowState.setTextColor(Color.parseColor("#BFBFBF")) // 设置为灰色
                        btnFollowState.setBackgroundResource(R.drawable.bg_btn_user_follow_ed) // 设置新背景
                        // Removes only the observer added above.
                        viewModel.userFocusLiveData.removeObserver(this)
                    }
                })
                // The request starts after the observer is registered, so a value set while the
                // request runs is not missed.
                viewModel.userFocus("1",item.userId)

            }
        }

    }

}
