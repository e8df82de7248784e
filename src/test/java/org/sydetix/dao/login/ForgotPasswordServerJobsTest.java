package org.sydetix.dao.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.Manifest;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.R;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.dao.login.fragment.ForgetPwdFriendConfirmFragment;
import org.sydetix.dao.login.fragment.ForgetPwdResetPwdFragment;
import org.sydetix.dao.login.fragment.ForgetPwdResultFragment;
import org.sydetix.dao.login.model.LoginModel;
import org.sydetix.foundation.cryptography.CryptUtils;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGContactRpc;
import org.telegram.sgnet.SGUserRpc;
import org.telegram.ui.Cells.InputCell;

import stubserver.ServerSide;

/** A forgotten login password, signed out: reset with an SMS token, or shown a code that two friends confirm. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordServerJobsTest {

    private static Bundle args(String phone) {
        Bundle args = new Bundle();
        args.putString("USER.KEY_PHONE", phone);
        args.putString("USER.KEY_LANGCODE", "86");
        return args;
    }

    /** D1-8 reset by SMS token, D1-9 friends confirm the code (D2-19's requests as the friends' apps send them). */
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
        await(() -> confirm.getView() != null && !((TextView) confirm.getView().findViewById(R.id.tv_step2_content)).getText().toString().isEmpty());
        String code = ServerSide.helpCode(ann);
        assertTrue(((TextView) confirm.getView().findViewById(R.id.tv_step2_content)).getText().toString().contains(code));
        for (String friend : new String[]{"13900001702", "13900001703"}) {
            long uid = TestSGApplication.server.accounts.register(friend, "Friend");
            ServerSide.call(uid, CmdId.AddFriendReqCmdId_VALUE, SGContactRpc.AddFriendReq.newBuilder().setUid(ann).build());
            assertEquals(ann, ((SGUserRpc.GetLostPasswordFriendListResp) ServerSide.call(uid, CmdId.GetLostPasswordFriendListReqCmdId_VALUE,
                    SGUserRpc.GetLostPasswordFriendListReq.getDefaultInstance())).getApplicableFriend(0).getUserId());
            ServerSide.call(uid, CmdId.HelpFriendRecoverPasswordReqCmdId_VALUE,
                    SGUserRpc.HelpFriendRecoverPasswordReq.newBuilder().setFriendUserId(ann).setVerificationCode(code).build());
        }
        confirm.getView().findViewById(R.id.tv_refresh).performClick();
        await(() -> forgot.findFragmentByTag(ForgetPwdResultFragment.class.getSimpleName()) != null);
    }
}
