/*
 * Centered popup that inflates dialog_bind_card_change and wires only its cacel view, which closes
 * the popup.
 */
package com.branerio.aifun.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.branerio.aifun.R;

public class RejecReasonPopup extends CenterPopupView {
    private ClickLisetenr clickLisetenr;
    private Context context ;
    private Button bt_next ;

    public RejecReasonPopup(@NonNull Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
    }


    public void initView(){
        // A null lookup here, when the layout has no cacel view, throws during onCreate; the tap
        // itself only dismisses.
        findViewById(R.id.cacel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }




    @Override
    protected int getImplLayoutId() {
        // This layout is inflated before onCreate, so the lookups in initView run against it.
        return R.layout.dialog_bind_card_change;
    }

    public void setClickLisetenr(ClickLisetenr clickLisetenr) {
        this.clickLisetenr = clickLisetenr;
    }

    public interface  ClickLisetenr{
        void next();
    }

}
