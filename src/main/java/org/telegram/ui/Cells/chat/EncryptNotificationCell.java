/*
 * Builds a static, horizontally centered notice showing a secret-chat icon beside the localized
 * encryption tip, on an encryption-styled background. The view depends on nothing in the message:
 * onBindView and displaySendTime are empty, so every instance shows the same text and no send
 * time.
 */
package org.telegram.ui.Cells.chat;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.sydetix.R;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.utils.CommonUtil;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.Components.LayoutHelper;

public class EncryptNotificationCell extends NotificationBaseCellImpl {

    public EncryptNotificationCell(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        FrameLayout rootView = new FrameLayout(context);
        LinearLayout llContent = new LinearLayout(context);
        llContent.setOrientation(LinearLayout.HORIZONTAL);
        llContent.setGravity(Gravity.CENTER_VERTICAL);
        llContent.setBackgroundResource(R.drawable.bg_notification_encrypt);
        // Padding is 10 dp left and right and 5 dp top and bottom, converted to pixels for the
        // current density.
        int leftRightPadding = AndroidUtilities.dp(10);
        int topBottomPadding = AndroidUtilities.dp(5);
        llContent.setPadding(leftRightPadding, topBottomPadding, leftRightPadding, topBottomPadding);

        TextView tvStateIcon = new TextView(context);
        tvStateIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // This TextView carries no text, only the icon as a left compound drawable at its
        // intrinsic size.
        tvStateIcon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_text_secret, 0, 0, 0);
        tvStateIcon.setGravity(Gravity.CENTER_VERTICAL);
        llContent.addView(tvStateIcon, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, 3, 0, 3, 0));

        TextView tvStateMessage = new TextView(getContext());
        tvStateMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvStateMessage.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_important));
        tvStateMessage.setGravity(Gravity.CENTER_VERTICAL);
        // Line height becomes half the font's natural height plus the dp10 dimension in pixels.
        tvStateMessage.setLineSpacing(getResources().getDimensionPixelSize(R.dimen.dp10), 0.5f);
        // Caps the tip at 70% of the screen width, so a 1080 px screen allows 756 px before the
        // text wraps.
        tvStateMessage.setMaxWidth((int) (CommonUtil.getScreenWidth(context) * 0.7f));
        tvStateMessage.setText(LocaleController.getString("EncryptTips", R.string.EncryptTips));
        llContent.addView(tvStateMessage, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, 5, 0, 0, 0));

        // Centered horizontally in the frame, with a 5 dp top margin.
        rootView.addView(llContent, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, 5, 0, 0));
        return rootView;
    }

    @Override
    public void onBindView(int position, LMessage currentMessage) {

    }

    @Override
    public void displaySendTime(String time) {

    }

}
