/*
 * Charges the user's cash account on the stub server, then taps the balance row on the Me tab. It
 * waits for the balance screen to show the charged amount with two decimals.
 */
package com.branerio.aifun.ui.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubserver.AppUser.await;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.info.wallet.model.WalletModel;
import com.branerio.aifun.ui.mylm.MyLeftMoneyActivity;
import org.junit.Test;

public class BalanceRowTest extends MeTabJobs {

    /** A2-2: the balance row shows the cash account the server keeps. */
    @Test
    public void balanceShowsTheServersCashAccount() throws Exception {
        me();
        // Charges 80 to the account that MeTab.account(2) returns, before the tab opens, so the
        // balance screen reads the new total.
        MeTab.get(new WalletModel().accountCharge("" + MeTab.account(2).getAccountId(), "80", ""));
        MeTab.open().getBinding().lineBalance.performClick();
        MyLeftMoneyActivity money = MeTab.next(MyLeftMoneyActivity.class);
        // A charge of 80 appears as "80.00"; the text is polled because the balance loads after
        // the screen starts.
        await(() -> "80.00".equals(MeTab.text(money, R.id.tv_money).getText().toString()));
    }
}
