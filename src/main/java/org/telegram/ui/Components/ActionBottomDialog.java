/*
 * Shows a bottom-sheet dialog with an optional message above a vertical list of text actions and a
 * cancel button. onCreate inflates the layout, binds the views through ButterKnife and creates the
 * adapter. A tap on a row first dismisses the dialog and then reports the row position to the
 * listener. setMessage and setActionList work on the bound views and the adapter, so they need
 * onCreate to have run, for example after show(). Before that, setActionList is silently ignored
 * because actionAdapter is still null.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import org.sydetix.R;
import org.sydetix.dao.utils.ColorUtil;

public class ActionBottomDialog extends BottomSheetDialog {

    @BindView(R.id.layout_message)
    LinearLayout messageLayout;
    @BindView(R.id.tv_message)
    TextView messageView;
    @BindView(R.id.list_action)
    RecyclerListView mRecyclerView;

    private ActionAdapter actionAdapter;

    private OnActionClickListener actionClickListener;

    public ActionBottomDialog(@NonNull Context context) {
        super(context, R.style.TransparentBottomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must exist before ButterKnife.bind, because the generated binding looks
        // up every view by id in the window's decor view.
        setContentView(R.layout.layout_dialog_un_action);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is created only here, so setActionList before onCreate cannot reach it.
        mRecyclerView.setAdapter(actionAdapter = new ActionAdapter());
        ColorDrawable divider = new ColorDrawable(ColorUtil.getAttrColor(getContext(), R.attr.listDividerColor));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), RecyclerView.VERTICAL);
        // The divider comes from the list_divider_0 drawable resource, and the decoration draws it
        // between vertical rows.
        itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.list_divider_0));
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setInstantClick(true);
        mRecyclerView.setOnItemClickListener(new RecyclerListView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The dialog is dismissed before the callback. The position is the row index,
                // which is the index into the list last passed to setActionList.
                onClickCancel();
                if (actionClickListener != null) {
                    actionClickListener.onActionClick(position);
                }
            }
        });
    }

    /**
     * Bound to the cancel button by the generated binding, and also called for every row tap.
     */
    @OnClick(R.id.btn_cancel)
    public void onClickCancel() {
        dismiss();
    }

    public void setMessage(String message) {
        // A null or empty message leaves the layout's visibility unchanged; this method can only
        // make it visible, never hide it.
        if (!TextUtils.isEmpty(message)) {
            messageLayout.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }
    }

    public void setActionList(List<CharSequence> actionList) {
        // A null or empty list is ignored and the previous list stays shown.
        if (actionList != null && actionList.size() > 0 && actionAdapter != null) {
            // The adapter keeps a reference to the caller's list, not a copy.
            actionAdapter.setActionList(actionList);
            actionAdapter.notifyDataSetChanged();
        }
    }

    public void setActionClickListener(OnActionClickListener actionClickListener) {
        this.actionClickListener = actionClickListener;
    }

    public interface OnActionClickListener {
        void onActionClick(int position);
    }

    /**
     * Holds the action labels and shows each one in an inflated item view.
     */
    private static class ActionAdapter extends RecyclerView.Adapter<ActionAdapter.ActionViewHolder> {

        /**
         * Starts empty, so the list shows zero rows until setActionList supplies items.
         */
        private List<CharSequence> actionList = new ArrayList<>();

        @NonNull
        @Override
        public ActionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // onBindViewHolder casts itemView to TextView, so this item layout's root must be a
            // TextView.
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_dialog_action_item, parent, false);
            return new ActionViewHolder(rootView);
        }

        @Override
        public void onBindViewHolder(@NonNull ActionViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(actionList.get(position));
        }

        public void setActionList(List<CharSequence> actionList) {
            this.actionList = actionList;
        }

        @Override
        public int getItemCount() {
            return this.actionList.size();
        }

        public static class ActionViewHolder extends RecyclerView.ViewHolder {
            public ActionViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }
}
