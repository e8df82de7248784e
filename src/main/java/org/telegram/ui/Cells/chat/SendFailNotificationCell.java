/*
 * Centered notice cell whose text reports a failed send. onCreateView builds a small padded text
 * view capped at 80% of screen width, and onBindView picks its text from the message's
 * destination.
 */
package org.telegram.ui.Cells.chat;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.sydetix.R;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.utils.CommonUtil;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.Components.LayoutHelper;

public class SendFailNotificationCell extends NotificationBaseCellImpl {
    private TextView mTextView;

    public SendFailNotificationCell(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parentView) {

        FrameLayout layout = new FrameLayout(context);
        mTextView = new TextView(context);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTextView.setBackgroundResource(R.drawable.bg_notification_cell);
        mTextView.setTextColor(getResources().getColor(R.color.notification_blue_textcolor));
        int dp5 = AndroidUtilities.dp(5);
        int dp10 = AndroidUtilities.dp(10);
        mTextView.setPadding(dp10, dp5, dp10, dp5);
        // For example, on a screen 1080 pixels wide the text wraps past 864 pixels.
        mTextView.setMaxWidth((int) (CommonUtil.getScreenWidth(context) * 0.8));
        layout.addView(mTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER, 0, 5, 0, 5));

        return layout;
    }

    @Override
    public void onBindView(int position, LMessage item) {

        // Starting empty means destinations at or above DistributionCenter.MIN_GROUP_UIN get a
        // blank notice, and a reused cell never keeps the text from an earlier bind.
        String tips = "";

        if (item.destUin < DistributionCenter.MIN_GROUP_UIN) {
            tips = LocaleController.getString("SendFailTipsPrivate", R.string.SendFailTipsPrivate);
        }
        mTextView.setText(tips);
    }
}
