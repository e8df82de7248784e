/*
 * Orders the first goods on the mall home through its detail and confirm screens, then pays with
 * the pay-password dialog. A pay password is set beforehand through MallSteps. A cleared quantity
 * field is checked to recover to 1 through the minus and plus buttons. After payment the confirm
 * screen finishes and starts a screen carrying paySuccess and orderNo. The server then reports
 * status 20 for that order and no address.
 */
package org.sydetix.dao.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.sydetix.R;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.dao.pay.PayPasswordDialog;
import org.sydetix.foundation.utils.SharedpreferencesUtil;

import java.time.Duration;

import stubserver.AppUser;
import stubserver.Rows;

@RunWith(RobolectricTestRunner.class)
public class OrderConfirmActivityTest {

    /** D2-40: virtual goods (no delivery, no address) are ordered from the mall home and paid with vouchers. */
    @Test
    public void virtualGoodsAreOrderedWithoutAnAddressAndPaidWithVouchers() throws Exception {
        long uid = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800004001", "Ann");
        MallSteps.setPayPassword(uid, "123456");
        MallMainActivity mall = Robolectric.buildActivity(MallMainActivity.class).setup().get();
        RecyclerView goods = mall.findViewById(R.id.rv_mall_main);
        // Waits for more than one goods row, and also until the isPayPwdSet preference reads true.
        await(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() > 1
                && SharedpreferencesUtil.getBoolean(mall, "isPayPwdSet", false));
        // Row 0 is the goods ordered; the server check at the end confirms that no address was
        // attached to it.
        Rows.row(goods, 0).performClick();
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, shadowOf(mall).getNextStartedActivity()).setup().get();
        detail.findViewById(R.id.tv_goods_detail_buy).performClick();
        OrderConfirmActivity confirm = Robolectric.buildActivity(OrderConfirmActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        await(() -> ((TextView) confirm.findViewById(R.id.tv_order_balance)).length() > 0); // the pay channels have come
        // a cleared quantity: minus and plus do not crash, and plus starts again from 1
        EditText amount = confirm.findViewById(R.id.et_order_con_amount);
        // An empty field leaves no number to read: minus must not crash on it, and plus must give
        // 1.
        amount.setText("");
        confirm.findViewById(R.id.img_order_con_minus).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click once the main looper has run
        confirm.findViewById(R.id.img_order_con_add).performClick();
        assertEquals("1", amount.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the double-tap guard
        confirm.findViewById(R.id.tv_order_con_buy).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof PayPasswordDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog pay = ShadowDialog.getLatestDialog();
        ((EditText) pay.findViewById(R.id.et_dialog_input_pay_pwd)).setText("123456");
        await(confirm::isFinishing);
        Intent paid = shadowOf(confirm).getNextStartedActivity();
        assertTrue(paid.getBooleanExtra("paySuccess", false));
        String orderNo = paid.getStringExtra("orderNo");
        // 20 is the status these tests read after a successful payment.
        assertEquals(20, MallSteps.show(orderNo).orderStatus);
        assertNull(MallSteps.show(orderNo).address);
    }
}
