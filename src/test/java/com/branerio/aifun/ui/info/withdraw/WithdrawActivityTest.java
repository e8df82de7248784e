/*
 * Walks a withdrawal through the UI: MeTab.cashAndCard gives the user a balance of 80 and a bound
 * card, the wallet opens from the Me tab, and WithdrawActivity is confirmed through a pay password
 * popup. A wrong password is tried first and checked to leave the server balance untouched, so the
 * balance falls from 80 to 50 only when the right one is entered.
 */
package com.branerio.aifun.ui.info.withdraw;

import static org.junit.Assert.assertEquals;
import static stubserver.AppUser.await;

import android.widget.EditText;
import android.widget.TextView;
import com.branerio.aifun.R;
import com.branerio.aifun.databinding.FragmentPersonalBinding;
import com.branerio.aifun.ui.info.MeTab;
import com.branerio.aifun.ui.info.wallet.WalletActivity;
import com.branerio.aifun.ui.info.withdraw.WithdrawActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {

    /** A2-4: the wallet's withdraw button opens withdrawal once a card is bound; a wrong pay password is refused (entry cleared), the right one sends the sum. */
    @Test
    public void withdrawsToTheBoundCardAfterThePayPassword() throws Exception {
        MeTab.login("13911800401");
        MeTab.cashAndCard("13911800401", "80");
        FragmentPersonalBinding me = MeTab.open().getBinding();
        me.myRiceRoll.performClick();
        WalletActivity wallet = MeTab.next(WalletActivity.class);
        // The wallet loads the balance from the server, so the withdraw button is tapped only once
        // tvRealBalance shows text.
        await(() -> ((TextView) wallet.findViewById(R.id.tvRealBalance)).getText().length() > 0);
        wallet.findViewById(R.id.btWithdraw).performClick();
        WithdrawActivity withdraw = MeTab.next(WithdrawActivity.class);
        EditText amount = withdraw.findViewById(R.id.editText);
        // The amount field opens filled with the whole balance in two-decimal form: 80 becomes
        // "80.00".
        assertEquals("80.00", amount.getText().toString());
        amount.setText("30");
        withdraw.findViewById(R.id.btCharge).performClick();
        EditText password = (EditText) MeTab.popup(R.id.passwordView);
        password.setText("000000");
        await(() -> password.getText().length() == 0); // refused: the popup clears the entry
        // After the refused password the server still holds the full 80.00.
        assertEquals("80.00", MeTab.account(2).getBalance());
        ((EditText) MeTab.popup(R.id.passwordView)).setText("135790");
        await(withdraw::isFinishing);
        // 80.00 minus the 30 sent leaves 50.00.
        assertEquals("50.00", MeTab.account(2).getBalance());
    }
}
