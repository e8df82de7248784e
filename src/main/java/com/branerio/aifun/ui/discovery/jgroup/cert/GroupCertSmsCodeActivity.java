/*
 * Collects the SMS code for group-owner certification and submits it with the name, card number
 * and phone number passed in the launching Intent. The phone number is shown masked. A countdown
 * helper starts as soon as the screen opens and again whenever the presenter calls smsCodeGet.
 * Submit is enabled by PasswordView's completion callback and sends the stored code with the
 * user's language code. When the presenter calls GroupOwnerAuthResult, the pageFrom extra decides
 * the next screen.
 */
package com.branerio.aifun.ui.discovery.jgroup.cert;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bravelin.common.ui.mvp.view.BaseActivity;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.discovery.jgroup.cert.contract.GroupOwnCertContract;
import com.branerio.aifun.ui.discovery.jgroup.cert.presenter.GroupOwnCertPresenter;
import com.branerio.aifun.ui.discovery.jgroup.game.GroupGameActivity;
import com.branerio.aifun.ui.info.verify.GroupManCertResultActivity;
import com.branerio.aifun.widget.PasswordView;

import org.sydetix.business.trade.UserConfigCenter;

/**
 * des : 群主认证  验证短信
 */
public class GroupCertSmsCodeActivity extends BaseActivity<GroupOwnCertContract.Presenter> implements GroupOwnCertContract.View {

    private TextView mTvPhoneTip;
    private TextView mTvRegetCode;
    private TextView mTvGetCode;
    private PasswordView mPasswordView;
    private Button mbtSubmit;
    /**
     * Drives the get and reget code views. It is created on first need and is released and set to
     * null in onDestroy.
     */
    private GetCertCodeBean mGetCertCodeBean;

    /**
     * The last complete code, or null once the entry changes. This is the value that submit sends.
     */
    private String mPasswordStr;
    private String etName;
    private String etPhoneNum;
    private String etCardNum;

    @Override
    protected int setContentView() {
        return R.layout.activity_group_own_smscode;
    }

    @Override
    public GroupOwnCertContract.Presenter onBindPresenter() {
        return new GroupOwnCertPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing extras arrive as null and are passed on to the presenter unchanged.
        etName = getIntent().getStringExtra("etName");
        etCardNum = getIntent().getStringExtra("etCardNum");
        etPhoneNum = getIntent().getStringExtra("etPhoneNum");
        LogUtils.e(etPhoneNum);
        this.findViewById(R.id.imgBack).setOnClickListener(v -> finish());
        mTvPhoneTip = (TextView) findViewById(R.id.tvPhoneTip);
        mTvPhoneTip.setText("验证码已发送至您的手机号" + hidePhone(etPhoneNum));

        //监听密码框实时输入改变
        mPasswordView = (PasswordView) findViewById(R.id.passwordView);
        mbtSubmit = (Button) findViewById(R.id.mbtSubmit);
        mPasswordView.setPasswordListener(new PasswordView.PasswordListener() {
            @Override
            public void passwordChange(String changeText) {
                // Only text that differs from the stored complete code clears it, and
                // TextUtils.equals also copes with mPasswordStr being null.
                if (!TextUtils.equals(changeText, mPasswordStr)) {
                    mPasswordStr = null;
                    mbtSubmit.setEnabled(false);
                }
            }

            //输入完成
            @Override
            public void passwordComplete(String password) {
                mPasswordStr = password;
                // Submit becomes enabled once every digit is entered. passwordChange disables it
                // again and clears mPasswordStr when the shown text no longer matches that code.
                mbtSubmit.setEnabled(true);
                KeyboardUtils.hideSoftInput(GroupCertSmsCodeActivity.this);
            }

            @Override
            public void keyEnterPress(String password, boolean isComplete) {

            }
        });


        mTvRegetCode = (TextView) findViewById(R.id.tv_own_sms_regetcode);
        mTvGetCode = (TextView) findViewById(R.id.tv_own_sms_getcode);
        // Only the get-code view requests a new code. The countdown restarts in smsCodeGet, not
        // here.
        mTvGetCode.setOnClickListener(v -> clickGetCode());

        //初始化等待时间
        if (mGetCertCodeBean == null) {
            // The helper is created once and reused by smsCodeGet. Its timer starts here because
            // the tip text above says a code has already been sent.
            mGetCertCodeBean = new GetCertCodeBean(mTvGetCode, mTvRegetCode, 48);

        }
        mGetCertCodeBean.setupTimer();
        // While the timer runs, the reget view is shown and the get-code view is made invisible,
        // so the get-code view cannot be tapped.
        mTvRegetCode.setVisibility(View.VISIBLE);
        mTvGetCode.setVisibility(View.INVISIBLE);

        mbtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e(etPhoneNum);
                LogUtils.e(etName);
                String langCode = UserConfigCenter.getInstance().getUser().langCode;
                // The arguments go in this order: langCode, phone, code, card number, name. The
                // presenter's parameter order must match.
                getPresenter().submitGroupOwnerAuth(langCode, etPhoneNum,
                        mPasswordStr, etCardNum, etName);
            }
        });
    }

    @Override
    public void smsCodeGet() {
        // Repeats the onCreate setup so a newly requested code gets a fresh countdown. The null
        // check rebuilds the helper only if it was never made or was already released.
        LogUtils.e();
        if (mGetCertCodeBean == null) {
            mGetCertCodeBean = new GetCertCodeBean(mTvGetCode, mTvRegetCode, 48);
        }
        mGetCertCodeBean.setupTimer();
        mTvRegetCode.setVisibility(View.VISIBLE);
        mTvGetCode.setVisibility(View.INVISIBLE);
    }

    public void clickGetCode() {
        String langCode = UserConfigCenter.getInstance().getUser().langCode;
        // 3 is passed unchanged to the presenter along with the phone number read in onCreate.
        getPresenter().getSmsCode(etPhoneNum, 3, langCode);
    }

    /**
     * Returns true for any non-empty phone number. No format check is made.
     */
    protected boolean checkPhoneValidate() {
        return !TextUtils.isEmpty(etPhoneNum);
    }

    private String hidePhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return phone;
        }
        // Only 11-character numbers are masked. For example, 12345678901 becomes 123****8901
        // (characters 0 to 2 and 7 to 10 are kept). Any other length is returned as-is, and null
        // or empty input is returned unchanged.
        if (phone.length() == 11) {
            return phone.substring(0, 3) + "****" + phone.substring(7, 11);
        }
        return phone;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing and nulling the helper means this Activity no longer refers to it once it is
        // gone.
        if (mGetCertCodeBean != null) {
            mGetCertCodeBean.destroy();
            mGetCertCodeBean = null;
        }
    }

    @Override
    public void GroupOwnerAuthResult() {
        // A missing pageFrom extra reads as 0 and takes the else branch.
        long frompage = getIntent().getLongExtra("pageFrom", 0);
        if (frompage == 5001) {
            // For 5001, the activities above the existing GroupManCertResultActivity are finished
            // instead of a new screen being opened.
            ActivityUtils.finishToActivity(GroupManCertResultActivity.class, false);
        } else {
            Intent intent = new Intent(this, GroupGameActivity.class);
            // GroupGameActivity is given PAGE_FORM_CERT under the GroupGame key. This Activity
            // itself is not finished.
            intent.putExtra("GroupGame", GroupGameActivity.PAGE_FORM_CERT);
            startActivity(intent);
        }
    }

}
