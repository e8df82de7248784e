/*
 * Drives card verification through the UI: a logged-in user opens verification from the Me tab,
 * picks a bank in BankListActivity, fills the ID, card number and name, then confirms with the SMS
 * code the test server records for that phone. The bank list's result is handed back by hand,
 * since Robolectric does not return activity results on its own. The test ends by rereading the
 * account through MeTab to check the card the server stored.
 */
package com.branerio.aifun.ui.info.verify;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.branerio.aifun.R;
import com.branerio.aifun.databinding.FragmentPersonalBinding;
import com.branerio.aifun.ui.info.MeTab;
import com.branerio.aifun.ui.info.bank.BankListActivity;
import com.branerio.aifun.ui.info.verify.BankCodeActivity;
import com.branerio.aifun.ui.info.verify.VerifyActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.sydetix.base.core.TestSGApplication;

@RunWith(RobolectricTestRunner.class)
public class VerifyActivityTest {

    /** A2-6: verifying with a card: ID, card no., name, the bank from the list, then the SMS code the bank sends. */
    @Test
    public void verifiesWithACardAndTheSmsCode() throws Exception {
        MeTab.login("13911800403");
        FragmentPersonalBinding me = MeTab.open().getBinding();
        me.btnCreate.performClick(); // shown while an owner certification is pending or failed
        VerifyActivity verify = MeTab.next(VerifyActivity.class);
        verify.findViewById(R.id.cl4).performClick();
        BankListActivity banks = MeTab.next(BankListActivity.class);
        RecyclerView list = banks.findViewById(R.id.recyclerView);
        // Row index 4 is the fifth row; the bank name asserted after the result comes back is the
        // one this row holds.
        MeTab.tapRow(list, 4);
        banks.findViewById(R.id.mbtSubmit).performClick();
        // Delivers the list's result intent to VerifyActivity under request code 1; the bank label
        // checked next only changes once this result arrives.
        shadowOf(verify).receiveResult(banks.getIntent(), 1, shadowOf(banks).getResultIntent());
        assertEquals("建设银行", ((TextView) verify.findViewById(R.id.tvBank)).getText().toString());
        ((EditText) verify.findViewById(R.id.etCardNum)).setText("110101199001011234");
        ((EditText) verify.findViewById(R.id.etBankCardNum)).setText("6217000000001234");
        ((EditText) verify.findViewById(R.id.etName)).setText("Ann");
        verify.findViewById(R.id.mbtSubmit).performClick();
        BankCodeActivity code = MeTab.next(BankCodeActivity.class);
        code.findViewById(R.id.sendSmsCode).performClick();
        // The trace number is filled in only when the server answers the SMS request, so waiting
        // for it means the code read next is the one sent for this request.
        await(() -> code.getTraceNum().length() > 0);
        ((EditText) code.findViewById(R.id.etSmsCode)).setText(TestSGApplication.server.lastCode("13911800403"));
        code.findViewById(R.id.mbtSubmit).performClick();
        // The code screen closing is the sign the bind finished; reading the account before that
        // could see the old card.
        await(code::isFinishing);
        // MeTab.account(2) asks the server again, so these checks see what the bind stored rather
        // than what the form shows.
        assertEquals("建设银行", MeTab.account(2).getBankcard().getBankName());
        assertEquals("110101199001011234", MeTab.account(2).getBankcard().getIdCard());
    }
}
