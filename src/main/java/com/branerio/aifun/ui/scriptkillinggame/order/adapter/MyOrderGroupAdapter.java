/*
 * Shows group rows in which every non-null item gets the same fixed name, member count, gift
 * count, intro and join hint; the item value itself is not displayed. The adapter also acts as the
 * ViewSwitcher.ViewFactory for each row's joinHintTextSwitcher, so makeView builds the TextViews
 * the switcher alternates between.
 */
package com.branerio.aifun.ui.scriptkillinggame.order.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.branerio.aifun.R;
import com.branerio.aifun.baseadapter.BaseRecyclerViewAdapter;
import com.branerio.aifun.baseadapter.BaseRecyclerViewHolder;
import com.branerio.aifun.databinding.ItemOrderInfoHoritolBinding;

public class MyOrderGroupAdapter extends BaseRecyclerViewAdapter<String> implements ViewSwitcher.ViewFactory {
    private Context context;

    public MyOrderGroupAdapter(Context context) {
        this.context = context;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolderOne(parent, R.layout.item_order_info_horitol);
    }

    private class MyHolderOne extends BaseRecyclerViewHolder<String, ItemOrderInfoHoritolBinding> {

        MyHolderOne(ViewGroup context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void onBindViewHolder(String positionData, int position) {
            if (positionData != null) {
                binding.groupName.setText("小乌龟");
                binding.joinedGroupUserNum.setText("123485人已加入");
                binding.groupGiftNum.setText("123485");
                binding.groupIntro.setText("中建工作强度 007，为什么还有这么多 211、985 毕业生想进去？");
                // setFactory makes the switcher call makeView twice and add both views, and a
                // ViewSwitcher throws if given more than two children. Checking for zero children
                // installs the factory only once per holder, so rebinding a recycled row does not
                // add views again.
                if (binding.joinHintTextSwitcher.getChildCount() == 0) {
                    binding.joinHintTextSwitcher.setFactory(MyOrderGroupAdapter.this);
                }
                // TextSwitcher.setText puts the text into the hidden child and switches to it,
                // playing any in/out animations set on the switcher.
                binding.joinHintTextSwitcher.setText("张三刚刚加入群聊");
            }

        }
    }

    //默认滚动文字
    @Override
    public View makeView() {
        // Each call returns a new 12sp, centred TextView in color_666666, built with the adapter's
        // context; a switcher needs two of them.
        TextView tv = new TextView(context);
        tv.setTextSize(12);
        tv.setTextColor(context.getResources().getColor(R.color.color_666666));
        tv.setGravity(Gravity.CENTER);
        return tv;
    }
}
