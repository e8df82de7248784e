/*
 * Runs the address book opened from an order of posted goods: an address is added, edited, picked
 * for the order and deleted. stored reads the server's list through the mall client, to check what
 * the screen saved. fill writes the add/edit form fragment and confirms it. listed waits until the
 * list shows exactly one row with the given text, so the account must hold no other address. A
 * pick finishes the screen, so its result is handed to the confirm screen by hand, and the same
 * intent reopens the screen for the delete.
 */
package org.sydetix.dao.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.sydetix.R;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.dao.mall.fragment.AddressNewFragment;
import org.sydetix.dao.mall.net.sgmall.SGXmallNetworkRequest;
import org.sydetix.dao.mall.net.sgmall.SGXmallNetworkResponse;

import java.util.List;

import stubserver.AppUser;
import stubserver.Rows;
import stubserver.Screen;

@RunWith(RobolectricTestRunner.class)
public class OrderAddressActivityTest {

    /**
     * Asks for page 1 with 20 entries, which is more than this test ever stores.
     */
    private static List<SGXmallNetworkResponse.AddressVO> stored() throws InterruptedException {
        SGXmallNetworkRequest.GetAddressListReq req = new SGXmallNetworkRequest.GetAddressListReq();
        req.pageNo = 1;
        req.pageSize = 20;
        return ((SGXmallNetworkResponse.GetAddressListResp) MallSteps.mall(req)).addressList;
    }

    /** Fills the address form the screen shows and confirms it. */
    private static void fill(OrderAddressActivity screen, String... values) {
        // Idles the main looper first so that the form fragment committed by the previous click is
        // attached and can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        View form = ((BaseFragment) screen.getSupportFragmentManager().findFragmentByTag(AddressNewFragment.class.getSimpleName())).getView();
        // Values fill these fields in this order: name, phone, province, city, area, detail. Fewer
        // values leave the later fields untouched; more than six would run past the array.
        int[] fields = {R.id.et_address_name, R.id.et_address_phone, R.id.et_address_province, R.id.et_address_city, R.id.et_address_area, R.id.et_address_add};
        for (int i = 0; i < values.length; i++) {
            ((EditText) form.findViewById(fields[i])).setText(values[i]);
        }
        form.findViewById(R.id.tv_address_btn).performClick();
    }

    private static ListView listed(OrderAddressActivity screen, String detail) throws InterruptedException {
        ListView list = screen.findViewById(R.id.address_list);
        // Requires exactly one row holding the text, so after an edit this also shows the address
        // was replaced rather than a second one added.
        await(() -> list.isShown() && list.getAdapter() != null && list.getAdapter().getCount() == 1
                && Screen.text(row(list)).contains(detail));
        return list;
    }

    private static View row(ListView list) {
        // Builds a fresh view for position 0 from the adapter instead of reading a laid-out child;
        // clicks on its buttons reach the listeners the adapter sets.
        return list.getAdapter().getView(0, null, list);
    }

    /** D2-41: ordering posted goods, the address row opens my addresses: one is added, edited, picked for the order and deleted. */
    @Test
    public void addressesAreAddedEditedPickedAndDeleted() throws Exception {
        AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13900004101", "Ann");
        MallMainActivity mall = Robolectric.buildActivity(MallMainActivity.class).setup().get();
        RecyclerView goods = mall.findViewById(R.id.rv_mall_main);
        int[] cat = {-1};
        await(() -> {
            for (int i = 0; goods.getAdapter() != null && i < goods.getAdapter().getItemCount(); i++) {
                // Finds the posted goods by its title rather than by its position.
                if (Screen.text(Rows.row(goods, i)).contains("Plush cat")) cat[0] = i;
            }
            return cat[0] >= 0;
        });
        Rows.row(goods, cat[0]).performClick();
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, shadowOf(mall).getNextStartedActivity()).setup().get();
        detail.findViewById(R.id.tv_goods_detail_buy).performClick();
        OrderConfirmActivity confirm = Robolectric.buildActivity(OrderConfirmActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        confirm.findViewById(R.id.layout_order_address).performClick();
        // The confirm screen starts the address screen for a result. This intent is kept both to
        // send that result back and to reopen the screen later.
        Intent open = shadowOf(confirm).getNextStartedActivityForResult().intent;
        OrderAddressActivity addresses = Robolectric.buildActivity(OrderAddressActivity.class, open).setup().get();

        addresses.findViewById(R.id.tv_address_list_btn).performClick();
        fill(addresses, "Ann Lee", "13900004101", "Zhejiang", "Hangzhou", "Xihu", "1 Lake Road");
        ListView list = listed(addresses, "1 Lake Road");
        row(list).findViewById(R.id.item_address_edit).performClick();
        fill(addresses, "Ann Lee", "13900004101", "Zhejiang", "Hangzhou", "Xihu", "2 Lake Road");
        listed(addresses, "2 Lake Road");
        // Checks the server as well, so the edit is shown to be stored and not only displayed.
        assertEquals("2 Lake Road", stored().get(0).detailedAddress);

        // Tapping a row picks that address and finishes the screen; its result code and intent are
        // then passed to the confirm screen by hand.
        list.performItemClick(row(list), 0, 0);
        assertTrue(addresses.isFinishing());
        shadowOf(confirm).receiveResult(open, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertEquals("Ann Lee", ((TextView) confirm.findViewById(R.id.tv_order_con_name)).getText().toString());

        // A second instance built from the same intent loads its list again, so it starts from
        // what the server holds.
        OrderAddressActivity again = Robolectric.buildActivity(OrderAddressActivity.class, open).setup().get();
        row(listed(again, "2 Lake Road")).findViewById(R.id.item_address_del).performClick();
        // The delete asks for confirmation first, and the dialog's confirm button carries out the
        // delete.
        Screen.withText(ShadowDialog.getLatestDialog(), "确定").performClick();
        // Waits for an empty list, and the check that follows confirms the server's list is empty
        // too.
        await(() -> again.findViewById(R.id.address_list) != null && ((ListView) again.findViewById(R.id.address_list)).getAdapter().getCount() == 0);
        assertTrue(stored().isEmpty());
    }
}
