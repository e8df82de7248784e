/*
 * Checks that a login by SMS code is refused for an account the stub server marks frozen for 7
 * days. The test requests a code and waits for the server to issue one, then logs in with it. It
 * then waits for a dialog containing the localized locked-account notice with the day count filled
 * in. Finally it asserts that no user ends up logged in.
 */
package org.sydetix.dao.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static stubserver.AppUser.await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.sydetix.R;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.dao.login.model.LoginModel;
import org.telegram.messenger.LocaleController;

import stubserver.Screen;

@RunWith(RobolectricTestRunner.class)
public class FrozenUtilTest {

    /** D2-64: a frozen account's login by code is refused with a notice naming the days left to appeal. */
    @Test
    public void aFrozenAccountIsToldAtLogin() throws Exception {
        long uid = TestSGApplication.server.accounts.register("13800006401", "Ann");
        // This 7 must match the "7" formatted into the expected notice below, or the dialog text
        // check never passes.
        TestSGApplication.server.accounts.frozenDays.put(uid, 7);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // subscribe with no handlers only fires the request; the code is then read back from the
        // server.
        LoginModel.getCode("13800006401", "86").subscribe();
        await(() -> TestSGApplication.server.lastCode("13800006401") != null);
        // Both handlers are empty, so the refused login's error does not fail the test; the dialog
        // alone decides the result.
        LoginModel.loginByCode(activity, "13800006401", "86", TestSGApplication.server.lastCode("13800006401"), "").subscribe(s -> { }, e -> { });
        String notice = LocaleController.formatString("Account_Locked", R.string.Account_Locked, "7");
        await(() -> ShadowDialog.getLatestDialog() != null && Screen.text(ShadowDialog.getLatestDialog()).contains(notice));
        assertFalse(UserConfigCenter.isLogin());
    }
}
