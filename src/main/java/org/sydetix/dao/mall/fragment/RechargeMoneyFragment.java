/*
 * Runs a recharge screen. On start it asks the pay service for the deposit channels, voucher
 * packages and a help link, then fills a channel list and a three-column package grid. It checks
 * the amount typed on a number keyboard against the selected channel's limits. Channel selection,
 * amount validation and the confirm button share currentRecharge, which stays null until the
 * channel response brings at least one recognised channel code. WeChat pay results arrive as
 * BaseResp events on the EventBus, delivered on the main thread while the fragment is registered
 * between onCreate and onDestroy.
 */
package org.sydetix.dao.mall.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.base.core.SGApplication;
import org.sydetix.dao.GridViewDecoration;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.pay.SGOpayNetworkRequest;
import org.sydetix.dao.pay.SGOpayNetworkResponse;
import org.sydetix.dao.pay.SGPayNetCenter;
import org.sydetix.dao.pay.SGPayNetDelegate;
import org.sydetix.dao.setting.util.LineDecoration;
import org.sydetix.dao.setting.util.NumKeyBoardView;
import org.sydetix.dao.utils.ArithUtil;
import org.sydetix.foundation.ui.widget.ConfirmDialog;
import org.sydetix.foundation.utils.CommonUtil;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.ErrorCode;

public class RechargeMoneyFragment extends BaseFragment {
    @BindView(R.id.keyBoardView)
    NumKeyBoardView keyBoardView;
    /**
     * Created and registered in onCreate and detached in onDestroy.
     */
    private IWXAPI api;
    /**
     * Set from the WeChat deposit response before the pay request is handed to WeChat.
     */
    private long depositId;
    /**
     * Filled from the channel response; the help menu item stays hidden while it is empty.
     */
    private String helpUrl = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        // The isRegistered check keeps a repeated onCreate from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        api.detach();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Maps the WeChat result code for pay commands. 0 closes the activity with RESULT_OK and
     * returns; -1 gives a failure message, -2 a cancel message and any other code a rejection
     * message, each shown in an alert dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxRechargeCallback(BaseResp baseResp) {
        String msg = "";
        if (baseResp.getType() ==  ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (baseResp.errCode==0) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
                return;
            }
            else if(baseResp.errCode==-1){
                msg = "充值失败";
            }
            else if(baseResp.errCode==-2){
                msg = "取消充值";
            }
            else
                msg = "充值被拒绝";
        }

        ((BaseActivity) getActivity()).showAlertDialog(msg);
    }



    @BindView(R.id.list_recharge)
    RecyclerView listRecharge;

    @BindView(R.id.list_package)
    RecyclerView listPackage;

    @BindView(R.id.et_input_price)
    EditText mEtInputPrice;

    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;

    private RechargeItemAdapter itemAdapter;
    private PackageAdapter packageAdapter;
    /**
     * Holds only channels whose code transType recognises, and is rebuilt on each successful
     * channel response.
     */
    private List<ItemRechargeBean> rechargeBeanList;
    /**
     * Taken as-is from the response and may be null, which PackageAdapter counts as zero items.
     */
    private List<SGOpayNetworkResponse.VoucherPackageVO> packageList;
    /**
     * The selected channel: null until getPaymentChannel finds a recognised channel, then replaced
     * whenever a channel row is tapped.
     */
    private ItemRechargeBean currentRecharge;
    /**
     * Set in onCreateOptionsMenu and made visible only when a help URL arrives.
     */
    private MenuItem menuItem;


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recharge_money, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        setupHeaderView(LocaleController.getString("Recharge", R.string.Recharge));
        // initList must run before getPaymentChannel, because the response callback refills
        // rechargeBeanList and notifies both adapters.
        initList();
        getArguments();
        keyBoardView.setEditText(mEtInputPrice);
        getPaymentChannel();
    }

    @Override
    public void onResume() {
        super.onResume();
        mEtInputPrice.requestFocus();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.header_right_btn, menu);
        menuItem = menu.findItem(R.id.toolbar_right_icon);
        // Turns the right toolbar item into a localised text label instead of an icon, hidden
        // until a help URL is known.
        menuItem.setIcon(null);
        menuItem.setTitle(LocaleController.getString("help", R.string.help));
        menuItem.setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void initList() {
        rechargeBeanList = new ArrayList<>();

        itemAdapter = new RechargeItemAdapter();
        listRecharge.setAdapter(itemAdapter);
        listRecharge.setLayoutManager(new LinearLayoutManager(getActivity()));
        listRecharge.addItemDecoration(new LineDecoration(getActivity(), R.drawable.decoration_select_bank_list));

        packageAdapter = new PackageAdapter();
        // Packages are laid out three per row, with both decoration spacings set to 15dp converted
        // to pixels.
        listPackage.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        listPackage.setAdapter(packageAdapter);
        listPackage.addItemDecoration(new GridViewDecoration(getActivity(), CommonUtil.dip2px(getActivity(), 15), CommonUtil.dip2px(getActivity(), 15)));

    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the number keyboard whenever the fragment leaves the foreground.
        keyBoardView.dismiss();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == android.R.id.home) {
            onBackPressed();
        } else if (i == R.id.toolbar_right_icon) {
            // The help item does nothing while no help URL has arrived.
            if (!TextUtils.isEmpty(helpUrl)) {
                toWebView(helpUrl);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Re-validates after every edit and after a channel is tapped. Confirm is enabled only when a
     * channel is selected, the text is non-empty and the parsed amount lies within the channel's
     * minimum and maximum, both inclusive. With limits 100 and 5000 in the units formatPrice
     * returns, 5000 passes, 5001 gets the maximum message and 99 the minimum message.
     */
    @OnTextChanged(value = R.id.et_input_price, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAfterTextChanged() {
        updateError("");

        // Covers the time before the channel response and a response with no recognised channel;
        // the error toast then repeats on each keystroke.
        if (currentRecharge == null) {
            updateError(getString(R.string.not_get_recharge_type));
            mBtnConfirm.setEnabled(false);
            return;
        }

        String getPrice = mEtInputPrice.getText().toString();
        if (TextUtils.isEmpty(getPrice)) {
            mBtnConfirm.setEnabled(false);
            return;
        }

        long price = ArithUtil.formatPrice(getPrice);
        if (price > currentRecharge.maxAmount) {
            updateError(getString(R.string.recharge_excess_max_limit, currentRecharge.name, LocaleController.formatPriceWithLong(currentRecharge.maxAmount)));
            mBtnConfirm.setEnabled(false);
            return;
        }
        if (price < currentRecharge.minAmount) {
            updateError(getString(R.string.recharge_excess_min_limit, currentRecharge.name, LocaleController.formatPriceWithLong(currentRecharge.minAmount)));
            mBtnConfirm.setEnabled(false);
            return;
        }
        mBtnConfirm.setEnabled(true);
    }

    @OnClick(R.id.btn_confirm)
    public void confirmClick() {
        // Relies on a selected channel; onAfterTextChanged enables the button only after it has
        // seen a non-null currentRecharge.
        byte type = transType(currentRecharge.channelCode);

        if (type == ItemRechargeBean.TYPE_WX) {
            return;
        } else {
            // 不支持的充值方式，给出提示
            Toast.makeText(SGApplication.getInstance(), "不支持的充值方式", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the account-lock activity by class name, passing the lock type and the unlock time
     * already formatted as text.
     */
    private void toLockFragment(int type, long unlockTime) {
        SGIntent intent = new SGIntent("org.sydetix.dao.money.account.AccountLockActivity");
        intent.putExtra("type", type);
        intent.putExtra("PayPasswordParams.unlockTime", LocaleController.formatAllTime(unlockTime));
        startActivity(intent);
    }

    /**
     * After the user confirms the message, shows the given dialog again if it is not already
     * showing.
     */
    private void createAlertDialog(String content, final Dialog dialog) {
        showDialogOnlyConfirm("", content, getString(R.string.OK), new ConfirmDialog.ConfirmClickListener() {
            @Override
            public void doConfirm() {
                dismissDialog();
                if (dialog != null && !dialog.isShowing()) {
                    dialog.show();
                }
            }
        });
    }

    /**
     * Empty messages are ignored, so an empty string shows nothing; others appear as a short toast
     * on the application context rather than the fragment's.
     */
    private void updateError(String e) {
        if (TextUtils.isEmpty(e)) {
            return;
        }
        Toast.makeText(SGApplication.getInstance(), e, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the given URL in the web view activity, addressed by class name, for a result with
     * request code 11.
     */
    private void toWebView(String url) {
        SGIntent intent = new SGIntent("org.sydetix.dao.common.WebViewActivity");
        intent.putExtra("key.page", (byte) 3);
        intent.putExtra("key.url", url);
        startActivityForResult(intent, 11);
    }

    /**
     * On success it clears the channel list, swaps in the package list, reveals the help item when
     * a URL is present, adds each channel whose code transType recognises, and selects the first
     * one. On failure or a null response it only hides the progress dialog, leaving earlier data
     * in place.
     */
    private void getPaymentChannel() {
        showLoadingProgressDialog("");
        SGOpayNetworkRequest.EnterDepositMainReq req = new SGOpayNetworkRequest.EnterDepositMainReq();
        SGPayNetCenter.sendReq(req, new SGPayNetDelegate() {
            @Override
            public void run(SGOpayNetworkResponse response) {
                hideLoadingProgressDialog();
                if (response != null && ErrorCode.SUCCESS.getErrorCode() == response.errorCode) {
                    // Cleared before refilling so a repeated response does not duplicate channels.
                    rechargeBeanList.clear();
                    SGOpayNetworkResponse.EnterDepositMainResp resp = (SGOpayNetworkResponse.EnterDepositMainResp) response;
                    packageList=resp.packageList;
                    packageAdapter.notifyDataSetChanged();

                    helpUrl = resp.helpUrl;
                    if (!TextUtils.isEmpty(helpUrl))
                        menuItem.setVisible(true);
                    if (resp.depositChannelList != null && resp.depositChannelList.size() > 0) {
                        for (SGOpayNetworkResponse.DepositChannelVO depositChannelVO : resp.depositChannelList) {
                            // Unknown codes are dropped; a list of wxpay, bankcard and alipay
                            // yields two rows.
                            if (-1 == transType(depositChannelVO.channelCode)) {
                                continue;
                            }
                            ItemRechargeBean itemRechargeBean = new ItemRechargeBean();
                            itemRechargeBean.channelCode = depositChannelVO.channelCode;
                            itemRechargeBean.name = depositChannelVO.channelName;
                            itemRechargeBean.minAmount = depositChannelVO.minAmount;
                            itemRechargeBean.maxAmount = depositChannelVO.maxAmount;
                            rechargeBeanList.add(itemRechargeBean);
                        }
                        // every channel may have been filtered out as unsupported
                        if (rechargeBeanList.isEmpty()) {
                            return;
                        }
                        // Pre-selects the first channel so validation has limits to check without
                        // a tap.
                        currentRecharge = rechargeBeanList.get(0);
                        currentRecharge.checkFlag = true;
                        itemAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Maps the server's channel code to a bean type; null or any other string gives -1, which
     * getPaymentChannel uses to skip the channel.
     */
    private byte transType(String code) {
        if ("alipay".equals(code)) {
            return ItemRechargeBean.TYPE_ALI;
        } else if ("wxpay".equals(code)) {
            return ItemRechargeBean.TYPE_WX;
        } else if ("voucher".equals(code)) {
            return ItemRechargeBean.TYPE_VCHER;
        } else {
            return -1;
        }

    }

    /**
     * Asks the pay service for a WeChat order for the amount, builds a PayReq from the returned
     * fields and hands it to the WeChat app; the outcome comes back later through
     * onWxRechargeCallback.
     */
    private void clickWxRecharge(long amount, long reserveAmount) {
        showLoadingProgressDialog("");
        SGOpayNetworkRequest.WxDepositReq req = new SGOpayNetworkRequest.WxDepositReq();
        req.depositAmount = amount;
        req.totalFee = reserveAmount;
        SGPayNetCenter.sendReq(req, new SGPayNetDelegate() {
            @Override
            public void run(SGOpayNetworkResponse response) {
                hideLoadingProgressDialog();
                if (response != null && response.errorCode == ErrorCode.SUCCESS.getErrorCode()) {
                    SGOpayNetworkResponse.WxDepositResp resp = (SGOpayNetworkResponse.WxDepositResp) response;
                    try {
                        PayReq payReq = new PayReq();
                        depositId = resp.depositId;
                        payReq.appId = resp.appid;
                        payReq.partnerId = resp.partnerId;
                        payReq.prepayId = resp.prepayId;
                        payReq.nonceStr = resp.nonceStr;
                        payReq.timeStamp = resp.timeStamp;
                        payReq.packageValue = resp.myPackage;
                        payReq.sign = resp.paySign;
                        payReq.extData = "Sugram充值";
                        // sendReq returning false is reported with the same alert as an exception
                        // while building the request.
                        boolean result = api.sendReq(payReq);
                        if (!result) {
                            ((BaseActivity) getActivity()).showAlertDialog("启用微信支付失败");
                        }
                    } catch (Exception e) {
                        ((BaseActivity) getActivity()).showAlertDialog("启用微信支付失败");
                        e.printStackTrace();
                    }
                } else {
                    // Falls back to the generic network-busy text when there is no response or the
                    // server sent no message.
                    if (response == null || TextUtils.isEmpty(response.errorMessage))
                        ((BaseActivity) getActivity()).showAlertDialog(getString(R.string.NetworkBusy));
                    else
                        ((BaseActivity) getActivity()).showAlertDialog(response.errorMessage);

                }
            }
        });
    }

    /**
     * Single-choice channel list: the checkFlag on each bean is the only selection state, and the
     * tapped row's bean also becomes currentRecharge.
     */
    private class RechargeItemAdapter extends RecyclerView.Adapter {


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recharge_select, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final MyHolder myHolder = (MyHolder) holder;
            final ItemRechargeBean bean = rechargeBeanList.get(position);

            myHolder.checkBox.setChecked(bean.checkFlag);
            myHolder.name.setText(bean.name);
            // Only WeChat gets its own icon; Alipay and voucher channels both show the Alipay
            // icon.
            if (transType(bean.channelCode) != ItemRechargeBean.TYPE_WX)
                myHolder.ivIcon.setImageResource(R.drawable.ic_alipay);
            else
                myHolder.ivIcon.setImageResource(R.drawable.icon_pay_wechat);

            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears every flag before setting the tapped one, so exactly one row stays
                    // checked, then rebinds all rows and reruns validation against the new
                    // channel's limits.
                    currentRecharge = bean;
                    for (ItemRechargeBean itemRechargeBean : rechargeBeanList) {
                        itemRechargeBean.checkFlag = false;
                    }
                    bean.checkFlag = true;
                    notifyDataSetChanged();

                    onAfterTextChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return rechargeBeanList == null ? 0 : rechargeBeanList.size();
        }

        private class MyHolder extends RecyclerView.ViewHolder {
            public ImageView ivIcon;
            public TextView name;
            public CheckBox checkBox;

            public MyHolder(View itemView) {
                super(itemView);
                ivIcon = itemView.findViewById(R.id.iv_icon);
                name = itemView.findViewById(R.id.tv_name);
                checkBox = itemView.findViewById(R.id.checkBox);
            }
        }
    }

     /**
      * The type constants are what transType returns; name, code and limits are copied from the
      * server's channel record, and checkFlag marks the selected row.
      */
     class ItemRechargeBean {
        public static final byte TYPE_WX = 1;
        public static final byte TYPE_ALI = 2;
        public static final byte TYPE_VCHER = 3;
        public String name;
        public boolean checkFlag;
        public String channelCode;
        public long minAmount;
        public long maxAmount;
    }

    private class PackageAdapter extends RecyclerView.Adapter{
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view= LayoutInflater.from(getActivity()).inflate(R.layout.item_package_list,parent,false);

            return new PackageHolder(view);
        }
        private class PackageHolder extends RecyclerView.ViewHolder {
            TextView tvNum;
            TextView tvPrice;

            public PackageHolder(View itemView) {
                super(itemView);
                tvNum = itemView.findViewById(R.id.tv_num);
                tvPrice = itemView.findViewById(R.id.tv_price);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SGOpayNetworkResponse.VoucherPackageVO packageVO=packageList.get(position);
            PackageHolder holder1=(PackageHolder)holder;
            // Selection is drawn through the item view's selected state, taken from the package's
            // own checkFlag.
            holder1.itemView.setSelected(packageVO.checkFlag);
            // Integer division: a voucherAmount of 2500 displays as 2, with the remainder dropped.
            holder1.tvNum.setText(packageVO.voucherAmount/1000+"点");
            holder1.tvPrice.setText(getString(R.string.selling_price,ArithUtil.formatPrice(packageVO.price)));
        }

        @Override
        public int getItemCount() {
            return packageList==null?0:packageList.size();
        }
    }
}
