/*
 * Shows a confirmation screen after a pay password reset, with a success icon and a description
 * that embeds an unlock time taken from the fragment arguments. Every exit path (toolbar home, the
 * confirm button, back) finishes the hosting activity.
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

public class ResetPsdLockedFragment extends BaseFragment {
    @BindView(R.id.icon_status)
    ImageView icon;
    @BindView(R.id.tv_reset_success)
    TextView tvRestSuccess;
    @BindView(R.id.tv_top_des)
    TextView tvDes;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_account_locked, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        setupHeaderView(getString(R.string.resetPayPassword));

        // Without arguments there is nothing to show, so the screen closes at once.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Returns null when the key is absent from the bundle.
            String time = bundle.getString("PayPasswordParams.unlockTime");
            tvRestSuccess.setVisibility(View.VISIBLE);
            icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_reset_success));
            // The formatted resource string is parsed as HTML, so markup in it renders as styled
            // text.
            tvDes.setText(Html.fromHtml(getString(R.string.pay_psd_reset_success_des, time)));
        } else {
            onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // For the home item the activity is already finishing here, yet the superclass result is
        // still returned.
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
