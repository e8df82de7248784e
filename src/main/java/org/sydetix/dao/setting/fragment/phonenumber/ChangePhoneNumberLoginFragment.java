/*
 * Asks for the current login password and checks it with the server before the new-number step.
 * The Next button is enabled only while the input holds text. Clicking it runs checkPasswordValid,
 * which accepts 6 to 15 characters, and then calls SettingModel.updatePassword. The reply is
 * handled on the main thread: success pushes ChangePhoneNumberNewPhoneFragment, while timeout and
 * wrong-password codes write a message into tvError. The keyboard is shown on each resume and
 * hidden on destroy.
 */
package org.sydetix.dao.setting.fragment.phonenumber;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.dao.common.model.ChatWidgetColorUtil;
import org.sydetix.dao.setting.model.SettingModel;
import org.telegram.messenger.Consts;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.ErrorCode;
import org.telegram.tgnet.Response;
import org.telegram.ui.Cells.InputCell;

public class ChangePhoneNumberLoginFragment extends BaseFragment {

    @BindView(R.id.btn_changephonenumber_loginpwd_next)
    Button btnNext;

    @BindView(R.id.tv_changephonenumber_info_error)
    TextView tvError;

    @BindView(R.id.ic_changephonenumber_loginpwd_input)
    InputCell icInput;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHideHeaderView(true);
        View v = inflater.inflate(R.layout.fragment_changephonenumber_loginpwd, container, false);

        ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void initData() {
        setupHeaderView(LocaleController.getString("EnterLoginPwd", R.string.EnterLoginPwd));

        // 输入框
        icInput.getWrapEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        icInput.setHint(LocaleController.getString("PleaseInputLoginPwd", R.string.PleaseInputLoginPwd));
        // Keeps the Next button's enabled state in line with whether the field holds text.
        icInput.getWrapEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads icInput's text instead of the Editable argument; an empty field, for
                // example after deleting every character, disables Next.
                if (TextUtils.isEmpty(icInput.getText().toString())) {
                    btnNext.setEnabled(false);
                } else {
                    btnNext.setEnabled(true);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Pops only this fragment, which returns to the info screen; super is still called.
        if (item.getItemId() == android.R.id.home) {
            ((BaseActivity) getActivity()).popFragment();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btn_changephonenumber_loginpwd_next)
    public void clickBtnNext() {
        checkPassword();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus and keyboard are requested on every resume, including a return from another
        // screen.
        icInput.getWrapEditText().requestFocus();
        ((BaseActivity) getActivity()).showKeyboard(icInput.getWrapEditText());
    }

    @Override
    public void onDestroy() {
        // Hides the keyboard after super.onDestroy, so it depends on icInput still being bound.
        super.onDestroy();
        ((BaseActivity) getActivity()).hideKeyboard(icInput.getWrapEditText());
    }

    /**
     * Validates locally first, and only a valid password reaches the server call.
     */
    private void checkPassword() {
        String curPwd = icInput.getText().toString();
        boolean checkValid = checkPasswordValid(curPwd);
        if (!checkValid) {
            return;
        }

        // Each handled branch of the reply hides this dialog before doing anything else.
        showLoadingProgressDialog("");
        // 远程校验登录密码
        SettingModel.getInstance().updatePassword(curPwd, curPwd).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response>() {
                    @Override
                    public void accept(Response response) throws Exception {
                        hideLoadingProgressDialog();
                        // Codes other than 0, NETWORK_TIMEOUT and ERR_PASSWORD_NOT_MATCH only hide
                        // the dialog and leave tvError unchanged.
                        if (response.errorCode == 0) {
                            // 输入新手机号页面
                            ((BaseActivity) getActivity()).pushFragment(new ChangePhoneNumberNewPhoneFragment(), ChangePhoneNumberNewPhoneFragment.class.getSimpleName());
                        } else if (Consts.NETWORK_TIMEOUT == response.errorCode) {
                            // 超时请求
                            ChatWidgetColorUtil.updateErrorText(tvError, LocaleController.getString("RequestTimeout", R.string.RequestTimeout));
                        } else if (ErrorCode.ERR_PASSWORD_NOT_MATCH.getErrorCode() == response.errorCode) {
                            // 登录密码错误
                            ChatWidgetColorUtil.updateErrorText(tvError, LocaleController.getString("PasswordError", R.string.PasswordError));
                        }
                    }
                });
    }

    /**
     * 检测密码是否合法
     */
    protected boolean checkPasswordValid(String pwd) {
        // An empty password clears the error text and is rejected without a message.
        if (TextUtils.isEmpty(pwd)) {
            ChatWidgetColorUtil.updateErrorText(tvError, "");
            return false;
        }

        // Bounds are inclusive: "abcde" (5) fails, "abcdef" (6) passes, and 16 characters fail
        // with PasswordLengthError.
        if (pwd.length() < 6 || pwd.length() > 15) {
            ChatWidgetColorUtil.updateErrorText(tvError, LocaleController.getString("PasswordLengthError", R.string.PasswordLengthError));
            return false;
        }

        return true;
    }
}
