/*
 * A tip bar built as a vertical LinearLayout, holding an avatar, a message and two tappable areas.
 * One listener serves both areas and tells the registered callback which area was tapped: true for
 * the block area and false for the add area. setData only fills the avatar. It passes the avatar
 * key and R.drawable.default_user_icon to ChatUtils.setAvatarData.
 */
package org.sydetix.dao.dialogs.view.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.sydetix.R;
import org.sydetix.foundation.utils.CommonUtil;
import org.telegram.messenger.ChatUtils;
import org.telegram.ui.Components.LayoutHelper;

/**
 * 陌生人头部提示
 */
public class StrangerCell extends LinearLayout {
    private ImageView ivAvatar;
    private OnStrangerNotificationCallback mCallback;

    public StrangerCell(Context context) {
        super(context);
        setOrientation(VERTICAL);
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.cell_chat_stranger_tips_notification, null);
        addView(rootView, LayoutHelper.createFrame(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        TextView tvTips = rootView.findViewById(R.id.tv_cell_chat_stranger_tips_text);
        // The tip text is kept between half and 70% of the screen width. For a 1080 px screen that
        // is a minimum of 540 px and a maximum of 756 px.
        tvTips.setMaxWidth((int) (CommonUtil.getScreenWidth(context) * 0.7f));
        tvTips.setMinWidth((int) (CommonUtil.getScreenWidth(context) * 0.5f));

        View layoutBlock = rootView.findViewById(R.id.layout_cell_chat_stranger_tips_block);
        View layoutAdd = rootView.findViewById(R.id.layout_cell_chat_stranger_tips_add);
        ivAvatar = rootView.findViewById(R.id.iv_cell_chat_stranger_avatar);

        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come before a callback is registered are dropped without any effect.
                if (mCallback == null) {
                    return;
                }
                // The tapped view is matched by identity against the two captured layouts, so
                // views other than these two are ignored.
                if (layoutBlock == v) {
                    mCallback.onClick(true);
                } else if (layoutAdd == v) {
                    mCallback.onClick(false);
                }
            }
        };
        layoutBlock.setOnClickListener(listener);
        layoutAdd.setOnClickListener(listener);
    }

    public void setData(String avatarKey) {
        ChatUtils.setAvatarData(ivAvatar, avatarKey, R.drawable.default_user_icon);
    }

    public void setOnStrangerNotificationCallback(OnStrangerNotificationCallback callback) {
        mCallback = callback;
    }

    public interface OnStrangerNotificationCallback {
        void onClick(boolean isBlock);
    }
}
