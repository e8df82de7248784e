/*
 * Shows one mall order in detail. initData fetches the order by the number the host
 * OrderDetailActivity supplies, and its callback hands the reply to init, which fills the views
 * and sets up the actions that fit the order's status. For an unpaid voucher order, Pay opens a
 * password dialog whose result goes to the pay service. A wrong password reopens the same dialog
 * through handleError until no tries remain, and then the account-lock screen replaces the host
 * activity. The copy button uses the order number that init stores, so it only shows a toast
 * before a load has succeeded.
 */
package org.sydetix.dao.mall.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.common.WebViewActivity;
import org.sydetix.dao.mall.OrderDetailActivity;
import org.sydetix.dao.mall.bean.ExpressInfo;
import org.sydetix.dao.mall.net.sgmall.SGMallNetCenter;
import org.sydetix.dao.mall.net.sgmall.SGMallNetDelegate;
import org.sydetix.dao.mall.net.sgmall.SGXmallNetworkRequest;
import org.sydetix.dao.mall.net.sgmall.SGXmallNetworkResponse;
import org.sydetix.dao.pay.PayPasswordDialog;
import org.sydetix.dao.pay.SGOpayNetworkRequest;
import org.sydetix.dao.pay.SGOpayNetworkResponse;
import org.sydetix.dao.pay.SGPayNetCenter;
import org.sydetix.dao.pay.SGPayNetDelegate;
import org.sydetix.foundation.cryptography.CryptUtils;
import org.sydetix.foundation.image.ImageLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.ErrorCode;

public class OrderDetailFragment extends BaseFragment {
    /**
     * OrderDetailFragment_ViewBinding fills these fields by R.id lookups when ButterKnife.bind
     * runs in initView, and its unbind sets them back to null.
     */
    @BindView(7129)
    TextView mAddress;
    @BindView(7130)
    TextView mAddressName;
    @BindView(7132)
    TextView mCancel;
    @BindView(7134)
    TextView mExpTime;
    @BindView(5849)
    ImageView mGoodsIcon;
    @BindView(7137)
    TextView mGoodsName;
    @BindView(7135)
    TextView mGoodsNum;
    @BindView(7136)
    TextView mGoodsPrice;
    @BindView(7145)
    TextView mGoodsTotal;
    @BindView(6117)
    LinearLayout mLayoutAddress;
    @BindView(6118)
    RelativeLayout mLayoutExpress;
    @BindView(7138)
    TextView mOrderNo;
    @BindView(7144)
    TextView mOrderTime;
    @BindView(7139)
    TextView mPay;
    @BindView(7140)
    TextView mPayTime;
    @BindView(7141)
    TextView mPayType;
    @BindView(7142)
    TextView mSell;
    @BindView(5850)
    ImageView mState;
    @BindView(7143)
    TextView mTvState;
    /**
     * Kept so handleError can reopen the same dialog after a wrong password; createPayDialog
     * replaces it on each Pay tap.
     */
    private PayPasswordDialog dialog;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_detail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        setupHeader();

        // The callback hides this progress dialog on both the error path and the success path.
        showLoadingProgressDialog("加载中...");

        SGXmallNetworkRequest.ShowOrderReq request = new SGXmallNetworkRequest.ShowOrderReq();
        // The cast requires the host to be an OrderDetailActivity; any other host throws
        // ClassCastException.
        request.orderNo = ((OrderDetailActivity) getActivity()).getOrderNo();
        SGMallNetCenter.sendReq(request, new SGMallNetDelegate() {
            @Override
            public void run(SGXmallNetworkResponse response) {
                hideLoadingProgressDialog();
                // On a null reply or a nonzero errorCode, a toast is shown and the views keep
                // their layout defaults, so orderNo stays unset.
                if (response == null || response.errorCode !=0 ) {
                    Toast.makeText(getActivity(), "Network error , try again please", Toast.LENGTH_SHORT).show();
                    return;
                }
                SGXmallNetworkResponse.ShowOrderResp resp = (SGXmallNetworkResponse.ShowOrderResp) response;
                init(resp);
            }
        });
    }

    /**
     * Set by init from the loaded order and read by clickCopy; it is null until the first
     * successful load.
     */
    private String orderNo;

    private void init(SGXmallNetworkResponse.ShowOrderResp data) {
        mTvState.setText(data.orderStatusStr);
        orderNo = data.orderNo;
        // Status 20 and 30 get the success icon, and 23, 35 and 40 get the failure icon. Status 10
        // shows the pay and cancel buttons, and any other value leaves the icon as inflated.
        if (data.orderStatus == 20) {
            mState.setImageResource(R.drawable.order_status_suc);
        } else if (data.orderStatus == 23){
            mState.setImageResource(R.drawable.order_status_fail);
        } else if (data.orderStatus == 35) {
            mState.setImageResource(R.drawable.order_status_fail);
        } else if (data.orderStatus == 40) {
            mState.setImageResource(R.drawable.order_status_fail);
        } else if (data.orderStatus == 30) {
            mState.setImageResource(R.drawable.order_status_suc);
        } else if (data.orderStatus == 10) {
            // Unpaid order: offer pay and cancel actions
            mPay.setVisibility(View.VISIBLE);
            mCancel.setVisibility(View.VISIBLE);

            mPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only voucher-channel orders open the password dialog, with data.payAmount as
                    // the amount; taps on other channels do nothing.
                    if ("voucher".equals(data.channelCode)) {
                        createPayDialog(data.orderNo, data.payAmount);
                    }
                }
            });
            mCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A successful cancel updates the status text and hides both buttons locally,
                    // without reloading the order. A failure only shows a toast, so both buttons
                    // stay and the user can retry.
                    showLoadingProgressDialog("取消中...");
                    SGXmallNetworkRequest.CancelOrderReq request = new SGXmallNetworkRequest.CancelOrderReq();
                    request.orderNo = data.orderNo;
                    SGMallNetCenter.sendReq(request, new SGMallNetDelegate() {
                        @Override
                        public void run(SGXmallNetworkResponse response) {
                            hideLoadingProgressDialog();
                            if (response == null || response.errorCode != 0) {
                                Toast.makeText(getActivity(), "Network error , try again please", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            mTvState.setText("订单已取消");
                            mPay.setVisibility(View.GONE);
                            mCancel.setVisibility(View.GONE);
                        }
                    });
                }
            });
        }

        // One formatter serves every time on the page. Values are read as epoch milliseconds in
        // the device's default time zone, so in UTC a value of 0 renders as "1970-01-01 00:00:00".
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The express row appears only when the expressInfo JSON string is present; fastjson
        // parses it into NormalExpressInfo.
        if (data.expressInfo != null) {
            mLayoutExpress.setVisibility(View.VISIBLE);
            ExpressInfo.NormalExpressInfo expressInfo = JSON.parseObject(data.expressInfo, ExpressInfo.NormalExpressInfo.class);
            if (expressInfo != null) {
                String time = sDateFormat.format(new Date(expressInfo.deliverTime));
                mExpTime.setText(time);
            }
            mLayoutExpress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // The parsed object goes to ExpressFragment under the key "data", and the
                    // fragment is pushed onto the host, which must be a BaseActivity.
                    bundle.putSerializable("data", expressInfo);
                    ExpressFragment expressFragment = new ExpressFragment();
                    expressFragment.setArguments(bundle);
                    ((BaseActivity) getActivity()).pushFragment(expressFragment, ExpressFragment.class.getSimpleName());
                }
            });
        }

        // The address block is shown only when expressFlag is set and an address exists; otherwise
        // it keeps its inflated visibility.
        if (data.expressFlag && data.address != null) {
            mLayoutAddress.setVisibility(View.VISIBLE);
            mAddressName.setText("收货人 : " + data.address.realName + " " + data.address.mobile);
            mAddress.setText("收货地址 : " + data.address.province + " " + data.address.city + " " + data.address.area + " " + data.address.detailedAddress);
        }

        // The goods row comes from orderItemDetail. Prices go through formatPriceWithLong and get
        // a ￥ prefix, and the quantity shows as "x" plus the count, so goodsNum 2 gives "x2". The
        // total shows orderTotalAmount as sent, not price times quantity.
        ImageLoader.getInstance().displayImage(getActivity(), data.orderItemDetail.goodsSmallPhotoUrl, mGoodsIcon, 0);
        mGoodsName.setText(data.orderItemDetail.goodsName);
        mGoodsPrice.setText("￥" + LocaleController.formatPriceWithLong(data.orderItemDetail.price));
        mGoodsNum.setText("x" + data.orderItemDetail.goodsNum);
        mGoodsTotal.setText("￥" + LocaleController.formatPriceWithLong(data.orderTotalAmount));

        mOrderNo.setText("订单编号 : " + data.orderNo);
        // Only "voucher" and "wxpay" set the payment-type text; any other channel code leaves it
        // unchanged.
        if (data.channelCode.equals("voucher")) {
            mPayType.setText("支付方式 : 点券支付");
        } else if (data.channelCode.equals("wxpay")) {
            mPayType.setText("支付方式 : 微信支付");
        }
        mOrderTime.setText("下单时间 : " + sDateFormat.format(new Date(data.submitOrderTime)));
        // A payTime of 0 or less hides the row instead of showing the epoch date.
        if (data.payTime > 0) {
            mPayTime.setText("支付时间 : " + sDateFormat.format(new Date(data.payTime)));
        } else {
            mPayTime.setVisibility(View.GONE);
        }
        // Opens WebViewActivity on the item's supportH5Url, with the menu hidden.
        mSell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("title", "联系客服");
                intent.putExtra("key.url", data.orderItemDetail.supportH5Url);
                intent.putExtra("showMenu", false);
                startActivity(intent);
            }
        });
    }

    /**
     * Once password entry completes, the password is hashed with SHA-256 through CryptUtils and
     * sent with the order number and amount. Success pushes PaySuccessFragment, and every other
     * outcome, including a null reply, goes to handleError.
     */
    private void createPayDialog(String orderNo, long amount) {
        dialog = new PayPasswordDialog(getActivity());
        dialog.setOnPayPasswordCallback(new PayPasswordDialog.PayPasswordCallback() {
            @Override
            public void onTextFinished(String passwd) {
                dismissDialog();
                showLoadingProgressDialog("提交中...");
                SGOpayNetworkRequest.PayXmallOrderReq request = new SGOpayNetworkRequest.PayXmallOrderReq();
                request.orderNo = orderNo;
                request.orderAmount = amount;
                request.payPasswd = CryptUtils.EncryptBySHA256(passwd);
                SGPayNetCenter.sendReq(request, new SGPayNetDelegate() {
                    @Override
                    public void run(SGOpayNetworkResponse response) {
                        hideLoadingProgressDialog();
                        if (response != null && response.errorCode == 0) {
                            ((BaseActivity) getActivity()).pushFragment(new PaySuccessFragment(), PaySuccessFragment.class.getSimpleName());
                        } else {
                            handleError(response);
                        }
                    }
                });
            }

            @Override
            public void onForgetPassword() {

            }
        });
        dialog.show();
        dialog.setData("点券支付", LocaleController.formatPriceWithLong(amount));
    }

    /**
     * Handles three cases. A null reply shows a generic toast. The wrong-password code either
     * reopens the stored dialog with the remaining try count or, when none are left, opens the
     * lock screen and finishes the host. Any other code shows the server's errorMessage.
     */
    private void handleError(SGOpayNetworkResponse response) {
        if (response == null) {
            Toast.makeText(getActivity(), "Network error, try again please!", Toast.LENGTH_SHORT).show();
        } else if (ErrorCode.ERR_PACKET_PAYPASSWD_WRONG.getErrorCode() == response.errorCode) {
            // The cast relies on the wrong-password reply being a PayXmallOrderResp, which carries
            // leftPasswdTryTimes and unlockTime.
            SGOpayNetworkResponse.PayXmallOrderResp resp = (SGOpayNetworkResponse.PayXmallOrderResp) response;
            if (resp.leftPasswdTryTimes > 0) {
                if (dialog != null) {
                    dialog.show();
                    dialog.finishVerifyPassword(false, resp.leftPasswdTryTimes);
                }
            } else {
                // SGIntent targets the lock activity by class-name string, and the unlock time is
                // passed already formatted by formatAllTime.
                Intent intent = new SGIntent("org.sydetix.dao.money.account.AccountLockActivity");
                intent.putExtra("PayPasswordParams.unlockTime", LocaleController.formatAllTime(resp.unlockTime));
                startActivity(intent);
                getActivity().finish();
            }
        } else {
            Toast.makeText(getActivity(), response.errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * mHeaderView comes from BaseFragment. Its back navigation finishes the whole host activity
     * rather than popping this fragment.
     */
    private void setupHeader() {
        mHeaderView.setBackgroundColor(getResources().getColor(R.color.sydetix_mall));
        mHeaderView.setNavigationIcon(R.drawable.main_chats_black);
        mHeaderView.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        TextView mTitle = (TextView) mHeaderView.findViewById(R.id.tv_header_title);
        mTitle.setTextColor(Color.parseColor("#333333"));
        mTitle.setText("订单详情");
    }

    /**
     * Fires through the binding's debounced listener on the copy view. A null or empty orderNo,
     * meaning no order has loaded, gives a toast instead of a copy.
     */
    @OnClick(7133)
    public void clickCopy() {
        if (TextUtils.isEmpty(orderNo)) {
            Toast.makeText(getActivity(), "抱歉，没有获得订单号", Toast.LENGTH_SHORT).show();
        } else {
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", orderNo); // 创建一个新的文本clip对象
            clipboard.setPrimaryClip(clip); // 把clip对象放在剪贴板中
            Toast.makeText(getActivity(), "订单号已复制到粘贴板", Toast.LENGTH_SHORT).show();
        }
    }
}
