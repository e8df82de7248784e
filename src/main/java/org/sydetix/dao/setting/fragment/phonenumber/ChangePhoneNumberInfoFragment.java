/*
 * Shows the signed-in user's phone number as "+<langCode> <phone>" and starts the phone-number
 * change flow. Pressing the change button checks the user's login-password flag. When it is true,
 * the button pushes ChangePhoneNumberLoginFragment. When it is false, a confirm dialog appears,
 * and its confirm action opens the password-setting activity. The home menu item finishes the
 * hosting activity instead of popping a fragment, as the later steps do.
 */
package org.sydetix.dao.setting.fragment.phonenumber;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.foundation.db.greendao.bean.UserConfig;
import org.sydetix.foundation.ui.widget.ConfirmDialog;
import org.telegram.messenger.LocaleController;

public class ChangePhoneNumberInfoFragment extends BaseFragment {

    @BindView(R.id.tv_changephonenumber_info_mobile)
    TextView tvPhoneNumber;

    @BindView(R.id.btn_changephonenumber_info_change)
    Button mBtnChange;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base header is hidden; the title is set afterwards through setupHeaderView in
        // initData.
        setHideHeaderView(true);
        View v = inflater.inflate(R.layout.fragment_changephonenumber_info, container, false);

        // Fills tvPhoneNumber and mBtnChange and attaches clickBtnChange; both fields are null
        // until this call.
        ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void initData() {
        setupHeaderView(LocaleController.getString("ChangePhoneNumber", R.string.ChangePhoneNumber));

        // The current user is read without a null check, so this screen needs a signed-in user.
        UserConfig user = UserConfigCenter.getInstance().getCurrentUser();
        // For example, langCode "1" and phone "5550100" produce "+1 5550100".
        StringBuffer phone = new StringBuffer();
        phone.append("+");
        phone.append(user.getLangCode());
        phone.append(" ");
        phone.append(user.getPhone());
        tvPhoneNumber.setText(phone.toString());
    }

    @OnClick(R.id.btn_changephonenumber_info_change)
    public void clickBtnChange() {

        // getLoginPwd is used as a boolean: true goes to the password step, false shows the
        // dialog.
        if (UserConfigCenter.getInstance().getCurrentUser().getLoginPwd()) {
            ((BaseActivity) getActivity()).pushFragment(new ChangePhoneNumberLoginFragment(), ChangePhoneNumberLoginFragment.class.getSimpleName());
        } else {
            // 显示去设置登录密码的弹框,跳转到设置登录密码页面，
            showDialog("",
                    LocaleController.getString("SetLoginPwdBeforeChangeMobile", R.string.SetLoginPwdBeforeChangeMobile),
                    LocaleController.getString("GoSetting", R.string.GoSetting),
                    LocaleController.getString("Cancel", R.string.Cancel),
                    null,
                    new ConfirmDialog.ConfirmClickListener() {
                        @Override
                        public void doConfirm() {
                            // Closes the dialog first, then launches the password screen by
                            // passing its class name as a string to SGIntent.
                            dismissDialog();
                            startActivity(new SGIntent("org.sydetix.dao.setting.SetPassWordActivity"));
                        }
                    });
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Finishing the activity does not skip super, whose return value is still passed back.
            getActivity().finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
