/*
 * Pays a G1001 voucher order straight through the pay client, then opens the wallet's transactions
 * from the Me tab. The only record's row is tapped, and the detail screen it starts is built from
 * the recorded intent. The 1000 paid shows as 10.00 after the currency string, so amounts are
 * counted in hundredths: 1000 / 100 = 10.00.
 */
package org.sydetix.dao.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.sydetix.R;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.dao.pay.SGOpayNetworkRequest;
import org.sydetix.foundation.cryptography.CryptUtils;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import stubserver.AppUser;
import stubserver.Screen;

@RunWith(RobolectricTestRunner.class)
public class TransactionRecordListActivityTest {

    /** D2-48: a paid order shows in the wallet's transactions (from the mall's Me tab) and opens its detail (amount and rows). */
    @Test
    public void aPaymentIsListedAndOpened() throws Exception {
        long uid = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800004801", "Ann");
        MallSteps.setPayPassword(uid, "123456");
        SGOpayNetworkRequest.PayXmallOrderReq pay = new SGOpayNetworkRequest.PayXmallOrderReq();
        pay.orderNo = MallSteps.order("G1001", 1000);
        // orderAmount equals the 1000 passed to order; a different amount would not match the
        // order's total.
        pay.orderAmount = 1000;
        // Hashed the same way setPayPassword stored the password.
        pay.payPasswd = CryptUtils.EncryptBySHA256("123456");
        assertEquals(0, MallSteps.pay(pay).errorCode);

        MallMainActivity mall = Robolectric.buildActivity(MallMainActivity.class).setup().get();
        mall.findViewById(R.id.layout_mine_trade).performClick();
        TransactionRecordListActivity records = Robolectric.buildActivity(TransactionRecordListActivity.class,
                shadowOf(mall).getNextStartedActivity()).setup().get();
        StickyListHeadersListView list = records.findViewById(R.id.money_detail_list);
        // Expects exactly one record: this payment.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // StickyListHeadersListView wraps a plain list, so the row is built with the wrapped list
        // as its parent.
        View row = list.getAdapter().getView(0, null, list.getWrappedList());
        assertTrue(Screen.text(row).contains("Game voucher 10"));
        row.performClick();
        Intent detail = shadowOf(records).getNextStartedActivity();
        assertEquals(DetailMoneyFlowActivity.class.getName(), detail.getComponent().getClassName());
        // A flowId above 0 shows that the row passed its record's id to the detail screen.
        assertTrue(detail.getLongExtra("flowId", 0) > 0);
        // the detail shows the amount paid and the payment's rows
        DetailMoneyFlowActivity shown = Robolectric.buildActivity(DetailMoneyFlowActivity.class, detail).setup().get();
        LinearLayout rows = shown.findViewById(R.id.lv_content);
        // Detail rows are added to the LinearLayout after loading; the wait is for the first child
        // to appear.
        await(() -> rows.getChildCount() > 0);
        assertTrue(Screen.text(rows).contains("Game voucher 10"));
        // 1000 in hundredths gives 10.00, shown after the RMB string.
        assertEquals(shown.getString(R.string.RMB) + "10.00", ((TextView) shown.findViewById(R.id.tv_money_detail_price)).getText().toString());
    }
}
