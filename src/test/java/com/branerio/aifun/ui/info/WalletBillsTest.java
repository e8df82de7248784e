/*
 * Charges Ann's coin account through the wallet model, then goes from the wallet to the bills list
 * and finds the charge row. On the detail screen it checks the payment channel, an order number
 * starting with CZ, and a formatted time.
 */
package com.branerio.aifun.ui.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubserver.AppUser.await;
import android.view.View;
import android.widget.TextView;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.info.bill.BillActivity;
import com.branerio.aifun.ui.info.bill.BillDetailsActivity;
import com.branerio.aifun.ui.info.wallet.WalletActivity;
import com.branerio.aifun.ui.info.wallet.model.WalletModel;
import org.junit.Test;

public class WalletBillsTest extends MeTabJobs {

    /** A2-7: the wallet's bills list a charge, which opens its detail from the server (its time as a date). */
    @Test
    public void billsListAChargeAndOpenItsDetail() throws Exception {
        me();
        // Type 1 is the coins account, as MeTab.account reads it. The charge of 12 reaches the
        // server before the wallet opens, so the bills list has a row to show.
        MeTab.get(new WalletModel().accountCharge("" + MeTab.account(1).getAccountId(), "12", ""));
        MeTab.open().getBinding().myRiceRoll.performClick();
        WalletActivity wallet = MeTab.next(WalletActivity.class);
        // Waits until the wallet has its account reply before the bill button is tapped.
        await(() -> ((TextView) wallet.findViewById(R.id.tvRealBalance)).getText().length() > 0);
        wallet.findViewById(R.id.btnBill).performClick();
        BillActivity bills = MeTab.next(BillActivity.class);
        View list = bills.findViewById(R.id.recyclerView);
        await(() -> MeTab.rows(list).contains("充值饭团成功"));
        // row() lays the list out and scrolls to the matching row. Its cl child is the view that
        // is tapped.
        MeTab.row(list, "充值饭团成功").findViewById(R.id.cl).performClick();
        BillDetailsActivity detail = MeTab.next(BillDetailsActivity.class);
        // The detail fields fill from a request after the screen starts, so the test waits on the
        // channel text before reading the others.
        await(() -> "支付宝".equals(MeTab.text(detail, R.id.tv10).getText().toString()));
        assertTrue(MeTab.text(detail, R.id.tv12).getText().toString().startsWith("CZ"));
        String time = MeTab.text(detail, R.id.tv8).getText().toString();
        assertTrue(time, time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}")); // a date, not milliseconds
    }
}
