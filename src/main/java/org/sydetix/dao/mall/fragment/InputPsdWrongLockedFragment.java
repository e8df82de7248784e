/*
 * Lock notice screen: it reads an already formatted unlock time from the arguments, hides the
 * reset-success text and shows the lock icon with an HTML message. The confirm button, the home
 * item and the back key all finish the host activity instead of popping a fragment.
 */
package org.sydetix.dao.mall.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.sydetix.R;
import org.sydetix.base.core.BaseFragment;

public class InputPsdWrongLockedFragment extends BaseFragment {

    @BindView(R.id.icon_status)
    ImageView icon;
    @BindView(R.id.tv_reset_success)
    TextView tvRestSuccess;
    @BindView(R.id.tv_top_des)
    TextView tvDes;
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_account_locked, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void initData() {
        setupHeaderView(getString(R.string.title_account_locked));
        Bundle data = getArguments();
        // With no arguments the screen does not show and leaves at once through onBackPressed.
        if (data != null) {
            String unlockTime = data.getString("PayPasswordParams.unlockTime");
            tvRestSuccess.setVisibility(View.GONE);
            icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_packet_pro));
            // The unlock time is inserted as a format argument into account_locked, and the result
            // is then parsed as HTML.
            tvDes.setText(Html.fromHtml(getString(R.string.account_locked, unlockTime)));
        } else {
            onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btn_confirm)
    public void onClick() {
        onBackPressed();
    }

    @Override
    public boolean onBackPressed() {
        getActivity().finish();
        return true;
    }
}
