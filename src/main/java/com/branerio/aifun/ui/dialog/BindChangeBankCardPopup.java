/*
 * Centered popup with two actions: tapping error_psd just closes it, while tapping forget_psd
 * closes it and then calls the listener's next.
 */
package com.branerio.aifun.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.branerio.aifun.R;

public class BindChangeBankCardPopup extends CenterPopupView {
    private ClickLisetenr clickLisetenr;
    private Context context ;
    private Button bt_next ;

    public BindChangeBankCardPopup(@NonNull Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
    }


    public void initView(){
        findViewById(R.id.error_psd).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.forget_psd).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is dismissed before next runs, so whatever the listener opens follows
                // this dialog's close. With no listener set, the tap only closes it.
                dismiss();
                if(clickLisetenr!=null)clickLisetenr.next();
            }
        });
    }




    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bind_card_change;
    }

    /**
     * The click reads this field at tap time, so setting it after the popup is shown still takes
     * effect.
     */
    public void setClickLisetenr(ClickLisetenr clickLisetenr) {
        this.clickLisetenr = clickLisetenr;
    }

    public interface  ClickLisetenr{
        void next();
    }

}
