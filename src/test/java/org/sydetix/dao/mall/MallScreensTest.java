/*
 * Runs the mall's screens in name order, because only the first test logs in and the later ones
 * rely on that session and on the state each test leaves behind. mall() opens the home and waits
 * until its goods list holds six items. The pay password tests build on one another. With no
 * password set, the Me tab offers only the set row. The set test uses an SMS code from the stub
 * wallet and enters the password twice. The change test enters the current password and then the
 * new one twice. check() asks the server through MallSteps whether a password is accepted, with 0
 * meaning accepted.
 */
package org.sydetix.dao.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.sydetix.R;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.dao.pay.SGOpayNetworkRequest;
import org.sydetix.foundation.cryptography.CryptUtils;
import org.sydetix.foundation.utils.SharedpreferencesUtil;
import org.telegram.messenger.LocaleController;

import stubserver.AppUser;
import stubserver.Rows;
import stubserver.Screen;

/** The mall's own screens (HTTP only): the login of the first test serves the others. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class MallScreensTest {

    /**
     * Used by the first two tests. The wait is for exactly six items, so the whole list has
     * arrived before any row is read.
     */
    private static MallMainActivity mall() throws InterruptedException {
        MallMainActivity mall = Robolectric.buildActivity(MallMainActivity.class).setup().get();
        RecyclerView goods = mall.findViewById(R.id.rv_mall_main);
        await(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 6);
        return mall;
    }

    /** D2-36: the mall home shows the four categories and the goods. */
    @Test
    public void a_theHomeShowsCategoriesAndGoods() throws Exception {
        // The only login in this class; the later tests run on this session.
        AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800003601", "Ann");
        MallMainActivity mall = mall();
        assertEquals("Vouchers", ((TextView) mall.findViewById(R.id.tv_mall_main_eat)).getText().toString());
        assertEquals("Fun", ((TextView) mall.findViewById(R.id.tv_mall_main_happy)).getText().toString());
        // Row 2 of the home list must show the goods that test b expects first in its category.
        assertTrue(Screen.text(Rows.row(mall.findViewById(R.id.rv_mall_main), 2)).contains("Plush cat"));
    }

    /** D2-37: a category opens the list of its goods only. */
    @Test
    public void b_aCategoryListsItsGoods() throws Exception {
        MallMainActivity mall = mall();
        // The category tapped here must list exactly two goods, with Plush cat first.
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
        // formatPriceWithLong(10000) gives the balance text as the app formats it. The wait also
        // requires the set row to be visible and the edit row hidden, because no password exists
        // before test d.
        await(() -> LocaleController.formatPriceWithLong(10000).contentEquals(balance.getText())
                && mall.findViewById(R.id.layout_mine_set_pwd).isShown() && !mall.findViewById(R.id.layout_mine_edit_pwd).isShown());
    }

    /** D2-45: the pay password is set from the Me tab with the SMS code and entered twice. */
    @Test
    public void d_thePayPasswordIsSetBySmsCode() throws Exception {
        MallMainActivity mall = Robolectric.buildActivity(MallMainActivity.class).setup().get();
        // The set row shows only once the wallet state has loaded.
        await(() -> mall.findViewById(R.id.layout_mine_set_pwd).isShown());
        mall.findViewById(R.id.layout_mine_set_pwd).performClick();
        PayPsdActivity set = Robolectric.buildActivity(PayPsdActivity.class, shadowOf(mall).getNextStartedActivity()).setup().get();
        set.findViewById(R.id.tv_phone_sms_get).performClick();
        // The wallet's stub keeps codes by uid rather than by phone.
        long uid = UserConfigCenter.getInstance().getClientUserUin();
        await(() -> TestSGApplication.server.http.wallet.lastCode(uid) != null);
        ((EditText) set.findViewById(R.id.et_phone_sms_code)).setText(TestSGApplication.server.http.wallet.lastCode(uid));
        set.findViewById(R.id.btn_phone_sms_confirm).performClick();
        // findViewById returns null until the password page replaces the SMS page.
        await(() -> set.findViewById(R.id.et_paypassword_pwd1) != null);
        ((EditText) set.findViewById(R.id.et_paypassword_pwd1)).setText("123456");
        ((EditText) set.findViewById(R.id.et_paypassword_pwd2)).setText("123456");
        // No button is clicked after the second entry. The shared-preferences flag turning true
        // marks the step as done.
        await(() -> SharedpreferencesUtil.getBoolean(set, "isPayPwdSet", false));
        assertEquals(0, check("123456"));
    }

    /** D2-46: the pay password is changed after the current one is checked. */
    @Test
    public void e_thePayPasswordIsChanged() throws Exception {
        MallMainActivity mall = Robolectric.buildActivity(MallMainActivity.class).setup().get();
        await(() -> mall.findViewById(R.id.layout_mine_edit_pwd).isShown());
        mall.findViewById(R.id.layout_mine_edit_pwd).performClick();
        PayPsdActivity change = Robolectric.buildActivity(PayPsdActivity.class, shadowOf(mall).getNextStartedActivity()).setup().get();
        ((EditText) change.findViewById(R.id.etPsd)).setText("123456");
        await(() -> change.findViewById(R.id.et_paypassword_pwd1) != null);
        ((EditText) change.findViewById(R.id.et_paypassword_pwd1)).setText("246810");
        ((EditText) change.findViewById(R.id.et_paypassword_pwd2)).setText("246810");
        // Polled because the change reaches the server asynchronously; 0 means 246810 is now
        // accepted.
        await(() -> check("246810") == 0);
    }

    /** The server's answer to the pay password, as the app's own check sends it. */
    private static int check(String password) {
        try {
            SGOpayNetworkRequest.ValidatePayPasswdReq req = new SGOpayNetworkRequest.ValidatePayPasswdReq();
            // The password goes to oldPasswd as its SHA-256 digest.
            req.oldPasswd = CryptUtils.EncryptBySHA256(password);
            return MallSteps.pay(req).errorCode;
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
