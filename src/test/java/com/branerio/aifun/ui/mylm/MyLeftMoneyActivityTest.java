/*
 * Starts MyLeftMoneyActivity straight from an intent carrying an account id and three amounts,
 * then checks each amount in its own text view right after setup, without waiting on any server
 * reply.
 */
package com.branerio.aifun.ui.mylm;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.branerio.aifun.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My balance: the amounts the Me tab passes show at once (GetAccountReq is not answered by the stand-in server yet). */
@RunWith(RobolectricTestRunner.class)
public class MyLeftMoneyActivityTest {

    @Test
    public void showsBalancePendingAndWithdrawn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyLeftMoneyActivity.class)
                .putExtra("accountId", 3L).putExtra("leftMoney", "12.50")
                .putExtra("leftwillbeRecAmtMoney", "4.00").putExtra("withDrawedAmt", "30.00");
        MyLeftMoneyActivity activity = Robolectric.buildActivity(MyLeftMoneyActivity.class, intent).setup().get();
        // Each extra feeds one view: leftMoney to tv_money, leftwillbeRecAmtMoney to tv_money1,
        // withDrawedAmt to tv_money2; the strings are compared as passed.
        assertEquals("12.50", ((TextView) activity.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("4.00", ((TextView) activity.findViewById(R.id.tv_money1)).getText().toString());
        assertEquals("30.00", ((TextView) activity.findViewById(R.id.tv_money2)).getText().toString());
    }
}
