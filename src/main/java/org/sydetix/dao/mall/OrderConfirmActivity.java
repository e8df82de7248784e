/*
 * Shows a confirmation screen for one mall goods item passed in the launching intent, where the
 * user sets a quantity, picks a delivery address and a payment channel, then places and pays the
 * order. The voucher purchase path runs in order: get an order number (unless one is already
 * held), submit the order, then show a pay-password dialog whose entry is hashed and sent as a
 * payment request. The asynchronous callbacks share state through the fields data, addressId,
 * orderNo and channelCode. channelCode is written both by the checkbox listeners and by the
 * channel-config response. A successful payment, a dismissed dialog or most failures end by
 * opening OrderDetailActivity and finishing this screen.
 */
package org.sydetix.dao.mall;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.mall.bean.MallAddress;
import org.sydetix.dao.mall.net.sgmall.SGMallNetCenter;
import org.sydetix.dao.mall.net.sgmall.SGMallNetDelegate;
import org.sydetix.dao.mall.net.sgmall.SGXmallNetworkRequest;
import org.sydetix.dao.mall.net.sgmall.SGXmallNetworkResponse;
import org.sydetix.dao.pay.PayPasswordDialog;
import org.sydetix.dao.pay.SGOpayNetworkRequest;
import org.sydetix.dao.pay.SGOpayNetworkResponse;
import org.sydetix.dao.pay.SGPayNetCenter;
import org.sydetix.dao.pay.SGPayNetDelegate;
import org.sydetix.dao.utils.ArithUtil;
import org.sydetix.foundation.cryptography.CryptUtils;
import org.sydetix.foundation.image.ImageLoader;
import org.sydetix.foundation.ui.widget.ConfirmDialog;
import org.sydetix.foundation.utils.CommonUtil;
import org.sydetix.foundation.utils.SharedpreferencesUtil;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.ErrorCode;

public class OrderConfirmActivity extends BaseActivity {
    @BindView(R.id.layout_order_address_view)
    LinearLayout mLayoutAddressView;
    @BindView(R.id.img_address_stripes)
    ImageView mStripes;
    @BindView(R.id.layout_order_address)
    RelativeLayout mLayoutAddress;
    @BindView(R.id.order_con_name)
    TextView mAddressName;
    @BindView(R.id.order_con_phone)
    TextView mAddressPhone;
    @BindView(R.id.order_con_address)
    TextView mAddressDetail;
    @BindView(R.id.tv_order_address_add)
    TextView mTvAddressAdd;
    @BindView(R.id.img_order_con_icon)
    ImageView mIcon;
    @BindView(R.id.tv_order_con_goodsname)
    TextView mGoodsName;
    @BindView(R.id.tv_order_con_price)
    TextView mPrice;
    @BindView(R.id.tv_order_con_goodsnum)
    TextView mGoodsNum;
    @BindView(R.id.et_order_con_amount)
    EditText mEtAmount;
    @BindView(R.id.layout_order_con_alipay)
    RelativeLayout mLayoutalipay;
    @BindView(R.id.tv_order_con_alipay)
    TextView mTvalipay;
    @BindView(R.id.checkbox_order_con_alipay)
    CheckBox mCbalipay;
    @BindView(R.id.layout_order_con_wxpay)
    RelativeLayout mLayoutwxpay;
    @BindView(R.id.tv_order_con_wxpay)
    TextView mTvwxpay;
    @BindView(R.id.checkbox_order_con_wxpay)
    CheckBox mCbwxpay;
    @BindView(R.id.layout_order_con_tickets)
    RelativeLayout mLayoutTickets;
    @BindView(R.id.tv_order_con_ticketsname)
    TextView mTicketsName;
    @BindView(R.id.tv_order_con_balance)
    TextView mBalance;
    @BindView(R.id.checkbox_order_con_tickets)
    CheckBox mCbTickets;
    @BindView(R.id.tv_order_con_total)
    TextView mTotal;
    /**
     * Goods being bought, read from the intent extra "data"; its price times the quantity gives
     * every total on this screen.
     */
    private SGXmallNetworkResponse.GoodsDetail data;
    /**
     * Zero means no address is chosen yet; set from the saved preference in initView or from the
     * picker result in onActivityResult.
     */
    private long addressId;
    /**
     * Voucher balance from the channel-config response; here it is only displayed next to the
     * voucher option.
     */
    private long cashAmount;
    /**
     * Once obtained, it is reused by submitOrderBefore, so a resubmission on this screen does not
     * request a fresh order number; it can also come from the intent extra "orderNo".
     */
    private String orderNo;
    /**
     * Null until a checkbox is checked or the channel config lists "voucher"; only the value
     * "voucher" lets the buy button proceed.
     */
    private String channelCode;
    /**
     * Kept as a field so handleError can show the same dialog again after a wrong password.
     */
    private PayPasswordDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirm);
        ButterKnife.bind(this);
        setupHeader();
        // When the extra is absent, initView is skipped, so the goods, address and payment
        // channels are never filled in.
        data = (SGXmallNetworkResponse.GoodsDetail) getIntent().getSerializableExtra("data");
        if (data != null) {
            initView();
        }
        // The three listeners make the checkboxes behave like radio buttons: checking one unchecks
        // the other two and records its channel code. The unchecked boxes fire their listeners
        // with isChecked false, which do nothing, so there is no loop. Unchecking a box leaves
        // channelCode at the last checked channel.
        mCbTickets.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mCbTickets.setChecked(true);
                    mCbwxpay.setChecked(false);
                    mCbalipay.setChecked(false);
                    channelCode = "voucher";
                }
            }
        });
        mCbwxpay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mCbTickets.setChecked(false);
                    mCbwxpay.setChecked(true);
                    mCbalipay.setChecked(false);
                    channelCode = "wxpay";
                }
            }
        });
        mCbalipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mCbTickets.setChecked(false);
                    mCbwxpay.setChecked(false);
                    mCbalipay.setChecked(true);
                    channelCode = "alipay";
                }
            }
        });
    }

    @OnClick({R.id.layout_order_address, R.id.img_order_con_add, R.id.img_order_con_minus, R.id.tv_order_con_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_order_address:
                Intent mIntent = new Intent(this, OrderAddressActivity.class);
                // Request code 10091 must match the check in onActivityResult, which also requires
                // result code 10092 before it reads the picked address.
                startActivityForResult(mIntent, 10091);
                break;
            case R.id.img_order_con_minus:
                // readAmount gives 0 for an empty or non-numeric field, and the decrement runs
                // only above 1. Example: quantity 3 at price 500 becomes 2, and the total shows
                // 1000.
                int amount = readAmount();
                if (amount > 1) {
                    --amount;
                    mEtAmount.setText(String.valueOf(amount));
                    mGoodsNum.setText("x" + amount);
                    long total = data.price * amount;
                    mTotal.setText("\uffe5" + LocaleController.formatPriceWithLong(total));
                }
                break;
            case R.id.img_order_con_add:
                // An empty field reads as 0, so the first tap yields 1. Example: field "2" at
                // price 500 becomes 3, and the total is 1500.
                int addAmount = readAmount();
                long addTotal = data.price * (++addAmount);
                mEtAmount.setText(String.valueOf(addAmount));
                mGoodsNum.setText("x" + addAmount);
                mTotal.setText("\uffe5" + LocaleController.formatPriceWithLong(addTotal));
                break;
            case R.id.tv_order_con_buy:
                // Ignores rapid repeat taps, so one click does not start two order submissions.
                if (CommonUtil.isButtonDoubleClick()) {
                    return;
                }
                if (TextUtils.isEmpty(mEtAmount.getText())) {
                    Toast.makeText(OrderConfirmActivity.this, "请输入购买数量", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the voucher channel continues; any other value, including a null
                // channelCode, just shows a toast.
                if ("voucher".equals(channelCode)) {
                    // The preference flag defaults to false, so a device with no stored flag is
                    // sent to set a pay password first.
                    boolean isSetPayPwd = SharedpreferencesUtil.getBoolean(this, "isPayPwdSet", false);
                    if (isSetPayPwd) {
                        // An orderNo in the intent means an existing order is being paid, so the
                        // address check and order submission are skipped and the pay dialog opens
                        // directly.
                        String intentOrderNo = getIntent().getStringExtra("orderNo");
                        if (TextUtils.isEmpty(intentOrderNo)) {
                            // Shipped goods need an address: addressId stays 0 until a saved address is
                            // loaded in initView or one is picked in onActivityResult.
                            if (data.expressFlag && 0 == addressId) {
                                Toast.makeText(OrderConfirmActivity.this, "请选择地址信息", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            submitOrderBefore();
                        } else {
                            orderNo = intentOrderNo;
                            createPayDialog();
                        }
                    } else {
                        // Confirming opens PayPsdActivity with mode byte 1 and closes this screen,
                        // so the user comes back through a new launch.
                        showDialog("支付密码", "抱歉,请先设置支付密码再下单!", "去设置", "取消", null, new ConfirmDialog.ConfirmClickListener() {
                            @Override
                            public void doConfirm() {
                                dismissDialog();
                                Intent intent = new Intent(OrderConfirmActivity.this, PayPsdActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putByte("PayPasswordParams.Mode", (byte) 1);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                finish();
                            }
                        });
                    }
                } else {
                    Toast.makeText(OrderConfirmActivity.this, "抱歉!暂不支持微信支付", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void submitOrderBefore() {
        // The loading dialog opened here is closed either by the failure branch below or by
        // submitOrder's callback.
        showLoadingProgressDialog("下单中...");
        // A held order number skips the extra network request.
        if (!TextUtils.isEmpty(orderNo)) {
            submitOrder(orderNo);
        } else {
            SGXmallNetworkRequest.GetOrderNoBeforeSubmitReq req = new SGXmallNetworkRequest.GetOrderNoBeforeSubmitReq();
            SGMallNetCenter.sendReq(req, new SGMallNetDelegate() {
                @Override
                public void run(SGXmallNetworkResponse response) {
                    if (response == null || response.errorCode != 0) {
                        hideLoadingProgressDialog();
                        Toast.makeText(OrderConfirmActivity.this, "下单失败 请重试", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    SGXmallNetworkResponse.GetOrderNoBeforeSubmitResp resp = (SGXmallNetworkResponse.GetOrderNoBeforeSubmitResp) response;
                    // The number is stored in the field before submitting, because createPayDialog
                    // and toOrderDetail read orderNo from the field later.
                    orderNo = resp.orderNo;
                    submitOrder(orderNo);
                }
            });
        }
    }

    private void submitOrder(String orderNo) {
        SGXmallNetworkRequest.SubmitOrderReq req = new SGXmallNetworkRequest.SubmitOrderReq();
        req.orderNo = orderNo;
        req.goodsNo = data.goodsNo;
        // The quantity is read again at submission time. Example: price 250 and field "4" give
        // goodsNum 4 and totalAmount 1000.
        int amount = readAmount();
        req.goodsNum = amount;
        req.totalAmount = data.price * amount;
        // For goods without shipping this stays 0, since initView leaves addressId unset when
        // expressFlag is false.
        req.addressId = addressId;
        req.channelCode = channelCode;
        SGMallNetCenter.sendReq(req, new SGMallNetDelegate() {
            @Override
            public void run(SGXmallNetworkResponse response) {
                hideLoadingProgressDialog();
                if (response == null || response.errorCode != 0) {
                    Toast.makeText(OrderConfirmActivity.this, "下单失败 请重试", Toast.LENGTH_SHORT).show();
                } else {
                    // After a successful submission only the voucher channel opens the password
                    // dialog; the wxpay branch does nothing further.
                    if ("voucher".equals(channelCode)) {
                        createPayDialog();
                    } else if ("wxpay".equals(channelCode)) {
                        // no payment flow for wxpay here
                    }
                }
            }
        });
    }

    private void createPayDialog() {
        // The total is computed once when the dialog is built and captured by the callback, so the
        // amount sent is the one shown in the dialog.
        int amount = readAmount();
        long total = data.price * amount;
        dialog = new PayPasswordDialog(this);
        dialog.setOnPayPasswordCallback(new PayPasswordDialog.PayPasswordCallback() {
            @Override
            public void onForgetPassword() {
            }

            @Override
            public void onTextFinished(String s) {
                dismissDialog();
                showLoadingProgressDialog("提交中...");
                SGOpayNetworkRequest.PayXmallOrderReq req = new SGOpayNetworkRequest.PayXmallOrderReq();
                req.orderNo = orderNo;
                req.orderAmount = total;
                // The password entry goes into the request only as its SHA-256 hash from
                // CryptUtils.
                req.payPasswd = CryptUtils.EncryptBySHA256(s);
                SGPayNetCenter.sendReq(req, new SGPayNetDelegate() {
                    @Override
                    public void run(SGOpayNetworkResponse response) {
                        hideLoadingProgressDialog();
                        if (response != null && response.errorCode == 0) {
                            // A successful payment opens the order detail with paySuccess true;
                            // everything else goes through handleError.
                            toOrderDetail(true);
                        } else {
                            handleError(response);
                        }
                    }
                });
            }
        });
        // Dismissing the password dialog opens the order detail with paySuccess false, so the user
        // lands on the submitted order.
        dialog.setDismissCallBack(new PayPasswordDialog.DialogDismissCallBack() {
            @Override
            public void onDismiss() {
                toOrderDetail(false);
            }
        });
        dialog.show();
        // The title and formatted amount are set right after show.
        dialog.setData("点券支付", LocaleController.formatPriceWithLong(total));
    }

    private void handleError(SGOpayNetworkResponse response) {
        // A null response is treated as a failed payment and goes straight to the order detail.
        if (null == response) {
            toOrderDetail(false);
        } else if (ErrorCode.ERR_PACKET_PAYPASSWD_WRONG.getErrorCode() == response.errorCode) {
            SGOpayNetworkResponse.PayXmallOrderResp resp = (SGOpayNetworkResponse.PayXmallOrderResp) response;
            // With tries left, the same dialog is shown again with the remaining count. At zero,
            // the account-lock screen is opened with the formatted unlock time, and this screen
            // finishes.
            if (resp.leftPasswdTryTimes > 0) {
                if (dialog != null) {
                    dialog.show();
                    dialog.finishVerifyPassword(false, resp.leftPasswdTryTimes);
                }
            } else {
                // SGIntent is built from the target class name as a string rather than a class
                // reference.
                Intent intent = new SGIntent("org.sydetix.dao.money.account.AccountLockActivity");
                intent.putExtra("PayPasswordParams.unlockTime", LocaleController.formatAllTime(resp.unlockTime));
                startActivity(intent);
                finish();
            }
        } else {
            // Other server errors show the server's message and still move on to the order detail.
            Toast.makeText(this, response.errorMessage, Toast.LENGTH_SHORT).show();
            toOrderDetail(false);
        }
    }

    /**
     * The flag becomes the "paySuccess" extra. This screen finishes so Back does not return to an
     * already submitted order.
     */
    private void toOrderDetail(boolean flag) {
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("paySuccess", flag);
        intent.putExtra("orderNo", orderNo);
        startActivity(intent);
        finish();
    }

    /**
     * Returns 0 rather than throwing for input such as "" or "abc"; callers treat 0 as "no valid
     * quantity".
     */
    private int readAmount() {
        try {
            return Integer.parseInt(mEtAmount.getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void initView() {
        // Goods without shipping hide the whole address section and the stripe, and addressId
        // stays 0.
        if (!data.expressFlag) {
            mLayoutAddress.setVisibility(View.GONE);
            mStripes.setVisibility(View.GONE);
        } else {
            // The saved address is the JSON that onActivityResult writes under "mallAddress". An
            // empty value shows the add-address prompt instead of the address details.
            String mallAddress = SharedpreferencesUtil.getString(this, "mallAddress", "");
            if (TextUtils.isEmpty(mallAddress)) {
                mLayoutAddressView.setVisibility(View.GONE);
                mTvAddressAdd.setVisibility(View.VISIBLE);
                mStripes.setVisibility(View.GONE);
            } else {
                mLayoutAddressView.setVisibility(View.VISIBLE);
                // The JSON is parsed with fastjson; a null result leaves the views empty and
                // addressId at 0.
                MallAddress addressModel = JSON.parseObject(mallAddress, MallAddress.class);
                if (addressModel != null) {
                    addressId = addressModel.getAddressId();
                    mAddressName.setText(addressModel.getName());
                    mAddressPhone.setText(addressModel.getPhone());
                    mAddressDetail.setText(addressModel.getProvince());
                    mAddressDetail.append(" " + addressModel.getCity());
                    mAddressDetail.append(" " + addressModel.getArea());
                    mAddressDetail.append(" " + addressModel.getAddress());
                }
            }
        }
        ImageLoader.getInstance().displayImage(this, data.goodsSmallPhotoUrl, mIcon, 0);
        mGoodsName.setText(data.goodsName);
        // The unit price and the initial total are the same value, matching one unit before any
        // quantity change.
        mPrice.setText("\uffe5" + ArithUtil.formatPrice(data.price));
        mTotal.setText("\uffe5" + ArithUtil.formatPrice(data.price));
        // The payment channels are requested only after the goods views are filled, and only when
        // goods data exists.
        initPayChannel();
    }

    private void initPayChannel() {
        SGOpayNetworkRequest.GetXmallPaymentChannelConfigReq req = new SGOpayNetworkRequest.GetXmallPaymentChannelConfigReq();
        SGPayNetCenter.sendReq(req, new SGPayNetDelegate() {
            @Override
            public void run(SGOpayNetworkResponse response) {
                // A failed channel lookup closes the screen, since no payment could proceed
                // without a channel.
                if (response == null || response.errorCode != ErrorCode.SUCCESS.getErrorCode()) {
                    Toast.makeText(OrderConfirmActivity.this, "获取支付渠道失败,请稍后再试!", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    SGOpayNetworkResponse.GetXmallPaymentChannelConfigResp resp = (SGOpayNetworkResponse.GetXmallPaymentChannelConfigResp) response;
                    cashAmount = resp.cashAmount;
                    // The voucher row is shown with its name and balance and becomes the default
                    // channel when listed; a wxpay entry only makes its row visible without
                    // selecting it.
                    for (int i = 0; i < resp.xmallChannelList.size(); i++) {
                        if ("voucher".equals(resp.xmallChannelList.get(i).channelCode)) {
                            mLayoutTickets.setVisibility(View.VISIBLE);
                            mTicketsName.setText(resp.xmallChannelList.get(i).channelName);
                            mBalance.setText("(" + LocaleController.formatPriceWithLong(cashAmount) + ")");
                            channelCode = "voucher";
                        }
                        if ("wxpay".equals(resp.xmallChannelList.get(i).channelCode)) {
                            mLayoutwxpay.setVisibility(View.VISIBLE);
                            mTvwxpay.setText(resp.xmallChannelList.get(i).channelName);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; any other result, including a cancelled picker, leaves the
        // current address untouched.
        if (requestCode == 10091 && resultCode == 10092) {
            mLayoutAddressView.setVisibility(View.VISIBLE);
            mTvAddressAdd.setVisibility(View.GONE);
            mStripes.setVisibility(View.VISIBLE);
            // The intent parameter named data shadows the goods field here, so data refers to the
            // result intent.
            SGXmallNetworkResponse.AddressVO addressVO = (SGXmallNetworkResponse.AddressVO) data.getSerializableExtra("address");
            addressId = addressVO.addressId;
            mAddressName.setText(addressVO.realName);
            mAddressPhone.setText(addressVO.mobile);
            mAddressDetail.setText(addressVO.province);
            mAddressDetail.append(" " + addressVO.city);
            mAddressDetail.append(" " + addressVO.area);
            mAddressDetail.append(" " + addressVO.detailedAddress);
            // The picked address is copied into a MallAddress and saved as JSON, so the next
            // initView call preloads it without opening the picker.
            MallAddress address = new MallAddress();
            address.setAddressId(addressVO.addressId);
            address.setName(addressVO.realName);
            address.setPhone(addressVO.mobile);
            address.setProvince(addressVO.province);
            address.setCity(addressVO.city);
            address.setArea(addressVO.area);
            address.setAddress(addressVO.detailedAddress);
            String add = JSON.toJSONString(address);
            SharedpreferencesUtil.putString(this, "mallAddress", add);
        }
    }

    /**
     * Styles the toolbar, sets the title text, and installs the toolbar as the action bar with its
     * built-in title hidden.
     */
    private void setupHeader() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.header_bar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.sydetix_mall));
        toolbar.setNavigationIcon(R.drawable.main_chats_black);
        TextView mTitle = (TextView) findViewById(R.id.tv_header_title);
        mTitle.setTextColor(Color.parseColor("#333333"));
        mTitle.setText("确认下单");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's navigation icon reports as android.R.id.home, and tapping it closes the
        // screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
