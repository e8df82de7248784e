/*
 * A dropdown attached to an anchor view that lists five fixed sort options. onCreate fills the
 * list from mRange through ScreenAdapter. Tapping a row passes its adapter position to the
 * listener set with setFilterListener, then dismisses the popup if XPopup's autoDismiss is on. The
 * first row is drawn highlighted.
 */
package com.branerio.aifun.ui.scriptkill;

import android.content.Context;
import android.graphics.Color;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.core.AttachPopupView;
import com.branerio.aifun.R;

import java.util.Arrays;
import java.util.List;

public class PopupScriptKill extends AttachPopupView {
    /**
     * The listener gets indexes into this list, 0 to 4 in this order, so reordering it changes
     * what each position means to callers.
     */
    private List<String> mRange = Arrays.asList("距离优先", "人气优先", "好评优先", "低价优先", "高价优先");
    private ScreenAdapter mScreenAdapter;
    private RecyclerView mRecyclerView;
    private OnFilterListener mOnFilterListener;

    public PopupScriptKill(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mRecyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mScreenAdapter = new ScreenAdapter(mRange);
        mRecyclerView.setAdapter(mScreenAdapter);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_script_kill;
    }

    /**
     * Must be set before any row is tapped, because the click handler calls mOnFilterListener
     * without a null check.
     */
    public void setFilterListener(OnFilterListener onFilterListener) {
        mOnFilterListener = onFilterListener;
    }

    public interface OnFilterListener {
        void onClickPosition(int position);
    }

    private class ScreenAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ScreenAdapter(List<String> data) {
            super(R.layout.item_screen_poin, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, String i) {
            baseViewHolder.setText(R.id.tvName, i);
            ConstraintLayout constraintLayout = (ConstraintLayout) baseViewHolder.findView(R.id.constraintLayout);
            // Only position 0 gets the accent text and background; other rows keep whatever
            // colours the item layout gives them.
            if (baseViewHolder.getAdapterPosition() == 0) {
                baseViewHolder.setTextColor(R.id.tvName, Color.parseColor("#FA4E39"));
                constraintLayout.setBackgroundColor(Color.parseColor("#FFF8F4"));
            }
            constraintLayout.setOnClickListener(view -> {
                // The position is read when the click happens, not when the row is bound, so it
                // reflects the row's current place in the list.
                mOnFilterListener.onClickPosition(baseViewHolder.getAdapterPosition());
                // popupInfo comes from the XPopup base class and carries the options the popup was
                // built with.
                if (popupInfo.autoDismiss) {
                    dismiss();
                }
            });
        }
    }
}
