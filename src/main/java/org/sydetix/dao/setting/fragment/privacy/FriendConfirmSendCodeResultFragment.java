/*
 * Confirmation screen shown after a code was sent for a friend. It formats the "name" and "result"
 * arguments from FriendConfirmSendCodeFragment into the success message. The OK button, the back
 * key and toolbar home each finish the host activity, so the user does not step back to the code
 * entry screen.
 */
package org.sydetix.dao.setting.fragment.privacy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.sydetix.R;
import org.sydetix.base.core.BaseFragment;
import org.telegram.messenger.LocaleController;

/**
 * 好友帮助验证码发送结果界面
 */
public class FriendConfirmSendCodeResultFragment extends BaseFragment {

    @BindView(R.id.tv_friendconfirm_sendcode_result_tips)
    TextView mTvTips;
    @BindView(R.id.btn_friendconfirm_sendcode_result_ok)
    Button mBtnOk;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHideHeaderView(true);
        View view = inflater.inflate(R.layout.fragment_friendconfirm_sendcoderesult, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        setupHeaderView(LocaleController.getString("send_success", R.string.send_success));

        // Both values default to "", so with no arguments the message is formatted with an empty
        // name and code.
        Bundle bundle = getArguments();
        String name = "";
        String result = "";
        if (bundle != null) {
            name = bundle.getString("name");
            result = bundle.getString("result");
        }
        // The format string receives the name first and the code second.
        mTvTips.setText(String.format(LocaleController.getString("FriendConfirmSendCodeSuccessTips", R.string.FriendConfirmSendCodeSuccessTips), name, result));
    }

    @OnClick(R.id.btn_friendconfirm_sendcode_result_ok)
    public void clickOk() {
        getActivity().finish();
    }

    @Override
    public boolean onBackPressed() {
        getActivity().finish();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
