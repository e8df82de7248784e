/*
 * Intermediate screen of password recovery. It shows a header with a back icon and the
 * FindPassword title, plus a button that moves on to ForgetPwdResetPwdFragment. initView binds the
 * button, and initData then configures the header and the click handler. The argument Bundle is
 * passed on unchanged, so the next screen reads its langcode, phone, avatar, route and token from
 * it.
 */
package org.sydetix.dao.login.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.BaseFragment;

public class ForgetPwdResultFragment extends BaseFragment{

    @BindView(R.id.btn_forgetpwd_result_reset)
    Button mBtnResetPwd;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHideHeaderView(true);
        View view = inflater.inflate(R.layout.fragment_forgetpwd_result, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        setupHeaderView();
        setupListener();
    }

    private void setupHeaderView() {
        mHeaderView.setNavigationIcon(R.drawable.main_chats_back); // back icon
        TextView textView = (TextView) mHeaderView.findViewById(R.id.tv_header_title);
        textView.setText(R.string.FindPassword);
        // Options-menu handling must be enabled for onOptionsItemSelected to receive the
        // navigation icon's home click.
        setHasOptionsMenu(true);
        ((AppCompatActivity) getActivity()).setSupportActionBar(mHeaderView);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    private void setupListener() {
        mBtnResetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForgetPwdResetPwdFragment fragment = new ForgetPwdResetPwdFragment();
                // Forwards the same Bundle so the reset screen gets every key it reads in
                // setupData and in its requests.
                fragment.setArguments(getArguments());
                ((BaseActivity) getActivity()).pushFragment(fragment, ForgetPwdResetPwdFragment.class.getSimpleName());
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Back pops this fragment and returns true, which consumes the click instead of passing it
        // to super.
        if (item.getItemId() == android.R.id.home) {
            ((BaseActivity) getActivity()).popFragment();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
