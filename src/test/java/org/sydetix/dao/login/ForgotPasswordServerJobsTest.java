package org.sydetix.dao.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.Manifest;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.R;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.login.fragment.ForgetPwdChoiceFragment;
import org.sydetix.dao.login.fragment.ForgetPwdFriendConfirmFragment;
import org.sydetix.dao.login.fragment.ForgetPwdSmsFragment;
import org.sydetix.dao.login.fragment.LoginByPasswordFragment;
import org.sydetix.dao.login.fragment.ForgetPwdResetPwdFragment;
import org.sydetix.foundation.cryptography.CryptUtils;
import org.telegram.ui.Cells.InputCell;

import stubserver.ServerSide;

/** A forgotten login password, signed out: reset with an SMS token, or a code for friends to confirm. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordServerJobsTest {

    private static String codeOrNull(long uid) {
        try {
            return ServerSide.helpCode(uid);
        } catch (NullPointerException e) {
            return null;
        }
    }

    /** Taps the view and waits for the screen's next fragment of the class (other than the ones given). */
    @SuppressWarnings("unchecked")
    private static <T extends BaseFragment> T next(ForgetPasswordActivity forgot, View tap, Class<T> type, BaseFragment... not) throws Exception {
        tap.performClick();
        BaseFragment[] got = new BaseFragment[1];
        await(() -> {
            got[0] = forgot.findFragmentByTag(type.getSimpleName());
            return got[0] != null && got[0].getView() != null && !java.util.Arrays.asList(not).contains(got[0]);
        });
        return (T) got[0];
    }

    /** D1-8 reset by SMS token, D1-9 the code for friends to confirm. */
    @Test
    public void forgottenPasswordIsResetBySmsOrWithFriends() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS);
        // the device's Android id, which a device always has and the recovery requests carry
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        String phone = "13900001701";
        long ann = TestSGApplication.server.accounts.register(phone, "Ann");
        // the login screen's password login, with the number typed, has the forgotten-password entry
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login_register_sms_loginpwd).performClick();
        await(() -> login.findFragmentByTag(LoginByPasswordFragment.class.getSimpleName()) != null
                && login.findFragmentByTag(LoginByPasswordFragment.class.getSimpleName()).getView() != null);
        View byPassword = login.findFragmentByTag(LoginByPasswordFragment.class.getSimpleName()).getView();
        ((EditText) byPassword.findViewById(R.id.et_login_register_sms_phone)).setText(phone);
        byPassword.findViewById(R.id.tv_login_password_forgotpwd).performClick();
        Intent opened = shadowOf(login).getNextStartedActivity();
        assertEquals(phone, opened.getStringExtra("USER.KEY_PHONE"));
        ForgetPasswordActivity forgot = Robolectric.buildActivity(ForgetPasswordActivity.class,
                opened.setClass(RuntimeEnvironment.getApplication(), ForgetPasswordActivity.class)).setup().get();

        // the number is known: choose SMS, the code sent is typed, the new password set twice
        ForgetPwdChoiceFragment choice = next(forgot, forgot.findViewById(R.id.btn_forgetpwd_phone_next), ForgetPwdChoiceFragment.class);
        ForgetPwdSmsFragment sms = next(forgot, choice.getView().findViewById(R.id.tic_forgetpwd_choice_phonesms), ForgetPwdSmsFragment.class);
        await(() -> TestSGApplication.server.lastCode(phone) != null);
        ((EditText) sms.getView().findViewById(R.id.et_phone_sms_code)).setText(TestSGApplication.server.lastCode(phone));
        ForgetPwdResetPwdFragment reset = next(forgot, sms.getView().findViewById(R.id.btn_phone_sms_confirm), ForgetPwdResetPwdFragment.class);
        ((InputCell) reset.getView().findViewById(R.id.ic_forgetpwd_resetpwd_newpwd)).setText("abc12345");
        ((InputCell) reset.getView().findViewById(R.id.ic_forgetpwd_resetpwd_confirmpwd)).setText("abc12345");
        reset.getView().findViewById(R.id.btn_forgetpwd_resetpwd_next).performClick();
        await(() -> CryptUtils.EncryptBySHA256("abc12345").equals(ServerSide.password(ann)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the reset screens close after their notice
        await(() -> forgot.findFragmentByTag(ForgetPwdResetPwdFragment.class.getSimpleName()) == null);

        // D1-9: from the phone screen again, friends' help: the page asks for a code for friends to confirm and shows it
        ForgetPwdChoiceFragment again = next(forgot, forgot.findViewById(R.id.btn_forgetpwd_phone_next), ForgetPwdChoiceFragment.class, choice);
        ForgetPwdFriendConfirmFragment confirm = next(forgot, again.getView().findViewById(R.id.tic_forgetpwd_choice_friend), ForgetPwdFriendConfirmFragment.class);
        await(() -> codeOrNull(ann) != null && codeOrNull(ann).matches("\\d{6}") && ((android.widget.TextView) confirm.getView()
                .findViewById(R.id.tv_forgetpwd_friendconfirm_2_content)).getText().toString().contains(codeOrNull(ann)));

        // the new password logs in from the login screen
        ((EditText) byPassword.findViewById(R.id.et_login_password_code)).setText("abc12345");
        byPassword.findViewById(R.id.btn_login_password_next).performClick();
        await(() -> UserConfigCenter.isLogin() && UserConfigCenter.getInstance().getUser().uin == ann);
    }
}
