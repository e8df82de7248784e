/*
 * Bottom sheet asking whether to cancel an order. Two views, bt_nocacel and cacel, report noCacel,
 * and the bt_cacel button reports cacel. Every button closes the popup after notifying the
 * optional listener. A vertical list in the sheet is filled through MyOrderCacelAdapter.
 */
package com.branerio.aifun.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.widget.VerticalRecyclerView;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.scriptkillinggame.order.adapter.MyOrderCacelAdapter;

public class ScriptOrderInfoPayPopup extends BottomPopupView {
    private ClickLisetenr clickLisetenr;
    private Context context ;
    private MyOrderCacelAdapter myOrderCacelAdapter;
    private VerticalRecyclerView verticalRecyclerView;

    public ScriptOrderInfoPayPopup(@NonNull Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
    }


    public void initView(){
        findViewById(R.id.bt_nocacel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before dismiss, so it sees the popup still open; with no
                // listener the tap only closes it.
                if(clickLisetenr!=null)clickLisetenr.noCacel();
                dismiss();
            }
        });
        findViewById(R.id.cacel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close view counts as declining: it sends the same noCacel as bt_nocacel, so
                // the listener cannot tell the two apart.
                if(clickLisetenr!=null)clickLisetenr.noCacel();
                dismiss();
            }
        });
        findViewById(R.id.bt_cacel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only this button reports cacel, followed by the same dismiss as the others.
                if(clickLisetenr!=null)clickLisetenr.cacel();
                dismiss();
            }
        });
        verticalRecyclerView=(VerticalRecyclerView)findViewById(R.id.recycler);
        myOrderCacelAdapter= new MyOrderCacelAdapter(context);
        myOrderCacelAdapter.add("1111");
        myOrderCacelAdapter.add("1111");
        myOrderCacelAdapter.add("1111");
        verticalRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        verticalRecyclerView.setAdapter(myOrderCacelAdapter);
        myOrderCacelAdapter.notifyDataSetChanged();
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bottom_order_cacel;
    }

    public void setClickLisetenr(ClickLisetenr clickLisetenr) {
        this.clickLisetenr = clickLisetenr;
    }

    public interface  ClickLisetenr{
        void noCacel();
        void cacel();
    }

}
