/*
 * Collects a name, a card number, a phone number and a bank card number for group-owner
 * certification, then requests an SMS code and opens GroupCertSmsCodeActivity with the entered
 * values. onCreate wires up every view: a bottom-sheet bank picker backed by BankAdapter, a remote
 * prefill from PersonalRepository, one TextWatcher shared by the four fields that gates the submit
 * button, and a country picker started for a result. onActivityResult stores the chosen country's
 * langCode in mCurrentLangCode, and the submit handler reads it, falling back to the logged-in
 * user's langCode. The presenter reports back through the View callbacks, and GroupOwnerAuthResult
 * shows a popup that closes the screen.
 */
package com.branerio.aifun.ui.discovery.jgroup.cert;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.jakewharton.rxbinding4.view.RxView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.bravelin.common.repository.remote.transformer.RxTransformer;
import com.bravelin.common.ui.mvp.view.BaseActivity;
import com.branerio.aifun.PerfectClickListener;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.discovery.jgroup.cert.contract.GroupOwnCertContract;
import com.branerio.aifun.ui.discovery.jgroup.cert.presenter.GroupOwnCertPresenter;
import com.branerio.aifun.ui.info.PersonalRepository;
import com.branerio.aifun.ui.info.bank.Bank;
import com.branerio.aifun.widget.ClearEditText;
import com.branerio.aifun.widget.FixedHeightBottomSheetDialog;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.login.CountryActivity;
import org.telegram.sgnet.SGLoginRpc;
import org.telegram.sgnet.SGRpcStructure;

/**
 * View side of GroupOwnCertContract. onBindPresenter creates the presenter, and the click handlers
 * reach it through getPresenter().
 */
public class GroupOwnCertActivity extends BaseActivity<GroupOwnCertContract.Presenter> implements GroupOwnCertContract.View {
    private Boolean bCheck = false;
    private ImageView imgBack;
    private Button mbtSubmit;
    private ClearEditText etName;
    private ClearEditText etCardNum;
    private ClearEditText etBankCardNum;
    private ClearEditText etPhoneNum;
    private TextView textView17;
    /**
     * Request code passed to startActivityForResult for CountryActivity and matched again in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_COUNTRY = 1;
    private Activity activity;
    /**
     * Stays empty until a country is picked, and the submit handler treats empty as "use the
     * user's stored langCode".
     */
    private String mCurrentLangCode = "";
    private ConstraintLayout mAddCardCl;

    @Override
    protected int setContentView() {
        return R.layout.activity_group_own_cert;
    }

    @Override
    public GroupOwnCertContract.Presenter onBindPresenter() {
        return new GroupOwnCertPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(view -> finish());
        etName = findViewById(R.id.etName);
        etCardNum = findViewById(R.id.etCardNum);
        etPhoneNum = findViewById(R.id.etPhoneNum);
        textView17 = findViewById(R.id.textView17);
        // The phone is prefilled before the TextWatcher is attached below, so this setText does
        // not run the button-enabling check.
        etPhoneNum.setText(UserConfigCenter.getInstance().getUser().phone);
        activity = this;
        mAddCardCl = findViewById(R.id.mAddCardCl);
        mAddCardCl.setOnClickListener(v -> {
            // The sheet is 20 px shorter than the app screen, so a 2340 px tall screen gives a
            // 2320 px sheet.
            FixedHeightBottomSheetDialog bottomSheetDialog = new FixedHeightBottomSheetDialog(this, ScreenUtils.getAppScreenHeight() - 20);
            View view = View.inflate(this, R.layout.dialog_bottom_banks, null);
            bottomSheetDialog.setContentView(view);
            // The inflated view's parent is the sheet container, whose background is replaced
            // here. Any exception is swallowed so that the sheet still opens if the parent
            // differs.
            try {
                ((ViewGroup) view.getParent()).setBackgroundResource(R.drawable.bg_day_recommend_1);
            } catch (Exception ignored) {
            }
            // The list and its adapter are rebuilt each time the sheet opens, so the previous
            // selection is not shown again. Each Bank carries a display name, an icon resource and
            // a code string.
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

            BankAdapter bankAdapter = new BankAdapter(bankList);
            RecyclerView recyclerview = view.findViewById(R.id.recyclerview);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            recyclerview.setLayoutManager(linearLayoutManager);
            recyclerview.setAdapter(bankAdapter);
            Button mbtnSubmit = view.findViewById(R.id.mbtnSubmit);
            mbtnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empty when no row was tapped. In that case the sheet is just dismissed and
                    // the header keeps its current bank.
                    String bankJsonString = bankAdapter.getBankJsonString();
                    if (!TextUtils.isEmpty(bankJsonString)) {
                        Gson gson = new Gson();
                        // Parsing the JSON back gives a separate Bank object, and its name and
                        // icon fill tvBank and ivBank.
                        Bank bank = gson.fromJson(bankJsonString, Bank.class);
                        LogUtils.e(bank);
                        tvBank.setText(bank.getName());
                        ivBank.setImageResource(bank.getIcon());
                    }
                    bottomSheetDialog.dismiss();
                }
            });
            bottomSheetDialog.show();
        });
        // ivBank and tvBank are fields assigned here. The sheet's submit listener only reads them
        // when clicked, which happens after onCreate finishes.
        ivBank = findViewById(R.id.ivBank);
        tvBank = findViewById(R.id.tvBank);
        etBankCardNum = findViewById(R.id.etBankCardNum);
        PersonalRepository personalRepository = new PersonalRepository();
        // Fetches the bound card record, and failures are only printed, leaving the fields as they
        // were.
        personalRepository.getBindBankCardInfo().compose(RxTransformer.io2Main(this)).subscribe(new Observer<SGRpcStructure.Bankcard>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SGRpcStructure.Bankcard bankcard) {
                // etName gets the record's bank name and etCardNum gets its ID card value. Because
                // the watcher is attached by the time this setText runs, it re-runs the enabling
                // check.
                etName.setText(bankcard.getBankName());
                etCardNum.setText(bankcard.getIdCard());
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
        mbtSubmit = findViewById(R.id.mbtSubmit);
        // Each click emission from the submit button runs onNext. The button can only be clicked
        // while the watcher has enabled it.
        RxView.clicks(mbtSubmit).subscribe(new Observer<Unit>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Unit unit) {
                // With no country picked, the user's stored langCode is sent. After picking a
                // country whose langCode is "44", "44" is sent instead.
                String langCode;
                if (TextUtils.isEmpty(mCurrentLangCode)) {
                    langCode = UserConfigCenter.getInstance().getUser().langCode;
                } else {
                    langCode = mCurrentLangCode;
                }
                // The SMS request is issued and the next screen is started right away, without
                // waiting for the smsCodeGet callback.
                getPresenter().getSmsCode(etPhoneNum.getText().toString(), 1, langCode);
                Intent intent = new Intent(GroupOwnCertActivity.this, GroupCertSmsCodeActivity.class);
                intent.putExtra("etName", etName.getText().toString());
                intent.putExtra("etCardNum", etCardNum.getText().toString());
                intent.putExtra("etPhoneNum", etPhoneNum.getText().toString());
                // pageFrom is forwarded as a long from this activity's own intent, defaulting to 0
                // when absent.
                intent.putExtra("pageFrom", getIntent().getLongExtra("pageFrom", 0));
                startActivity(intent);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
        // A single watcher shared by all four fields. Any edit re-checks every field, not only the
        // one that changed.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The checks run in field order and stop at the first field that is empty after
                // trimming, so a value of "   " counts as empty.
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    mbtSubmit.setEnabled(false);
                    return;
                }
                if (TextUtils.isEmpty(etCardNum.getText().toString().trim())) {
                    mbtSubmit.setEnabled(false);
                    return;
                }
                if (TextUtils.isEmpty(etPhoneNum.getText().toString().trim())) {
                    mbtSubmit.setEnabled(false);
                    return;
                }
                if (TextUtils.isEmpty(etBankCardNum.getText().toString().trim())) {
                    mbtSubmit.setEnabled(false);
                    return;
                }
                // Reached only when name, card number, phone and bank card number all hold
                // non-blank text.
                mbtSubmit.setEnabled(true);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        etName.addTextChangedListener(watcher);
        etCardNum.addTextChangedListener(watcher);
        etPhoneNum.addTextChangedListener(watcher);
        etBankCardNum.addTextChangedListener(watcher);
        addKeyListener();
    }

    ImageView ivBank;
    TextView tvBank;

    /**
     * Makes textView17 open CountryActivity for a result. The answer arrives in onActivityResult
     * under REQUEST_CODE_COUNTRY.
     */
    private void addKeyListener() {
        // Clicks go through PerfectClickListener, and the activity is launched from its
        // onNoDoubleClick.
        textView17.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent countryActivity = new Intent(activity, CountryActivity.class);
                startActivityForResult(countryActivity, REQUEST_CODE_COUNTRY);
            }
        });
    }

    /**
     * The presenter's SMS-code callback has no effect here, since navigation already happened on
     * submit.
     */
    @Override
    public void smsCodeGet() {
    }

    @Override
    public void GroupOwnerAuthResult() {
        // Shows the review popup in the centre of the screen. Its confirm button ends this
        // activity.
        new XPopup.Builder(getContext()).asCustom(new CustomPopup(getContext())).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e(data);
        // Handles a result under request code 111 carrying a "bank" JSON extra. When data is
        // present, it is parsed into a Bank and shown in the header views, the same way as the
        // sheet's submit.
        if (requestCode == 111) {
            if (data != null) {
                String bankJsonString = data.getStringExtra("bank");
                LogUtils.e(bankJsonString);
                Gson gson = new Gson();
                Bank bank = gson.fromJson(bankJsonString, Bank.class);
                LogUtils.e(bank);
                tvBank.setText(bank.getName());
                ivBank.setImageResource(bank.getIcon());
            }
        }
        if (requestCode == REQUEST_CODE_COUNTRY) { //选择国家
            if (resultCode == Activity.RESULT_OK) {
                SGLoginRpc.GetCountryListResp.Country country = (SGLoginRpc.GetCountryListResp.Country) data.getSerializableExtra("result");
                if (textView17 != null) {
                    // Stores the picked country's langCode so that later submits send it instead
                    // of the user's default.
                    mCurrentLangCode = country.getLangCode();
                    StringBuilder countryDesc = new StringBuilder();
                    countryDesc.append(country.getNativeName());
                    countryDesc.append("(");
                    countryDesc.append(country.getEnglishName());
                    countryDesc.append(")");
                    countryDesc.append("(");
                    countryDesc.append("+");
                    countryDesc.append(country.getLangCode());
                    countryDesc.append(")");
                    // With langCode "44", the label reads "手机号 +44".
                    textView17.setText("手机号 +" + mCurrentLangCode);
                }
            }
        }
    }

    /**
     * Centre popup built from dialog_review_group. Tapping clSure dismisses the popup and then
     * finishes the hosting activity.
     */
    private class CustomPopup extends CenterPopupView {
        public CustomPopup(Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.dialog_review_group;

        }

        @Override
        protected void onCreate() {
            super.onCreate();
            findViewById(R.id.clSure).setOnClickListener(v -> {
                dismiss();
                GroupOwnCertActivity.this.finish();
            });
        }
    }

    /**
     * Single-choice bank list. The selection lives in sBank, and rows are redrawn to show a
     * checked or unchecked icon.
     */
    class BankAdapter extends BaseQuickAdapter<Bank, BaseViewHolder> {

        /**
         * Null until a row is tapped. After that it holds the very Bank instance from the
         * adapter's list.
         */
        private Bank sBank;

        public BankAdapter(List<Bank> data) {
            super(R.layout.item_banks_own, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Bank bank) {
            ImageView ivBankIcon = (ImageView) baseViewHolder.findView(R.id.ivBankIcon);
            ivBankIcon.setImageResource(bank.getIcon());
            baseViewHolder.setText(R.id.tvBankName, bank.getName());
            ImageView ivSelect = (ImageView) baseViewHolder.findView(R.id.ivSelect);
            // The click listener is set again on every bind, so each row always captures the Bank
            // it currently shows.
            baseViewHolder.getView(R.id.constraintLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sBank = bank;
                    // Rebinding every row turns the previously checked icon off and the newly
                    // tapped one on.
                    notifyDataSetChanged();
                    LogUtils.e(bank);
                    LogUtils.e(sBank);
                }
            });
            // Identity comparison, so exactly one row (the tapped instance) shows as checked, even
            // if two banks had equal fields.
            if (sBank == bank) {
                ivSelect.setImageResource(R.drawable.ic_checked);
            } else {
                ivSelect.setImageResource(R.drawable.ic_check_off);
            }
        }

        /**
         * Returns "" when nothing is selected, otherwise the selected Bank as JSON, which the
         * sheet's submit handler parses back.
         */
        final String getBankJsonString() {
            if (sBank == null) {
                return "";
            }
            return new Gson().toJson(sBank);
        }
    }
}
