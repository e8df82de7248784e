/*
 * Provides an in-app numeric keypad that edits an attached EditText in place of the system
 * keyboard. The constructor reads two XML flags and then builds a three-column grid of twelve
 * keys. A tap is turned into a delete, a decimal point or a digit inserted at the cursor.
 * setEditText must be called before keys have any effect: it attaches the target, makes a tap on
 * that field show the keypad, and turns off the system keyboard for that field. show() and
 * dismiss() toggle visibility with slide animations.
 */
package org.sydetix.dao.setting.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.sydetix.R;
import org.sydetix.dao.GridViewDecoration;
import org.sydetix.dao.setting.util.adapter.KeyBoardViewAdapter;
import org.sydetix.foundation.utils.CommonUtil;

public class NumKeyBoardView extends RelativeLayout {

    public static final int DECIMAL_LENGTH = 2;

    private ImageView ivDismiss;

    private RecyclerView gridView;

    private View topLine;

    private Animation enterAnim;
    private Animation exitAnim;

    private EditText editText;
    /**
     * When false, every key tap is ignored. The dismiss button still works.
     */
    private boolean clickEnable = true;

    /**
     * Each map holds the key's label under "name". The list index equals the adapter position used
     * by the click handler.
     */
    private ArrayList<Map<String, String>> valueList;
    private boolean showDecimalPoint;
    private boolean alwaysShow;

    Context context;

    public NumKeyBoardView(Context context) {
        this(context, null);
    }

    public NumKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NumKeyBoardView);
        // If the attributes are not set, the decimal point is shown and the keypad can be
        // dismissed.
        showDecimalPoint = ta.getBoolean(R.styleable.NumKeyBoardView_showDecimalPoint, true);
        alwaysShow = ta.getBoolean(R.styleable.NumKeyBoardView_alwaysShow, false);
        ta.recycle();
        initView();
    }

    private void initView() {
        valueList = new ArrayList<>();
        View view = View.inflate(context, R.layout.layout_key_board, null);
        ivDismiss = view.findViewById(R.id.iv_dismiss);
        gridView = (RecyclerView) view.findViewById(R.id.gv_keyboard);
        topLine = view.findViewById(R.id.top_line);
        // A keypad that is always shown has no dismiss button and no top divider.
        if (alwaysShow) {
            ivDismiss.setVisibility(View.GONE);
            view.findViewById(R.id.top_line).setVisibility(View.GONE);
        }

        initAnim();
        initList();
        initViewClick();
        addView(view);
    }

    private void initList() {

        // For i from 1 to 9, positions 0 to 8 get "1" to "9". i=10 puts "." at position 9, i=11
        // puts "0" at position 10, and i=12 gives position 11 an empty label. In three columns
        // this makes four rows.
        for (int i = 1; i < 13; i++) {
            Map<String, String> map = new HashMap<>();
            if (i < 10) {
                map.put("name", String.valueOf(i));
            } else if (i == 10) {
                map.put("name", ".");
            } else if (i == 11) {
                map.put("name", String.valueOf(0));
            } else if (i == 12) {
                map.put("name", "");
            }
            valueList.add(map);
        }

        KeyBoardViewAdapter adapter = new KeyBoardViewAdapter(context, valueList, showDecimalPoint);
        gridView.setLayoutManager(new GridLayoutManager(context, 3));
        gridView.addItemDecoration(new GridViewDecoration(context, CommonUtil.dip2px(context, 0.5f), CommonUtil.dip2px(context, 0.5f)));
        gridView.setAdapter(adapter);
        adapter.setItemClickCallback(new KeyBoardViewAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                if (!clickEnable) {
                    return;
                }
                if (editText == null) {
                    return;
                }
                String currentStr = editText.getText().toString().trim();
                // Position 11 is the blank key and deletes the character before the cursor. It
                // does nothing if the field is empty or the cursor is at the start.
                if (position == 11) {
                    if (TextUtils.isEmpty(currentStr)) {
                        return;
                    }
                    int index = editText.getSelectionStart();
                    // getSelectionStart can be -1 when there is no cursor, so values of 0 or below
                    // are both skipped.
                    if (index <= 0) {
                        return;
                    }
                    Editable editable = editText.getText();
                    editable.delete(index - 1, index);

                } else if (position == 9) {
                    // At most one point is allowed. At the start it is written as "0.", so "5"
                    // with the cursor at 0 becomes "0.5", and an empty field becomes "0.".
                    if (!showDecimalPoint) {
                        return;
                    }
                    Editable editable = editText.getText();
                    if (editable.toString().contains(".")) {
                        return;
                    }
                    int index = editText.getSelectionStart();
                    if (index == 0) {
                        editable.insert(index, "0.");
                    } else {
                        editable.insert(index, ".");
                    }
                } else {
                    Editable editable = editText.getText();
                    String nowChar = valueList.get(position).get("name");
                    int index = editText.getSelectionStart();
                    // block further digits in the integer part once it is longer than five digits
                    if (editable.toString().contains(".")) {
                        // For "123456.7" the part before the point has 6 digits, so a digit typed
                        // at or before the point is dropped, while one typed after it is kept.
                        // Text without a point gets no such limit.
                        String values[] = currentStr.split("\\.");
                        if (values[0].length() > 5 && index <= editable.toString().indexOf(".")) {
                            return;
                        }
                    }

                    editable.insert(index, nowChar);
                }
            }
        });

    }

    private void initAnim() {
        enterAnim = AnimationUtils.loadAnimation(context, R.anim.push_bottom_in);
        exitAnim = AnimationUtils.loadAnimation(context, R.anim.push_bottom_out);
    }

    private void initViewClick() {
        ivDismiss.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The exit animation runs on the view while it is set to GONE.
                startAnimation(exitAnim);
                setVisibility(View.GONE);
            }
        });
    }

    public void show() {
        // These guards stop a repeated call from replaying the enter or exit animation.
        if (getVisibility() == View.VISIBLE) {
            return;
        }
        setVisibility(View.VISIBLE);
        startAnimation(enterAnim);
    }

    public void dismiss() {
        if (getVisibility() == View.GONE) {
            return;
        }
        startAnimation(exitAnim);
        setVisibility(View.GONE);
    }

    public ImageView getIvDismiss() {
        return ivDismiss;
    }

    public void hideDismissImg() {
        if (ivDismiss != null) {
            ivDismiss.setVisibility(View.GONE);
        }
    }

    public void hideTopLine() {
        if (topLine != null) {
            topLine.setVisibility(View.GONE);
        }
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
        // This replaces any click listener already on the field.
        this.editText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                show();
            }
        });
        hideSystemKeyboardResponse(editText);
    }

    /**
     * setShowSoftInputOnFocus is looked up by reflection. If that fails, the exception is printed
     * and the system keyboard keeps its normal behaviour on focus.
     */
    private void hideSystemKeyboardResponse(EditText editText) {
        try {
            Class<EditText> cls = EditText.class;
            Method setSoftInputShownOnFocus;
            setSoftInputShownOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
            setSoftInputShownOnFocus.setAccessible(true);
            setSoftInputShownOnFocus.invoke(editText, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setClickEnable(boolean clickEnable) {
        this.clickEnable = clickEnable;
    }
}
