/*
 * Shows the payment-success screen: it inflates its layout and binds views, then styles the shared
 * header with the mall colour, a dark title and a navigation icon that closes the hosting
 * activity. Tapping the order-detail button pushes an OrderDetailFragment onto the hosting
 * BaseActivity, tagged with OrderDetailActivity's simple class name.
 */
package org.sydetix.dao.mall.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.dao.mall.OrderDetailActivity;

public class PaySuccessFragment extends BaseFragment {
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_success, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        mHeaderView.setBackgroundColor(getResources().getColor(R.color.sydetix_mall));
        TextView mTitle = (TextView) mHeaderView.findViewById(R.id.tv_header_title);
        mTitle.setTextColor(Color.parseColor("#333333"));
        mTitle.setText("支付成功");
        mHeaderView.setNavigationIcon(R.drawable.main_chats_black);
        mHeaderView.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the whole hosting activity, not just this fragment.
                getActivity().finish();
            }
        });
    }


    /**
     * The cast requires the host activity to be a BaseActivity and throws otherwise.
     */
    @OnClick(R.id.tv_order_detail_btn)
    public void clickBtn(){
        ((BaseActivity) getActivity()).pushFragment(new OrderDetailFragment(), OrderDetailActivity.class.getSimpleName());

    }

}
