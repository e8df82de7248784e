/*
 * Places two orders through MallSteps: G1001 at 1000 with no address, and G2001 at 3000 sent to an
 * address stored first. The test then works through the order tabs of one mall home with a single
 * login. open taps a list row, builds the detail screen from the recorded intent, and waits until
 * the pay button has a listener. payDialog taps pay and types a password into the dialog. The
 * server reports status 20 after a payment and 40 after a cancel. A second home instance is built
 * only to reload the Cancelled tab.
 */
package org.sydetix.dao.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.sydetix.R;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.dao.common.WebViewActivity;
import org.sydetix.dao.mall.fragment.ExpressFragment;
import org.sydetix.dao.mall.fragment.PaySuccessFragment;
import org.sydetix.dao.mall.net.sgmall.SGXmallNetworkRequest;
import org.sydetix.dao.mall.net.sgmall.SGXmallNetworkResponse;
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
        // A click listener on the pay button marks that the order's data has loaded; a click made
        // before that would reach no listener.
        await(() -> detail.findViewById(R.id.tv_order_detail_pay).hasOnClickListeners()); // the order has come
        return detail;
    }

    private static Dialog payDialog(OrderDetailActivity detail, String password) {
        detail.findViewById(R.id.tv_order_detail_pay).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        // Fails early if tapping pay showed some other dialog, before any password is typed into
        // it.
        assertTrue(pay instanceof PayPasswordDialog);
        ((EditText) pay.findViewById(R.id.et_dialog_input_pay_pwd)).setText(password);
        return pay;
    }

    /**
     * D2-42 and D2-43 (one login): the orders placed show under All and To pay; one opened from the list is paid
     * after a wrong password reopens the sheet with the tries left, the other is cancelled and then shows under Cancelled;
     * the paid one, sent by express, shows its shipment and its support page.
     */
    @Test
    public void ordersAreListedPaidAndCancelled() throws Exception {
        long uid = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800004201", "Ann");
        MallSteps.setPayPassword(uid, "123456");
        SGXmallNetworkRequest.AddAddressReq home = new SGXmallNetworkRequest.AddAddressReq();
        home.realName = "Ann";
        home.mobile = "13800004201";
        home.province = "Zhejiang";
        home.city = "Hangzhou";
        home.area = "Xihu";
        home.detailedAddress = "1 Lake Road";
        // The address is stored first so the second order can be sent to it by express.
        long address = ((SGXmallNetworkResponse.AddAddressResp) MallSteps.mall(home)).addressId;
        // The names tell the roles apart: the G1001 order is later cancelled, and the G2001 order
        // is paid and shipped.
        String cancelled = MallSteps.order("G1001", 1000), paid = MallSteps.order("G2001", 3000, address);
        MallMainActivity mall = Robolectric.buildActivity(MallMainActivity.class).setup().get();
        RecyclerView all = mall.findViewById(R.id.rv_order_list), toPay = mall.findViewById(R.id.rv_order_pay);
        // Both tabs must reach three rows before any row is tapped, since the steps below pick
        // rows by position.
        await(() -> all.getAdapter().getItemCount() == 3 && toPay.getAdapter().getItemCount() == 3);
        assertTrue(Screen.text(Rows.row(all, 0)).contains("Plush cat"));

        // first keeps a final reference to this screen for the lambda below, because detail is
        // reassigned later.
        OrderDetailActivity detail = open(mall, toPay, 0), first = detail;
        // Confirms that the opened order is the one numbered paid before paying it.
        assertTrue(Screen.text(detail.getWindow().getDecorView()).contains(paid));
        Dialog pay = payDialog(detail, "654321");
        // After the wrong password 654321, waits until the still-open dialog shows its error line;
        // the right password is then typed into the same dialog.
        await(() -> pay.isShowing() && ((TextView) pay.findViewById(R.id.tv_dialog_input_pay_pwd_error)).isShown());
        ((EditText) pay.findViewById(R.id.et_dialog_input_pay_pwd)).setText("123456");
        // The success fragment, found by its class name, marks that the payment went through.
        await(() -> first.getSupportFragmentManager().findFragmentByTag(PaySuccessFragment.class.getSimpleName()) != null);
        assertEquals(20, MallSteps.show(paid).orderStatus);

        // Row 1 of To pay is opened to test the cancel path.
        detail = open(mall, toPay, 1);
        detail.findViewById(R.id.tv_order_detail_cancel).performClick();
        // A final copy of detail for the await lambda below.
        OrderDetailActivity shown = detail;
        // The pay button turning GONE marks that the cancel has reached the screen.
        await(() -> shown.findViewById(R.id.tv_order_detail_pay).getVisibility() == View.GONE);
        assertEquals("订单已取消", ((TextView) detail.findViewById(R.id.tv_order_detail_state)).getText().toString());
        assertEquals(40, MallSteps.show(cancelled).orderStatus);
        // A new home instance reloads its tabs, so the Cancelled tab includes the order just
        // cancelled; two rows are expected there.
        RecyclerView cancelledTab = Robolectric.buildActivity(MallMainActivity.class).setup().get().findViewById(R.id.rv_order_refund);
        await(() -> cancelledTab.getAdapter().getItemCount() == 2);
        assertTrue(Screen.text(Rows.row(cancelledTab, 0)).contains("Game voucher 10"));

        // the paid parcel has shipped: its express row shows the time and opens the shipment; support opens the support page
        Rows.row(all, 0).performClick();
        OrderDetailActivity shipped = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(mall).getNextStartedActivity()).setup().get();
        // Waits for the express time text, which shows the shipment data has loaded.
        await(() -> ((TextView) shipped.findViewById(R.id.tv_order_detail_exp_time)).length() > 0);
        shipped.findViewById(R.id.layout_order_detail_express).performClick();
        // Idles so the express fragment's transaction commits before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment express = shipped.getSupportFragmentManager().findFragmentByTag(ExpressFragment.class.getSimpleName());
        assertTrue(Screen.text(express.requireView()).contains("Stand-in Express"));
        shipped.findViewById(R.id.tv_order_detail_sell).performClick();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(shipped).getNextStartedActivity()).setup().get();
        // The support page URL ends with the goods number of the paid order.
        assertTrue(shadowOf((WebView) web.findViewById(R.id.wv_webview)).getLastLoadedUrl().endsWith("/pub/h5/support/G2001.html"));
    }
}
