package org.telegram.ui.Cells.chat.interfaces;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import org.sydetix.foundation.db.greendao.bean.LMessage;

/**
 * Two-phase cell lifecycle: onCreateView builds and returns the content view, and onBindView fills
 * it for a message at a position; MsgBaseCell.setData calls onBindView on every bind.
 */
public interface RecyclerCell {
    /**
     * 创建Cell内容视图
     */
    View onCreateView(Context context, ViewGroup parent);

    void onBindView(int position, LMessage currentMessage);
}
