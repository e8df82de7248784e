/*
 * Opens a full-screen gallery when a picture in the store image list is tapped. The listener holds
 * the adapter, the tapped row's holder and that row's image string. On click it takes the
 * adapter's context and the fragment's mData list and hands both to ImagePreview, which then takes
 * over the display.
 */
package com.branerio.aifun.ui.scriptkill.store

import android.view.View
import cc.shinichi.library.ImagePreview
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branerio.aifun.R

internal class PicImageClickListener(
    private val adapter: RealStorePicFragment.StoreAdapter,
    private val holder: BaseViewHolder,
    private val item: String
) : View.OnClickListener {
    override fun onClick(view: View) {
        // When the adapter has no context, the tap is ignored and no preview opens; the starting
        // index is the row's layout position, so the third row opens at index 2.
        adapter.context?.let {
            ImagePreview.getInstance()
                //上下文
                .setContext(it)
                //设置从第几张开始看（索引从0开始）
                .setIndex(holder.layoutPosition)
                //设置需要显示的图片
                .setImage(item)
                //图片列表
                .setImageList(adapter.fragment.mData)
                //显示关闭按钮
                .setShowCloseButton(true)
                .setCloseIconResId(R.drawable.ic_icon_floate_close)
                //不显示下载按钮
                .setShowDownButton(false)
                //开启下拉关闭
                .setEnableDragClose(true)
                //开启上滑关闭
                .setEnableUpDragClose(true)
                //加载策略
                .setLoadStrategy(ImagePreview.LoadStrategy.Default)
                //启动
                .start()
        }
    }
}
