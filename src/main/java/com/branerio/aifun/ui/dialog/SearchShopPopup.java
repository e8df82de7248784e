/*
 * An attached popup whose layout holds a column of text options and highlights whichever one is
 * tapped. A tap first clears every option's background and colour, then gives the tapped option
 * the highlight colour and a background shape chosen by its position: top, bottom or middle.
 * onCreate must run before setAllTextBackGroudNUll is called, because it looks up the root
 * container that method walks.
 */
package com.branerio.aifun.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.info.bank.Bank;

@SuppressLint("ViewConstructor")
public class SearchShopPopup extends AttachPopupView {

    private LinearLayout ll_root;
    private Context context;
    private int clickIndex;

    public SearchShopPopup(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
    }
    /**
     * Resets every child of ll_root to no background and the default text colour; each child is
     * cast to TextView, so any other view type in the layout would throw here.
     */
    public void setAllTextBackGroudNUll(){
        for (int i = 0; i < ll_root.getChildCount(); i++) {
                TextView textView = (TextView) ll_root.getChildAt(i);
                textView.setBackgroundResource(0);
                textView.setTextColor(getResources().getColor(R.color.color_111111));
            }
    }

    public void initView(){
        ll_root = findViewById(R.id.ll_root);
       for (int i = 0; i < ll_root.getChildCount(); i++) {
            TextView textView = (TextView) ll_root.getChildAt(i);
            // Copies the loop index into an effectively final local so the click listener can read
            // it.
            int index = i;
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing all options first keeps only one option highlighted at a time.
                    setAllTextBackGroudNUll();
                    // Position picks the shape: with four children, index 0 gets the top shape,
                    // index 3 the bottom and indexes 1 and 2 the middle; with a single child,
                    // index 0 matches the first branch and gets the top shape.
                    if (index == 0){
                        textView.setBackgroundResource(R.drawable.shape_shop_search_up);
                    }else if (index == ll_root.getChildCount() -1){
                        textView.setBackgroundResource(R.drawable.shape_shop_search_down);
                    }else {
                        textView.setBackgroundResource(R.drawable.shape_shop_search_middle);
                    }
                    textView.setTextColor(getResources().getColor(R.color.color_FA4E39));
                }
            });
        }
    }
    @Override
    protected int getImplLayoutId() {
        // The layout must contain ll_root, and every child of ll_root must be a TextView.
        return R.layout.dialog_attach_search_shop;
    }



    public interface ClickLisetenr {
        void next(Bank data);
    }


    private ClickLisetenr clickLisetenr;

    public void setClickLisetenr(ClickLisetenr clickLisetenr) {
        this.clickLisetenr = clickLisetenr;
    }


}
