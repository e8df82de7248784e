/*
 * Builds the whole row once in the constructor: a SwipeLayout with a red delete button under a
 * content row. The content row holds an avatar, a title and time line, and a preview and unread
 * line. setDialog fills every view from an LDialog on each bind and resets the background, because
 * a recycled cell keeps its earlier state. Clicks set on the cell go to the content row, and draw
 * can add a separator below the children.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;

import org.sydetix.R;
import org.sydetix.dao.utils.ColorUtil;
import org.sydetix.foundation.db.greendao.bean.LDialog;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.Components.LayoutHelper;

/**
 * Dialog list row: avatar, title, time of the last message, its preview and the unread count.
 * Swiping it left (SwipeLayout R.id.swipe) reveals a delete button. Sticky dialogs get a grey
 * background unless setStickyGone was called.
 */
public class SGDialogCell extends FrameLayout {

    private SwipeLayout swipeLayout;
    private LinearLayout contentLayout;
    private TextView deleteView;
    private ImageView ivAvatar;
    private TextView tvTitle;
    private TextView tvTime;
    private TextView tvMessage;
    private TextView tvUnread;
    /**
     * Shared by all cells and set up once from the first context's theme.
     */
    private static Paint linePaint;
    private boolean separatorEnable;
    private boolean stickyEnable = true;

    public SGDialogCell(Context context) {
        super(context);
        if (linePaint == null) {
            linePaint = new Paint();
            linePaint.setStrokeWidth(AndroidUtilities.dp(0.5f));
            linePaint.setColor(ColorUtil.getAttrColor(context, R.attr.listDividerColor));
        }
        swipeLayout = new SwipeLayout(context, null);
        // The fixed id lets callers find the swipe layout with findViewById on the row.
        swipeLayout.setId(R.id.swipe);
        addView(swipeLayout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));

        deleteView = new TextView(context);
        deleteView.setText(R.string.Delete);
        deleteView.setTextColor(Color.WHITE);
        deleteView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        deleteView.setGravity(Gravity.CENTER);
        deleteView.setBackgroundColor(0xFFFF3B30);
        // Added before the content row so it lies beneath it. At 80dp wide on the right edge, it
        // is what a left swipe uncovers.
        swipeLayout.addView(deleteView, LayoutHelper.createFrame(80, LayoutHelper.MATCH_PARENT, Gravity.RIGHT));

        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        contentLayout.setGravity(Gravity.CENTER_VERTICAL);
        contentLayout.setPadding(AndroidUtilities.dp(12), AndroidUtilities.dp(10), AndroidUtilities.dp(12), AndroidUtilities.dp(10));
        contentLayout.setBackgroundResource(R.drawable.list_selector_white);
        swipeLayout.addView(contentLayout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));

        ivAvatar = new ImageView(context);
        contentLayout.addView(ivAvatar, LayoutHelper.createLinear(48, 48));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        // Width 0 with weight 1 gives the text column all the width left after the avatar, with a
        // 10dp gap.
        contentLayout.addView(texts, LayoutHelper.createLinear(0, LayoutHelper.WRAP_CONTENT, 1f, 10, 0, 0, 0));

        LinearLayout topRow = new LinearLayout(context);
        topRow.setGravity(Gravity.CENTER_VERTICAL);
        texts.addView(topRow, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvTitle.setSingleLine(true);
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        // Weight 1 lets the title take what the time leaves and ellipsize, so the time keeps its
        // full width.
        topRow.addView(tvTitle, LayoutHelper.createLinear(0, LayoutHelper.WRAP_CONTENT, 1f));
        tvTime = new TextView(context);
        tvTime.setTextColor(Color.GRAY);
        tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        topRow.addView(tvTime, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, 8f, 0f, 0f, 0f));

        LinearLayout bottomRow = new LinearLayout(context);
        bottomRow.setGravity(Gravity.CENTER_VERTICAL);
        texts.addView(bottomRow, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0f, 4f, 0f, 0f));
        tvMessage = new TextView(context);
        tvMessage.setTextColor(Color.GRAY);
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvMessage.setSingleLine(true);
        tvMessage.setEllipsize(TextUtils.TruncateAt.END);
        bottomRow.addView(tvMessage, LayoutHelper.createLinear(0, LayoutHelper.WRAP_CONTENT, 1f));
        tvUnread = new TextView(context);
        tvUnread.setTextColor(Color.WHITE);
        tvUnread.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tvUnread.setGravity(Gravity.CENTER);
        tvUnread.setMinWidth(AndroidUtilities.dp(18));
        tvUnread.setPadding(AndroidUtilities.dp(5), 0, AndroidUtilities.dp(5), 0);
        GradientDrawable badge = new GradientDrawable();
        // 9dp corners on an 18dp-high badge make it a pill, and the 18dp minimum width makes a
        // single digit a circle.
        badge.setCornerRadius(AndroidUtilities.dp(9));
        badge.setColor(0xFFFF3B30);
        tvUnread.setBackground(badge);
        bottomRow.addView(tvUnread, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, 18, 8f, 0f, 0f, 0f));
        // FrameLayout skips its own drawing by default, and without this call the separator drawn
        // in draw would not appear.
        setWillNotDraw(false);
    }

    public void setDialog(LDialog dialog) {
        tvTitle.setText(dialog.dialogTitle);
        if (dialog.groupFlag) {
            ChatUtils.setNewAvatarData(ivAvatar, dialog.smallAvatarUrl);
        } else {
            ChatUtils.setAvatarData(ivAvatar, dialog.smallAvatarUrl, R.drawable.default_user_icon);
        }
        // A time of zero or less leaves the field empty. Otherwise the stored value is divided by
        // 1000 before it is formatted.
        tvTime.setText(dialog.topMessageSendTime > 0 ? LocaleController.formatDate(dialog.topMessageSendTime / 1000) : "");
        tvMessage.setText(ChatUtils.getLastMsgContent(dialog));
        if (dialog.unreadCount > 0) {
            // Counts above 99 show as "99+", so 150 becomes "99+".
            tvUnread.setText(dialog.unreadCount > 99 ? "99+" : String.valueOf(dialog.unreadCount));
            tvUnread.setVisibility(VISIBLE);
            // Muted dialogs get the badge at half opacity, 128 of 255. Because the alpha is set on
            // every bind, a reused badge does not keep an old value.
            tvUnread.getBackground().setAlpha(dialog.muteFlag ? 128 : 255);
        } else {
            tvUnread.setVisibility(GONE);
        }
        // Set on every bind so a recycled cell drops the previous dialog's background. Sticky rows
        // get the flat colour instead of list_selector_white.
        contentLayout.setBackgroundResource(stickyEnable && dialog.stickyFlag ? R.color.color_F0F0F0 : R.drawable.list_selector_white);
    }

    public void setStickyGone() {
        stickyEnable = false;
        // Also resets the current background, because an earlier setDialog may have set the sticky
        // colour.
        contentLayout.setBackgroundResource(R.drawable.list_selector_white);
    }

    public void setSeparatorEnable(boolean enable) {
        separatorEnable = enable;
        invalidate();
    }

    public void setOnDeleteClickListener(OnClickListener listener) {
        deleteView.setOnClickListener(listener);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // A tap on the row surface reaches this listener, while the delete button keeps its own
        // listener.
        contentLayout.setOnClickListener(l);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Drawn after the children so it lies on top. It starts 70dp in, which is the 12dp padding
        // plus the 48dp avatar plus the 10dp gap, so it begins under the text.
        if (separatorEnable) {
            int start = AndroidUtilities.dp(70);
            // Drawn at height - 1 so the 0.5dp line stays inside the cell's bounds.
            canvas.drawLine(start, getHeight() - 1, getWidth(), getHeight() - 1, linePaint);
        }
    }
}
