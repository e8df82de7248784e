/*
 * Drives a two-step entry of a fixed-length safe password. The second field and its tip are
 * enabled only once the first field holds a full-length password, and the second entry is then
 * compared with the first. A match stores the password through UserConfigCenter, tells the hosting
 * SafePasswordActivity to switch the feature on, shows a toast and goes back. A mismatch clears
 * both fields, disables the second one and shows an error. Any text change in either field hides
 * the error first, so a message lasts only until the user types again.
 */
package org.sydetix.dao.setting.fragment.privacy;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import org.sydetix.R;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.setting.SafePasswordActivity;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.Components.PasswordInputView;

public class SetSafePsdFragment extends BaseFragment {


    @BindView(R.id.et_psd_one)
    PasswordInputView editPsdOne;
    @BindView(R.id.et_psd_two)
    PasswordInputView editPsdTwo;
    @BindView(R.id.tv_tip2)
    TextView tvTip;
    @BindView(R.id.tv_psd_error)
    TextView tvError;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_safe_password, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        // The "type" argument picks the title. Zero, which is also the default when the key is
        // absent, means first-time setup; any other value means reset. Arguments must be supplied,
        // since getArguments() is dereferenced directly.
        byte mode = getArguments().getByte("type", (byte) 0);
        if (mode == 0) {
            setupHeaderView(getString(R.string.set_safe_psd));
        } else {
            setupHeaderView(getString(R.string.reset_safe_psd));
        }
        // The second field starts disabled, so it cannot take input before the first one is
        // complete.
        updateSecondPwdValid(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        AndroidUtilities.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                AndroidUtilities.showKeyboard(editPsdOne);
            }
        }, 50);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // Up navigation behaves like Back. The item is still passed to the superclass, so its
        // handling and return value apply.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @OnTextChanged(value = {R.id.et_psd_one, R.id.et_psd_two}, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged() {
        // This is bound to both fields as TEXT_CHANGED, which fires before the AFTER_TEXT_CHANGED
        // handlers below. An old error is therefore hidden before a new comparison can show one.
        updateErrorTips("");
    }

    @OnTextChanged(value = R.id.et_psd_one, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void passwordOneFinish(Editable editable) {
        String currentPwd = editable.toString().trim();
        // This acts only once the trimmed text reaches the field's password length. For example,
        // with a length of 6, "12345" returns here, while "123456" enables and focuses the second
        // field. The empty text produced by clearAllInput also returns here.
        if (TextUtils.isEmpty(currentPwd) || currentPwd.length() < editPsdOne.getPasswordLength()) {
            return;
        }
        updateSecondPwdValid(true);
        AndroidUtilities.showKeyboard(editPsdTwo);
    }

    @OnTextChanged(value = R.id.et_psd_two, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void passwordTwoFinish(Editable editable) {
        String lastPassword = editable.toString().trim();
        if (TextUtils.isEmpty(lastPassword) || lastPassword.length() < editPsdTwo.getPasswordLength()) {
            return;
        }
        // The first field is read again here rather than cached, so any edit made to it after the
        // second field opened is compared.
        String currentPwd = editPsdOne.getText().toString().trim();
        if (!currentPwd.equals(lastPassword)) {
            // Clearing both fields fires onTextChanged, which hides the error. The message must
            // therefore be set after clearAllInput, as it is here, or it would vanish at once.
            clearAllInput();
            updateErrorTips(LocaleController.getString("PasswordDifferenceReInput", R.string.PasswordDifferenceReInput));
        } else {
            // 保存支付密码
            UserConfigCenter.getInstance().updateUserSafePassword(lastPassword);
            ((SafePasswordActivity) getActivity()).openSafePsdSwitch();
            Toast.makeText(getActivity(), getString(R.string.setSuccess), Toast.LENGTH_SHORT).show();
            AndroidUtilities.hideKeyboard(editPsdTwo);
            // The keyboard is hidden before leaving; onPause hides it again for both fields.
            onBackPressed();
        }
    }

    /**
     * 更新二次支付密码编辑框
     */
    private void updateSecondPwdValid(boolean isValid) {
        // Enables or disables the second field and its tip together. It is also passed false on a
        // mismatch, so the first field must be refilled before the second accepts input.
        tvTip.setEnabled(isValid);
        editPsdTwo.setEnabled(isValid);
    }

    /**
     * 两次密码不一致，清除输入内容并弹键盘
     */
    private void clearAllInput() {
        editPsdOne.setText("");
        editPsdTwo.setText("");
        updateSecondPwdValid(false);
        AndroidUtilities.showKeyboard(editPsdOne);
    }

    private void updateErrorTips(String text) {
        if (TextUtils.isEmpty(text)) {
            tvError.setVisibility(View.GONE);
        } else {
            tvError.setText(text);
            tvError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is hidden for both fields because either one may hold focus when the
        // fragment pauses.
        AndroidUtilities.hideKeyboard(editPsdOne);
        AndroidUtilities.hideKeyboard(editPsdTwo);
    }


}
