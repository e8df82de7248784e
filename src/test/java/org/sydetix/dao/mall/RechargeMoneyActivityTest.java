/*
 * Opens the recharge screen from the mall home's Me tab button and waits for the server's two pay
 * channels; row 1 must be WeChat Pay. It then checks that the confirm button is disabled for an
 * amount of 0 and enabled for 30.
 */
package org.sydetix.dao.mall;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.sydetix.R;
import org.sydetix.dao.login.LoginActivity;

import stubserver.AppUser;
import stubserver.Rows;
import stubserver.Screen;

@RunWith(RobolectricTestRunner.class)
public class RechargeMoneyActivityTest {

    /** D2-49: the recharge screen (from the mall's Me tab) offers the server's channels and checks the amount entered. */
    @Test
    public void rechargeOffersTheChannelsAndChecksTheAmount() throws Exception {
        AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800004901", "Ann");
        MallMainActivity mall = Robolectric.buildActivity(MallMainActivity.class).setup().get();
        mall.findViewById(R.id.btn_mine_buy).performClick();
        RechargeMoneyActivity recharge = Robolectric.buildActivity(RechargeMoneyActivity.class, shadowOf(mall).getNextStartedActivity()).setup().get();
        RecyclerView channels = recharge.findViewById(R.id.list_recharge_item);
        // Waits for exactly two channels to arrive before reading any row.
        await(() -> channels.getAdapter().getItemCount() == 2);
        assertTrue(Screen.text(Rows.row(channels, 1)).contains("WeChat Pay"));

        EditText amount = recharge.findViewById(R.id.et_input);
        // The button's state is read right after each setText with no looper idle, so the screen
        // has to update it as the text changes.
        amount.setText("0");
        assertFalse(recharge.findViewById(R.id.btn_recharge_money_confirm).isEnabled());
        amount.setText("30");
        assertTrue(recharge.findViewById(R.id.btn_recharge_money_confirm).isEnabled());
    }
}
