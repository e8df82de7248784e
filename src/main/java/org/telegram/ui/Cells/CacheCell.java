/*
 * Renders one row of a selectable list of dialogs: a non-clickable checkbox, the dialog's avatar,
 * and a column with the size text above the title. setData fills the row and stores the raw size,
 * which getSize returns to the caller, while setChecked only reflects selection decided elsewhere.
 * The row height is forced to 70dp, and an optional bottom divider is drawn after the normal
 * content.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.sydetix.R;
import org.sydetix.dao.utils.ColorUtil;
import org.sydetix.foundation.db.greendao.bean.LDialog;
import org.sydetix.foundation.keyboard.emoji.view.EmojiTextView;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ChatUtils;
import org.telegram.ui.Components.LayoutHelper;

public class CacheCell extends LinearLayout {
    private ImageView mIvIcon;
    private TextView mTvTitle, mTvSize;
    private CheckBox mCheckBox;
    /**
     * Shared by all instances and created once, so its divider color comes from the theme of the
     * first cell's context.
     */
    private static Paint paint;
    private boolean mNeedDivider;
    private long mSize;

    public CacheCell(Context context) {
        super(context);

        if (paint == null) {
            paint = new Paint();
            paint.setStrokeWidth(AndroidUtilities.dp(0.5f));
            paint.setColor(ColorUtil.getAttrColor(context, R.attr.listDividerColor));
        }

        setOrientation(HORIZONTAL);

        setBackgroundResource(R.drawable.list_selector_white);
        setGravity(Gravity.CENTER_VERTICAL);

        int padding = AndroidUtilities.dp(10);
        setPadding(padding, padding, padding, padding);

        mCheckBox = new CheckBox(context);
        // Not clickable, so taps fall through to the row; the check state changes only through
        // setChecked.
        mCheckBox.setClickable(false);
        mCheckBox.setButtonDrawable(R.drawable.checkbox_states_normal);
        mCheckBox.setChecked(false);
        mCheckBox.setBackgroundColor(Color.TRANSPARENT);
        addView(mCheckBox, LayoutHelper.createLinear(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mIvIcon = new ImageView(context);
        // 50 by 50 with a start margin of 10, in LayoutHelper's units.
        LinearLayout.LayoutParams params = LayoutHelper.createLinear(50, 50, 10f, 0f, 0f, 0f);
        addView(mIvIcon, params);

        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mTvSize = new TextView(context);
        mTvSize.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvSize.setTextColor(Color.BLACK);
        ll.addView(mTvSize, LayoutHelper.createLinear(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mTvTitle = new EmojiTextView(context);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvTitle.setTextColor(Color.GRAY);
        mTvTitle.setSingleLine(true);
        params = LayoutHelper.createLinear(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0f, 10f, 0f, 0f);
        ll.addView(mTvTitle, params);

        // Zero width with weight 1 makes the text column take all the space left after the
        // checkbox and the icon.
        params = LayoutHelper.createLinear(0, LayoutParams.MATCH_PARENT, 1f, 10, 0, 0, 0);
        addView(ll, params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Forces the measured height to exactly 70dp, whatever the children or the parent's height
        // spec ask for.
        setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(70), MeasureSpec.EXACTLY));
    }

    public void setData(LDialog dialog, long size, String sizeContent, boolean needDivider) {
        // Group dialogs fall back to the group icon and all others to the user icon while the
        // avatar URL loads.
        int defaultIcon = dialog.groupFlag ? R.drawable.default_group_icon : R.drawable.default_user_icon;
        ChatUtils.setAvatarData(mIvIcon, dialog.smallAvatarUrl, defaultIcon);
        mTvTitle.setText(dialog.dialogTitle);
        mSize = size;
        mTvSize.setText(sizeContent);
        mNeedDivider = needDivider;
    }

    public void setChecked(boolean checked) {
        // Skips the call when the state would not change.
        if (checked == mCheckBox.isChecked()) return;
        mCheckBox.setChecked(checked);
    }

    public long getSize() {
        return mSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mNeedDivider) {
            int height = getMeasuredHeight();
            // The line sits one pixel above the bottom edge and runs to the full width. It is
            // inset by the seperate_left_padding integer resource, converted to dp.
            int left = AndroidUtilities.dp(getResources().getInteger(R.integer.seperate_left_padding));
            canvas.drawLine(left, height - 1, getMeasuredWidth(), height - 1, paint);
        }
    }
}
