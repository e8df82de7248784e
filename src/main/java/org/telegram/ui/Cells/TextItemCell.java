/*
 * A list row that inflates a layout holding a leading icon, title, subtitle, value text, value
 * icon, arrow and count badge, and adds that layout as its single child. The two-argument
 * constructor configures it from XML attributes, while the combined setters first call reset and
 * then fill and show only the parts they are given. The divider flag is shared between those
 * setters, setSeperatorEnable and draw, which paints a thin line along the bottom edge after the
 * children. Padding and height calls are routed to the inflated child rather than to this layout.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.sydetix.R;
import org.sydetix.dao.utils.ColorUtil;
import org.sydetix.foundation.utils.CommonUtil;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.LayoutHelper;

public class TextItemCell extends LinearLayout {

    /**
     * Inflated child that holds every sub-view; setPadding and setHeight act on it, and it is null
     * until init has run.
     */
    private View root;
    private ImageView ivIcon;
    private TextView tvTitle;
    private TextView tvSubTitle;
    private TextView tvValue;
    private ImageView ivValue;
    private ImageView ivArrow;
    private TextView mTvContactsNums;
    /**
     * Divider paint, coloured from the theme's listDividerColor attribute with a 0.5dp stroke; it
     * is used only by draw.
     */
    private Paint paint;
    /**
     * Read by draw; the runtime setters change it together with setWillNotDraw so the framework
     * calls draw when a divider is wanted.
     */
    private boolean mDividerEnable = false;

    /**
     * Sentinel returned by the TypedArray getters when an attribute is absent, so the matching
     * view keeps its inflated state.
     */
    private static final int DEFAULT = -1;

    public TextItemCell(Context context) {
        super(context);
        init(context);
    }

    public TextItemCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init must run before the attributes are read, because every branch below writes to views
        // that init finds in the inflated layout.
        init(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextItemCell);
        int iconResId = typedArray.getResourceId(R.styleable.TextItemCell_TextItemCell_icon, DEFAULT);
        if (iconResId != DEFAULT) {
            ivIcon.setVisibility(VISIBLE);
            ivIcon.setImageResource(iconResId);
        }
        int iconWidth = typedArray.getDimensionPixelOffset(R.styleable.TextItemCell_TextItemCell_icon_width, DEFAULT);
        int iconHeight = typedArray.getDimensionPixelOffset(R.styleable.TextItemCell_TextItemCell_icon_height, DEFAULT);
        // The custom size is applied only when both width and height are given; one dimension
        // alone is ignored.
        if (iconWidth != DEFAULT && iconHeight != DEFAULT) {
            LayoutParams lp = (LayoutParams) ivIcon.getLayoutParams();
            lp.width = iconWidth;
            lp.height = iconHeight;
            ivIcon.setLayoutParams(lp);
        }
        String title = typedArray.getString(R.styleable.TextItemCell_TextItemCell_title);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // The 15dp fallback is converted to pixels here, and the size is then set in
        // COMPLEX_UNIT_PX so it is not scaled a second time.
        float titleSize = typedArray.getDimension(R.styleable.TextItemCell_TextItemCell_title_textsize, CommonUtil.dip2px(getContext(), 15.0F));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        int titleColor = typedArray.getColor(R.styleable.TextItemCell_TextItemCell_titleColor, Color.BLACK);
        tvTitle.setTextColor(titleColor);
        // A value of 1 selects bold and 2 selects italic; any other value leaves the inflated
        // typeface untouched.
        int titleTextStyle = typedArray.getInt(R.styleable.TextItemCell_TextItemCell_title_textStyle, 0);
        if (titleTextStyle == 1) {
            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        if (titleTextStyle == 2) {
            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
        }

        String subTitle = typedArray.getString(R.styleable.TextItemCell_TextItemCell_subtitle);
        if (!TextUtils.isEmpty(subTitle)) {
            tvSubTitle.setVisibility(VISIBLE);
            tvSubTitle.setText(subTitle);
        }

        String value = typedArray.getString(R.styleable.TextItemCell_TextItemCell_valuetext);
        if (!TextUtils.isEmpty(value)) {
            tvValue.setVisibility(VISIBLE);
            tvValue.setText(value);
        }

        int valueIcon = typedArray.getResourceId(R.styleable.TextItemCell_TextItemCell_valueicon, DEFAULT);
        if (valueIcon != DEFAULT) {
            ivValue.setVisibility(VISIBLE);
            ivValue.setImageResource(valueIcon);
        }

        int valueIconWidth = typedArray.getDimensionPixelOffset(R.styleable.TextItemCell_TextItemCell_valueicon_width, DEFAULT);
        int valueIconHeight = typedArray.getDimensionPixelOffset(R.styleable.TextItemCell_TextItemCell_valueicon_height, DEFAULT);
        if (valueIconWidth != DEFAULT && valueIconHeight != DEFAULT) {
            LayoutParams lp = (LayoutParams) ivValue.getLayoutParams();
            lp.width = valueIconWidth;
            lp.height = valueIconHeight;
            ivValue.setLayoutParams(lp);
        }
        // The arrow is shown unless the attribute is explicitly set to false.
        boolean arrow = typedArray.getBoolean(R.styleable.TextItemCell_TextItemCell_arrow, true);
        if (arrow) {
            ivArrow.setVisibility(VISIBLE);
        } else {
            ivArrow.setVisibility(GONE);
        }
        mDividerEnable = typedArray.getBoolean(R.styleable.TextItemCell_TextItemCell_dividerenable, false);
        // The TypedArray must be recycled after the last read, and no value may be read from it
        // after this call.
        typedArray.recycle();
    }

    private void init(Context context) {
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(VERTICAL);
        paint = new Paint();
        paint.setColor(ColorUtil.getAttrColor(context, R.attr.listDividerColor));
        paint.setStrokeWidth(AndroidUtilities.dp(0.5f));
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching, so the layout params passed to addView below (full width,
        // wrap content) are the ones the child gets.
        root = inflater.inflate(R.layout.widget_text_item_cell, this, false);
        ivIcon = root.findViewById(R.id.iv_textitemcell_icon);
        ivArrow = root.findViewById(R.id.iv_textitemcell_arrow);
        ivValue = root.findViewById(R.id.iv_textitemcell_value);
        tvTitle = root.findViewById(R.id.tv_textitemcell_title);
        tvSubTitle = root.findViewById(R.id.tv_textitemcell_subtitle);
        tvValue = root.findViewById(R.id.tv_textitemcell_value);
        mTvContactsNums = root.findViewById(R.id.contacts_nums);
        addView(root, LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The cell itself carries the pressed-state selector and is clickable, so the whole row
        // reacts to touches.
        setBackgroundResource(R.drawable.list_selector_white);
        setClickable(true);
    }

    public void setHeight(int height) {
        // The height is a raw pixel value and is applied to the inflated child, not to this cell.
        LayoutParams lp = (android.widget.LinearLayout.LayoutParams) root.getLayoutParams();
        lp.height = height;
        root.setLayoutParams(lp);
    }

    public void setPadding(int padding) {
        setPadding(padding, padding, padding, padding);
    }

    /**
     * Padding goes to the inflated child instead of this layout, so this layout's own padding,
     * which draw reads for the divider's end, is left unchanged. The null check skips calls that
     * arrive before init has created root.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (root != null) {
            root.setPadding(left, top, right, bottom);
        }
    }

    // 显示边界分割线
    public void setText(String text, boolean dividerEnable) {
        // This overload clears the texts but keeps the arrow's current visibility.
        reset();
        tvTitle.setText(text);
        mDividerEnable = dividerEnable;
        // setWillNotDraw(false) makes the framework call draw for the divider; passing true lets
        // it skip drawing work when no divider is needed.
        setWillNotDraw(!dividerEnable);
    }

    public void setText(String text, boolean hasArrow, boolean dividerEnable) {
        reset();
        tvTitle.setText(text);
        ivArrow.setVisibility(hasArrow ? VISIBLE : GONE);
        mDividerEnable = dividerEnable;
        setWillNotDraw(!dividerEnable);
    }

    /**
     * The subtitle is made visible even when subtext is empty, which keeps its space in the row.
     */
    public void setTitleAndSubTitle(String text, String subtext, boolean hasArrow, boolean dividerEnable) {
        reset();
        tvTitle.setText(text);
        tvSubTitle.setText(subtext);
        tvSubTitle.setVisibility(VISIBLE);
        ivArrow.setVisibility(hasArrow ? VISIBLE : GONE);
        mDividerEnable = dividerEnable;
        setWillNotDraw(!dividerEnable);
    }

    public void setIconAndText(int icon, String text, boolean hasArrow, boolean dividerEnable) {
        reset();
        ivIcon.setImageResource(icon);
        ivIcon.setVisibility(VISIBLE);
        tvTitle.setText(text);
        ivArrow.setVisibility(hasArrow ? VISIBLE : GONE);
        mDividerEnable = dividerEnable;
        setWillNotDraw(!dividerEnable);
    }

    public void setIconAndText(int icon, String text, String subTitle, boolean hasArrow, boolean dividerEnable) {
        reset();
        tvTitle.setText(text);
        ivIcon.setImageResource(icon);
        ivIcon.setVisibility(VISIBLE);
        tvSubTitle.setText(subTitle);
        tvSubTitle.setVisibility(VISIBLE);
        ivArrow.setVisibility(hasArrow ? VISIBLE : GONE);
        mDividerEnable = dividerEnable;
        setWillNotDraw(!dividerEnable);
    }

    public void setTextAndValue(String title, String value, boolean hasArrow, boolean dividerEnable) {
        reset();
        tvTitle.setText(title);
        tvValue.setText(value);
        tvValue.setVisibility(VISIBLE);
        ivArrow.setVisibility(hasArrow ? VISIBLE : GONE);
        mDividerEnable = dividerEnable;
        setWillNotDraw(!dividerEnable);
    }

    /**
     * reset only clears the value text, so if an earlier call made it visible it stays visible
     * here, showing an empty string next to the value icon.
     */
    public void setTextAndValue(String title, int valueIcon, boolean hasArrow, boolean dividerEnable) {
        reset();
        tvTitle.setText(title);
        ivValue.setImageResource(valueIcon);
        ivValue.setVisibility(VISIBLE);
        ivArrow.setVisibility(hasArrow ? VISIBLE : GONE);
        mDividerEnable = dividerEnable;
        setWillNotDraw(!dividerEnable);
    }

    public void setTextAndValue(String title, String subTitle, String value, boolean hasArrow, boolean dividerEnable) {
        reset();
        tvTitle.setText(title);
        tvSubTitle.setText(subTitle);
        tvSubTitle.setVisibility(VISIBLE);
        tvValue.setText(value);
        tvValue.setVisibility(VISIBLE);
        ivArrow.setVisibility(hasArrow ? VISIBLE : GONE);
        mDividerEnable = dividerEnable;
        setWillNotDraw(!dividerEnable);
    }


    public void setTextAndValue(String title, String subTitle, int valueIcon, boolean hasArrow, boolean dividerEnable) {
        reset();
        tvTitle.setText(title);
        tvSubTitle.setText(subTitle);
        tvSubTitle.setVisibility(VISIBLE);
        ivValue.setImageResource(valueIcon);
        ivValue.setVisibility(VISIBLE);
        ivArrow.setVisibility(hasArrow ? VISIBLE : GONE);
        mDividerEnable = dividerEnable;
        setWillNotDraw(!dividerEnable);
    }

    public void setTextValueAndIcon(int icon, String title, String subTitle, String value, boolean hasArrow,
                                    boolean dividerEnable) {
        reset();
        tvTitle.setText(title);
        ivIcon.setImageResource(icon);
        ivIcon.setVisibility(VISIBLE);
        tvSubTitle.setText(subTitle);
        tvSubTitle.setVisibility(VISIBLE);
        tvValue.setText(value);
        tvValue.setVisibility(VISIBLE);
        // reset already hid the value icon; the value text is shown explicitly because reset
        // clears its text but not its visibility.
        ivValue.setVisibility(GONE);
        ivArrow.setVisibility(hasArrow ? VISIBLE : GONE);
        mDividerEnable = dividerEnable;
        setWillNotDraw(!dividerEnable);
    }

    public void setTextValueAndIcon(int icon, String title, String subTitle, int valueIcon, boolean hasArrow,
                                    boolean dividerEnable) {
        reset();
        tvTitle.setText(title);
        ivIcon.setImageResource(icon);
        ivIcon.setVisibility(VISIBLE);
        tvSubTitle.setText(subTitle);
        tvSubTitle.setVisibility(VISIBLE);
        ivValue.setImageResource(valueIcon);
        ivValue.setVisibility(VISIBLE);
        // The value text must be hidden here, because reset empties it but would otherwise leave
        // it visible from an earlier setter.
        tvValue.setVisibility(GONE);
        ivArrow.setVisibility(hasArrow ? VISIBLE : GONE);
        mDividerEnable = dividerEnable;
        setWillNotDraw(!dividerEnable);
    }

    public void setArrowEnable(boolean enable) {
        if (enable) {
            ivArrow.setVisibility(VISIBLE);
        } else {
            ivArrow.setVisibility(GONE);
        }
    }

    /**
     * Counts above zero are shown in the badge, capped at "99+": 5 shows "5", 150 shows "99+", and
     * 0 or any negative count hides the badge.
     */
    public void setNumsRemind(int nums) {
        if (nums > 0) {
            String numTemp = String.valueOf(nums);
            if (nums > 99)
                numTemp = "99+";
            mTvContactsNums.setText(numTemp);
            mTvContactsNums.setVisibility(VISIBLE);
        } else {
            mTvContactsNums.setVisibility(GONE);
        }
    }

    public void setTitleTextColor(int color) {
        tvTitle.setTextColor(color);
    }

    /**
     * This size is in sp, whereas the XML path sets the title size in pixels.
     */
    public void setTitleTextSize(int sp) {
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setTitleTextParams(int color, int sp) {
        setTitleTextColor(color);
        setTitleTextSize(sp);
    }

    public void setSubTitleTextSize(int sp) {
        tvSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /**
     * Unlike the combined setters, this does not call reset, so the other parts keep their current
     * content.
     */
    public void setSubTitleText(String subTitle) {
        tvSubTitle.setVisibility(VISIBLE);
        tvSubTitle.setText(subTitle);
    }

    public void setTitleText(String title) {
        tvTitle.setText(title);
    }

    /**
     * Changes the divider flag alone without touching any text.
     */
    public void setSeperatorEnable(boolean enable) {
        mDividerEnable = enable;
        setWillNotDraw(!enable);
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        if (mDividerEnable) {
            // The left inset comes from an integer resource read as dp and converted to pixels,
            // for example a value of 16 becomes dip2px(16).
            int leftPading = CommonUtil.dip2px(this.getContext(), this.getResources().getInteger(R.integer.seperate_left_padding));
            // The line sits at y = height - 1, the last pixel row, and ends at the width minus
            // this layout's own right padding, which the setPadding override never changes.
            c.drawLine(leftPading, getHeight() - 1, getWidth() - getPaddingRight(), getHeight() - 1, paint);
        }
    }

    public void setValueIconSize(int width, int height) {
        // Unlike setIconSize, this replaces the inflated layout params with a new object from
        // LayoutHelper.createLinear instead of editing the existing ones.
        ivValue.setLayoutParams(LayoutHelper.createLinear(width, height));
    }

    public ImageView getValueIcon() {
        return ivValue;
    }

    /**
     * Width and height are given in dp and converted to pixels, for example 24 becomes
     * AndroidUtilities.dp(24); the other fields of the existing params are kept.
     */
    public void setIconSize(int width, int height) {
        LayoutParams lp = (android.widget.LinearLayout.LayoutParams) ivIcon.getLayoutParams();
        lp.width = AndroidUtilities.dp(width);
        lp.height = AndroidUtilities.dp(height);
        ivIcon.setLayoutParams(lp);
    }

    public void setIconSize(int width, int height, ImageView.ScaleType scaleType) {
        this.setIconSize(width, height);
        ivIcon.setScaleType(scaleType);
    }

    public void setTextValueTextColor(int color) {
        if (tvValue != null)
            tvValue.setTextColor(color);
    }

    /**
     * Makes the value text visible as well as setting it, without clearing the other parts.
     */
    public void setTextValueText(String text) {
        if (tvValue != null) {
            tvValue.setVisibility(VISIBLE);
            tvValue.setText(text);
        }
    }

    /**
     * Clears the texts and hides the leading icon and the value icon. The visibility of the
     * subtitle and value text stays as an earlier setter left it.
     */
    private void reset() {
        ivIcon.setVisibility(GONE);
        ivValue.setVisibility(GONE);
        tvValue.setText("");
        tvSubTitle.setText("");
        tvTitle.setText("");
    }

    public void clearBackground() {
        // The white colour is set on the inflated child, which covers the cell's own selector
        // background where the child is drawn.
        root.setBackgroundColor(Color.WHITE);
    }

    public String getValue() {
        if (tvValue == null) {
            return "";
        }
        // Returns the trimmed value text, so a value of "  12 " comes back as "12"; an empty
        // string is returned when tvValue is null.
        return tvValue.getText().toString().trim();
    }

    public ImageView getIvIcon() {
        return ivIcon;
    }

    public TextView getTvSubTitle() {
        return tvSubTitle;
    }

    public void hideValueText() {
        tvValue.setVisibility(GONE);
    }

    public void hideSubTitleText() {
        tvSubTitle.setVisibility(GONE);
    }

    /**
     * The margin is in pixels and is written only when the current params support margins;
     * otherwise, including when the cell has no params yet, the call does nothing.
     */
    public void setMarginTop(int marginTopPx) {
        Object layoutParams = this.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
            MarginLayoutParams lp = (MarginLayoutParams) layoutParams;
            lp.topMargin = marginTopPx;
        }
    }
}
