/*
 * Shows when one private-chat message was read and when it arrived, using two long values from the
 * fragment arguments, with a dash placeholder for either value that is 0.
 */
package org.sydetix.dao.dialogs.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.sydetix.R;
import org.sydetix.base.core.BaseFragment;
import org.telegram.messenger.LocaleController;

public class MsgDetailPrivateFragment extends BaseFragment {
    @BindView(R.id.tv_msg_detail_private_read_date)
    TextView mTvReadDate;
    @BindView(R.id.tv_msg_detail_private_read_time)
    TextView mTvReadTime;
    @BindView(R.id.tv_msg_detail_private_arrive_date)
    TextView mTvArriveDate;
    @BindView(R.id.tv_msg_detail_private_arrive_time)
    TextView mTvArriveTime;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHideHeaderView(false);
        View view = inflater.inflate(R.layout.fragment_msg_detail_private, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        // The read time comes from "extra" and the arrival time from "extra2". A missing bundle or
        // key leaves 0, which is treated as not yet happened.
        Bundle bundle = getArguments();
        long readTime = 0, arriveTime = 0;
        if (bundle != null) {
            readTime = bundle.getLong("extra");
            arriveTime = bundle.getLong("extra2");
        }
        // For 0, the time view is hidden and the date view shows the placeholder instead of a
        // formatted date.
        if (readTime == 0) {
            mTvReadTime.setVisibility(View.GONE);
            mTvReadDate.setText("— —");
        } else {
            mTvReadDate.setText(LocaleController.getDateText(readTime));
            mTvReadTime.setText(LocaleController.formatHourMinute(readTime));
        }
        if (arriveTime == 0) {
            mTvArriveTime.setVisibility(View.GONE);
            mTvArriveDate.setText("— —");
        } else {
            mTvArriveDate.setText(LocaleController.getDateText(arriveTime));
            mTvArriveTime.setText(LocaleController.formatHourMinute(arriveTime));
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
