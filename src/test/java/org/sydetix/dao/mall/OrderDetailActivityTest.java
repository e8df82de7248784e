package org.sydetix.dao.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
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
import org.sydetix.dao.mall.fragment.PaySuccessFragment;
import org.sydetix.dao.pay.PayPasswordDialog;

import stubserver.AppUser;
import stubserver.Rows;
import stubserver.Screen;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    /** Opens the order listed at the position from the list, as a tap on its row does. */
    private static OrderDetailActivity open(MallMainActivity mall, RecyclerView list, int position) throws InterruptedException {
        Rows.row(list, position).performClick();
        Intent intent = shadowOf(mall).getNextStartedActivity();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        await(() -> detail.findViewById(R.id.tv_order_detail_pay).hasOnClickListeners()); // the order has come
        return detail;
    }

    private static Dialog payDialog(OrderDetailActivity detail, String password) {
        detail.findViewById(R.id.tv_order_detail_pay).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay instanceof PayPasswordDialog);
        ((EditText) pay.findViewById(R.id.et_dialog_input_pay_pwd)).setText(password);
        return pay;
    }

    /**
     * D2-42 and D2-43 (one login): the orders placed show under All and To pay; one opened from the list is paid
     * after a wrong password reopens the sheet with the tries left, the other is cancelled and then shows under Cancelled.
     */
    @Test
    public void ordersAreListedPaidAndCancelled() throws Exception {
        long uid = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800004201", "Ann");
        MallSteps.setPayPassword(uid, "123456");
        String cancelled = MallSteps.order("G1001", 1000), paid = MallSteps.order("G1002", 5000);
        MallMainActivity mall = Robolectric.buildActivity(MallMainActivity.class).setup().get();
        RecyclerView all = mall.findViewById(R.id.rv_order_list), toPay = mall.findViewById(R.id.rv_order_pay);
        await(() -> all.getAdapter().getItemCount() == 3 && toPay.getAdapter().getItemCount() == 3);
        assertTrue(Screen.text(Rows.row(all, 0)).contains("Game voucher 50"));

        OrderDetailActivity detail = open(mall, toPay, 0), first = detail;
        assertTrue(Screen.text(detail.getWindow().getDecorView()).contains(paid));
        Dialog pay = payDialog(detail, "654321");
        await(() -> pay.isShowing() && ((TextView) pay.findViewById(R.id.tv_dialog_input_pay_pwd_error)).isShown());
        ((EditText) pay.findViewById(R.id.et_dialog_input_pay_pwd)).setText("123456");
        await(() -> first.getSupportFragmentManager().findFragmentByTag(PaySuccessFragment.class.getSimpleName()) != null);
        assertEquals(20, MallSteps.show(paid).orderStatus);

        detail = open(mall, toPay, 1);
        detail.findViewById(R.id.tv_order_detail_cancel).performClick();
        OrderDetailActivity shown = detail;
        await(() -> shown.findViewById(R.id.tv_order_detail_pay).getVisibility() == View.GONE);
        assertEquals("订单已取消", ((TextView) detail.findViewById(R.id.tv_order_detail_state)).getText().toString());
        assertEquals(40, MallSteps.show(cancelled).orderStatus);
        RecyclerView cancelledTab = Robolectric.buildActivity(MallMainActivity.class).setup().get().findViewById(R.id.rv_order_refund);
        await(() -> cancelledTab.getAdapter().getItemCount() == 2);
        assertTrue(Screen.text(Rows.row(cancelledTab, 0)).contains("Game voucher 10"));
    }
}
