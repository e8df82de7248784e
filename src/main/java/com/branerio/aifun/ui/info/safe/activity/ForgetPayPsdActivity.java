/*
 * Collects the account's phone number and an SMS code for resetting the payment password, then
 * hands both to SetPayPsdActivity. onCreate fills the phone field from the logged-in user. The
 * get-code link asks SettingModel for an SMS code and starts a 60-second countdown on success. The
 * next button checks the number with isMobile and starts SetPayPsdActivity with type 1 plus phone,
 * code and language code extras. The language code starts at the default and changes only when a
 * country result arrives in onActivityResult.
 */
package com.branerio.aifun.ui.info.safe.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.branerio.aifun.PerfectClickListener;
import com.branerio.aifun.R;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.sydetix.base.core.BaseActivity;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.login.model.CountryModel;
import org.sydetix.dao.login.model.GetCodeBean;
import org.sydetix.dao.setting.model.SettingModel;
import org.telegram.sgnet.SGLoginRpc;
import org.telegram.tgnet.Response;

public class ForgetPayPsdActivity extends BaseActivity {

    private TextView tv_title, tv_login_register_sms_country;
    private ImageView img_back;
    private EditText et_login_register_sms_phone, et_login_register_sms_code;
    private TextView tv_login_register_sms_getcode, tv_login_register_sms_regetcode;
    private Button btn_login_register_sms_next;
    /**
     * Created on the first successful code request and reused after that, so later requests
     * restart the same timer instead of building a new one.
     */
    private GetCodeBean mGetCodeBean;
    /**
     * Holds the stored phone as read in onCreate; the request and the next button read the edit
     * text instead, so what the user has typed is what gets sent.
     */
    private String phone;
    /**
     * Static reference set in onCreate. SetPayPsdActivity uses it to finish this screen after a
     * successful change, so going back does not land on the SMS step again. Cleared in onDestroy
     * while it still points at this screen.
     */
    public static Activity is_instance;
    /**
     * The only request code onActivityResult acts on; a result under any other code is ignored.
     */
    private static final int REQUEST_CODE_COUNTRY = 1;
    /**
     * The same value goes to the SMS request and to SetPayPsdActivity as its langCode extra, so a
     * country picked between requesting and submitting changes both.
     */
    private String mCurrentLangCode = CountryModel.getDefaultLangcode();
    /**
     * Kept as the Toast context inside the Rx callback, where this would refer to the Consumer.
     */
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pay_psd);
        activity = this;
        is_instance = this;
        // Views must be looked up before anything below touches them.
        findViewById();
        // A null phone leaves the field empty, because TextView shows null text as an empty
        // string.
        phone = UserConfigCenter.getInstance().getUser().phone;
        et_login_register_sms_phone.setText(phone );
        initView();
        addKeyListener();
        // Listeners are attached after the phone is filled in, so the prefill does not run the
        // watcher and the button keeps its layout state until the code field changes.
        setupListener();
    }

    @Override
    protected void onDestroy() {
        // If a newer instance has already replaced the static reference, destroying this older one
        // leaves it alone.
        if (is_instance == this) {
            is_instance = null;
        }
        super.onDestroy();
    }

    private void addKeyListener() {
        img_back.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        tv_login_register_sms_getcode.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                requestSmsCodeSignInStatue();
            }
        });

        btn_login_register_sms_next.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Read at click time; only the phone is validated here, and the code is passed on
                // as typed.
                String phone = et_login_register_sms_phone.getText().toString().trim();
                String code = et_login_register_sms_code.getText().toString().trim();
                // For example "13812345678" passes, while "+8613812345678" or a number with spaces
                // fails and shows the format toast instead.
                if (isMobile(phone)) {
                    Intent intent = new Intent(ForgetPayPsdActivity.this,SetPayPsdActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("phone", phone);
                    intent.putExtra("code", code);
                    intent.putExtra("mCurrentLangCode", mCurrentLangCode);
                    startActivity(intent);
                } else {
                    ToastUtils.showShort("手机号格式不对");
                }
            }
        });
    }

    private void findViewById() {
        tv_title = findViewById(R.id.tv_title);
        tv_login_register_sms_country = findViewById(R.id.tv_login_register_sms_country);
        img_back = findViewById(R.id.img_back);
        et_login_register_sms_phone = findViewById(R.id.et_login_register_sms_phone);
        et_login_register_sms_code = findViewById(R.id.et_login_register_sms_code);
        tv_login_register_sms_getcode = findViewById(R.id.tv_login_register_sms_getcode);
        tv_login_register_sms_regetcode = findViewById(R.id.tv_login_register_sms_regetcode);
        btn_login_register_sms_next = findViewById(R.id.btn_login_register_sms_next);
    }

    private void initView() {
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText("忘记支付密码");
    }

    /**
     * Shows the loading dialog and sends the current phone text with the chosen language code; the
     * dialog is hidden again when the response arrives.
     */
    private void requestSmsCodeSignInStatue() {
        showLoadingProgressDialog("");
        String phone = et_login_register_sms_phone.getText().toString();
        // The DESTROY binding drops a response that arrives after the screen is gone, and
        // observeOn moves the callback to the main thread for the toast and view changes.
        SettingModel.getInstance().requestSmsCodeNew(mCurrentLangCode, phone,2).compose(bindUntilEvent(ActivityEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response>() {
            @Override
            public void accept(Response response) throws Exception {
                hideLoadingProgressDialog();
                // Only errorCode 0 starts the countdown; any other code shows the busy toast and
                // leaves the get-code link visible for another try.
                if (response.errorCode == 0) {
                    startCountDown(60);
                    Toast.makeText(activity,R.string.sms_code_sended,Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity,R.string.NetworkBusy,Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_COUNTRY && resultCode == RESULT_OK) {
            // Reads the picked country from the "result" extra of the returned intent.
            SGLoginRpc.GetCountryListResp.Country country = (SGLoginRpc.GetCountryListResp.Country) data.getSerializableExtra("result");
            if (tv_login_register_sms_country == null) {
                return;
            }
            // The language code also serves as the dialing prefix in the label, so a code "44" is
            // shown as "+44".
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
            tv_login_register_sms_country.setText("+" + mCurrentLangCode);
        }
    }

    /**
     * The bean keeps the total from its first creation, so a different total on a later call has
     * no effect; the get-code link is then swapped for the re-get view.
     */
    protected void startCountDown(int total) {
        if (mGetCodeBean == null) {
            mGetCodeBean = new GetCodeBean(tv_login_register_sms_getcode, tv_login_register_sms_regetcode, total);
        }
        mGetCodeBean.setupTimer();
        tv_login_register_sms_getcode.setVisibility(View.GONE);
        tv_login_register_sms_regetcode.setVisibility(View.VISIBLE);
    }

    private void setupListener() {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phone = et_login_register_sms_phone.getText().toString().trim();
                String code = et_login_register_sms_code.getText().toString().trim();
                if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(code)) {
                    btn_login_register_sms_next.setEnabled(false);
                } else {
                    btn_login_register_sms_next.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        // Enables the next button exactly when the trimmed code is non-empty, so a code of only
        // spaces keeps it disabled; editing the phone field does not change the button.
        TextWatcher TextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String code = et_login_register_sms_code.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    btn_login_register_sms_next.setEnabled(false);
                } else {
                    btn_login_register_sms_next.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        // Only this watcher is registered, and only on the code field.
        et_login_register_sms_code.addTextChangedListener(TextWatcher);
    }

    //是否是手机号
    public static boolean isMobile(String mobile) {
        // Accepts exactly 11 digits: a three-digit prefix from the listed sets (for example 138,
        // 145 or 166) followed by eight digits. matches() needs the whole string to fit, so
        // "12012345678" fails on its prefix.
        String REGEX_MOBILE = "^(13[0-9]|15[012356789]|17[013678]|18[0-9]|14[57]|19[89]|166)[0-9]{8}";
        Pattern p = Pattern.compile(REGEX_MOBILE);
        Matcher m = p.matcher(mobile);
        return m.matches();
    }
}
