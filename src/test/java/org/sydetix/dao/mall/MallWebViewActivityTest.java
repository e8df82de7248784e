/*
 * Drives the mall web screen from a tapped H5 goods row. The test logs in and waits until the home
 * list shows the row. It then builds the web screen from the intent the tap recorded. Finally it
 * calls the page's JavaScript bridge object directly, checking that buying starts the order screen
 * with this goods item and that the picture call starts the viewer.
 */
package org.sydetix.dao.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.sydetix.R;
import org.sydetix.dao.common.browsepic.game.GameImageActivity;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.dao.mall.net.sgmall.SGXmallNetworkResponse;

import stubserver.AppUser;
import stubserver.Rows;
import stubserver.Screen;

@RunWith(RobolectricTestRunner.class)
public class MallWebViewActivityTest {

    /**
     * D2-39: the mall home's H5 goods opens its page in the mall web screen; the page's buy and picture actions (its
     * MallJs calls, made here as the page's script makes them: Robolectric's WebView runs no script) open the order
     * of these goods and the picture viewer.
     */
    @Test
    public void theH5GoodsPageOrdersTheGoodsAndShowsItsPictures() throws Exception {
        AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800003901", "Ann");
        MallMainActivity mall = Robolectric.buildActivity(MallMainActivity.class).setup().get();
        RecyclerView goods = mall.findViewById(R.id.rv_mall_main);
        // A one-element array lets the lambda passed to await write the position it finds; -1
        // means not found yet.
        int[] h5 = {-1};
        await(() -> {
            // The whole list is rescanned on each poll because rows arrive asynchronously, and the
            // adapter may still be null at first.
            for (int i = 0; goods.getAdapter() != null && i < goods.getAdapter().getItemCount(); i++) {
                if (Screen.text(Rows.row(goods, i)).contains("Lucky draw")) h5[0] = i;
            }
            return h5[0] >= 0;
        });
        Rows.row(goods, h5[0]).performClick();
        // Robolectric only records started activities, so the next screen is built by hand from
        // the intent the tap left behind.
        MallWebViewActivity page = Robolectric.buildActivity(MallWebViewActivity.class, shadowOf(mall).getNextStartedActivity()).setup().get();
        WebView web = page.findViewById(R.id.wv_webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/pub/h5/goods/G4001.html"));
        MallWebViewActivity.MallJsInteraction js = (MallWebViewActivity.MallJsInteraction) shadowOf(web).getJavascriptInterface("MallJs");

        js.prepareToBuyGoods();
        // Runs the posted main-thread work so the order screen's start is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent order = shadowOf(page).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("G4001", ((SGXmallNetworkResponse.GoodsDetail) order.getSerializableExtra("data")).goodsNo);

        // The JSON carries current 1 and two URLs; the test expects them back as currentIndex 1
        // and two image entries in the intent.
        js.showPic("{\"current\":1,\"list\":[\"http://img.example/a.png\",\"http://img.example/b.png\"]}");
        // Polls until the viewer's start is recorded instead of idling the looper once.
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent pictures = shadowOf(page).getNextStartedActivity();
        assertEquals(GameImageActivity.class.getName(), pictures.getComponent().getClassName());
        assertEquals(1, pictures.getIntExtra("currentIndex", -1));
        assertEquals(2, pictures.getParcelableArrayListExtra("imageInfo").size());
    }
}
