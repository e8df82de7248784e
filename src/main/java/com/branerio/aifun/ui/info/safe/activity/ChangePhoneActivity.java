/*
 * Lets the user pick a country code and enter a new phone number, then opens the code-entry screen
 * with both. Tapping the country label opens a picker for a result, and that result updates the
 * code that is displayed and passed on. The Next button is enabled only while the trimmed field is
 * non-empty, and a tap checks the number with Utils.isMobile before moving on. A static instance
 * handle lets the code screen close this one after a successful change.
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
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.branerio.aifun.PerfectClickListener;
import com.branerio.aifun.R;
import com.branerio.aifun.utils.Utils;

import org.sydetix.base.core.BaseActivity;
import org.sydetix.dao.login.CountryActivity;
import org.sydetix.dao.login.model.CountryModel;
import org.telegram.sgnet.SGLoginRpc;

public class ChangePhoneActivity extends BaseActivity {
    private static final int REQUEST_CODE_COUNTRY = 1;
    /**
     * Static handle that ChangePhoneCodeActivity uses to finish this screen after a successful
     * change; it is set in onCreate and cleared in onDestroy.
     */
    public static Activity in_stance;
    private EditText et_login_register_sms_phone;
    private Button btn_login_register_sms_next;
    private TextView tv_login_register_sms_country;
    /**
     * Starts at the default code and is replaced by the picked country's code; it is passed to the
     * next screen under the "mCurrentLangCode" key.
     */
    private String mCurrentLangCode = CountryModel.getDefaultLangcode();
    private Activity activity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        activity = this;
        in_stance = this;
        findViewById();
        addKeyListener();
        setupListener();
    }

    @Override
    protected void onDestroy() {
        // The handle is cleared only when it still points at this instance, so a newer instance
        // that already replaced it stays reachable.
        if (in_stance == this) {
            in_stance = null;
        }
        super.onDestroy();
    }

    private void addKeyListener() {
        tv_login_register_sms_country.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                // The picker's reply arrives in onActivityResult under REQUEST_CODE_COUNTRY.
                startActivityForResult(new Intent(activity, CountryActivity.class), REQUEST_CODE_COUNTRY);
            }
        });

        btn_login_register_sms_next.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                String inPhone = et_login_register_sms_phone.getText().toString().trim();
                // An invalid number keeps the user on this screen and shows a short toast; a valid
                // one is passed to the code screen.
                if (Utils.isMobile(inPhone)) {
                    String phone = et_login_register_sms_phone.getText().toString().trim();
                    // The extra keys "phone" and "mCurrentLangCode" must match the keys
                    // ChangePhoneCodeActivity reads in onCreate.
                    Intent intent = new Intent(ChangePhoneActivity.this, ChangePhoneCodeActivity.class)
                            .putExtra("phone", phone)
                            .putExtra("mCurrentLangCode", mCurrentLangCode);
                    startActivity(intent);
                } else {
                    ToastUtils.showShort("手机号输入有误，请重新输入");
                }
            }
        });
    }

    private void setupListener() {
        TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phone = et_login_register_sms_phone.getText().toString().trim();
                // Input made only of whitespace trims to empty, so the button stays disabled until
                // a non-blank character is typed.
                if (TextUtils.isEmpty(phone)) {
                    btn_login_register_sms_next.setEnabled(false);
                } else {
                    btn_login_register_sms_next.setEnabled(true);

                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        et_login_register_sms_phone.addTextChangedListener(textWatcher);

    }
    private void findViewById() {
        et_login_register_sms_phone = (EditText) findViewById(R.id.et_login_register_sms_phone);
        btn_login_register_sms_next = (Button) findViewById(R.id.btn_login_register_sms_next);
        tv_login_register_sms_country = (TextView) findViewById(R.id.tv_login_register_sms_country);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or a result for any other request, leaves the current code
        // unchanged.
        if (requestCode == REQUEST_CODE_COUNTRY && resultCode == Activity.RESULT_OK) {
            // data is read without a null check, so the picker must return an Intent carrying a
            // serializable Country under "result".
            SGLoginRpc.GetCountryListResp.Country country = (SGLoginRpc.GetCountryListResp.Country) data.getSerializableExtra("result");
            if (tv_login_register_sms_country != null) {
                mCurrentLangCode = country.getLangCode();
                StringBuilder builder = new StringBuilder();
                builder.append(country.getNativeName());
                builder.append("(");
                builder.append(country.getEnglishName());
                builder.append(")");
                builder.append("(");
                builder.append("+");
                builder.append(country.getLangCode());
                builder.append(")");
                // The label shows only a plus sign and the code, so a code of 44 reads "+44".
                tv_login_register_sms_country.setText("+"+ mCurrentLangCode);
            }
        }
    }
}
