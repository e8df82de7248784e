package org.sydetix.dao.login;

import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.Manifest;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.R;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.dao.login.fragment.ForgetPwdFriendConfirmFragment;
import org.sydetix.dao.login.fragment.ForgetPwdResetPwdFragment;
import org.sydetix.dao.login.model.LoginModel;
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

    private static Bundle args(String phone) {
        Bundle args = new Bundle();
        args.putString("USER.KEY_PHONE", phone);
        args.putString("USER.KEY_LANGCODE", "86");
        return args;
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
        ForgetPasswordActivity forgot = Robolectric.buildActivity(ForgetPasswordActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ForgetPasswordActivity.class).putExtra("USER.KEY_PHONE", phone).putExtra("USER.KEY_LANGCODE", "86")).setup().get();

        LoginModel.getCode(phone, "86").subscribe();
        await(() -> TestSGApplication.server.lastCode(phone) != null);
        String token = LoginModel.validPasscode(phone, "86", TestSGApplication.server.lastCode(phone)).blockingFirst().resp.getToken();
        Bundle args = args(phone);
        args.putString("extra", token);
        args.putByte("result", (byte) 1);
        ForgetPwdResetPwdFragment reset = new ForgetPwdResetPwdFragment();
        reset.setArguments(args);
        forgot.pushFragment(reset, ForgetPwdResetPwdFragment.class.getSimpleName());
        await(() -> reset.getView() != null);
        ((InputCell) reset.getView().findViewById(R.id.ic_forgetpwd_resetpwd_newpwd)).setText("abc12345");
        ((InputCell) reset.getView().findViewById(R.id.ic_forgetpwd_resetpwd_confirmpwd)).setText("abc12345");
        reset.getView().findViewById(R.id.btn_forgetpwd_resetpwd_next).performClick();
        await(() -> CryptUtils.EncryptBySHA256("abc12345").equals(ServerSide.password(ann)));

        ForgetPwdFriendConfirmFragment confirm = new ForgetPwdFriendConfirmFragment();
        confirm.setArguments(args(phone));
        forgot.pushFragment(confirm, ForgetPwdFriendConfirmFragment.class.getSimpleName());
        // the page asks for a code for friends to confirm and shows it
        await(() -> codeOrNull(ann) != null && codeOrNull(ann).matches("\\d{6}") && ((android.widget.TextView) confirm.getView()
                .findViewById(R.id.tv_forgetpwd_friendconfirm_2_content)).getText().toString().contains(codeOrNull(ann)));
    }
}
