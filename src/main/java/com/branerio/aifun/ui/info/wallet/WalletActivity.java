/*
 * Runs the wallet screen. It loads the user's accounts on every resume, shows a balance, lets the
 * user pick one of six fixed top-up amounts, and drives payment through a chain of bottom dialogs.
 * The charge dialog either asks the presenter for an Alipay charge, answered through
 * accountChargeGet, which opens the Alipay client, or, for a bound card, asks for the pay password
 * and checks it through PersonalRepository. When the add-card row is used, a four-step binding
 * flow follows: bank list, card number, identity details, then SMS code, each step opening the
 * next dialog and keeping it in its own field. Close buttons dismiss every dialog opened so far,
 * which relies on these fields being filled in that order, while the SMS step shares sTraceNum,
 * sPasswordStr and mGetCertCodeBean across its requests.
 */
package com.branerio.aifun.ui.info.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SnackbarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.bravelin.common.repository.remote.transformer.RxTransformer;
import com.bravelin.common.ui.mvp.view.BaseActivity;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.dialog.InputPayPasswordPopup;
import com.branerio.aifun.ui.discovery.jgroup.cert.GetCertCodeBean;
import com.branerio.aifun.ui.info.PersonalRepository;
import com.branerio.aifun.ui.info.bank.Bank;
import com.branerio.aifun.ui.info.wallet.contract.WalletContract;
import com.branerio.aifun.ui.info.wallet.presenter.WalletPresenter;
import com.branerio.aifun.widget.ClearEditText;
import com.branerio.aifun.widget.PasswordView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import me.shaohui.bottomdialog.BottomDialog;

import org.sydetix.base.core.SGApplication;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.foundation.utils.CommonUtil;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.SGAifunPayRpc;
import org.telegram.sgnet.SGRpcStructure;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

// 钱包充值页面
public class WalletActivity extends BaseActivity<WalletContract.Presenter> implements WalletContract.View {
    public static final String PAGEFROM = "pagefrom";

    private Button imgBack;
    private Button btCharge;
    private Button btWithdraw;

    private TextView tvPrivacy;// 充值用户协议和隐私政策

    private CardView cardMoney6;// 6元 单选卡片
    private CardView cardMoney12;// 30元 单选卡片
    private CardView cardMoney30;// 68元 单选卡片
    private CardView cardMoney68;// 128元 单选卡片
    private CardView cardMoney128;// 298元 单选卡片
    private CardView cardMoney648;// 518元 单选卡片

    private ConstraintLayout clCardMoney6;
    private ConstraintLayout clCardMoney12;
    private ConstraintLayout clCardMoney30;
    private ConstraintLayout clCardMoney68;
    private ConstraintLayout clCardMoney128;
    private ConstraintLayout clCardMoney648;

    private TextView tvNum6;
    private TextView tvNum12;

    private TextView tvNum30;
    private TextView tvNum68;
    private TextView tvNum128;
    private TextView tvNum648;

    // AI代币
    private String aiBalance = "";
    // 实时代币
    private String realBalance = "0.00";


    /**
     * Each step of the charge and bank-binding flow keeps its dialog in one of these fields, so
     * that a later step's close button can dismiss all the earlier ones.
     */
    private BottomDialog mChargebottomDialog;// 充值弹窗
    private BottomDialog mBankBottomDialog;// 银行卡列表弹窗
    private BottomDialog mInputBankCardBottomDialog;// 银行卡号输入弹窗
    private BottomDialog mBankCardInfoBottomDialog;// 银行卡信息输入弹窗
    private BottomDialog mVerificationCodeBottomDialog;// 验证码输入弹窗

    private InputPayPasswordPopup inputPayPasswordPopup;//验证支付密码弹窗

    private TextView tvRealBalance;

    /**
     * Top-up amount sent with a charge. cardSelect keeps it in step with the highlighted card, and
     * its starting value matches the card that onCreate selects by default.
     */
    private String amount = "6";


    /**
     * Id of the type-1 account from accountGet. It stays 0 until the first accounts reply and is
     * sent as a string in charge, bill and bank-binding requests.
     */
    long aiAccountId;
    /**
     * Id of the type-2 account, passed to the withdraw screen together with realBalance.
     */
    private long realAccountId;

    /**
     * Countdown helper for the resend-code button. It is created lazily, then destroyed and nulled
     * whenever the SMS dialog closes or binding succeeds, so the next SMS dialog starts a fresh
     * one.
     */
    GetCertCodeBean mGetCertCodeBean;
    TextView mTvGetCode;
    TextView mTvRegetCode;
    /**
     * Full SMS code from the code input. It is set only when the input reports completion and
     * cleared on any later change, so a non-null value means a complete code.
     */
    String sPasswordStr;
    /**
     * Trace number from the latest successful bind request. The SMS submit sends it, so a resend
     * replaces it with the newer one.
     */
    String sTraceNum;

    @Override
    protected int setContentView() {
        return R.layout.activity_wallet_new;
    }

    @Override
    public WalletContract.Presenter onBindPresenter() {
        return new WalletPresenter(this);
    }

    @Override
    protected void initImmersionBar() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).titleBar(R.id.toolbar).init();
        imgBack = findViewById(R.id.toolbarBack);
        imgBack.setOnClickListener(v -> {
            finish();
        });

        Button btnBill = findViewById(R.id.btnBill);// 充值记录
        btnBill.setOnClickListener(v -> {
            // Reads aiAccountId at click time, so before the first accounts reply the bill screen
            // receives 0.
            ARouter.getInstance()
                    .build("/info/BillActivity")
                    .withLong("aiAccountId", aiAccountId)
                    .navigation();
        });

        btWithdraw = findViewById(R.id.btWithdraw);// 提现
        // The account id and balance are read when tapped; before accountGet runs they are still 0
        // and the initial "0.00".
        btWithdraw.setOnClickListener(v -> ARouter.getInstance().build("/info/WithdrawActivity")
                .withString("accountId", "" + realAccountId).withString("realBalance", realBalance).navigation());

        tvRealBalance = findViewById(R.id.tvRealBalance);

        tvPrivacy = findViewById(R.id.tvPrivacy);

        btCharge = findViewById(R.id.btCharge);
        btCharge.setOnClickListener(v -> {
            // A new dialog is built on each tap and replaces the field, so later close buttons act
            // on the latest charge dialog. The amount passed in is the one selected at that
            // moment, and changing the card afterwards does not update an open dialog.
            mChargebottomDialog = BottomDialog.create(getSupportFragmentManager());
            mChargebottomDialog.setViewListener(vH -> {
                initChargeBottomView(vH, amount);
            })
                    .setLayoutRes(R.layout.dialog_bottom_charge_payment)
                    .show();
        });

        cardMoney6 = findViewById(R.id.cardMoney6);
        cardMoney12 = findViewById(R.id.cardMoney12);
        cardMoney30 = findViewById(R.id.cardMoney30);
        cardMoney68 = findViewById(R.id.cardMoney68);
        cardMoney128 = findViewById(R.id.cardMoney128);
        cardMoney648 = findViewById(R.id.cardMoney648);

        clCardMoney6 = findViewById(R.id.clCardMoney6);
        clCardMoney12 = findViewById(R.id.clCardMoney12);
        clCardMoney30 = findViewById(R.id.clCardMoney30);
        clCardMoney68 = findViewById(R.id.clCardMoney68);
        clCardMoney128 = findViewById(R.id.clCardMoney128);
        clCardMoney648 = findViewById(R.id.clCardMoney648);

        tvNum6 = findViewById(R.id.tvNum6);
        tvNum12 = findViewById(R.id.tvNum12);
        tvNum30 = findViewById(R.id.tvNum30);
        tvNum68 = findViewById(R.id.tvNum68);
        tvNum128 = findViewById(R.id.tvNum128);
        tvNum648 = findViewById(R.id.tvNum648);

        cardMoney6.setOnClickListener(v -> {// 充值6
            cardSelect(R.id.cardMoney6);
        });
        cardMoney12.setOnClickListener(v -> {// 充值30
            cardSelect(R.id.cardMoney12);
        });
        cardMoney30.setOnClickListener(v -> {// 充值68
            cardSelect(R.id.cardMoney30);
        });
        cardMoney68.setOnClickListener(v -> {// 充值128
            cardSelect(R.id.cardMoney68);
        });
        cardMoney128.setOnClickListener(v -> {// 充值298
            cardSelect(R.id.cardMoney128);
        });
        cardMoney648.setOnClickListener(v -> {// 充值518
            cardSelect(R.id.cardMoney648);
        });
        // Selecting the first card through its own click listener applies the same highlight and
        // amount as a user tap, matching the field's default of "6".
        cardMoney6.performClick();// 默认选中充值6
        initTermPrivacy(tvPrivacy);// 用户协议和隐私政策
    }

    /**
     * Binds the payment-method dialog. It shows the price, makes the three checkboxes act as one
     * exclusive choice, loads the bound card, and routes the pay button by the checked method.
     */
    private void initChargeBottomView(View vH, String amount) {
        ImageView imgBack = vH.findViewById(R.id.imgBack);
        imgBack.setOnClickListener(v -> {
            mChargebottomDialog.dismiss();
        });

        ImageView imgClose = vH.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(v -> {
            mChargebottomDialog.dismiss();
        });

        TextView tvPrice = vH.findViewById(R.id.tvPrice);
        String priceFormat = "￥{0}";
        // MessageFormat fills {0} with the amount string, so "30" is shown as ￥30.
        tvPrice.setText(MessageFormat.format(priceFormat, amount));
        ConstraintLayout clAlipay = vH.findViewById(R.id.clAlipay);
        AppCompatCheckBox ckbAlipay = vH.findViewById(R.id.ckbAlipay);
        AppCompatCheckBox ckbWeChat = vH.findViewById(R.id.ckbWeChat);
        AppCompatCheckBox ckbCard = vH.findViewById(R.id.ckbCard);
        // Each checkbox listener checks itself and unchecks the other two, so at most one method
        // is checked after any tap.
        ckbAlipay.setOnClickListener(v -> {
            ckbAlipay.setChecked(true);
            ckbWeChat.setChecked(false);
            ckbCard.setChecked(false);
        });

        ConstraintLayout clWeChat = vH.findViewById(R.id.clWeChat);
        ckbWeChat.setOnClickListener(v -> {
            ckbAlipay.setChecked(false);
            ckbWeChat.setChecked(true);
            ckbCard.setChecked(false);
        });

        ConstraintLayout clCard = vH.findViewById(R.id.clCard);
        ckbCard.setOnClickListener(v -> {
            ckbAlipay.setChecked(false);
            ckbWeChat.setChecked(false);
            ckbCard.setChecked(true);
        });

        ConstraintLayout clAddCard = vH.findViewById(R.id.clAddCard);


        ImageView ivCard = vH.findViewById(R.id.ivCard);
        TextView tvCard = vH.findViewById(R.id.tvCard);


        // 请求网络
        Observable<SGRpcStructure.Bankcard> observable = new PersonalRepository().getBindBankCard().compose(RxTransformer.io2Main(this));
        Observer<SGRpcStructure.Bankcard> observer;
        // Loads the bound card, and the reply decides whether the card row or the add-card row is
        // shown. Errors are only printed, which leaves both rows as the layout defines them.
        observable.subscribe(observer = new Observer<SGRpcStructure.Bankcard>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SGRpcStructure.Bankcard value) {
                // A non-empty card number means a card is bound. Its bank code is looked up in the
                // local bank list to pick the icon and name, and an unknown code leaves the row's
                // icon and text unchanged.
                if (!TextUtils.isEmpty(value.getBankNo())) {
                    clCard.setVisibility(View.VISIBLE);
                    clAddCard.setVisibility(View.GONE);
                    List<Bank> bankList = getBankList();
                    for (Bank bank : bankList) {
                        // The local code is the receiver of equals, so a null bank code from the
                        // server simply matches nothing.
                        if (bank.getCode().equals(value.getBankCode())) {
                            ivCard.setImageResource(bank.getIcon());
                            tvCard.setText(bank.getName());
                        }
                    }

                } else {
                    clCard.setVisibility(View.GONE);
                    clAddCard.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onError(Throwable e) {

                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
        ImageView ivBank = vH.findViewById(R.id.ivBank);
        TextView tvBank = vH.findViewById(R.id.tvBank);

        // Starts the binding flow, with the bank list as its first step.
        clAddCard.setOnClickListener(v -> {
            mBankBottomDialog = BottomDialog.create(getSupportFragmentManager());
            mBankBottomDialog.setViewListener(view -> {
                initBankBottomView(view, ivBank, tvBank);
            })
                    .setLayoutRes(R.layout.dialog_bottom_charge_banks)
                    .show();
        });


        Button btnGoPrepaid = vH.findViewById(R.id.btnGoPrepaid);

        // Dispatches on the checked method; when none is checked, the tap does nothing.
        btnGoPrepaid.setOnClickListener(v -> {
            if (ckbAlipay.isChecked()) {
                // The presenter's reply arrives in accountChargeGet, which hands the payment info
                // to the Alipay client.
                getPresenter().accountCharge("" + aiAccountId, amount, "1234");
            } else if (ckbWeChat.isChecked()) {
                SnackbarUtils.with(v).setMessage("即将上线，敬请期待...").show();
            } else if (ckbCard.isChecked()) {
                // The popup is kept in inputPayPasswordPopup so that verifyPayPassword can mark a
                // wrong entry on it.
                new XPopup.Builder(getContext())
                        .asCustom(inputPayPasswordPopup = new InputPayPasswordPopup(getContext(), s -> {
                            // 需要先验证支付密码是否正确
                            verifyPayPassword(s);
                            return Unit.INSTANCE;
                        }))
                        .show();
            }
        });
        TextView tvPrivacyTip = vH.findViewById(R.id.tvPrivacyTip);
        initTermPrivacy(tvPrivacyTip);// 用户协议和隐私政策
    }

    /**
     * Builds a new list on every call, so the adapter's items and the lookup in the charge dialog
     * are separate objects. The codes are compared as strings with the server's bank code, and
     * list order is display order.
     */
    private List<Bank> getBankList() {
        List<Bank> bankList = new ArrayList<>();
        bankList.add(new Bank("邮储银行", R.drawable.psbc, "01000000"));
        bankList.add(new Bank("工商银行", R.drawable.icbc, "01020000"));
        bankList.add(new Bank("农业银行", R.drawable.ic_abc_bank, "01030000"));
        bankList.add(new Bank("中国银行", R.drawable.boc, "01040000"));
        bankList.add(new Bank("建设银行", R.drawable.ccb, "01050000"));
        bankList.add(new Bank("交通银行", R.drawable.bankcomm, "03010000"));
        bankList.add(new Bank("中信银行", R.drawable.citicbank, "03020000"));
        bankList.add(new Bank("光大银行", R.drawable.cebbank, "03030000"));
        bankList.add(new Bank("华夏银行", R.drawable.hxb, "03040000"));
        bankList.add(new Bank("民生银行", R.drawable.cmbc, "03050000"));
        bankList.add(new Bank("广发银行", R.drawable.cgbchina, "03060000"));
        bankList.add(new Bank("招商银行", R.drawable.cmbchina, "03080000"));
        bankList.add(new Bank("兴业银行", R.drawable.cib, "03090000"));
        bankList.add(new Bank("浦发银行", R.drawable.spdb, "03100000"));
        bankList.add(new Bank("上海银行", R.drawable.bosc, "04012900"));
        bankList.add(new Bank("北京银行", R.drawable.bankofbeijing, "04031000"));
        bankList.add(new Bank("平安银行", R.drawable.pingan, "04105840"));
        return bankList;
    }


    /**
     * 底部弹窗银行卡列表分步
     */
    private void initBankBottomView(View view, ImageView ivBank, TextView tvBank) {
        // The adapter tracks the chosen bank itself, and nothing is selected until a row is
        // tapped.
        BankAdapter bankAdapter = new BankAdapter(getBankList());
        RecyclerView recyclerview = view.findViewById(R.id.recyclerview);
        // 布局管理器
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(mLinearLayoutManager);
        recyclerview.setAdapter(bankAdapter);


        ImageView imgBack = view.findViewById(R.id.imgBack);
        imgBack.setOnClickListener(v -> {
            mBankBottomDialog.dismiss();
        });
        ImageView imgClose = view.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(v -> {
            // Close ends the whole flow, so it also dismisses the charge dialog. That field is
            // always set here, because this dialog can only be opened from the charge dialog.
            mChargebottomDialog.dismiss();
            mBankBottomDialog.dismiss();
        });

        Button btnNext = view.findViewById(R.id.btnNext);

        btnNext.setOnClickListener(new View.OnClickListener() {
            // Holds the last parsed bank, which the next dialog's view listener reads when it
            // builds its view.
            private Bank bank;

            @Override
            public void onClick(View v) {
                // An empty string means no row is chosen. Otherwise Gson turns the JSON back into
                // a new Bank with the chosen bank's fields, and the next steps use it for its
                // code.
                String json = bankAdapter.getBankJsonString();
                if (!TextUtils.isEmpty(json)) {
                    bank = new Gson().fromJson(json, Bank.class);
                    // 下一步，绑定银行卡，选择第二个Dialog
                    mInputBankCardBottomDialog = BottomDialog.create(getSupportFragmentManager());
                    mInputBankCardBottomDialog.setViewListener(view1 -> {
                        initInputBankCardBottomView(view1, bank);
                    })
                            .setLayoutRes(R.layout.dialog_bottom_charge_inputcard)
                            .show();
                } else {
                    // Shown when no row is chosen, and the flow stays on this step.
                    SnackbarUtils.with(view).setMessage("请选择银行卡...").show();
                }
            }
        });
        TextView tvPrivacyTip2 = view.findViewById(R.id.tvPrivacyTip2);
        initTermPrivacy(tvPrivacyTip2);// 用户协议和隐私政策
    }

    /**
     * List adapter for the bank step that keeps a single selection in sBank.
     */
    class BankAdapter extends BaseQuickAdapter<Bank, BaseViewHolder> {

        /**
         * The chosen bank, compared by reference with each bound item, so only an object from this
         * adapter's own list can match.
         */
        private Bank sBank;

        public BankAdapter(List<Bank> data) {
            super(R.layout.item_banks_own, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Bank item) {
            ImageView ivBankIcon = (ImageView) helper.findView(R.id.ivBankIcon);
            ivBankIcon.setImageResource(item.getIcon());
            helper.setText(R.id.tvBankName, item.getName());
            ImageView ivSelect = (ImageView) helper.findView(R.id.ivSelect);
            // Tapping a row stores its item and rebinds all rows, which moves the check mark: the
            // old row turns off and the new one turns on.
            helper.getView(R.id.constraintLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sBank = item;
                    notifyDataSetChanged();
                }
            });
            if (sBank == item) {
                ivSelect.setImageResource(R.drawable.ic_checked);
            } else {
                ivSelect.setImageResource(R.drawable.ic_check_off);
            }


        }

        /**
         * Returns the selection as JSON, or an empty string when nothing is chosen; the caller
         * treats the empty string as no selection.
         */
        private String getBankJsonString() {
            if (sBank == null) {
                return "";
            }
            return new Gson().toJson(sBank);
        }


    }

    /**
     * Card-number step. The next button is enabled only while the trimmed input is non-empty, and
     * it passes the trimmed number on to the identity step.
     */
    private void initInputBankCardBottomView(View view, Bank bank) {
        ImageView imgBack = view.findViewById(R.id.imgBack);
        imgBack.setOnClickListener(v -> {
            mInputBankCardBottomDialog.dismiss();
        });
        ImageView imgClose = view.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(v -> {
            // Dismisses this dialog and both earlier ones, all of which were opened before this
            // one.
            mChargebottomDialog.dismiss();
            mBankBottomDialog.dismiss();
            mInputBankCardBottomDialog.dismiss();
        });

        Button btnNext = view.findViewById(R.id.btnNext);

        ClearEditText etBankCardNum = view.findViewById(R.id.etBankCardNum);
        etBankCardNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Checked on every edit, and whitespace alone counts as empty, so "  " keeps the
                // button disabled.
                if (TextUtils.isEmpty(etBankCardNum.getText().toString().trim())) {
                    btnNext.setEnabled(false);
                } else {
                    btnNext.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        btnNext.setOnClickListener(v -> {
            // 验证第一个弹窗输入的银行卡号是否正确
            // 暂时不进行此操作
            // 下一步
            mBankCardInfoBottomDialog = BottomDialog.create(getSupportFragmentManager());
            mBankCardInfoBottomDialog.setViewListener(view1 -> {
                // The number is read when the next dialog builds its view, so it reflects the
                // input at that moment.
                initBankCardInfBottomView(view1, bank, etBankCardNum.getText().toString().trim());
            })
                    .setLayoutRes(R.layout.dialog_bottom_charge_cardinfo)
                    .show();
        });
        TextView tvPrivacyTip3 = view.findViewById(R.id.tvPrivacyTip3);
        initTermPrivacy(tvPrivacyTip3);// 用户协议和隐私政策
    }

    /**
     * 绑定银行卡第3步，验证身份信息
     */
    private void initBankCardInfBottomView(View view1, Bank bankcode, String bankcardnum) {
        // Identity step. The card number from the previous step is prefilled, and the next button
        // sends a bind request whose success opens the SMS step.
        ImageView imgBack = view1.findViewById(R.id.imgBack);
        imgBack.setOnClickListener(v -> {
            mBankCardInfoBottomDialog.dismiss();
        });
        ImageView imgClose = view1.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(v -> {
            mChargebottomDialog.dismiss();
            mBankBottomDialog.dismiss();
            mInputBankCardBottomDialog.dismiss();
            mBankCardInfoBottomDialog.dismiss();
        });

        ClearEditText etName = view1.findViewById(R.id.etName);
        ClearEditText etCardNo = view1.findViewById(R.id.etCardNo);
        ClearEditText etIDCard = view1.findViewById(R.id.etIDCard);
        ClearEditText etPhone = view1.findViewById(R.id.etPhone);

        // Set before the watcher below is attached, so this prefill does not change the button's
        // enabled state.
        etCardNo.setText(bankcardnum);

        Button btnNext = view1.findViewById(R.id.btnNext);
        btnNext.setOnClickListener(v -> {//验证身份信息
            // Wraps the callback request in an observable. Only a reply with errorCode 0 is
            // emitted and handled on the main thread; any other code shows the server's message on
            // this dialog, and nothing is emitted.
            io.reactivex.Observable.<Response>create(observableEmitter -> {
                SGAifunPayRpc.BindBankCardReq.Builder req = SGAifunPayRpc.BindBankCardReq.newBuilder();
                req.setAccountId("" + aiAccountId);
                req.setIDCard(etIDCard.getText().toString());
                req.setBankCard(etCardNo.getText().toString());
                req.setBankCode(bankcode.getCode());
                req.setMobile(etPhone.getText().toString());
                req.setIDname(etName.getText().toString());
                NettyEndpoint.getInstance().sendRequest(req.build(), (response -> {
                    LogUtils.eTag("123", new Gson().toJson(response));

                    if (response.errorCode == 0) {
                        observableEmitter.onNext(response);
                    } else {
                        SnackbarUtils.with(view1).setMessage(((SGAifunPayRpc.BindBankCardResp) response.resp).getErrorMessage()).show();
                    }
                }));
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // Keeps the trace number for the SMS submit, then opens the code step with
                        // the same values, read again from the four fields.
                        sTraceNum = ((SGAifunPayRpc.BindBankCardResp) response.getResp()).getTraceNum();
                        mVerificationCodeBottomDialog = BottomDialog.create(getSupportFragmentManager());
                        mVerificationCodeBottomDialog.setViewListener(view2 -> {
                            initVerificationCodeBottomView(view2, bankcode.getCode(), etName.getText().toString()
                                    , etCardNo.getText().toString(), etIDCard.getText().toString(), etPhone.getText().toString());
                        })
                                .setLayoutRes(R.layout.dialog_bottom_charge_vercode)
                                .show();
                    });

        });

        // One watcher is shared by all four inputs, and the button is enabled only when every
        // trimmed field is non-empty. For example, a blank phone keeps it disabled whatever the
        // other three hold.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (TextUtils.isEmpty(etName.getText().toString().trim())
                        || TextUtils.isEmpty(etCardNo.getText().toString().trim())
                        || TextUtils.isEmpty(etIDCard.getText().toString().trim())
                        || TextUtils.isEmpty(etPhone.getText().toString().trim())
                ) {
                    btnNext.setEnabled(false);
                } else {
                    btnNext.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        etName.addTextChangedListener(textWatcher);
        etCardNo.addTextChangedListener(textWatcher);
        etIDCard.addTextChangedListener(textWatcher);
        etPhone.addTextChangedListener(textWatcher);

        TextView tvPrivacyTip4 = view1.findViewById(R.id.tvPrivacyTip4);
        initTermPrivacy(tvPrivacyTip4);// 用户协议和隐私政策
    }

    /**
     * 绑定银行卡第四步，验证码
     */
    private void initVerificationCodeBottomView(View view2, String bankcode, String IDname, String bankCard
            , String IDCard, String etPhoneNum) {

        // SMS step. The back and close buttons, a successful resend and a successful submit all
        // share the countdown helper and trace number held in fields.
        ImageView imgBack = view2.findViewById(R.id.imgBack);
        imgBack.setOnClickListener(v -> {

            // Releases the countdown helper through destroy and clears the field, so reopening
            // this step creates a new helper.
            if (mGetCertCodeBean != null) {
                mGetCertCodeBean.destroy();
                mGetCertCodeBean = null;
            }
            mVerificationCodeBottomDialog.dismiss();
        });
        ImageView imgClose = view2.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(v -> {
            if (mGetCertCodeBean != null) {
                mGetCertCodeBean.destroy();
                mGetCertCodeBean = null;
            }
            // Closing ends the whole binding flow, so every dialog from the charge dialog onward
            // is dismissed.
            mChargebottomDialog.dismiss();
            mBankBottomDialog.dismiss();
            mInputBankCardBottomDialog.dismiss();
            mBankCardInfoBottomDialog.dismiss();
            mVerificationCodeBottomDialog.dismiss();
        });

        TextView mTvPhoneTip = view2.findViewById(R.id.tvPhoneTip2);
        // Shows the phone masked by hidePhone, so an 11-digit 12345678901 appears as 123****8901.
        mTvPhoneTip.setText("验证码已发送至您的手机号" + hidePhone(etPhoneNum));

        PasswordView mPasswordView = view2.findViewById(R.id.passwordView);

        Button btnSubmit = view2.findViewById(R.id.btnSubmit);

        mPasswordView.setPasswordListener(new PasswordView.PasswordListener() {

            @Override
            public void passwordChange(String text) {
                // Any change away from the completed code clears it and disables submit, so submit
                // is enabled only while the input holds a complete code.
                if (!TextUtils.equals(text, sPasswordStr)) {
                    sPasswordStr = null;
                    btnSubmit.setEnabled(false);
                }
            }

            @Override
            public void passwordComplete(String pswStr) {
                // A complete code is stored for submit, and the keyboard is hidden.
                sPasswordStr = pswStr;
                btnSubmit.setEnabled(true);
                KeyboardUtils.hideSoftInput(WalletActivity.this);
            }

            @Override
            public void keyEnterPress(String pswStr, boolean isComplete) {

            }
        });

        // 获取验证码
        mTvRegetCode = view2.findViewById(R.id.tv_own_sms_regetcode);
        mTvGetCode = view2.findViewById(R.id.tv_own_sms_getcode);
        // Resend repeats the bind request with the values passed to this step. On success it
        // replaces sTraceNum and restarts the countdown.
        mTvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                io.reactivex.Observable.<Response>create(observableEmitter -> {
                    SGAifunPayRpc.BindBankCardReq.Builder req = SGAifunPayRpc.BindBankCardReq.newBuilder();
                    req.setAccountId("" + aiAccountId);
                    req.setIDCard(IDCard);
                    req.setBankCard(bankCard);
                    req.setBankCode(bankcode);
                    req.setMobile(etPhoneNum);
                    req.setIDname(IDname);
                    NettyEndpoint.getInstance().sendRequest(req.build(), (response -> {
                        LogUtils.eTag("123", new Gson().toJson(response));
                        if (response.errorCode == 0) {
                            observableEmitter.onNext(response);
                        } else {
                            SnackbarUtils.with(view2)
                                    .setMessage(((SGAifunPayRpc.BindBankCardResp) response.resp).getErrorMessage())
                                    .show();
                        }
                    }));
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            sTraceNum = ((SGAifunPayRpc.BindBankCardResp) response.getResp()).getTraceNum();
                            // Back or close may have released the helper, so it is rebuilt before
                            // the timer starts.
                            if (mGetCertCodeBean == null) {
                                mGetCertCodeBean = new GetCertCodeBean(mTvGetCode, mTvRegetCode, 48);
                            }
                            mGetCertCodeBean.setupTimer();
                            mTvRegetCode.setVisibility(View.VISIBLE);
                            mTvGetCode.setVisibility(View.INVISIBLE);
                        });
            }
        });
        // Starts the countdown as soon as the step opens and swaps the get-code view for the
        // resend view. This step is reached only after a bind request in the previous step
        // succeeded.
        if (mGetCertCodeBean == null) {
            mGetCertCodeBean = new GetCertCodeBean(mTvGetCode, mTvRegetCode, 48);
        }
        mGetCertCodeBean.setupTimer();
        mTvRegetCode.setVisibility(View.VISIBLE);
        mTvGetCode.setVisibility(View.INVISIBLE);

        // Sends the entered code with the latest trace number and the phone. Only errorCode 0 goes
        // on; other replies show the server's message on this dialog.
        btnSubmit.setOnClickListener(v -> {// 获取验证码后提交数据

            io.reactivex.Observable.<Response>create(observableEmitter -> {
                SGAifunPayRpc.BindBankCardSMSReq.Builder req = SGAifunPayRpc.BindBankCardSMSReq.newBuilder();
                req.setAccountId("" + aiAccountId);
                req.setSmsCode(sPasswordStr);
                req.setTraceNum(sTraceNum);
                req.setMobile(etPhoneNum);
                NettyEndpoint.getInstance().sendRequest(req.build(), (response -> {
                    LogUtils.eTag("123", new Gson().toJson(response));
                    if (response.errorCode == 0) {
                        observableEmitter.onNext(response);
                    } else {
                        SnackbarUtils.with(view2)
                                .setMessage(((SGAifunPayRpc.BindBankCardSMSResp) response.resp).getErrorMessage())
                                .show();
                    }
                }));
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        LogUtils.eTag("123", new Gson().toJson(response));
                        // On success the countdown is released, every dialog in the flow is
                        // dismissed, and the success screen opens.
                        if (mGetCertCodeBean != null) {
                            mGetCertCodeBean.destroy();
                            mGetCertCodeBean = null;
                        }
                        mChargebottomDialog.dismiss();
                        mBankBottomDialog.dismiss();
                        mInputBankCardBottomDialog.dismiss();
                        mBankCardInfoBottomDialog.dismiss();
                        mVerificationCodeBottomDialog.dismiss();
                        ARouter.getInstance()
                                .build("/info/BindBankCardSuccActivity")
                                .navigation();
                    });
        });

        TextView tvPrivacyTip5 = view2.findViewById(R.id.tvPrivacyTip5);
        initTermPrivacy(tvPrivacyTip5);// 用户协议和隐私政策
    }

    /**
     * Masks only 11-character input, keeping the first 3 and last 4 characters, so 12345678901
     * gives 123****8901. Empty, null or other lengths are returned unchanged.
     */
    private String hidePhone(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            return phone;
        }
        // 保留前3位和后4位，中间用****遮挡
        String firstStr = phone.substring(0, 3);
        String lastStr = phone.substring(7, 11);
        return firstStr + "****" + lastStr;
    }

    private void jumpToAliPay(String qrCodeUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = null;
        try {
            // The payment info is URL-encoded as UTF-8 before it goes in as the qrcode parameter,
            // so its own ? and & characters cannot break the outer URI.
            uri = Uri.parse("alipays://platformapi/startapp?saId=10000007&qrcode=" + URLEncoder.encode(qrCodeUrl, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(uri);
        // Starts the intent only if some activity can handle it; otherwise a toast asks the user
        // to install the Alipay client.
        if (CommonUtil.isIntentResolvable(this, intent)) {// 判断是否安装支付宝客户端
            startActivity(intent);
        } else {
            Toast.makeText(mContext, "请安装支付宝！", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Reloads the accounts on every resume, so the balances shown and passed on are refreshed
        // after returning from the bill or withdraw screens.
        getPresenter().getAccount("" + UserConfigCenter.getInstance().getClientUserUin());

    }

    @Override
    public void accountChargeGet(String payInfo) {// 获取的支付宝充值请求
        jumpToAliPay(payInfo);
    }

    @Override
    public void accountGet(List<SGRpcStructure.Account> accounts) {
        // Picks accounts by type: 1 fills the AI fields and 2 fills the cash fields. Other types
        // are ignored, with repeated types the last one wins, and an empty list leaves the
        // previous values in place.
        for (int i = 0; i < accounts.size(); i++) {
            if (accounts.get(i).getType() == 1) {// 1:AI代币
                aiAccountId = accounts.get(i).getAccountId();
                aiBalance = accounts.get(i).getBalance();
            } else if (accounts.get(i).getType() == 2) {// 2:现金
                realAccountId = accounts.get(i).getAccountId();
                realBalance = accounts.get(i).getBalance();
            }
        }
        // The balance shown is the type-1 one, so before any type-1 account arrives the text is
        // the empty initial string.
        tvRealBalance.setText(aiBalance);//实时
    }

    @Override
    public void getSmsCodeResult() {
        // Starts the countdown the same way as the SMS step. It uses the views that
        // initVerificationCodeBottomView stored in mTvGetCode and mTvRegetCode, so that step must
        // have been built first.
        if (mGetCertCodeBean == null) {
            mGetCertCodeBean = new GetCertCodeBean(mTvGetCode, mTvRegetCode, 48);
        }
        mGetCertCodeBean.setupTimer();
        mTvRegetCode.setVisibility(View.VISIBLE);
        mTvGetCode.setVisibility(View.INVISIBLE);
    }

    private void verifyPayPassword(String payPassword) {
        Observable<Integer> observable = new PersonalRepository().verifyPayPassword(payPassword).compose(RxTransformer.io2Main());
        Observer<Integer> observer;
        observable.subscribe(observer = new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Integer integer) {
                LogUtils.eTag("123", integer);
                // Any non-zero result shows the input error. Zero triggers nothing further here,
                // and failures show a short message.
                if (integer != 0) {
                    inputPayPasswordPopup.showInputError();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Toast.makeText(mContext, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 选择充值卡的方法
     */
    private void cardSelect(int flag) {
        // Resets all six tiles to the neutral background and text colour, then highlights the
        // chosen tile and sets amount. The ids map to amounts as cardMoney6 to 6, cardMoney12 to
        // 30, cardMoney30 to 68, cardMoney68 to 128, cardMoney128 to 298 and cardMoney648 to 518;
        // an unknown id leaves every tile neutral and amount unchanged.
        clCardMoney6.setBackgroundColor(Color.parseColor("#F8F8F8"));
        clCardMoney12.setBackgroundColor(Color.parseColor("#F8F8F8"));
        clCardMoney30.setBackgroundColor(Color.parseColor("#F8F8F8"));
        clCardMoney68.setBackgroundColor(Color.parseColor("#F8F8F8"));
        clCardMoney128.setBackgroundColor(Color.parseColor("#F8F8F8"));
        clCardMoney648.setBackgroundColor(Color.parseColor("#F8F8F8"));
        tvNum6.setTextColor(Color.parseColor("#333333"));
        tvNum12.setTextColor(Color.parseColor("#333333"));
        tvNum30.setTextColor(Color.parseColor("#333333"));
        tvNum68.setTextColor(Color.parseColor("#333333"));
        tvNum128.setTextColor(Color.parseColor("#333333"));
        tvNum648.setTextColor(Color.parseColor("#333333"));
        switch (flag) {
            case R.id.cardMoney12:
                clCardMoney12.setBackgroundResource(R.drawable.shape_red_border_bg2);
                tvNum12.setTextColor(Color.parseColor("#FA4E39"));
                amount = "30";
                break;
            case R.id.cardMoney128:
                clCardMoney128.setBackgroundResource(R.drawable.shape_red_border_bg2);
                tvNum128.setTextColor(Color.parseColor("#FA4E39"));
                amount = "298";
                break;
            case R.id.cardMoney30:
                clCardMoney30.setBackgroundResource(R.drawable.shape_red_border_bg2);
                tvNum30.setTextColor(Color.parseColor("#FA4E39"));
                amount = "68";

                break;
            case R.id.cardMoney6:
                clCardMoney6.setBackgroundResource(R.drawable.shape_red_border_bg2);
                tvNum6.setTextColor(Color.parseColor("#FA4E39"));
                amount = "6";

                break;
            case R.id.cardMoney648:
                clCardMoney648.setBackgroundResource(R.drawable.shape_red_border_bg2);
                tvNum648.setTextColor(Color.parseColor("#FA4E39"));
                amount = "518";

                break;
            case R.id.cardMoney68:
                clCardMoney68.setBackgroundResource(R.drawable.shape_red_border_bg2);
                tvNum68.setTextColor(Color.parseColor("#FA4E39"));
                amount = "128";

                break;
            default:
                break;
        }
    }


    /**
     * Puts one clickable span over the whole agreement text. The same helper is reused on the page
     * and on each dialog's tip view.
     */
    private void initTermPrivacy(TextView textView) {
        SpannableStringBuilder privacyPolicy = new SpannableStringBuilder();

        SpannableString spTerm = new SpannableString("《AIFUN 充值服务协议》");
        ClickableSpan termClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Clears the tap highlight, so the text gets no coloured background when pressed.
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(0);
                }
                jumpToWeb("https://about.wallet-app.example/recharge.html", LocaleController.getString("TermsBottom", R.string.TermsBottom), 4);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the link in the accent red with no underline or background, instead of the
                // default link style.
                ds.bgColor = 0;
                ds.setColor(Color.parseColor("#FA4E39"));
                ds.setUnderlineText(false);
            }
        };
        // The span covers the whole string, from 0 to its length, so a tap anywhere on the text
        // opens the agreement.
        spTerm.setSpan(termClickableSpan, 0, spTerm.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        privacyPolicy.append(spTerm);

        // LinkMovementMethod is what routes taps to a ClickableSpan; without it the text would not
        // respond.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(privacyPolicy);
    }

    /**
     * Opens the in-app web page, adding language, app version, user uin and channel as query
     * parameters. The values are appended as they are after a '?', so the base url is expected to
     * carry no query string of its own.
     */
    private void jumpToWeb(String url, String title, int keyPage) {
        Intent intent = new SGIntent("org.sydetix.dao.common.WebViewActivity");
        String language = LocaleController.getInstance().getCurrentLanguageName();
        String uin = String.valueOf(UserConfigCenter.getInstance().getClientUserUin());
        String urlDetail = url + "?language=" + language +
                "&version=" + AndroidUtilities.getAppVersionName() +
                "&uin=" + uin +
                "&channel=" + SGApplication.getPackageChannel();
        intent.putExtra("title", title);
        intent.putExtra("key.page", keyPage);
        intent.putExtra("key.url", urlDetail);
        intent.putExtra("showMenu", false);
        startActivity(intent);
    }

}
