/*
 * Shows the outcome of a merchant payment and then hands that result on through an intent.
 * newInstance always stores the error code, and stores the message and trade number only when they
 * are non-empty. initData reads these back and picks the success or failure display by whether the
 * code is zero. It also fills the order number and amount from the PayObj held by SDKManager. The
 * pay button builds the result intent from that same PayObj, starts it, clears the shared PayObj
 * and finishes the host activity, so initData must run before the button is pressed.
 */
package org.sydetix.dao.pay.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.sydetix.R;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.im.sdk.SDKManager;
import org.sydetix.im.sdk.SDKObjectFactory;
import org.sydetix.im.sdk.bean.PayObj;

public class PayResultFragment extends BaseFragment {

    private static final String TAG = PayResultFragment.class.getSimpleName();
    @BindView(R.id.image)
    ImageView imageView;
    @BindView(R.id.pay_result)
    TextView resultTxt;

    @BindView(R.id.shop_name)
    TextView shopText;

    @BindView(R.id.coupon_num)
    TextView couponText;

    @BindView(R.id.pay)
    Button payBtn;

    private PayObj payObj;

    private int errorCode;
    private String errorMsg;
    private String tradeNo;

    /**
     * An empty message or trade number is left out of the bundle, so getString in initData returns
     * null for it.
     */
    public static PayResultFragment newInstance(int errorCode, String errorMsg, String tradeNo) {
        Bundle args = new Bundle();
        args.putInt("errorCode", errorCode);
        if (!TextUtils.isEmpty(errorMsg)) {
            args.putString("errorMsg", errorMsg);
        }
        if (!TextUtils.isEmpty(tradeNo)) {
            args.putString("tradeNo", tradeNo);
        }
        PayResultFragment fragment = new PayResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHideHeaderView(false);
        View view =  inflater.inflate(R.layout.fragment_pay_result, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        errorCode = getArguments().getInt("errorCode");
        errorMsg = getArguments().getString("errorMsg");
        tradeNo = getArguments().getString("tradeNo");

        // Zero is the only success code. Any other value, including the -1 used for network
        // failures, shows the failure text with errorMsg appended as is, and a message left out of
        // the bundle concatenates as the text null.
        if (errorCode == 0) {
            imageView.setImageResource(R.drawable.pay_success);
            resultTxt.setText("支付成功");
        }else {
            resultTxt.setText("支付失败："+errorMsg);
        }

        // The PayObj must already be set in SDKManager when this screen loads, because its orderNo
        // and payAmount are read at once.
        payObj = SDKManager.getInstance().getPayObj();

        shopText.setText(getString(R.string.good_order, payObj.orderNo));
        couponText.setText(payObj.payAmount);
    }


    @OnClick(R.id.pay)
    void goBack() {

        Intent intent = SDKObjectFactory.createPayIntent(payObj, errorCode, tradeNo);
        startActivity(intent);

        // The shared PayObj is cleared only after createPayIntent has read it, so this order of
        // steps must be kept.
        SDKManager.getInstance().clearPayObj();
        getActivity().finish();
    }


}
