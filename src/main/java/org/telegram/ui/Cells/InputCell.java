/*
 * Builds a horizontal input row: a single-line, emoji-capable edit field that takes the spare
 * width, and a clear button shown only while there is text. An optional limit counts the text in
 * GBK bytes. The text watcher enforces it on each insertion by dropping trailing inserted
 * characters until the text fits, then rewrites the field through setText, which re-enters the
 * same watcher. The attribute constructor runs init first, so the styled hint colour, text size,
 * hint and background override the defaults set there.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.UnsupportedEncodingException;

import org.sydetix.R;
import org.sydetix.foundation.keyboard.emoji.view.EmojiEditText;
import org.sydetix.foundation.utils.CommonUtil;
import org.telegram.ui.Components.LayoutHelper;

public class InputCell extends LinearLayout {

    /**
     * Sentinel for an absent attribute; read as a colour, -1 is 0xFFFFFFFF, which is opaque white.
     */
    private static final int DEFAULT = -1;
    private EmojiEditText etInput;
    private ImageView btnClear;
    private int backgroundColor = DEFAULT;
    private boolean mNeedCheckMaxLength = false;
    /**
     * Limit in GBK-encoded bytes, used only once mNeedCheckMaxLength is true.
     */
    private int mMaxLengthBytes;

    public InputCell(Context context) {
        super(context);
        init(context);
    }

    public InputCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.InputCell);
        int titleColor = typedArray.getColor(R.styleable.InputCell_InputCell_hintTextColor, DEFAULT);
        if (titleColor != DEFAULT) {
            etInput.setHintTextColor(titleColor);
        }
        // Read as pixels and applied in px, replacing the 16sp default from init.
        int titleSize = typedArray.getDimensionPixelOffset(R.styleable.InputCell_InputCell_textSize, DEFAULT);
        if (titleSize != DEFAULT) {
            etInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        }
        String inputHintText = typedArray.getString(R.styleable.InputCell_InputCell_hint);
        if (!TextUtils.isEmpty(inputHintText)) {
            etInput.setHint(inputHintText);
        }
        // With no attribute, the DEFAULT of -1 is applied as is, which gives an opaque white
        // background.
        backgroundColor = typedArray.getColor(R.styleable.InputCell_InputCell_backgroundColor, DEFAULT);
        setBackgroundColor(backgroundColor);
    }

    private void init(final Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // Uses 5dp above and below, with the horizontal padding taken from a dimension resource.
        int paddingVertical = CommonUtil.dip2px(context, 5);
        int paddingHorizontal = context.getResources().getDimensionPixelSize(R.dimen.padding_horizontal);
        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);

        etInput = new EmojiEditText(context);

        etInput.setTextColor(Color.BLACK);
        etInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        etInput.setSingleLine(true);
        etInput.setBackgroundColor(Color.TRANSPARENT);
        etInput.setHintTextColor(0xFFBDBDBD);
        CommonUtil.setTextCursorDrawable(etInput, R.drawable.edittext_cursor);
        etInput.addTextChangedListener(new TextWatcher() {
            private CharSequence text;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only insertions are checked: count > 0 means count new characters now sit at
                // start, replacing before old ones. Deletions go straight to the clear-button
                // update.
                if (mNeedCheckMaxLength && s != null) {
                    String str = s.toString();
                    if (count > 0) {
                        try {
                            // Keep as many of the inserted chars as fit within the GBK byte limit
                            for (int i = count, cnt = 0; i >= cnt; i--) {
                                // Worked example with a 4-byte limit: "ab" plus pasted "你好" at
                                // start 2, count 2. At i = 2 the text is "ab你好", 6 GBK bytes, so
                                // the loop continues. At i = 1 it is "ab你", 4 bytes, which fits
                                // and differs from s, so the field becomes "ab你" with the cursor
                                // at 3.
                                String resultStr = s.toString().substring(0, start + i) + s.toString().substring(start + count);
                                // At i == 0 the loop stops whatever the size: the new input is
                                // dropped, and text already over the limit is trimmed by the
                                // re-entered watcher below, so it may end before start.
                                if (resultStr.getBytes("GBK").length > mMaxLengthBytes && i > cnt) {
                                    continue;
                                }
                                if (!resultStr.equals(s.toString())) {
                                    // setText re-enters this watcher. The shortened text then fits
                                    // (trimmed once more if it was over the limit before) and equals
                                    // s, which ends the recursion.
                                    etInput.setText(resultStr);
                                    // Puts the cursor right after the kept inserted characters,
                                    // clamped in case the rewritten text is shorter.
                                    etInput.setSelection(Math.min(start + i, etInput.length()));
                                }
                                break;
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Runs on every change, including the nested one from setText, so the clear button
                // follows whether the text is empty.
                if(TextUtils.isEmpty(s)){
                    btnClear.setVisibility(GONE);
                }else{
                    btnClear.setVisibility(VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Zero width with weight 1 lets the field fill whatever space the clear button leaves.
        addView(etInput, LayoutHelper.createLinear(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));

        btnClear = new ImageView(context);
        btnClear.setScaleType(ImageView.ScaleType.CENTER);
        btnClear.setImageResource(R.drawable.searchbar_delete);
        btnClear.setVisibility(GONE);
        btnClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etInput != null) {
                    // Clearing also passes through the watcher, which hides the button too; the
                    // explicit hide sets the same state.
                    etInput.setText("");
                    btnClear.setVisibility(GONE);
                }
            }
        });
        addView(btnClear, LayoutHelper.createLinear(30,30));
    }

    /**
     * Returns the inner field; text set through it still goes through the byte limit and the
     * clear-button update.
     */
    public EditText getWrapEditText(){
        return etInput;
    }


    public void setText(String text){
        etInput.setText(text);
    }

    public String getText(){
        if(etInput == null)
            return null;
        return etInput.getText().toString();
    }

    public void setHint(String text){
        etInput.setHint(text);
    }

    /**
     * Zero or negative values are ignored, and once enabled the check cannot be turned off. Only
     * later insertions are checked; existing text over the limit is trimmed at the next insertion.
     */
    public void setMaxLengthBytes(int maxLengthBytes) {
        if(maxLengthBytes > 0){
            mNeedCheckMaxLength = true;
            mMaxLengthBytes = maxLengthBytes;
        }
    }
}
