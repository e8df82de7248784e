/*
 * Checks the order screens: the tabbed order list and an order's detail with cancel and refund
 * paths, a shop's scripts, coupons, organised orders, and rating a script. Each screen is built
 * directly with its own intent, because a start recorded by Robolectric does not run the next
 * activity. Lists inside pagers are laid out at a fixed size before their rows are read. The
 * rating test reaches its screen through an ARouter route and then builds it from the intent that
 * the route started.
 */
package com.branerio.aifun.ui.scriptkillinggame.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.scriptkillinggame.evaluation.EvaluateDoneActivity;
import com.branerio.aifun.ui.scriptkillinggame.evaluation.EvaluationActivity;
import com.branerio.aifun.ui.scriptkillinggame.groupchat.AllCouponsActivity;
import com.branerio.aifun.ui.scriptkillinggame.groupchat.OrganizeOrderListActivity;
import com.branerio.aifun.ui.scriptkillinggame.shop.ShopInfoAllScriptActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import per.wsj.library.AndRatingBar;

/** My orders, refunds, coupons, a shop's scripts, organised orders and rating a script (sample data). */
@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest {

    private static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /**
     * An unspecified measure followed by a 1080 by 5000 layout makes the list create rows for
     * getChildAt.
     */
    private static RecyclerView list(View root, int id) {
        RecyclerView list = root.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    /**
     * Returns the class name of this activity's next start, or null, and consumes it so that later
     * checks see only newer starts.
     */
    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    // A2-36
    @Test
    public void ordersInFiveTabsOpenAnOrderThatCanBeCancelled() {
        MyOrderActivity activity = start(MyOrderActivity.class);
        // The order list must show five tabs.
        assertEquals(5, ((TabLayout) activity.findViewById(R.id.main_tablayout)).getTabCount());
        ViewPager pager = activity.findViewById(R.id.viewpager);
        RecyclerView orders = list(pager.getChildAt(0), R.id.order_list_view);
        // The first page's list holds two orders, and clicking the first must start the order
        // detail.
        assertEquals(2, orders.getAdapter().getItemCount());
        orders.getChildAt(0).performClick();
        assertEquals(MyOrderInfoActivity.class.getName(), next(activity));

        // The detail screen is built on its own, because the recorded start does not launch it.
        MyOrderInfoActivity order = start(MyOrderInfoActivity.class);
        // The cancel button opens a confirm dialog, and idling shows it; the dialog has its own
        // button with the same id, and clicking it must finish the detail screen.
        order.findViewById(R.id.bt_cacel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        sheet.findViewById(R.id.bt_cacel).performClick();
        assertTrue(order.isFinishing());
    }

    // A2-37
    @Test
    public void orderLeadsToARefundApplication() {
        MyOrderInfoActivity order = start(MyOrderInfoActivity.class);
        // Each button's start is consumed by next, so the second check sees only the second click.
        order.findViewById(R.id.bt_apply_back_money).performClick();
        assertEquals(ApplyBackMoneyActivity.class.getName(), next(order));
        order.findViewById(R.id.bt_check_money).performClick();
        assertEquals(BackMoneyOrderActivity.class.getName(), next(order));
        // The refund form is built on its own, and its list must hold three items.
        ApplyBackMoneyActivity apply = start(ApplyBackMoneyActivity.class);
        assertEquals(3, ((RecyclerView) apply.findViewById(R.id.recycler)).getAdapter().getItemCount());
    }

    // A2-35 (nothing in the app starts the screen: started by its own intent)
    @Test
    public void shopScriptsInSixKinds() {
        ShopInfoAllScriptActivity activity = start(ShopInfoAllScriptActivity.class);
        TabLayout tabs = activity.findViewById(R.id.main_tablayout);
        // Six kind tabs are expected, and the third tab's label is checked.
        assertEquals(6, tabs.getTabCount());
        assertEquals("恐怖", tabs.getTabAt(2).getText().toString());
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // The first page's list must show two scripts.
        assertEquals(2, list(pager.getChildAt(0), R.id.order_list_view).getAdapter().getItemCount());
    }

    // A2-38 (nothing in the app starts the screen: started by its own intent)
    @Test
    public void couponsAndTickets() {
        AllCouponsActivity activity = start(AllCouponsActivity.class);
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals("优惠券", tabs.getTabAt(0).getText().toString());
        assertEquals("入场票", tabs.getTabAt(1).getText().toString());
    }

    // A2-39 (nothing in the app starts the screen: started by its own intent)
    @Test
    public void organisedOrders() {
        OrganizeOrderListActivity activity = start(OrganizeOrderListActivity.class);
        // The organised-order list must hold ten entries.
        assertEquals(10, ((RecyclerView) activity.findViewById(R.id.organizeOrderListView)).getAdapter().getItemCount());
    }

    // A2-40
    @Test
    public void ratingNeedsBothStarsAndARemarkThenShowsTheResult() {
        // nothing in the app navigates to the route yet: the test starts the screen by it
        ARouter.getInstance().build("/scriptkillinggame/EvaluationActivity").withString(EvaluationActivity.ORDER_ID, "1").navigation();
        // The route starts EvaluationActivity on the application context, and that intent, with
        // its ORDER_ID extra of "1", is used to build the screen.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EvaluationActivity.class.getName(), started.getComponent().getClassName());
        EvaluationActivity activity = Robolectric.buildActivity(EvaluationActivity.class, started).setup().get();
        View submit = activity.findViewById(R.id.submitButton);
        assertFalse(submit.isEnabled()); // nothing rated yet
        ((AndRatingBar) activity.findViewById(R.id.andRatingBar)).setRating(4f);
        ((EditText) activity.findViewById(R.id.editEvaluationView)).setText("好玩");
        // A script rating and a remark alone keep submit disabled, so the shop rating must also be
        // set.
        assertFalse(submit.isEnabled());
        ((AndRatingBar) activity.findViewById(R.id.andRatingShop)).setRating(5f);
        // With both ratings and a remark set, submit becomes enabled.
        assertTrue(submit.isEnabled());
        submit.performClick();
        // Submitting must start the screen that shows the result.
        assertEquals(EvaluateDoneActivity.class.getName(), next(activity));
    }
}
