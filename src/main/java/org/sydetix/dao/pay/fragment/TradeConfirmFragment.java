/*
 * Confirms a merchant order and pays it once the user enters a payment password. initData shows
 * the order number and amount from the PayObj held by SDKManager. Pressing pay opens a reused
 * PayPasswordDialog, and when entry finishes it calls payOrder. payOrder copies the order fields
 * into a request, adds the SHA-256 hash of the password and sends it through SGPayNetCenter. The
 * reply goes to handleError, which reopens the dialog, moves to an account-lock screen or adds a
 * PayResultFragment; a thrown error also adds that fragment, with code -1. The subscription is
 * kept so onDestroy can dispose of it.
 */
package org.sydetix.dao.pay.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.pay.PayPasswordDialog;
import org.sydetix.dao.pay.SGOpayNetworkRequest;
import org.sydetix.dao.pay.SGOpayNetworkResponse;
import org.sydetix.dao.pay.SGPayNetCenter;
import org.sydetix.foundation.cryptography.CryptUtils;
import org.sydetix.foundation.utils.ConsumerObserver;
import org.sydetix.foundation.utils.LogUtil;
import org.sydetix.im.sdk.SDKManager;
import org.sydetix.im.sdk.bean.PayObj;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.ErrorCode;

public class TradeConfirmFragment extends BaseFragment {

    private static final String TAG = TradeConfirmFragment.class.getSimpleName();

    @BindView(R.id.order)
    TextView orderNoText;

    @BindView(R.id.coupon_num)
    TextView couponText;

    @BindView(R.id.pay)
    Button payBtn;

    /**
     * Created on the first pay press and then kept, so a wrong-password reply can show the same
     * dialog again.
     */
    private PayPasswordDialog mPayPwdDialog;

    private PayObj payObj;

    /**
     * Captured in doOnSubscribe so that onDestroy can cancel a payment request that is still
     * running.
     */
    private Disposable mPayDisposable;

    public static TradeConfirmFragment newInstance() {
        Bundle args = new Bundle();
        TradeConfirmFragment fragment = new TradeConfirmFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHideHeaderView(false);
        View view = inflater.inflate(R.layout.fragment_trade_confirm, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        payObj = SDKManager.getInstance().getPayObj();
        orderNoText.setText(getString(R.string.good_order, payObj.orderNo));
        couponText.setText(payObj.payAmount);

    }

    @OnClick(R.id.pay)
    void onPay() {
        createPayPasswordDialog();
    }

    private void createPayPasswordDialog() {

        // The password callback is attached only when the dialog is created; later presses just
        // show the dialog again.
        if (mPayPwdDialog == null) {

            mPayPwdDialog = new PayPasswordDialog(getActivity());
            mPayPwdDialog.setOnPayPasswordCallback(new PayPasswordDialog.PayPasswordCallback() {
                @Override
                public void onForgetPassword() {

                }

                @Override
                public void onTextFinished(String pwd) {
                    payOrder(pwd);
                }

            });
        }

        mPayPwdDialog.show();
        mPayPwdDialog.setData(LocaleController.getString("goods_pay", R.string.goods_pay), payObj.payAmount);

    }

    private void payOrder(String psd) {

        // Every order field, sign and timestamp included, is copied unchanged from payObj; the
        // password hash is the only value added here.
        SGOpayNetworkRequest.PayMerchantOrderReq req = new SGOpayNetworkRequest.PayMerchantOrderReq();
        req.merchantId = payObj.merchantId;
        req.orderNo = payObj.orderNo;
        req.orderTitle = payObj.orderTitle;
        req.payAmount = payObj.payAmount;
        req.notifyUrl = payObj.notifyUrl;
        req.extraParam = payObj.extraParam;
        req.timestamp = payObj.timestamp;
        req.sign = payObj.sign;

        // Only the SHA-256 hash of the entered password goes into the request, never the raw text.
        req.payPasswd = CryptUtils.EncryptBySHA256(psd);

        Observable<SGOpayNetworkResponse.PayMerchantOrderResp> observable = SGPayNetCenter.payMerchantOrderReq(req);

        // A null observable means nothing was sent, so returning here leaves the button enabled
        // and shows no progress dialog.
        if (observable == null) {
            return;
        }

        // Disabling the button blocks a second submit; a wrong-password retry reaches payOrder
        // through the dialog callback instead, so it does not need the button.
        payBtn.setEnabled(false);

        showLoadingProgressDialog(false, false, "");

        observable.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                mPayDisposable = disposable;
            }
        }).subscribe(new ConsumerObserver<>(new Consumer<SGOpayNetworkResponse.PayMerchantOrderResp>() {
            @Override
            public void accept(SGOpayNetworkResponse.PayMerchantOrderResp payMerchantOrderResp) throws Exception {
                hideLoadingProgressDialog();
                LogUtil.e(JSON.toJSONString(payMerchantOrderResp));
                // Every reply that arrives, business errors included, goes through handleError;
                // only thrown errors reach the consumer below.
                handleError(payMerchantOrderResp);

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                hideLoadingProgressDialog();
                LogUtil.e(TAG, throwable);
                // Network failures are passed as code -1 with no trade number, which the result
                // screen shows as a failure.
                showPayResult(-1, getString(R.string.NetworkError), null);

            }
        }));

    }

    private void handleError(SGOpayNetworkResponse.PayMerchantOrderResp response) {

        // A wrong password is decided by leftPasswdTryTimes. With 2 tries left, for example, the
        // dialog reopens and shows that count; at zero or below, the lock screen opens with the
        // formatted unlock time and this activity finishes.
        if (ErrorCode.ERR_PACKET_PAYPASSWD_WRONG.getErrorCode() == response.errorCode) {
            if (response.leftPasswdTryTimes > 0) {
                if (mPayPwdDialog != null) {
                    mPayPwdDialog.show();
                    mPayPwdDialog.finishVerifyPassword(false, response.leftPasswdTryTimes);
                }
            } else {

                Intent intent = new SGIntent("org.sydetix.dao.money.account.AccountLockActivity");
                intent.putExtra("PayPasswordParams.unlockTime", LocaleController.formatAllTime(response.unlockTime));
                startActivity(intent);
                getActivity().finish();
            }
        } else {
            // Every other code, zero included, goes to the result fragment, which treats zero as
            // success.
            showPayResult(response.errorCode, response.errorMessage, response.tradeNo);
        }

    }

    @Override
    public void onDestroy() {
        // Disposing drops the pending reply, so its consumers never hide dialogs or add fragments
        // after this fragment is destroyed.
        if (mPayDisposable != null) {
            mPayDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * The host must be a BaseActivity; the result fragment is added with its class's simple name
     * as the tag.
     */
    private void showPayResult(int errorCode, String errorMsg, String tradeNo) {
        ((BaseActivity) getActivity()).addFragment(PayResultFragment.newInstance(errorCode, errorMsg, tradeNo), PayResultFragment.class.getSimpleName());
    }

}
