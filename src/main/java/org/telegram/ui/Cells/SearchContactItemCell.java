/*
 * Builds a horizontal list row in code: a 44 dp avatar, then a weighted column holding a
 * single-line, ellipsized title and subtitle. setData fills the row on each bind. drawDivider sets
 * a flag that onDraw reads to draw a hairline along the bottom edge. The divider paint is a static
 * shared by every instance and is created with the first cell's context.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.sydetix.R;
import org.sydetix.dao.utils.ColorUtil;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ChatUtils;
import org.telegram.ui.Components.LayoutHelper;

/**
 * Search result row for a user: avatar, name and the line that matched, with an optional divider.
 */
public class SearchContactItemCell extends LinearLayout {

    private ImageView ivAvatar;
    private TextView tvTitle;
    private TextView tvSubTitle;
    /**
     * Shared across all cells and created only once, so its colour comes from the theme of
     * whichever context built the first cell.
     */
    private static Paint linePaint;
    private boolean needDivider;

    public SearchContactItemCell(Context context) {
        super(context);
        if (linePaint == null) {
            linePaint = new Paint();
            linePaint.setStrokeWidth(AndroidUtilities.dp(0.5f));
            linePaint.setColor(ColorUtil.getAttrColor(context, R.attr.listDividerColor));
        }
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.drawable.list_selector_white);
        setPadding(AndroidUtilities.dp(12), AndroidUtilities.dp(8), AndroidUtilities.dp(12), AndroidUtilities.dp(8));

        ivAvatar = new ImageView(context);
        addView(ivAvatar, LayoutHelper.createLinear(44, 44));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvTitle.setSingleLine(true);
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        texts.addView(tvTitle, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT));
        tvSubTitle = new TextView(context);
        tvSubTitle.setTextColor(Color.GRAY);
        tvSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tvSubTitle.setSingleLine(true);
        tvSubTitle.setEllipsize(TextUtils.TruncateAt.END);
        texts.addView(tvSubTitle, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, 0f, 2f, 0f, 0f));
        // A width of 0 with weight 1 gives the text column whatever space the avatar leaves, so a
        // long title ellipsizes instead of widening the row; the 10 dp left margin separates it
        // from the avatar.
        addView(texts, LayoutHelper.createLinear(0, LayoutHelper.WRAP_CONTENT, 1f, 10, 0, 0, 0));
        // LinearLayout skips onDraw by default; without this call the divider would never be
        // drawn.
        setWillNotDraw(false);
    }

    public void setData(CharSequence title, CharSequence subTitle, String avatarUrl) {
        tvTitle.setText(title);
        tvSubTitle.setText(subTitle);
        // A null or empty subtitle is set to GONE, so the column shrinks to the title alone, which
        // is then centred against the avatar by the row's vertical gravity.
        tvSubTitle.setVisibility(TextUtils.isEmpty(subTitle) ? GONE : VISIBLE);
        ChatUtils.setAvatarData(ivAvatar, avatarUrl, R.drawable.default_user_icon);
    }

    public void drawDivider(boolean flag) {
        needDivider = flag;
        // Only a redraw is needed: the line lies inside the existing height, so no relayout is
        // requested.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (needDivider) {
            // 66 dp is the 12 dp left padding plus the 44 dp avatar plus the 10 dp text margin, so
            // the line starts under the text and not under the avatar.
            int start = AndroidUtilities.dp(66);
            // Drawn at getHeight() - 1 so the half-dp stroke lands on the last pixel row inside
            // the view.
            canvas.drawLine(start, getHeight() - 1, getWidth(), getHeight() - 1, linePaint);
        }
    }
}
