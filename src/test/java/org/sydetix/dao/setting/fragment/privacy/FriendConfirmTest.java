/*
 * Drives both sides of friend-assisted password recovery against the stub server: Peer connections
 * act as the friends, while Ann's screens run under Robolectric. ann() registers the accounts,
 * logs Ann in and keeps her id in a static field that codeOrNull reads later. Bob and then Carol
 * each request a recovery code and Ann confirms it from FriendConfirmActivity, leaving Carol's
 * screen before the reply arrives. Ann then starts her own recovery, both friends confirm her code
 * through Peers, and she sets a new password. The steps share server state, so their order
 * matters.
 */
package org.sydetix.dao.setting.fragment.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.sydetix.R;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.common.ReportLogCenter;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.dao.login.fragment.ForgetPwdChoiceFragment;
import org.sydetix.dao.login.fragment.ForgetPwdFriendConfirmFragment;
import org.sydetix.dao.login.fragment.ForgetPwdResetPwdFragment;
import org.sydetix.dao.login.fragment.ForgetPwdResultFragment;
import org.sydetix.dao.setting.FriendConfirmActivity;
import org.sydetix.dao.setting.GeneralActivity;
import org.sydetix.foundation.cryptography.CryptUtils;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGContactRpc;
import org.telegram.sgnet.SGLoginRpc;
import org.telegram.sgnet.SGUserRpc;
import org.telegram.ui.Cells.InputCell;

import stubserver.AppUser;
import stubserver.Peer;
import stubserver.Screen;
import stubserver.ServerSide;
import stubserver.ServerView;

/**
 * Friends' help with a lost login password, from Mine, Security (one login): D2-19, Bob asks his friends for help; Ann
 * picks him, a wrong code is refused, the code Bob shows counts for him. D1-9, Ann forgot her password: the page shows a
 * code, two friends confirm it, and Ann sets a new password.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendConfirmTest {
    /**
     * Phone numbers used to register, log in, open Peer connections and fill the recovery
     * requests' mobile field.
     */
    private static final String ANN = "13900001901", BOB = "13900001902", CAROL = "13900001903";
    /**
     * Ann's server id. ann() sets it, and codeOrNull and the help requests read it, so ann() must
     * run first.
     */
    private static long ann;

    /** Ann (with a login password) has Bob and Carol as friends, and is logged in on a device with its Android id. */
    private static void ann() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        ann = TestSGApplication.server.accounts.register(ANN, "Ann");
        for (long friend : new long[]{TestSGApplication.server.accounts.register(BOB, "Bob"), TestSGApplication.server.accounts.register(CAROL, "Carol")}) {
            // Ann sends each friend an add-friend request through the stub server's command
            // handler.
            ServerSide.call(ann, CmdId.AddFriendReqCmdId_VALUE, SGContactRpc.AddFriendReq.newBuilder().setUid(friend).build());
        }
        // The server is given the SHA-256 form of the password, the same form the final check
        // compares against.
        ServerView.setPassword(ann, CryptUtils.EncryptBySHA256("old12345"));
        AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), ANN, "Ann");
    }

    private static GeneralActivity security() {
        return Robolectric.buildActivity(GeneralActivity.class, new Intent("org.sydetix.dao.setting.GeneralActivity")
                .putExtra(GeneralActivity.BASE_FRAGMENT_TAG, GeneralActivity.TYPE_SECURITY)).setup().get();
    }

    /**
     * Waits until a fragment whose tag is its class's simple name has been added, then returns
     * that fragment's view. The screens must tag their pages this way or the wait cannot succeed.
     */
    private static View page(FragmentActivity screen, Class<? extends Fragment> type) throws InterruptedException {
        await(() -> screen.getSupportFragmentManager().findFragmentByTag(type.getSimpleName()) != null);
        return screen.getSupportFragmentManager().findFragmentByTag(type.getSimpleName()).getView();
    }

    /**
     * Turns a NullPointerException from ServerSide.helpCode into null, so the polling condition in
     * the recovery step retries instead of failing.
     */
    private static String codeOrNull() {
        try {
            return ServerSide.helpCode(ann);
        } catch (NullPointerException none) {
            return null;
        }
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets the click debouncer take clicks again
    }

    @Test
    public void helpsAFriendAndIsHelpedByFriends() throws Exception {
        ann();

        // D2-19
        try (Peer asking = new Peer(BOB, "Bob")) {
            // Bob's own device asks the server for a recovery code; the value returned is the code
            // he would show Ann.
            String code = asking.call(CmdId.GetVerificationCodeToRecoverPasswordReqCmdId_VALUE, SGLoginRpc.GetVerificationCodeToRecoverPasswordReq
                    .newBuilder().setMobile(BOB).setLangCode("86").setUniqueDeviceIdentifier("bob-phone").build(),
                    SGLoginRpc.GetVerificationCodeToRecoverPasswordResp.parser()).getVerificationCode();
            GeneralActivity security = security();
            click(security.findViewById(R.id.tv_friend_verify));
            Intent started = shadowOf(security).getNextStartedActivity();
            assertEquals("org.sydetix.dao.setting.FriendConfirmActivity", started.getAction());
            FriendConfirmActivity help = Robolectric.buildActivity(FriendConfirmActivity.class, started).setup().get();

            ListView friends = ((se.emilsjolander.stickylistheaders.StickyListHeadersListView) help.findViewById(R.id.lv_choose_friendconfirm_stickyList)).getWrappedList();
            // The adapter is set asynchronously, so it is polled until it exists and holds exactly
            // one row.
            await(() -> friends.getAdapter() != null && friends.getAdapter().getCount() == 1);
            assertTrue(Screen.text(friends.getAdapter().getView(0, null, friends)).contains("Bob"));
            // Taps row 0 without a view; the page the tap opens is then awaited by its fragment
            // tag.
            friends.performItemClick(null, 0, 0);
            View send = page(help, FriendConfirmSendCodeFragment.class);
            InputCell input = send.findViewById(R.id.ic_friendconfirm_sendcode_input);
            // Types a code certain to differ from the real one: 111111 when the real code is
            // 000000, otherwise 000000, so the refusal cannot be a lucky match.
            input.setText(code.equals("000000") ? "111111" : "000000");
            click(send.findViewById(R.id.btn_friendconfirm_sendcode_send));
            TextView error = send.findViewById(R.id.tv_friendconfirm_sendcode_error);
            // The error appears only after the server's reply, so both its visibility and the
            // PassCodeError text are polled.
            await(() -> error.isShown() && help.getString(R.string.PassCodeError).contentEquals(error.getText()));

            input.setText(code);
            click(send.findViewById(R.id.btn_friendconfirm_sendcode_send));
            View result = page(help, FriendConfirmSendCodeResultFragment.class);
            assertTrue(((TextView) result.findViewById(R.id.tv_friendconfirm_sendcode_result_tips)).getText().toString().contains(code));
            // Bob then asks the server who has confirmed for him; Ann must be listed first with
            // return code 0.
            SGLoginRpc.GetRecoverPasswordVerificationInfoResp helpers = asking.call(CmdId.GetRecoverPasswordVerificationInfoReqCmdId_VALUE,
                    SGLoginRpc.GetRecoverPasswordVerificationInfoReq.newBuilder().setMobile(BOB).setLangCode("86").setUniqueDeviceIdentifier("bob-phone").build(),
                    SGLoginRpc.GetRecoverPasswordVerificationInfoResp.parser());
            assertEquals("Ann", helpers.getHelper(0).getNickName());
            assertEquals(0, helpers.getHelper(0).getRetcode());
            click(result.findViewById(R.id.btn_friendconfirm_sendcode_result_ok));
            assertTrue(help.isFinishing());
        }
        // Carol asks too; Ann sends her code and leaves the screen before the answer comes (checked at the end)
        try (Peer asking = new Peer(CAROL, "Carol")) {
            String code = asking.call(CmdId.GetVerificationCodeToRecoverPasswordReqCmdId_VALUE, SGLoginRpc.GetVerificationCodeToRecoverPasswordReq
                    .newBuilder().setMobile(CAROL).setLangCode("86").setUniqueDeviceIdentifier("carol-phone").build(),
                    SGLoginRpc.GetVerificationCodeToRecoverPasswordResp.parser()).getVerificationCode();
            // Kept as a controller so the screen can be paused, stopped and destroyed on purpose
            // right after the send.
            ActivityController<FriendConfirmActivity> screen = Robolectric.buildActivity(FriendConfirmActivity.class,
                    new Intent("org.sydetix.dao.setting.FriendConfirmActivity")).setup();
            ListView friends = ((se.emilsjolander.stickylistheaders.StickyListHeadersListView) screen.get().findViewById(R.id.lv_choose_friendconfirm_stickyList)).getWrappedList();
            // Two rows are expected now, so Carol's row is found by its text rather than by its
            // position.
            await(() -> friends.getAdapter() != null && friends.getAdapter().getCount() == 2);
            for (int i = 0; i < friends.getAdapter().getCount(); i++) {
                if (Screen.text(friends.getAdapter().getView(i, null, friends)).contains("Carol")) friends.performItemClick(null, i, i);
            }
            View send = page(screen.get(), FriendConfirmSendCodeFragment.class);
            ((InputCell) send.findViewById(R.id.ic_friendconfirm_sendcode_input)).setText(code);
            // A bare performClick with no looper idle, so the screen is torn down before the main
            // looper can handle the server's reply.
            send.findViewById(R.id.btn_friendconfirm_sendcode_send).performClick();
            screen.pause().stop().destroy();
        }

        // D1-9
        await(() -> UserConfigCenter.getInstance().getCurrentUser().loginPwd);
        // The await just before makes sure the local config has picked up the login password
        // stored in ann() before Security opens.
        GeneralActivity security = security();
        click(security.findViewById(R.id.tv_forget_pwd));
        click(page(security, ForgetPwdChoiceFragment.class).findViewById(R.id.tic_forgetpwd_choice_friend));
        View confirm = page(security, ForgetPwdFriendConfirmFragment.class);
        // Waits until the server has issued Ann a help code and the confirm page's text includes
        // it; codeOrNull is read again on each poll.
        await(() -> codeOrNull() != null && ((TextView) confirm.findViewById(R.id.tv_forgetpwd_friendconfirm_2_content)).getText().toString().contains(codeOrNull()));

        // Each friend connects as their own Peer and confirms Ann's current help code for her id,
        // and both confirmations are in before the page is refreshed.
        for (String phone : new String[]{BOB, CAROL}) {
            try (Peer friend = new Peer(phone, "Friend")) {
                friend.call(CmdId.HelpFriendRecoverPasswordReqCmdId_VALUE, SGUserRpc.HelpFriendRecoverPasswordReq.newBuilder()
                        .setFriendUserId(ann).setVerificationCode(ServerSide.helpCode(ann)).build(), SGUserRpc.HelpFriendRecoverPasswordResp.parser());
            }
        }
        // Refreshing the confirm page leads to the result page awaited next.
        click(confirm.findViewById(R.id.tv_forgetpwd_friendconfirm_refresh));
        click(page(security, ForgetPwdResultFragment.class).findViewById(R.id.btn_forgetpwd_result_reset));
        View reset = page(security, ForgetPwdResetPwdFragment.class);
        ((InputCell) reset.findViewById(R.id.ic_forgetpwd_resetpwd_newpwd)).setText("new12345");
        ((InputCell) reset.findViewById(R.id.ic_forgetpwd_resetpwd_confirmpwd)).setText("new12345");
        // The await that follows compares hashes, since the server stores the password in SHA-256
        // form, as set in ann().
        click(reset.findViewById(R.id.btn_forgetpwd_resetpwd_next));
        await(() -> CryptUtils.EncryptBySHA256("new12345").equals(ServerView.password(ann)));
        // the answer to the code sent for Carol came after Ann had left, and was dropped: no crash was logged for it
        File errors = ReportLogCenter.getInstance().getLogFile(ReportLogCenter.LOGTYPE_ERROR);
        // Passes when no error log exists, or when one exists but never names
        // FriendConfirmSendCodeFragment.
        assertFalse(errors.exists() && new String(Files.readAllBytes(errors.toPath()), StandardCharsets.UTF_8).contains("FriendConfirmSendCodeFragment"));
    }
}
