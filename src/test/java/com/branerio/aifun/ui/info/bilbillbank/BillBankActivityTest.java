/*
 * Covers the cash account's bills. A new user gets 20 in cash and a bound card, withdraws 5, and a
 * second withdrawal of 50 must fail. The balance screen's bill list must then hold exactly the
 * charge and the accepted withdrawal. That withdrawal's detail must show its bank, review status
 * and a formatted time.
 */
package com.branerio.aifun.ui.info.bilbillbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubserver.AppUser.await;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.branerio.aifun.R;
import com.branerio.aifun.databinding.FragmentPersonalBinding;
import com.branerio.aifun.ui.info.MeTab;
import com.branerio.aifun.ui.info.bilbillbank.BillBankActivity;
import com.branerio.aifun.ui.info.bilbillbank.BillBankTxDetailsActivity;
import com.branerio.aifun.ui.info.withdraw.model.WithdrawModel;
import com.branerio.aifun.ui.mylm.MyLeftMoneyActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillBankActivityTest {

    /** A2-8: the balance screen's bills list the charge and the withdrawal; the withdrawal opens with its bank, status and time (a date). */
    @Test
    public void cashBillsShowTheWithdrawalAndItsStatus() throws Exception {
        MeTab.login("13911800404");
        // cashAndCard charges the cash account, sets the pay password and binds a card. It returns
        // the cash account id that both withdrawals draw from.
        String cash = MeTab.cashAndCard("13911800404", "20");
        // Withdrawing 5 of the 20 leaves 15, so the next request for 50 exceeds the balance.
        MeTab.get(new WithdrawModel().accountWithDraw(cash, "5", "1234"));
        Object[] refused = new Object[1]; // more than the balance: the server refuses, and the model errors instead of giving a trace number
        // Both callbacks write the same slot, so the wait ends on either outcome. The assertion
        // then tells a value from an error.
        new WithdrawModel().accountWithDraw(cash, "50", "1234").subscribe(v -> refused[0] = v, e -> refused[0] = e);
        await(() -> refused[0] != null);
        assertTrue(String.valueOf(refused[0]), refused[0] instanceof Throwable);
        FragmentPersonalBinding me = MeTab.open().getBinding();
        me.lineBalance.performClick();
        MyLeftMoneyActivity balance = MeTab.next(MyLeftMoneyActivity.class);
        balance.findViewById(R.id.tv_mx).performClick();
        BillBankActivity bills = MeTab.next(BillBankActivity.class);
        RecyclerView list = bills.findViewById(R.id.recyclerView);
        // Exactly two rows, so the refused withdrawal must not appear as a bill.
        await(() -> list.getAdapter().getItemCount() == 2);
        String rows = MeTab.rows(list);
        assertTrue(rows, rows.contains("充值饭团成功") && rows.contains("提现成功"));
        MeTab.row(list, "提现成功").findViewById(R.id.cl).performClick();
        BillBankTxDetailsActivity detail = MeTab.next(BillBankTxDetailsActivity.class);
        // The bank name comes with the detail reply, so the status and time are read only after it
        // shows.
        await(() -> "工商银行".contentEquals(((TextView) detail.findViewById(R.id.tv_fc_money_number)).getText()));
        assertEquals("审核通过", ((TextView) detail.findViewById(R.id.tv_stutas1)).getText().toString());
        String time = ((TextView) detail.findViewById(R.id.tv_tx_time)).getText().toString();
        assertTrue(time, time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}")); // a date, not milliseconds
    }
}
