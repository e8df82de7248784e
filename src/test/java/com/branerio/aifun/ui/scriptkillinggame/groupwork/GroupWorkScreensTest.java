/*
 * Walks the group-up screens. It checks the hub's kind tabs, filter sheet and links, then joining
 * a group-up through to checkout and the pay-password dialog. It also checks the all-scripts and
 * shop lists and the shared bills. Shared helpers start an activity with no extras, run the main
 * looper, lay lists out at a fixed size, find the newest dialog fragment's window, and name the
 * class of the next started screen. Starts made by an activity are read from its own shadow, and
 * those routed through ARouter from the application's.
 */
package com.branerio.aifun.ui.scriptkillinggame.groupwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.branerio.aifun.R;
import com.branerio.aifun.ui.scriptkillinggame.groupwork.activity.AllMakeGroupActivity;
import com.branerio.aifun.ui.scriptkillinggame.groupwork.activity.AllScriptActivity;
import com.branerio.aifun.ui.scriptkillinggame.groupwork.activity.AllScriptForShopActivity;
import com.branerio.aifun.ui.scriptkillinggame.groupwork.activity.AllShareBillActivity;
import com.branerio.aifun.ui.scriptkillinggame.groupwork.activity.PaySuccessOrderActivity;
import com.branerio.aifun.ui.scriptkillinggame.groupwork.helper.OrderPayPsdDialog;
import com.google.android.material.tabs.TabLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The script-kill hub and the group-up screens it leads to (sample data). */
@RunWith(RobolectricTestRunner.class)
public class GroupWorkScreensTest {

    /**
     * Builds the activity with a default intent and runs it to resumed, so each screen shows what
     * it loads without extras.
     */
    static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the next start from this activity's queue and returns its class name, or null when
     * nothing was started.
     */
    static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Started through ARouter on the application context. */
    static String routed() {
        // A routed start is consumed here just as next consumes an activity's start, so each check
        // sees only the start its own click made.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Same fixed layout as elsewhere: an unspecified measure, then a 1080 by 5000 frame, so the
     * list creates its child rows.
     */
    static RecyclerView list(View root, int id) {
        RecyclerView list = root.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    static View dialogView(FragmentActivity activity) {
        // Idling first lets a sheet that was just requested attach to the fragment manager.
        idle();
        // The reduce keeps the last DialogFragment in the list, so the newest sheet wins; get()
        // throws if no sheet is present.
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof DialogFragment).reduce((a, b) -> b).get();
        return sheet.getDialog().getWindow().getDecorView();
    }

    // A2-26
    @Test
    public void hubShowsSixKindsAndOpensGroupUps() {
        PlaySkillActivity activity = start(PlaySkillActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the 500 ms safe-click window
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // The hub must show six kind tabs, and the second tab's label is checked.
        assertEquals(6, tabs.getTabCount());
        assertEquals("科幻", tabs.getTabAt(1).getText().toString());
        assertTrue(list(activity.getWindow().getDecorView(), R.id.byRecyclerView).getChildCount() > 0); // the tab's scripts are laid out
        activity.findViewById(R.id.ivMore).performClick(); // the filter sheet lays out its choices
        assertTrue(list(dialogView(activity), R.id.recycle_play_select).getChildCount() > 0);
        // The place link opens the group-up list and the search link opens the all-scripts list,
        // and each start is consumed before the next click.
        activity.findViewById(R.id.tv_place).performClick();
        assertEquals(AllMakeGroupActivity.class.getName(), next(activity));
        activity.findViewById(R.id.tv_search).performClick();
        assertEquals(AllScriptActivity.class.getName(), next(activity));
    }

    // A2-30
    @Test
    public void joiningAGroupUpGoesToCheckout() {
        AllMakeGroupActivity activity = start(AllMakeGroupActivity.class);
        list(activity.getWindow().getDecorView(), R.id.sessionRecyclerView);
        assertTrue(list(activity.getWindow().getDecorView(), R.id.memberRecyclerView).getChildCount() > 0); // the members are laid out
        activity.findViewById(R.id.tv_join_group).performClick();
        // The pay row in the join sheet must lead to checkout.
        dialogView(activity).findViewById(R.id.rela_pay).performClick();
        assertEquals(PlaySkillBuyActivity.class.getName(), next(activity));
    }

    // A2-31
    @Test
    public void checkoutAsksForThePayPassword() {
        PlaySkillBuyActivity activity = start(PlaySkillBuyActivity.class);
        activity.findViewById(R.id.quick_pay).performClick();
        // The quick-pay click must show the pay-password dialog, and cancelling it still moves on
        // to the pay success screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof OrderPayPsdDialog && dialog.isShowing());
        dialog.findViewById(R.id.cancel).performClick();
        assertEquals(PaySuccessOrderActivity.class.getName(), next(activity));
    }

    // A2-32
    @Test
    public void allScriptsListOpensAScript() {
        AllScriptActivity activity = start(AllScriptActivity.class);
        TabLayout tabs = activity.findViewById(R.id.main_tablayout);
        assertEquals("剧本", tabs.getTabAt(0).getText().toString());
        assertEquals("店铺", tabs.getTabAt(1).getText().toString());
        ViewPager pager = activity.findViewById(R.id.viewpager);
        RecyclerView scripts = list(pager.getChildAt(0), R.id.order_list_view);
        assertEquals(2, scripts.getAdapter().getItemCount());
        // Tapping the first script is routed through ARouter, so the target is compared by its
        // full class name string.
        scripts.getChildAt(0).performClick();
        assertEquals("com.branerio.aifun.ui.scriptkill.ScriptKillDetailActivity", routed());
    }

    // A2-33
    @Test
    public void shopsOfAScriptOpenAStoreAndSearch() {
        AllScriptForShopActivity activity = start(AllScriptForShopActivity.class);
        RecyclerView shops = list(activity.getWindow().getDecorView(), R.id.shop_list_view);
        assertTrue(shops.getAdapter().getItemCount() >= 4);
        // The last laid-out shop row is tapped after at least four rows are confirmed.
        shops.getChildAt(shops.getChildCount() - 1).performClick();
        assertEquals("com.branerio.aifun.ui.scriptkill.store.StoreDetailActivity", routed());
        // The filter click opens a dialog, and idling lets it show before the check.
        activity.findViewById(R.id.image_filter).performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    // A2-34
    @Test
    public void sharedBillsAreListed() {
        AllShareBillActivity activity = start(AllShareBillActivity.class);
        // The bills are counted through the adapter, so no layout is needed here.
        RecyclerView bills = activity.findViewById(R.id.list_bill);
        assertTrue(bills.getAdapter().getItemCount() >= 4); // four sample bills after the headers
    }
}
