/*
 * Bottom sheet asking for a bank card number. The next button trims the input, rejects an empty
 * value with a toast, and otherwise passes the trimmed number to the listener without closing the
 * popup. Back is also delegated to the listener, while cacel closes the popup without notifying
 * it.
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

public class EditBankCardPopup extends BottomPopupView {
    private ClickLisetenr clickLisetenr;
    private Context context ;
    private EditText et_next;
    private Button bt_next ;

    public EditBankCardPopup(@NonNull Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
    }


    public void initView(){
        et_next=(EditText)findViewById(R.id.edit_bank_number);
        bt_next=(Button)findViewById(R.id.bt_next);
        bt_next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming before the check means input of only spaces counts as empty, so "   "
                // shows the toast; the same trimmed text is what next receives.
                if(TextUtils.isEmpty(et_next.getText().toString().trim())){
                    ToastUtils.showLong("卡号不能为空");
                    return;
                }
                if(clickLisetenr!=null)clickLisetenr.next(et_next.getText().toString().trim());
            }
        });
        findViewById(R.id.cacel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        findViewById(R.id.back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back does not dismiss here; the listener decides what to show and whether to
                // close this step.
                if(clickLisetenr!=null)clickLisetenr.back();
            }
        });
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bottom_edit_bankcard_one;
    }

    public void setClickLisetenr(ClickLisetenr clickLisetenr) {
        this.clickLisetenr = clickLisetenr;
    }

    public interface  ClickLisetenr{
        void next(String cardNumber);
        void back();
    }

}
