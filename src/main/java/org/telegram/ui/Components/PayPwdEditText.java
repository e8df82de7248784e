/*
 * Shows a fixed-length numeric password as a row of TextView cells stacked over a hidden EditText
 * that receives keyboard input. Nothing is built in the constructors, so one initStyle overload
 * must run before any method that touches editText or textViews. Input flows through the
 * TextWatcher into initDatas, which copies each character into its cell. The finish listener
 * receives the text once its length reaches pwdlength, and the start listener fires when typing
 * begins in an empty field. Box style adds a background and divider views between cells; line
 * style shows a dash in empty cells.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.sydetix.R;
import org.telegram.messenger.AndroidUtilities;

/**
 * 目前提供两种显示风格
 * 1.带背景和分割线的输入框,可以设置各种颜色
 * 2.以横线占位,可以设置文字大小,颜色
 * 注意:对外只需要实现一个setOnTextFinishListener 方法
 */
public class PayPwdEditText extends RelativeLayout {
    /**
     * Placeholder for empty cells in box style.
     */
    private static final String DEFAULT_TEXT_BOX = "";
    /**
     * Placeholder for empty cells in line style.
     */
    private static final String DEFAULT_TEXT_LINE = "—";


    /**
     * Only STYLE_BOX adds dividers between cells.
     */
    private static final byte STYLE_BOX = 1;
    private static final byte STYLE_LINE = 2;

    //当前样式
    private byte mStyle = STYLE_BOX;
    /**
     * The text shown in unfilled cells; each initStyle overload resets it for its style.
     */
    private String mDefaultText = DEFAULT_TEXT_LINE;

    //输入框
    private EditText editText;
    //显示框的容器
    private LinearLayout linearLayout;
    //每一个显示框
    private TextView[] textViews;
    //监听接口
    private OnTextFinishListener onTextFinishListener;
    private OnTextStartListener onTextStartListener;
    //密码长度
    private int pwdlength = 6;
    //为true时以密文显示
    private boolean isShowPsd;

    public PayPwdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Kept so that initEdit and initShowInput can create child views later.
        this.context = context;
    }

    public PayPwdEditText(Context context) {
        this(context, null);
    }


    public PayPwdEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private Context context;

    /**
     * 初始化风格2:以横线占位,无背景
     */
    public void initStyle(int pwdlength, int pwdcolor, int pwdsize) {
        mStyle = STYLE_LINE;
        mDefaultText = DEFAULT_TEXT_LINE;
        // pwdlength must be set before initEdit, which uses it for the length filter.
        this.pwdlength = pwdlength;
        // -1 means no background drawable, so the input field is transparent.
        initEdit(-1);
        //显示文本的TextView
        initShowInput(-1, pwdlength, 0, 0, pwdcolor, pwdsize);
    }


    /**
     * 初始化风格1:带背景和分割线
     *
     * @param bgdrawable    背景资源 -1则没有背景
     * @param pwdlength     密码长度
     * @param splilinewidth 分割线宽度
     * @param splilinecolor 分割线颜色
     * @param pwdcolor      文字颜色
     * @param pwdsize       文字大小
     */
    public void initStyle(int bgdrawable, int pwdlength, float splilinewidth, int splilinecolor, int pwdcolor, int pwdsize) {
        mStyle = STYLE_BOX;
        mDefaultText = DEFAULT_TEXT_BOX;
        this.pwdlength = pwdlength;
        // The same drawable becomes both the input field's background and the cell row's
        // background.
        initEdit(bgdrawable);
        //显示文本的TextView
        initShowInput(bgdrawable, pwdlength, splilinewidth, splilinecolor, pwdcolor, pwdsize);
    }

    /**
     * @param bgcolor 背景资源 -1则没有背景
     */
    private void initEdit(int bgcolor) {
        //输入框对象,透明放在显示输入文本的前面,接收输入和键盘
        editText = new EditText(context);
        if (bgcolor != -1) {
            editText.setBackgroundResource(bgcolor);
        } else {
            editText.setBackgroundColor(Color.TRANSPARENT);
        }
        editText.setCursorVisible(false);
        // A text size of 0 keeps the typed digits invisible in the field itself; the cells show
        // them instead.
        editText.setTextSize(0);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Caps the input at pwdlength characters, which keeps initDatas' indexes inside textViews.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pwdlength)});

        //添加文本监听
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Editable etext = editText.getText();
                // The caret moves to the end before every change, so edits act at the end of the
                // text.
                Selection.setSelection(etext, etext.length());

                // Fires when the field was empty and text is inserted at index 0, for example on
                // the first digit.
                if (TextUtils.isEmpty(s) && start == 0 && after > 0) {
                    if (onTextStartListener != null)
                        onTextStartListener.onStart();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                initDatas(s);
                // Fires on every change that leaves the text at full length, so deleting a digit
                // and retyping it calls onFinish again.
                if (s.length() == pwdlength) {
                    if (onTextFinishListener != null)
                        onTextFinishListener.onFinish(s.toString().trim());
                }
            }
        });
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // -1 is RelativeLayout's TRUE value for a layout rule.
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        // The field is added before the cell row, so the row is drawn over it.
        addView(editText, lp);
    }

    /**
     * 添加显示输入内容的框,风格1时加上分割线
     */
    public void initShowInput(int bgcolor, int pwdlength, float slpilinewidth, int splilinecolor, int pwdcolor, int pwdsize) {
        linearLayout = new LinearLayout(context);
        if (bgcolor != -1) {
            linearLayout.setBackgroundResource(bgcolor);
        }
        LayoutParams layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(linearLayout);

        // One display cell per password digit.
        textViews = new TextView[pwdlength];
        //每一个显示区域所占比例
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        // Width 0 with weight 1 splits the row equally among the cells, each with a 1 dp margin on
        // every side.
        params.weight = 1;
        params.gravity = Gravity.CENTER;
        int margin = AndroidUtilities.dp(1);
        params.topMargin = margin;
        params.bottomMargin = margin;
        params.leftMargin = margin;
        params.rightMargin = margin;

        //设置分割线宽度
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(dip2px(context, slpilinewidth), ViewGroup.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < textViews.length; i++) {
            TextView textView = new TextView(context);

            textView.setGravity(Gravity.CENTER);
            textViews[i] = textView;
            textViews[i].setText(mDefaultText);
            textViews[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, pwdsize);
            textViews[i].setTextColor(pwdcolor);
            textViews[i].setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            //明文\密文
            upDateTextViewTransformation(textViews[i], false);
            //添加显示文本
            linearLayout.addView(textView, params);

            //添加分割线
            //风格1以及不是最后一个
            if (mStyle == STYLE_BOX && i < textViews.length - 1) {
                View view = new View(context);
                view.setBackgroundColor(splilinecolor);
                //添加分割线
                linearLayout.addView(view, params2);
            }
        }
    }

    public void setShowPwd(boolean isShowPsd) {
        // Used by initDatas on later text changes; cells already shown keep their current
        // transformation.
        this.isShowPsd = isShowPsd;
    }

    /**
     * 设置输入类型
     */
    public void setInputType(int varioation) {
        // Needs initStyle to have created textViews.
        for (int i = 0, length = textViews.length; i < length; i++) {
            textViews[i].setInputType(varioation);
        }
    }

    /**
     * 清除密码文本
     */
    public void clearText() {
        // Setting empty text also runs the watcher, which resets the cells through initDatas.
        editText.setText("");
        for (int i = 0; i < pwdlength; i++) {
            textViews[i].setText(mDefaultText);
            upDateTextViewTransformation(textViews[i], false);
        }
    }

    /**
     * 输入完成接口
     */
    public interface OnTextFinishListener {
        void onFinish(String password);
    }


    /**
     * 开始输入
     */
    public interface OnTextStartListener {
        void onStart();
    }

    /**
     * 设置输入完成监听
     */
    public void setOnTextFinishListener(
            OnTextFinishListener onTextFinishListener) {
        this.onTextFinishListener = onTextFinishListener;
    }

    public void setOnTextStartListener(OnTextStartListener onTextStartListener) {
        this.onTextStartListener = onTextStartListener;
    }


    /**
     * 动态设置显示输入的效果(处理增、删)
     */
    public void initDatas(Editable s) {
        // Result: cells 0 to length-1 show the typed characters and the rest show the placeholder.
        // With pwdlength 6 and the text "12", that gives "1", "2" and four placeholders.
        if (s.length() > 0) {
            int length = s.length();
            for (int i = 0; i < pwdlength; i++) {
                if (i < length) {
                    // Rewrites every filled cell on each pass of the outer loop, masking the cell
                    // when isShowPsd is true.
                    for (int j = 0; j < length; j++) {
                        char ch = s.charAt(j);
                        textViews[j].setText(String.valueOf(ch));
                        upDateTextViewTransformation(textViews[j], isShowPsd);
                    }
                } else {
                    textViews[i].setText(mDefaultText);
                    upDateTextViewTransformation(textViews[i], false);
                }
            }
        } else {
            // Empty text resets every cell to the unmasked placeholder.
            for (int i = 0; i < pwdlength; i++) {
                textViews[i].setText(mDefaultText);
                upDateTextViewTransformation(textViews[i], false);
            }
        }
    }

    /**
     * 更新文本框中的文字显示样式：true为密码状态（密文），false为非密码状态（明文）
     *
     */
    private void upDateTextViewTransformation(TextView textView, boolean isShowPsd) {
        // true selects PasswordTransformationMethod, which shows each character as a dot.
        if (isShowPsd) {
            textView.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
        } else {
            textView.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
        }
    }

    /**
     * @param index 设置正在输入位置的样式
     */
    @SuppressWarnings("deprecation")
    private void setCurrentFocusView(int index) {
        for (int i = 0; i < pwdlength; i++) {
            if (i != index) {
                textViews[i].setBackgroundColor(Color.TRANSPARENT);
            } else {
                textViews[i].setBackgroundResource(R.drawable.bg_pwd_stroke_green);
            }
        }
    }

    /**
     * 获取输入的内容
     */
    public String getPwdText() {
        // Before initStyle there is no field, so this returns an empty string.
        if (editText != null) {
            return editText.getText().toString().trim();
        }
        return "";
    }


    /**
     * 显示键盘
     */
    public void showKeyBoard() {
        if (editText != null) {
            // Focus and the keyboard request run 50 ms later on the UI thread.
            AndroidUtilities.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    editText.requestFocus();
                    AndroidUtilities.showKeyboard(editText);
                }
            }, 50);
        }
    }


    /**
     * 可以拿到editText 为所欲为
     */
    public EditText getWrapEditText() {
        // Null until an initStyle overload has run.
        return editText;
    }

    /**
     * dp转px
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 1 dp at density
        // 2.75 gives 3.25, which becomes 3.
        return (int) (dipValue * scale + 0.5f);
    }

    // 键盘是否禁用，true表示已开启，false表示禁用
    public void updatePwdEnable(boolean flag) {
        // Black when enabled, light gray when disabled; either one replaces the pwdcolor given to
        // initStyle.
        int textColor = 0xFF000000;
        if (!flag) {
            textColor = 0xFFBFBFBF;
        }
        editText.setEnabled(flag);
        for (int i = 0; i < pwdlength; i++) {
            textViews[i].setTextColor(textColor);
        }
    }

}
