/*
 * Logs a user in, sets the pay password to 123456 and creates an order through MallSteps. It then
 * opens the order's detail page and pays with three wrong passwords. After each of the first two
 * the password dialog must still be showing. The third must finish the page and start the lock
 * screen, whose text must contain the unlock time carried in its intent.
 */
package org.sydetix.dao.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.sydetix.R;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.dao.pay.PayPasswordDialog;

import stubserver.AppUser;
import stubserver.Screen;

@RunWith(RobolectricTestRunner.class)
public class AccountLockActivityTest {

    /** D2-47: the third wrong pay password on an order locks the wallet; the lock screen tells until when. */
    @Test
    public void threeWrongPayPasswordsShowTheLockedScreen() throws Exception {
        long uid = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800004701", "Ann");
        MallSteps.setPayPassword(uid, "123456");
        String orderNo = MallSteps.order("G1001", 1000);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("paySuccess", false).putExtra("orderNo", orderNo)).setup().get();
        // A click listener on the pay button marks the order as loaded; clicking before that would
        // do nothing.
        await(() -> detail.findViewById(R.id.tv_order_detail_pay).hasOnClickListeners()); // the order has come
        detail.findViewById(R.id.tv_order_detail_pay).performClick();
        PayPasswordDialog pay = (PayPasswordDialog) ShadowDialog.getLatestDialog();
        // Types 654320, 654321 and 654322, all wrong. No confirm is clicked, so each setText
        // counts as one attempt. tried copies i because the lambda needs an effectively final
        // value.
        for (int i = 0; i < 3; i++) {
            ((EditText) pay.findViewById(R.id.et_dialog_input_pay_pwd)).setText("65432" + i);
            int tried = i;
            await(() -> tried == 2 ? detail.isFinishing() : pay.isShowing());
        }
        Intent locked = shadowOf(detail).getNextStartedActivity();
        // The lock screen is started by action, then resolved through the package manager to check
        // that the action maps to AccountLockActivity.
        assertEquals("org.sydetix.dao.money.account.AccountLockActivity", locked.getAction());
        assertEquals(AccountLockActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(locked, 0).activityInfo.name);
        AccountLockActivity lock = Robolectric.buildActivity(AccountLockActivity.class, locked).setup().get();
        // The expected time is taken from the intent extra, so the check does not depend on how
        // the time is formatted.
        assertTrue(Screen.text(lock.getWindow().getDecorView()).contains(locked.getStringExtra("PayPasswordParams.unlockTime")));
    }
}
