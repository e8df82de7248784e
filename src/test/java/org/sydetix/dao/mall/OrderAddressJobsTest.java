package org.sydetix.dao.mall;

import static org.junit.Assert.assertEquals;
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
import org.sydetix.R;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.dao.mall.fragment.AddressNewFragment;
import org.sydetix.dao.mall.net.sgmall.SGXmallNetworkRequest;
import org.sydetix.dao.mall.net.sgmall.SGXmallNetworkResponse;

import java.time.Duration;

import stubserver.AppUser;
import stubserver.Rows;
import stubserver.Screen;

@RunWith(RobolectricTestRunner.class)
public class OrderAddressJobsTest {

    /** D2-41: ordering goods, the address row opens my addresses; one added there is stored on the server and picked for the order. */
    @Test
    public void addsAnAddressAndPicksItForTheOrder() throws Exception {
        AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800004101", "Ann");
        MallMainActivity mall = Robolectric.buildActivity(MallMainActivity.class).setup().get();
        RecyclerView goods = mall.findViewById(R.id.rv_mall_main);
        await(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 4 && Screen.text(Rows.row(goods, 2)).contains("Plush cat"));
        Rows.row(goods, 2).performClick();
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, shadowOf(mall).getNextStartedActivity()).setup().get();
        detail.findViewById(R.id.tv_goods_detail_buy).performClick();
        OrderConfirmActivity confirm = Robolectric.buildActivity(OrderConfirmActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        confirm.findViewById(R.id.layout_order_address).performClick();
        Intent open = shadowOf(confirm).getNextStartedActivityForResult().intent;
        OrderAddressActivity addresses = Robolectric.buildActivity(OrderAddressActivity.class, open).setup().get();

        addresses.findViewById(R.id.tv_address_list_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View form = ((BaseFragment) addresses.getSupportFragmentManager().findFragmentByTag(AddressNewFragment.class.getSimpleName())).getView();
        int[] fields = {R.id.et_address_name, R.id.et_address_phone, R.id.et_address_province, R.id.et_address_city, R.id.et_address_area, R.id.et_address_add};
        String[] values = {"Ann Lee", "13800004101", "Zhejiang", "Hangzhou", "Xihu", "1 Lake Road"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) form.findViewById(fields[i])).setText(values[i]);
        }
        form.findViewById(R.id.tv_address_btn).performClick();
        ListView list = addresses.findViewById(R.id.address_list);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1 && list.isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals(10092, shadowOf(addresses).getResultCode());

        SGXmallNetworkRequest.GetAddressListReq req = new SGXmallNetworkRequest.GetAddressListReq();
        req.pageNo = 1;
        req.pageSize = 10;
        SGXmallNetworkResponse.GetAddressListResp stored = MallSteps.mall(req);
        assertEquals("1 Lake Road", stored.addressList.get(0).detailedAddress);
        shadowOf(confirm).receiveResult(open, 10092, shadowOf(addresses).getResultIntent());
        assertEquals("Ann Lee", ((TextView) confirm.findViewById(R.id.tv_order_con_name)).getText().toString());
    }
}
