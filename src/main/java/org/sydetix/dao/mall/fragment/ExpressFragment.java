/*
 * Shows one shipment's carrier icon, carrier name, tracking number and dispatch time, taken from a
 * NormalExpressInfo stored under "data" in the fragment arguments. The header is styled with the
 * mall colour, a grey title and a navigation icon that pops this fragment.
 */
package org.sydetix.dao.mall.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.dao.mall.bean.ExpressInfo;
import org.sydetix.foundation.image.ImageLoader;

public class ExpressFragment extends BaseFragment {

    @BindView(R.id.img_express_icon)
    ImageView mIcon;
    @BindView(R.id.tv_express_name)
    TextView mName;
    @BindView(R.id.tv_express_no)
    TextView mNo;
    @BindView(R.id.tv_express_time_a)
    TextView mTimeUp;
    @BindView(R.id.tv_express_info)
    TextView mInfo;
    @BindView(R.id.tv_express_time_b)
    TextView mTimeDown;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_express, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void initData() {
        setupHeader();
        // The arguments are used without a null check; only a missing info object is handled, and
        // the header set up above still shows in that case.
        Bundle data = getArguments();
        ExpressInfo.NormalExpressInfo info = (ExpressInfo.NormalExpressInfo) data.getSerializable("data");
        if (info == null) return;
        ImageLoader.getInstance().displayImage(getActivity(), info.expressIconUrl, mIcon, 0);
        mName.setText(info.expressName);
        mNo.setText(info.expressNo);
        // deliverTime is used as epoch milliseconds, and the one formatted string fills both time
        // views.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = sDateFormat.format(new Date(info.deliverTime));
        mTimeUp.setText(time);
        mTimeDown.setText(time);
        // Builds a single line with the carrier and tracking number, using fixed Chinese labels
        // rather than string resources.
        mInfo.setText("承运公司 : " + info.expressName + "  运单号 : " + info.expressNo);
    }

    private void setupHeader() {
        // Header colours and title are set in code here, not through setupHeaderView.
        mHeaderView.setBackgroundColor(getResources().getColor(R.color.sydetix_mall));
        mHeaderView.setNavigationIcon(R.drawable.main_chats_black);
        // Navigation pops only this fragment off the activity's stack and leaves the activity
        // open.
        mHeaderView.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) getActivity()).popFragment();
            }
        });
        TextView mTitle = mHeaderView.findViewById(R.id.tv_header_title);
        mTitle.setTextColor(Color.parseColor("#666666"));
        mTitle.setText("查看物流");
    }
}
