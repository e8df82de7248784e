/*
 * Logs a user in and has a Peer send a text, so a chat with that peer exists. It then opens the
 * mall home, taps the first goods row and shares the goods from the detail page's toolbar. The
 * share intent must resolve to ForwardActivity. There the peer's row is tapped and the send is
 * confirmed in the dialog. The test then waits until the peer's last stored message is a goods
 * message with sendState 1. Finally the support button must open a web view that loads a support
 * page.
 */
package org.sydetix.dao.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.sydetix.R;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.dao.common.ForwardActivity;
import org.sydetix.dao.common.WebViewActivity;
import org.sydetix.dao.login.LoginActivity;
import org.telegram.sgnet.SGMediaObject;

import stubserver.AppUser;
import stubserver.Peer;
import stubserver.Rows;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {

    /** The first view of the row that reacts to a tap (the chat cell passes its listener to an inner layout). */
    private static View clickable(View v) {
        // Depth-first with children in order. The view itself is returned if it has a listener;
        // otherwise the first descendant that has one, or null when nothing below reacts.
        if (v.hasOnClickListeners()) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = clickable(((ViewGroup) v).getChildAt(i));
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    /** D2-38: goods opened from the mall home are shared to a chat through the forward screen their plain action names, and offer their support page. */
    @Test
    public void goodsAreSharedToAChat() throws Exception {
        long uid = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800003801", "Ann");
        // try-with-resources closes the peer when the test ends, even if an assertion fails.
        try (Peer bob = new Peer("13800003802", "Bob")) {
            bob.sendText(uid, "hi");
            // The row index below is looked up in this same dialog list, so the chat has to be in
            // it first.
            await(() -> DistributionCenter.getInstance().getSgDialogs().stream().anyMatch(d -> d.dialogId == bob.uid));
            MallMainActivity mall = Robolectric.buildActivity(MallMainActivity.class).setup().get();
            RecyclerView goods = mall.findViewById(R.id.rv_mall_main);
            await(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() > 1);
            // Row 0 is the goods row whose detail page is opened next.
            Rows.row(goods, 0).performClick();
            GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, shadowOf(mall).getNextStartedActivity()).setup().get();
            shadowOf(detail).clickMenuItem(R.id.toolbar_right_icon);
            Intent share = shadowOf(detail).getNextStartedActivity();
            assertEquals(ForwardActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                    .resolveActivity(share, 0).activityInfo.name);

            ForwardActivity forward = Robolectric.buildActivity(ForwardActivity.class, share).setup().get();
            RecyclerView chats = forward.findViewById(R.id.forward_list);
            // The peer's position in the dialog list is used as its row in the forward list, which
            // relies on both having the same order.
            int row = 0;
            while (DistributionCenter.getInstance().getSgDialogs().get(row).dialogId != bob.uid) {
                row++;
            }
            // The row itself may not react to a tap, so the tap goes to the first view inside it
            // that does.
            clickable(Rows.row(chats, row)).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_forward_confirm_send).performClick();
            // Both conditions must hold on the same last message: its media constructor is the
            // store-goods type and its sendState is 1.
            await(() -> DBOperationCenter.getInstance().getLastMessageByDialogId(bob.uid).mediaConstructor == SGMediaObject.SGStoreGoods.constructor
                    && DBOperationCenter.getInstance().getLastMessageByDialogId(bob.uid).sendState == 1);

            // support opens the goods' support page
            detail.findViewById(R.id.btn_server).performClick();
            // The detail page is still alive, so its started-activity queue holds the support
            // intent.
            WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
            assertTrue(shadowOf((WebView) web.findViewById(R.id.wv_webview)).getLastLoadedUrl().contains("/pub/h5/support/"));
        }
    }
}
