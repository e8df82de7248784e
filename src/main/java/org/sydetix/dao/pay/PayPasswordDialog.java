/*
 * A full-width dialog that collects a payment password and reports the outcome through two
 * callbacks. onCreate sets up the window and inflates the layout, then initView wires the password
 * field, the number keyboard, and the close, forget and keyboard-hide buttons. When the field
 * reaches the full password length, the dialog dismisses itself and passes the text to
 * PayPasswordCallback. Any other dismissal goes to DialogDismissCallBack instead; the
 * isFinishInput flag, which the dismiss listener reads and then resets, tells the two apart.
 * Later, finishVerifyPassword either closes the dialog or shows an error with a count and clears
 * the field.
 */
package org.sydetix.dao.pay;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import org.sydetix.R;
import org.sydetix.dao.setting.util.NumKeyBoardView;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.Components.PasswordInputView;

/**
 * 支付密码输入
 */
public class PayPasswordDialog extends Dialog {
    /**
     * Kept from the constructor because inflation and drawable loading happen later, in onCreate.
     */
    private Context context;
    private PayPasswordCallback mCallback;
    private TextView mTvDesc, mTvPrice, mTvForget;
    private TextView mTvError;
    private ImageView mIvClose;
    private PayChoiceAdapter mAdapter;
    private PasswordInputView mEtPwd;
    private TextView tvRmb;
    /**
     * Set just before the self-dismiss on complete input, so the dismiss listener skips
     * DialogDismissCallBack. The listener resets it to false after every dismissal.
     */
    private boolean isFinishInput = false;
    private DialogDismissCallBack dismissCallBack;

    /**
     * Number keyboard that types into mEtPwd, so its key presses reach the same text watcher as
     * typed input.
     */
    private NumKeyBoardView keyboard;

    public PayPasswordDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_input_pay_password, null);
        setContentView(contentView);

        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.DialogAnim);
        WindowManager.LayoutParams wlp = dialogWindow.getAttributes();
        // Makes the window fill the screen width and gives it a transparent background, so only
        // the inflated layout is drawn.
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(wlp);
        dialogWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.transparent));

        // Every view field stays null until this runs, which is why setData and clearText check
        // for null.
        initView(contentView);
    }

    private void initView(View contentView) {
        mIvClose = contentView.findViewById(R.id.iv_dialog_input_pay_pwd_close);
        mTvDesc = contentView.findViewById(R.id.tv_dialog_input_pay_pwd_purpose);
        mTvError = contentView.findViewById(R.id.tv_dialog_input_pay_pwd_error);
        mTvPrice = contentView.findViewById(R.id.tv_dialog_input_pay_pwd_price);
        mTvForget = contentView.findViewById(R.id.tv_dialog_input_pay_pwd_forget);
        tvRmb = contentView.findViewById(R.id.tv_rmb);

        keyboard = contentView.findViewById(R.id.keyboard);

        mEtPwd = contentView.findViewById(R.id.et_dialog_input_pay_pwd);
        mEtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Runs on every edit, and only a full-length entry goes further. For example, with
                // a password length of 6, digits one to five return here and the sixth continues.
                if (s.length() < mEtPwd.getPasswordLength()) {
                    return;
                }
                // The flag is set before dismiss() because the dismiss listener reads it to treat
                // this as completed input rather than a cancel. The callback then receives the
                // full text.
                isFinishInput = true;
                dismiss();
                if (mCallback != null) {
                    mCallback.onTextFinished(s.toString());
                }
            }
        });

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close only dismisses, so a dialog closed this way reaches DialogDismissCallBack.
                // The isShowing check skips dismissing a dialog that is not on screen.
                if (v == mIvClose) {
                    if (isShowing()) {
                        dismiss();
                    }
                } else if (v == mTvForget) {
                    // Notifies the callback first, then dismisses. Because isFinishInput is still
                    // false, DialogDismissCallBack fires as well.
                    if (mCallback != null) {
                        mCallback.onForgetPassword();
                    }
                    dismiss();
                }
            }
        };

        mIvClose.setOnClickListener(clickListener);
        mTvForget.setOnClickListener(clickListener);

        // Ties the keyboard to the password field; the keyboard's own hide button is then made to
        // dismiss the dialog.
        keyboard.setEditText(mEtPwd);
        keyboard.getIvDismiss().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Runs on every dismissal. It empties the field so the next showing starts blank, calls
        // dismissCallBack only when the dismissal was not completed input, and then clears the
        // flag for the next round.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                clearText();
                if (!isFinishInput && dismissCallBack != null) {
                    dismissCallBack.onDismiss();
                }
                isFinishInput = false;
            }
        });
    }

    /**
     * Has an effect only after onCreate; before that the views are null and the call returns at
     * once.
     */
    public void setData(String desc, String price) {
        if (mTvDesc == null) {
            return;
        }
        mTvDesc.setText(desc);
        mTvPrice.setText(price);

        // A null or empty price hides both the price and the currency label; otherwise both are
        // shown.
        if (TextUtils.isEmpty(price)) {
            tvRmb.setVisibility(View.GONE);
            mTvPrice.setVisibility(View.GONE);
        } else {
            tvRmb.setVisibility(View.VISIBLE);
            mTvPrice.setVisibility(View.VISIBLE);
            mTvPrice.setText(price);
        }
    }

    //单独显示一行
    public void setOneNotify(String notify) {
        // Uses the price view as one larger line of text. The description becomes INVISIBLE, so
        // its space is kept, and the currency label becomes GONE. No null check is made here, so
        // the dialog must already have been created.
        mTvDesc.setVisibility(View.INVISIBLE);
        tvRmb.setVisibility(View.GONE);
        mTvPrice.setVisibility(View.VISIBLE);
        mTvPrice.setText(notify);
        mTvPrice.setTextSize(18f);
    }

    /**
     * 设置返回支付结果
     */
    public void finishVerifyPassword(boolean isRight, int... times) {
        // On success, closes the dialog. On failure, times[0] is read, so at least one count must
        // be passed when isRight is false. For example, finishVerifyPassword(false, 2) puts 2 into
        // the PayPwdErrorTips format, shows the message and clears the field for another try.
        if (isRight) {
            dismiss();
        } else {
            int frequency = times[0];
            String errorText = String.format(LocaleController.getString("PayPwdErrorTips", R.string.PayPwdErrorTips), frequency);
            mTvError.setText(errorText);
            mTvError.setVisibility(View.VISIBLE);
            mEtPwd.setText("");

        }
    }

    /**
     * The null check allows this to be called before onCreate has created the field.
     */
    public void clearText() {
        if (mEtPwd != null)
            mEtPwd.setText("");
    }

    public void setOnPayPasswordCallback(PayPasswordCallback callback) {
        mCallback = callback;
    }

    public void setDismissCallBack(DialogDismissCallBack callBack) {
        this.dismissCallBack = callBack;
    }

    /**
     * List adapter holding one fixed value, 50. Each row shows that value formatted as a price
     * inside the BalanceWithNum string; only the balance text is set on the row.
     */
    private class PayChoiceAdapter extends BaseAdapter {

        private ArrayList<Integer> mData = new ArrayList<>();

        public PayChoiceAdapter() {
            mData.add(50);
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Integer getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a row and caches its child views only when no recycled view is given. A
            // recycled row reuses the holder stored in its tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_pay_choice_item, null);
                holder.icon = (ImageView) convertView.findViewById(R.id.iv_cell_pay_choice_item_icon);
                holder.title = (TextView) convertView.findViewById(R.id.tv_cell_pay_choice_item_name);
                holder.balance = (TextView) convertView.findViewById(R.id.tv_cell_pay_choice_item_price);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // For example, the stored 50 goes through LocaleController.formatPrice and the result
            // fills the BalanceWithNum format.
            int type = getItem(position);
            String balanceStr = LocaleController.formatPrice(type);

            String fmtBalance = String.format(LocaleController.getString("BalanceWithNum", R.string.BalanceWithNum), balanceStr);
            holder.balance.setText(fmtBalance);
            return convertView;
        }

        private class ViewHolder {
            public ImageView icon;
            public TextView title;
            public TextView balance;
            public ImageView checkbox;
        }
    }

    /**
     * onTextFinished receives the full-length entry after the dialog has started dismissing;
     * onForgetPassword fires before the dismiss.
     */
    public interface PayPasswordCallback {
        void onTextFinished(String pwd);

        void onForgetPassword();
    }

    /**
     * Called for every dismissal except the one caused by complete password input.
     */
    public interface DialogDismissCallBack {
        void onDismiss();
    }
}
