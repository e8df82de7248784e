package com.branerio.aifun.ui.mylm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.branerio.aifun.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** MyBalanceInfoActivity and MyGiftBagBuyActivity are started by nothing in the code: the test starts them by their intents. */
@RunWith(RobolectricTestRunner.class)
public class PlaceholderPagesTest {

    /** A1-48: the card-bound page asks the card list to reload when left; the balance list opens the withdrawal page; the gift bag page closes. */
    @Test
    public void placeholderPages() {
        MyBankCardActivity.isShouldUpdata = false;
        BankBindSucessfulActivity bound = Robolectric.buildActivity(BankBindSucessfulActivity.class).setup().get();
        bound.findViewById(R.id.img_back).performClick();
        assertTrue(bound.isFinishing() && MyBankCardActivity.isShouldUpdata);

        MyBalanceInfoActivity balance = Robolectric.buildActivity(MyBalanceInfoActivity.class).setup().get();
        RecyclerView rows = balance.findViewById(R.id.recycler);
        assertEquals(4, rows.getAdapter().getItemCount());
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 2000);
        rows.getChildAt(0).performClick();
        assertEquals(MyTxActivity.class.getName(), shadowOf(balance).getNextStartedActivity().getComponent().getClassName());
        MyTxActivity tx = Robolectric.buildActivity(MyTxActivity.class).setup().get();
        tx.findViewById(R.id.img_back).performClick();
        assertTrue(tx.isFinishing());

        MyGiftBagBuyActivity gifts = Robolectric.buildActivity(MyGiftBagBuyActivity.class).setup().get();
        gifts.findViewById(R.id.img_back).performClick();
        assertTrue(gifts.isFinishing());
    }
}
