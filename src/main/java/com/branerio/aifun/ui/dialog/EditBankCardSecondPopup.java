/*
 * Bottom sheet that collects name, card number, ID card number and phone number, with the card
 * number field prefilled from the constructor. The submit button checks all four fields and hands
 * their trimmed values to the listener. Close dismisses, and back is left to the listener.
 */
package com.branerio.aifun.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.branerio.aifun.R;

public class EditBankCardSecondPopup extends BottomPopupView {
    private ClickLisetenr clickLisetenr;
    private Context context ;
    /**
     * Defaults to an empty string and is replaced by the constructor argument. It is only read
     * once, in onCreate, to fill the card field, so later edits live in the EditText alone.
     */
    private String cardNumber="";
    private Button bt_next ;
    private EditText editText_name,editText_bankNumber,editText_sfNumber,editText_phoneNumber;

    public EditBankCardSecondPopup(@NonNull Context context, String cardNumber){
        super(context);
        this.context=context;
        this.cardNumber=cardNumber;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
        // Must follow initView, because editText_bankNumber is only assigned there; calling
        // setText earlier would hit a null field.
        editText_bankNumber.setText(cardNumber);
    }


    public void initView(){
        bt_next=(Button)findViewById(R.id.btnNext);
        // The button is enabled in code whatever its layout state, since the click handler itself
        // does the validation.
        bt_next.setEnabled(true);
        editText_name=(EditText)findViewById(R.id.etName);
        editText_bankNumber=(EditText)findViewById(R.id.etCardNo);
        editText_sfNumber=(EditText)findViewById(R.id.etIDCard);
        editText_phoneNumber=(EditText)findViewById(R.id.etPhone);
        bt_next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in this order and stop at the first empty field, each with its
                // own toast. They test the trimmed text, the same values that next receives.
                if(TextUtils.isEmpty(editText_name.getText().toString().trim())){
                    ToastUtils.showLong("姓名不能为空");
                    return;
                }
                if(TextUtils.isEmpty(editText_bankNumber.getText().toString().trim())){
                    ToastUtils.showLong("卡号不能为空");
                    return;
                }
                if(TextUtils.isEmpty(editText_sfNumber.getText().toString().trim())){
                    ToastUtils.showLong("身份证不能为空");
                    return;
                }
                if(TextUtils.isEmpty(editText_phoneNumber.getText().toString().trim())){
                    ToastUtils.showLong("手机号不能为空");
                    return;
                }
                // Nothing is sent and the popup stays open when no listener is set. When one is
                // set, the popup is not dismissed here either, which leaves that to the listener.
                if(clickLisetenr!=null)clickLisetenr.next(
                        editText_name.getText().toString().trim(),
                        editText_bankNumber.getText().toString().trim(),
                        editText_sfNumber.getText().toString().trim(),
                        editText_phoneNumber.getText().toString().trim()
                        );
            }
        });
        findViewById(R.id.imgClose).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        findViewById(R.id.imgBack).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike close, back keeps the popup open and lets the listener decide where to
                // go.
                if(clickLisetenr!=null)clickLisetenr.back();
            }
        });
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bottom_charge_cardinfo;
    }

    public void setClickLisetenr(ClickLisetenr clickLisetenr) {
        this.clickLisetenr = clickLisetenr;
    }

    public interface  ClickLisetenr{
        void next(String name,String cardNumber,String sfNumber,String phoneNumber);
        void back();
    }

}
