/*
 * Shows a popup grid of chat actions near a touch point and reports which one was tapped.
 * setChatAction sets the column count and hands the list to the nested adapter. The adapter's
 * click listener forwards the position and action to the window's DiaLogItemClick and then
 * dismisses the window. showAsLocation places the window above or below the press point and picks
 * the matching animation before showing it.
 */
package org.sydetix.dao.common.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import org.sydetix.R;
import org.sydetix.dao.dialogs.model.bean.ChatAction;
import org.sydetix.foundation.utils.CommonUtil;

public class ChatActionWindow extends PopupWindow {
    private View rootView;
    private Context mContext;
    private DiaLogItemClick diaLogItemClick;
    private GridLayoutManager mLayoutManager;
    private ChatActionAdapter chatActionAdapter;

    public ChatActionWindow(Context context) {
        super(context);
        mContext = context;
        rootView = View.inflate(context, R.layout.layout_chat_action_window, null);
        RecyclerView chatActionListView = rootView.findViewById(R.id.rv_chat_action);
        mLayoutManager = new GridLayoutManager(context, 5);
        chatActionListView.setLayoutManager(mLayoutManager);
        chatActionAdapter = new ChatActionAdapter();
        chatActionListView.setAdapter(chatActionAdapter);
        // Dismiss runs even when no DiaLogItemClick is set, so a tap always closes the popup.
        chatActionAdapter.setItemClickListener(new ChatActionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ChatAction chatAction) {
                if (diaLogItemClick != null) {
                    diaLogItemClick.onItemClick(position, chatAction);
                }
                dismiss();
            }
        });

        setContentView(rootView);
        setWidth(CommonUtil.dip2px(context, 275));
        // Only the width is fixed, at 275dp; the height wraps the grid's rows.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Tells the focusable popup that it does not need the soft keyboard, so it may be placed
        // over it.
        setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x0));
        setAnimationStyle(R.style.ChatActionWindowAnimationTop);
    }

    public void showAsLocation(View parent, float x, float y) {
        // y is the press position inside parent, truncated to int for the position calculation.
        int[] pos = calculatePopWindowPos(parent, rootView, (int) y);
        showAtLocation(parent, Gravity.TOP, 0, pos[1]);
    }

    public void setChatAction(List<ChatAction> chatActions) {
        // Uses at most 5 columns, fewer when there are fewer actions, so a short list fills one
        // row. An empty list passes 0, which GridLayoutManager rejects with an
        // IllegalArgumentException.
        mLayoutManager.setSpanCount(Math.min(chatActions.size(), 5));
        chatActionAdapter.setChatAction(chatActions);
    }

    public void setDiaLogItemClick(DiaLogItemClick diaLogItemClick) {
        this.diaLogItemClick = diaLogItemClick;
    }

    private int[] calculatePopWindowPos(final View anchorView, final View contentView, int pressY) {
        final int[] windowPos = new int[2];
        final int[] anchorLoc = new int[2];
        final Context mContext = anchorView.getContext();
        anchorView.getLocationOnScreen(anchorLoc);

        final int anchorWidth = anchorView.getWidth();
        contentView.measure(0, 0);
        int windowHeight = contentView.getMeasuredHeight();
        int windowWidth = contentView.getMeasuredWidth();
        int offsetY = CommonUtil.dip2px(mContext, 30f);
        // The window goes above when the space from the screen top to the press point, less the
        // status bar, 50dp and the 30dp gap, exceeds the window height. Example at density 3 with
        // a 72px status bar: anchor top 300 and pressY 400 give 700 - 72 - 150 - 90 = 388. A 300px
        // window then goes above, at y = 700 - 300 - 90 = 310.
        boolean isNeedShowUp = anchorLoc[1] + pressY - CommonUtil.getStatusHeight(mContext) - CommonUtil.dip2px(mContext, 50f) - offsetY > windowHeight;

        windowPos[0] = anchorLoc[0] + anchorWidth - windowWidth;
        if (isNeedShowUp) {
            windowPos[1] = anchorLoc[1] + pressY - windowHeight - offsetY;
            // The animation set here applies to this showing, because showAsLocation calls this
            // method before showAtLocation.
            setAnimationStyle(R.style.ChatActionWindowAnimationTop);
        } else {
            windowPos[1] = anchorLoc[1] + pressY + offsetY;
            setAnimationStyle(R.style.ChatActionWindowAnimationBottom);
        }

        return windowPos;
    }

    public static class ChatActionAdapter extends RecyclerView.Adapter<ChatActionAdapter.ChatActionViewHolder> {
        private List<ChatAction> chatActions = new ArrayList<>();
        private OnItemClickListener itemClickListener;

        public ChatActionAdapter() {
        }

        @Override
        public ChatActionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ChatActionViewHolder(View.inflate(viewGroup.getContext(), R.layout.layout_chat_action_item, null));
        }

        @Override
        public void onBindViewHolder(ChatActionViewHolder chatActionViewHolder, int i) {
            ChatAction chatAction = chatActions.get(i);
            chatActionViewHolder.iconView.setImageResource(chatAction.actionIcon);
            chatActionViewHolder.nameView.setText(chatAction.actionName);
            chatActionViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // getAdapterPosition is read at click time, so the reported position
                        // follows the current layout. chatAction is the item captured when the
                        // holder was bound.
                        itemClickListener.onItemClick(chatActionViewHolder.getAdapterPosition(), chatAction);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return chatActions.size();
        }

        public void setChatAction(List<ChatAction> chatActions) {
            // Keeps the caller's list by reference, so later changes to it show on the next bind.
            // notifyDataSetChanged rebinds every visible item.
            this.chatActions = chatActions;
            notifyDataSetChanged();
        }

        public void setItemClickListener(OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        public static class ChatActionViewHolder extends RecyclerView.ViewHolder {
            /**
             * These fields are package-private so the binding type in this package can assign them
             * when ButterKnife.bind runs.
             */
            @BindView(R.id.iv_icon)
            ImageView iconView;
            @BindView(R.id.tv_name)
            TextView nameView;

            public ChatActionViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        public interface OnItemClickListener {
            void onItemClick(int position, ChatAction chatAction);
        }
    }

    public interface DiaLogItemClick {
        void onItemClick(int position, ChatAction chatAction);
    }
}
