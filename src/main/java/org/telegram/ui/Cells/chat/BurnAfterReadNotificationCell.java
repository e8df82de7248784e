/*
 * Renders a centred status bubble in the chat saying that burn-after-reading was switched on or
 * off. onCreateView builds an icon and a text inside a padded background once, and onBindView
 * fills both from the message. onBindView decodes the message's preview content into a
 * notification object. The four recognised variants (private or group chat, on or off) all take
 * their text from a template id plus parameters. The on variants show the pressed fire icon and
 * the off variants the plain one, while any other decoded object leaves the text empty and shows
 * the plain icon.
 */
package org.telegram.ui.Cells.chat;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.sydetix.R;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.utils.CommonUtil;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.sgnet.TemplateId;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.xlnet.XLNotificationObject;
import org.telegram.xlnet.XLNotificationStore;

/**
 * Views created in onCreateView are reused across binds, so every bind resets both the text and
 * the icon.
 */
public class BurnAfterReadNotificationCell extends NotificationBaseCellImpl {

    /**
     * Fire icon whose image is chosen on every bind from the on/off state.
     */
    private ImageView mIvIcon;
    /**
     * Template text, set on every bind and empty when the object is not one of the recognised
     * variants.
     */
    private TextView mTextView;

    public BurnAfterReadNotificationCell(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        FrameLayout frameLayout = new FrameLayout(getContext());
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setBackgroundResource(R.drawable.bg_notification_normal);
        linearLayout.setPadding(AndroidUtilities.dp(10), AndroidUtilities.dp(5), AndroidUtilities.dp(10), AndroidUtilities.dp(5));
        // The list holds the outer frame, which centres the wrap-content bubble horizontally with
        // 5 above and below, so short texts stay narrow instead of spanning the row.
        frameLayout.addView(linearLayout, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, 5, 0, 5));

        mIvIcon = new ImageView(getContext());
        // Icon of 11 by 13 with a gap of 5 on its right before the text.
        linearLayout.addView(mIvIcon, LayoutHelper.createLinear(11, 13, 0, 0, 5, 0));

        mTextView = new TextView(getContext());
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mTextView.setTextColor(Color.BLACK);
        // Caps the text at 80% of the screen width so long templates wrap; on a 1080 px wide
        // screen the limit is 864 px.
        mTextView.setMaxWidth((int) (CommonUtil.getScreenWidth(context) * 0.8f));
        linearLayout.addView(mTextView, LayoutHelper.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return frameLayout;
    }

    @Override
    public void onBindView(int position, LMessage message) {
        // The notification payload comes from msgPreContent rather than mediaAttribute, and
        // mediaConstructor selects which notification type it decodes into.
        String data = message.msgPreContent;
        int mediaConstructor = message.mediaConstructor;
        XLNotificationObject obj = XLNotificationStore.Instance().SGdeserialize(mediaConstructor,data);

        // Defaults for a null or unrecognised object: no text and the off icon.
        String text = "";
        boolean state = false;

        // The branches differ only in the cast and in state; private and group variants are
        // handled alike.
        if (obj instanceof XLNotificationObject.TurnOnPrivateChatBurnAfterReadingNotification) {
            XLNotificationObject.TurnOnPrivateChatBurnAfterReadingNotification m = (XLNotificationObject.TurnOnPrivateChatBurnAfterReadingNotification) obj;
            text = TemplateId.getTemplateMessage(m.templateId,m.params);
            state = true;
        } else if (obj instanceof XLNotificationObject.TurnOffPrivateChatBurnAfterReadingNotification) {
            XLNotificationObject.TurnOffPrivateChatBurnAfterReadingNotification m = (XLNotificationObject.TurnOffPrivateChatBurnAfterReadingNotification) obj;
            text = TemplateId.getTemplateMessage(m.templateId,m.params);
            state = false;
        } else if (obj instanceof XLNotificationObject.TurnOnGroupChatBurnAfterReadingNotification) {
            XLNotificationObject.TurnOnGroupChatBurnAfterReadingNotification m = (XLNotificationObject.TurnOnGroupChatBurnAfterReadingNotification) obj;
            text = TemplateId.getTemplateMessage(m.templateId,m.params);
            state = true;
        } else if (obj instanceof XLNotificationObject.TurnOffGroupChatBurnAfterReadingNotification) {
            XLNotificationObject.TurnOffGroupChatBurnAfterReadingNotification m = (XLNotificationObject.TurnOffGroupChatBurnAfterReadingNotification) obj;
            text = TemplateId.getTemplateMessage(m.templateId,m.params);
            state = false;
        }

        mTextView.setText(text);

        // The icon is set in both branches because a reused cell would otherwise keep the image
        // from its previous bind.
        if (state) {
            mIvIcon.setImageResource(R.drawable.icon_chat_fire_pressed);
        } else {
            mIvIcon.setImageResource(R.drawable.icon_chat_fire);
        }
    }
}
