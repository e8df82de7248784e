package org.sydetix.dao.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.sydetix.R;
import org.sydetix.dao.login.LoginActivity;
import org.telegram.messenger.LocaleController;

import stubserver.AppUser;
import stubserver.Rows;
import stubserver.Screen;

/** The mall's own screens (HTTP only): the login of the first test serves the others. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class MallScreensTest {

    private static MallMainActivity mall() throws InterruptedException {
        MallMainActivity mall = Robolectric.buildActivity(MallMainActivity.class).setup().get();
        RecyclerView goods = mall.findViewById(R.id.rv_mall_main);
        await(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 4);
        return mall;
    }

    /** D2-36: the mall home shows the four categories and the goods. */
    @Test
    public void a_theHomeShowsCategoriesAndGoods() throws Exception {
        AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800003601", "Ann");
        MallMainActivity mall = mall();
        assertEquals("Vouchers", ((TextView) mall.findViewById(R.id.tv_mall_main_eat)).getText().toString());
        assertEquals("Treats", ((TextView) mall.findViewById(R.id.tv_mall_main_happy)).getText().toString());
        assertTrue(Screen.text(Rows.row(mall.findViewById(R.id.rv_mall_main), 2)).contains("Plush cat"));
    }

    /** D2-37: a category opens the list of its goods only. */
    @Test
    public void b_aCategoryListsItsGoods() throws Exception {
        MallMainActivity mall = mall();
        mall.findViewById(R.id.img_mall_main_drink).performClick();
        GoodsListActivity list = Robolectric.buildActivity(GoodsListActivity.class, shadowOf(mall).getNextStartedActivity()).setup().get();
        RecyclerView goods = list.findViewById(R.id.rv_goods_list);
        await(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 2);
        assertTrue(Screen.text(Rows.row(goods, 0)).contains("Plush cat"));
    }

    /** D2-44: the Me tab shows the wallet balance and, with no pay password yet, only the row to set one. */
    @Test
    public void c_theMeTabShowsBalanceAndPayPasswordState() throws Exception {
        MallMainActivity mall = Robolectric.buildActivity(MallMainActivity.class).setup().get();
        TextView balance = mall.findViewById(R.id.tv_mine_balance);
        await(() -> LocaleController.formatPriceWithLong(10000).contentEquals(balance.getText())
                && mall.findViewById(R.id.layout_mine_set_pwd).isShown());
        assertFalse(mall.findViewById(R.id.layout_mine_edit_pwd).isShown());
    }
}
