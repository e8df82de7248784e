/*
 * Shows a notice about a user in the chat, with that user's avatar and two actions, block and add.
 * A shared click listener turns the action views into a single callback carrying isBlock true or
 * false. The callback comes from setOnStrangerNotificationCallback and is read at click time, so
 * clicks do nothing while it is null.
 */
package org.telegram.ui.Cells.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.sydetix.R;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.utils.CommonUtil;
import org.telegram.messenger.ChatUtils;
import org.telegram.sgnet.SGLocalRPC;
import org.telegram.ui.Components.LayoutHelper;

public class StrangerTipsNotificationCell extends NotificationBaseCellImpl {

    private OnStrangerNotificationCallback mCallback;
    private ImageView ivAvatar;

    public interface OnStrangerNotificationCallback {
        void onClick(boolean isBlock);
    }

    public StrangerTipsNotificationCell(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context, ViewGroup viewGroup) {
        FrameLayout root = new FrameLayout(context);

        // Inflated without a parent, then added to the FrameLayout with LayoutHelper params: match
        // parent width and wrap content height.
        View content = LayoutInflater.from(getContext()).inflate(R.layout.cell_chat_stranger_tips_notification, null);
        root.addView(content, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));

        TextView tv = (TextView) content.findViewById(R.id.tv_cell_chat_stranger_tips_text);
        // Keeps the tip text between half and 70% of the screen width; on a 1080 px screen that is
        // 540 to 756 px.
        tv.setMaxWidth((int) (CommonUtil.getScreenWidth(context) * 0.7f));
        tv.setMinWidth((int) (CommonUtil.getScreenWidth(context) * 0.5f));

        View layoutBlock = content.findViewById(R.id.layout_cell_chat_stranger_tips_block);
        View layoutAdd = content.findViewById(R.id.layout_cell_chat_stranger_tips_add);
        ivAvatar = (ImageView) content.findViewById(R.id.iv_cell_chat_stranger_avatar);

        // A single listener tells the two action views apart by identity. Clicks on any other view
        // are ignored.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    if (layoutBlock == v) {
                        mCallback.onClick(true);
                    } else if (layoutAdd == v) {
                        mCallback.onClick(false);
                    }
                }
            }
        };
        layoutBlock.setOnClickListener(onClickListener);
        layoutAdd.setOnClickListener(onClickListener);
        return root;
    }

    @Override
    public void onBindView(int position, LMessage item) {
        // The avatar is taken from the user looked up by the message's destUin. If no user is
        // found, the default icon is shown.
        SGLocalRPC.LUser user = DistributionCenter.getInstance().getUser(item.destUin);
        if (user != null) {
            ChatUtils.setAvatarData(ivAvatar, user.smallAvatarUrl, R.drawable.default_user_icon);

        } else {
            ivAvatar.setImageResource(R.drawable.default_user_icon);
        }
    }

    /**
     * May be replaced or cleared at any time; each click uses whatever callback is set at that
     * moment.
     */
    public void setOnStrangerNotificationCallback(OnStrangerNotificationCallback callback) {
        mCallback = callback;
    }
}
