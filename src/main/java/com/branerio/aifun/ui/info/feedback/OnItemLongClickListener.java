/*
 * Callback for a long press on a RecyclerView item, given its holder, position and view.
 */
package com.branerio.aifun.ui.info.feedback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 长按事件接口
 */
public interface OnItemLongClickListener {
    void onItemLongClick(RecyclerView.ViewHolder holder, int position, View v);
}
