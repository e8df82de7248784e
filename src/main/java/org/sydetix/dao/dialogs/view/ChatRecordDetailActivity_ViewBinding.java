/*
 * Looks up ChatRecordDetailActivity's time label, record list and loading bar in the given view
 * and assigns them to its fields; unbind nulls the same three fields. Each lookup is required and
 * typed, so a missing id or a view of another class fails during construction. A second unbind
 * throws because the target was cleared on the first call.
 */
package org.sydetix.dao.dialogs.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;

public class ChatRecordDetailActivity_ViewBinding implements Unbinder {
    private ChatRecordDetailActivity target;

    public ChatRecordDetailActivity_ViewBinding(ChatRecordDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChatRecordDetailActivity_ViewBinding(ChatRecordDetailActivity target, View source) {
        this.target = target;

        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_chatrecord_detail_time, "field 'mTvTime'", TextView.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_chatrecord_detail_list, "field 'mRvList'", RecyclerView.class);
        target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        ChatRecordDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTime = null;
        target.mRvList = null;
        target.mPbLoading = null;

    }
}
