/*
 * Renders a fixed in-chat prompt: a fire icon, an underlined "Open" link and a tip text in a
 * centred bubble. Nothing depends on the bound message, because onBindView is empty and all
 * content comes from onCreateView. Tapping the link is the only interaction, and it is forwarded
 * with mState to the callback registered through setOnSwitchBurnState. If no callback has been
 * set, taps do nothing.
 */
package org.telegram.ui.Cells.chat;

import android.content.Context;
import android.graphics.Paint;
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
import org.telegram.messenger.LocaleController;
import org.telegram.ui.Components.LayoutHelper;

public class BurnAfterReadToggleNotificationCell extends NotificationBaseCellImpl {

    /**
     * Receiver of link taps; it may stay null, which the click handler checks.
     */
    private OnBurnAfterReadStateChangeCallback mCallback;
    private TextView mTvToggle;
    /**
     * Value handed to the callback on each tap; it starts as false.
     */
    private boolean mState = false;

    public BurnAfterReadToggleNotificationCell(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        FrameLayout frameLayout = new FrameLayout(context);
        LinearLayout linearLayout = new LinearLayout(context);
        // Wrap-content bubble centred horizontally with 5 above and below.
        frameLayout.addView(linearLayout, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, 5, 0, 5));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        linearLayout.setBackgroundResource(R.drawable.bg_encrypt_notification_cell);
        linearLayout.setPadding(AndroidUtilities.dp(10), AndroidUtilities.dp(5), AndroidUtilities.dp(10), AndroidUtilities.dp(5));
        ImageView mIvIcon = new ImageView(context);
        mIvIcon.setImageResource(R.drawable.icon_chat_fire_pressed);
        // The icon is fixed to the pressed fire image, unlike the notification cell that switches
        // it per bind.
        linearLayout.addView(mIvIcon, LayoutHelper.createLinear(11, 13, 0, 0, 5, 0));

        mTvToggle = new TextView(context);
        mTvToggle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTvToggle.setTextColor(0xff007ee5);
        // The underline and blue colour mark this text as the tappable link.
        mTvToggle.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvToggle.setText(LocaleController.getString("Open", R.string.Open));
        linearLayout.addView(mTvToggle, LayoutHelper.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColor(getResources().getColor(R.color.notification_yellow_textcolor));
        // The tip is capped at 70% of the screen width so it wraps beside the link, 756 px on a
        // 1080 px screen, and a left margin of 2 separates it from the link.
        textView.setMaxWidth((int) (CommonUtil.getScreenWidth(context) * 0.7f));
        textView.setText(LocaleController.getString("BurnAfterReadToggleTips", R.string.BurnAfterReadToggleTips));
        linearLayout.addView(textView, LayoutHelper.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 2, 0, 0, 0));

        mTvToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads mCallback at tap time, so a callback set after the view was
                // created is still used.
                if (mCallback != null) {
                    mCallback.onBurnAfterReadStateChange(mState);
                }
            }
        });

        return frameLayout;
    }

    /**
     * The content does not vary with the message, so binding leaves the views as they were
     * created.
     */
    @Override
    public void onBindView(int position, LMessage message) {
    }

    /**
     * Replaces any earlier callback; passing null turns taps into no-ops.
     */
    public void setOnSwitchBurnState(OnBurnAfterReadStateChangeCallback callback) {
        mCallback = callback;
    }

    /**
     * Receives the value of mState each time the link is tapped.
     */
    public interface OnBurnAfterReadStateChangeCallback {
        void onBurnAfterReadStateChange(boolean oppositeState);
    }
}
