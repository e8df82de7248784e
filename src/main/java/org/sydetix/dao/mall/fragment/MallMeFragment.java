/*
 * Shows the user's mall cash balance and pay-password actions, and opens the recharge,
 * transaction-list and pay-password screens on tap. `initView` inflates and binds the layout, and
 * `initData` then sets the header, requests the balance and checks the pay password. The password
 * state is cached in shared preferences under "isPayPwdSet". A cached true skips the network
 * query; otherwise the server's answer picks which of the set, edit and forget rows are visible
 * and updates the cache. Setting a password is started for a result, so returning from it runs the
 * check again.
 */
package org.sydetix.dao.mall.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.sydetix.R;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.dao.mall.PayPsdActivity;
import org.sydetix.dao.mall.RechargeMoneyActivity;
import org.sydetix.dao.mall.TransactionRecordListActivity;
import org.sydetix.dao.pay.SGOpayNetworkRequest;
import org.sydetix.dao.pay.SGOpayNetworkResponse;
import org.sydetix.dao.pay.SGPayNetCenter;
import org.sydetix.dao.pay.SGPayNetDelegate;
import org.sydetix.foundation.utils.SharedpreferencesUtil;
import org.telegram.messenger.LocaleController;

public class MallMeFragment extends BaseFragment {
    @BindView(7076)
    TextView mBalance;

    @BindView(6094)
    LinearLayout mLayoutEditPwd;
    @BindView(6095)
    LinearLayout mLayoutForgetPwd;
    @BindView(6097)
    LinearLayout mLayoutSetPwd;

    /**
     * Request code used only for the set-password mode, matched in onActivityResult.
     */
    private static final int SET_PAY_PSD = 11;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mall_me, container, false);
        // Binding must happen here, before initData touches any bound field.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        setupHeader();
        getBalance();
        checkPayPwd();
    }

    private void checkPayPwd() {
        // Only a stored true skips the request; false or no stored value asks the server each
        // time.
        boolean isPayPwdSet = SharedpreferencesUtil.getBoolean(getActivity(),
                "isPayPwdSet", false);
        if (!isPayPwdSet) {
            SGOpayNetworkRequest.IsPayPasswdSetReq request = new SGOpayNetworkRequest.IsPayPasswdSetReq();
            SGPayNetCenter.sendReq(request, new SGPayNetDelegate() {
                @Override
                public void run(SGOpayNetworkResponse response) {
                    // On a null response or a non-zero errorCode, no row visibility is changed.
                    if (response != null && response.errorCode == 0) {
                        // The cast relies on the response matching the IsPayPasswdSetReq that was
                        // sent.
                        SGOpayNetworkResponse.IsPayPasswdSetResp resp = (SGOpayNetworkResponse.IsPayPasswdSetResp) response;
                        if (resp.isPayPasswdSet) {
                            // Storing true means every later check takes the local branch without
                            // a request.
                            SharedpreferencesUtil.putBoolean(getActivity(), "isPayPwdSet", true);
                            mLayoutSetPwd.setVisibility(View.GONE);
                            mLayoutEditPwd.setVisibility(View.VISIBLE);
                            mLayoutForgetPwd.setVisibility(View.VISIBLE);
                        } else {
                            SharedpreferencesUtil.putBoolean(getActivity(), "isPayPwdSet", false);
                            mLayoutSetPwd.setVisibility(View.VISIBLE);
                            mLayoutEditPwd.setVisibility(View.GONE);
                            mLayoutForgetPwd.setVisibility(View.GONE);
                        }
                    }
                }
            });
        } else {
            // Cached as set: hide "set", show "edit" and "forget", the same as a positive server
            // answer.
            mLayoutSetPwd.setVisibility(View.GONE);
            mLayoutEditPwd.setVisibility(View.VISIBLE);
            mLayoutForgetPwd.setVisibility(View.VISIBLE);
        }
    }

    private void getBalance() {
        SGOpayNetworkRequest.GetCashAmountReq req = new SGOpayNetworkRequest.GetCashAmountReq();
        SGPayNetCenter.sendReq(req, new SGPayNetDelegate() {
            @Override
            public void run(SGOpayNetworkResponse response) {
                // A failed request leaves whatever balance text is already shown.
                if (response == null || response.errorCode != 0)
                    return;

                SGOpayNetworkResponse.GetCashAmountResp resp = (SGOpayNetworkResponse.GetCashAmountResp) response;
                // cashAmount is a long, formatted for display by LocaleController.
                mBalance.setText(LocaleController.formatPriceWithLong(resp.cashAmount));
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Refetches on every call, whether the fragment is becoming visible or hidden.
        super.setUserVisibleHint(isVisibleToUser);
        getBalance();
    }

    private void setupHeader() {
        mHeaderView.setBackgroundColor(getResources().getColor(R.color.sydetix_mall));
        TextView mTitle=(TextView) mHeaderView.findViewById(R.id.tv_header_title);
        mTitle.setTextColor(Color.parseColor("#333333"));
        mTitle.setText("我");
    }


    /**
     * The raw ids are the bound click targets; the body matches them against R.id constants.
     */
    @OnClick({5408, 6097, 6094, 6095, 6098})
    public void onClick(View v) {
        // Recharge button opens the top-up screen; the three password rows map to modes 1 set, 2
        // edit and 3 forget.
        if (v.getId() == R.id.btn_mine_buy) { // 充值
            startActivity(new Intent(getActivity(), RechargeMoneyActivity.class));

        } else if (v.getId() == R.id.layout_mine_set_pwd) {
            toPayPsdActivity((byte) 1);
        } else if (v.getId() == R.id.layout_mine_edit_pwd) {
            toPayPsdActivity((byte) 2);
        } else if (v.getId() == R.id.layout_mine_forget_pwd) {
            toPayPsdActivity((byte) 3);
        } else if (v.getId() == R.id.layout_mine_trade) {
            startActivity(new Intent(getActivity(), TransactionRecordListActivity.class));
        }
    }

    private void toPayPsdActivity(byte mode) {
        Bundle bundle = new Bundle();
        // PayPsdActivity reads the mode as a byte under this key.
        bundle.putByte("PayPasswordParams.Mode", mode);
        Intent intent = new Intent(getActivity(), PayPsdActivity.class);
        intent.putExtras(bundle);
        // Only mode 1 expects a result, because only setting a password changes which rows should
        // show.
        if (mode == 1) {
            startActivityForResult(intent, SET_PAY_PSD);
        } else {
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Rechecks for any result code, including a cancelled screen.
        if (requestCode == SET_PAY_PSD) {
            checkPayPwd();
        }
    }
}
