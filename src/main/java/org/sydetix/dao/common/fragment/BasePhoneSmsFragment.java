/*
 * Abstract base for a screen where the user enters an SMS code sent to a phone number. initView
 * inflates the layout and binds the views, and initData then sets the header title and calls the
 * setup hooks in a fixed order. Subclasses supply the phone number, the request that sends a code,
 * and the verification step. Each edit clears the error and enables confirm only for non-blank
 * input. startCountDown swaps the get-code link for the countdown view, and onDestroyView releases
 * the timer.
 */
package org.sydetix.dao.common.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import org.sydetix.R;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.dao.common.model.ChatWidgetColorUtil;
import org.sydetix.dao.login.model.GetCodeBean;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;

public abstract class BasePhoneSmsFragment extends BaseFragment {

    @BindView(R.id.tv_phone_sms_tips)
    TextView mTvTips;
    @BindView(R.id.tv_phone_sms_from_tips)
    TextView mTvTopTips;

    @BindView(R.id.et_phone_sms_code)
    public EditText mEtCode;

    @BindView(R.id.tv_phone_sms_get)
    public TextView mTvGetCode;

    @BindView(R.id.tv_phone_sms_reget_time)
    public TextView mTvRegetCodeTime;

    @BindView(R.id.tv_phone_sms_error)
    TextView mTvErrorTips;

    @BindView(R.id.btn_phone_sms_confirm)
    Button mBtnConfirm;

    /**
     * Created lazily by the first startCountDown and reused after that. onDestroyView destroys and
     * clears it, so a new view gets a fresh timer.
     */
    protected GetCodeBean mGetCodeBean;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHideHeaderView(true);
        View rootView = inflater.inflate(R.layout.activity_phone_sms, container, false);
        // Binding fills the @BindView fields; initData and every handler rely on them being set
        // here first.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initData() {
        setupHeaderView(getHeaderViewTitle());
        setupOther();
        setupFromTipText(mTvTopTips);
        setupPhoneTip(mTvTips);
    }

    /**
     * No-op by default; runs before the tip texts are set.
     */
    protected void setupOther() {
    }

    /**
     * No-op by default, leaving the top tip text as the layout defines it.
     */
    protected void setupFromTipText(TextView tv) {

    }

    protected void setupPhoneTip(TextView tv) {
        String phone = getPhoneNumber();
        // The formatted number fills the placeholder in the localized tip string.
        phone = LocaleController.formatPhone(3, 4, phone);
        String tips = String.format(LocaleController.getString("InputPayPwdSmsCodeTips", R.string.InputPayPwdSmsCodeTips), phone);
        tv.setText(tips);
    }

    protected abstract void sendSmsCodeRequest();

    protected abstract String getPhoneNumber();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Home triggers back navigation, but the item still goes to super.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnTextChanged(value = R.id.et_phone_sms_code, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateErrorText("");
        // Because of trim, input made only of whitespace keeps confirm disabled.
        String verifyCode = mEtCode.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCode)) {
            mBtnConfirm.setEnabled(false);
        } else {
            mBtnConfirm.setEnabled(true);
        }
    }

    @OnClick(R.id.btn_phone_sms_confirm)
    public void clickConfirm() {
        checkCode();
    }

    @OnClick(R.id.tv_phone_sms_get)
    public void clickGetCode() {
        sendSmsCodeRequest();
    }

    /**
     * The seconds value only matters when the timer is first created. After startCountDown(60), a
     * later startCountDown(30) reuses the 60-second timer.
     */
    protected void startCountDown(int second) {
        if (mGetCodeBean == null) {
            mGetCodeBean = new GetCodeBean(mTvGetCode, mTvRegetCodeTime, second);
        }
        mGetCodeBean.setupTimer();
        mTvGetCode.setVisibility(View.GONE);
        mTvRegetCodeTime.setVisibility(View.VISIBLE);
    }

    private void checkCode() {
        String verifyCode = mEtCode.getText().toString();
        // Empty input shows the localized empty-code error and stops before verifyCode.
        if (TextUtils.isEmpty(verifyCode)) {
            updateErrorText(LocaleController.getString("PassCodeEmpty", R.string.PassCodeEmpty));
            return;
        }

        verifyCode();
    }

    protected abstract void verifyCode();

    protected abstract String getHeaderViewTitle();

    protected void updateErrorText(String text) {
        ChatWidgetColorUtil.updateErrorText(mTvErrorTips, text);
    }

    private void showKeyBoard() {
        // Runs on the UI thread after a 50 ms delay, on every resume, to focus the code field and
        // open the keyboard.
        AndroidUtilities.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                mEtCode.requestFocus();
                AndroidUtilities.showKeyboard(mEtCode);
            }
        }, 50);
    }

    @Override
    public void onResume() {
        super.onResume();
        showKeyBoard();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroys the timer with the view so it stops driving the code views.
        if (mGetCodeBean != null) {
            mGetCodeBean.destroy();
            mGetCodeBean = null;
        }
    }
}
