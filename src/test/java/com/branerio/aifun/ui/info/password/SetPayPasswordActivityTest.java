/*
 * Sets a pay password from Settings › Safety for a user who has none. A differing second entry
 * shows the warning and disables next, and a matching one is sent. The password is then checked on
 * the server: it passes with the right one and fails with another. Last, it charges the cash
 * account, binds a card with its SMS code and withdraws, entering the same password in the popup,
 * which must empty the account.
 */
package com.branerio.aifun.ui.info.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static stubserver.AppUser.await;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.branerio.aifun.R;
import com.branerio.aifun.ui.info.MeTab;
import com.branerio.aifun.ui.info.PersonalRepository;
import com.branerio.aifun.ui.info.safe.SafeActivity;
import com.branerio.aifun.ui.info.safe.activity.SetPayPsdActivity;
import com.branerio.aifun.ui.info.setting.SettingActivity;
import com.branerio.aifun.ui.info.wallet.WalletActivity;
import com.branerio.aifun.ui.info.wallet.model.WalletModel;
import com.branerio.aifun.ui.info.withdraw.WithdrawActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.sydetix.base.core.TestSGApplication;
import org.telegram.sgnet.SGAifunPayRpc;
import org.telegram.tgnet.Response;

@RunWith(RobolectricTestRunner.class)
public class SetPayPasswordActivityTest {

    /** A2-12: Me tab, Settings, Safety, "set pay password": a differing second entry is refused, a matching one is sent; the server keeps its hash, so the app's pay-password check passes with it and fails with another; the wallet's withdraw then asks for it. */
    @Test
    public void setsThePayPasswordEnteredTwice() throws Exception {
        MeTab.login("13911200081");
        MeTab.open().getBinding().ivSetting.performClick();
        MeTab.next(SettingActivity.class).findViewById(R.id.constraintLayout1).performClick();
        SafeActivity safe = MeTab.next(SafeActivity.class);
        // Row 6 (forgot pay password) stays hidden while the user has no pay password;
        // ForgetPayPsdActivityTest sees it visible once one is set.
        await(() -> safe.findViewById(R.id.constraintLayout6).getVisibility() == View.GONE);
        safe.findViewById(R.id.constraintLayout5).performClick();
        SetPayPsdActivity set = MeTab.next(SetPayPsdActivity.class);
        EditText password = set.findViewById(R.id.passwordView);
        View next = set.findViewById(R.id.btn_login_register_sms_next);
        // The same field takes the first entry and then the repeat. Each setText is one complete
        // six-digit entry.
        password.setText("123456");
        password.setText("654321");
        assertEquals("您两次输入的密码不同，请重新输入。", ((TextView) set.findViewById(R.id.tv_psd_warn)).getText().toString());
        assertFalse(next.isEnabled());

        // The first entry is kept after a mismatch, so entering "123456" again counts as a match.
        password.setText("123456");
        assertTrue(next.isEnabled());
        password.setText("654321"); // a differing repeat after a match is refused again
        assertFalse(next.isEnabled());
        password.setText("123456");
        assertTrue(next.isEnabled());
        next.performClick();
        await(set::isFinishing);
        // verifyPayPassword returns 0 for the right password and nonzero for any other.
        assertEquals(0, (int) MeTab.get(new PersonalRepository().verifyPayPassword("123456")));
        assertNotEquals(0, (int) MeTab.get(new PersonalRepository().verifyPayPassword("654321")));

        // the wallet's withdraw (cash charged, a card bound) now asks for that password rather than for a new one
        String cash = "" + MeTab.account(2).getAccountId();
        MeTab.get(new WalletModel().accountCharge(cash, "20", ""));
        // The bind response's trace number ties the SMS confirmation to this binding.
        Response<SGAifunPayRpc.BindBankCardResp> bind = MeTab.get(new PersonalRepository()
                .bindBankCard(cash, "110101199001011234", "6222020000001234", "01020000", "13911200081", "Ann"));
        // The code is the last one the server sent to this phone; a result of 0 means the card is
        // bound.
        assertEquals(0, (int) MeTab.get(new PersonalRepository().bindBankCardSMS("13911200081",
                TestSGApplication.server.lastCode("13911200081"), bind.resp.getTraceNum())));
        MeTab.open().getBinding().myRiceRoll.performClick();
        WalletActivity wallet = MeTab.next(WalletActivity.class);
        // Waits until the wallet shows a balance before starting the withdrawal.
        await(() -> ((TextView) wallet.findViewById(R.id.tvRealBalance)).getText().length() > 0);
        wallet.findViewById(R.id.btWithdraw).performClick();
        WithdrawActivity withdraw = MeTab.next(WithdrawActivity.class);
        withdraw.findViewById(R.id.btCharge).performClick();
        ((EditText) MeTab.popup(R.id.passwordView)).setText("123456");
        await(withdraw::isFinishing);
        // The balance drops from 20 to "0.00", so the whole charged amount was withdrawn.
        assertEquals("0.00", MeTab.account(2).getBalance());
    }
}
