/*
 * Opens three script-kill screens with the same intent extras and checks what they render. The
 * script detail screen is checked for its tag list and its tab switch, and the store screen for
 * its photo and video tabs. The store detail screen is checked for its calendar, reviews, coupon
 * sheet and its link to the store's photo page. Lists inside pagers or the window are measured and
 * laid out by hand so their rows exist before they are read.
 */
package com.branerio.aifun.ui.scriptkill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.branerio.aifun.R;
import com.branerio.aifun.ui.scriptkill.store.RealStoreActivity;
import com.branerio.aifun.ui.scriptkill.store.StoreDetailActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A script's page, a store's page and the store's photos and videos (sample data). */
@RunWith(RobolectricTestRunner.class)
public class ScriptKillScreensTest {
    /**
     * JSON passed as the amwayWallGame extra to every screen opened here.
     */
    private static final String GAME = "{\"gameId_\":183,\"gameName_\":\"月圆之夜\",\"type_\":\"恋爱养成,独家\"}";

    /**
     * Every screen gets gameId 11 and the game JSON, and the last test checks that the same id is
     * passed on to the next screen.
     */
    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("gameId", 11L).putExtra("amwayWallGame", GAME);
    }

    private static RecyclerView list(View root, int id) {
        RecyclerView list = root.findViewById(id);
        // measure(0, 0) is an unspecified spec in both directions, and the fixed 1080 by 5000
        // layout that follows creates rows so getChildAt returns them.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    // A2-27
    @Test
    public void scriptShowsTagsAndSwitchesToGroupUps() {
        ScriptKillDetailActivity activity = Robolectric.buildActivity(ScriptKillDetailActivity.class,
                intent(ScriptKillDetailActivity.class)).setup().get();
        // The game passed in must show two tags.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rvTagGroup)).getAdapter().getItemCount());
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals("简介", tabs.getTabAt(0).getText().toString());
        // Selecting the second tab switches to the group-up view: once the looper runs, the filter
        // icon is shown and the bottom bar is gone.
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivFilter).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.clBottom).getVisibility());
    }

    // A2-28
    @Test
    public void storePhotosAndVideos() {
        RealStoreActivity activity = Robolectric.buildActivity(RealStoreActivity.class,
                intent(RealStoreActivity.class)).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals("图片", tabs.getTabAt(0).getText().toString());
        assertEquals("视频", tabs.getTabAt(1).getText().toString());
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // The pager's first child is the photo page, and its list must hold six photos.
        RecyclerView photos = list(pager.getChildAt(0), R.id.recyclerview);
        assertEquals(6, photos.getAdapter().getItemCount());
    }

    // A2-29
    @Test
    public void storeShowsCalendarCouponsAndOpensPhotos() {
        StoreDetailActivity activity = Robolectric.buildActivity(StoreDetailActivity.class,
                intent(StoreDetailActivity.class)).setup().get();
        RecyclerView calendar = list(activity.getWindow().getDecorView(), R.id.rvCalendar);
        // The calendar spans 31 days, and its first cell must be labelled as today.
        assertEquals(31, calendar.getAdapter().getItemCount());
        assertEquals("今天", ((TextView) calendar.getChildAt(0).findViewById(R.id.tv1)).getText().toString());
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.evaluateListView)).getAdapter().getItemCount());

        // The coupon click opens a dialog fragment, and idling lets it show before its window is
        // read.
        activity.findViewById(R.id.clCoupon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = activity.getCouponDialog().getDialog().getWindow().getDecorView();
        assertEquals(3, ((RecyclerView) sheet.findViewById(R.id.rvCoupon)).getAdapter().getItemCount());
        // The sheet is closed and the looper run before the next click on the activity.
        sheet.findViewById(R.id.imgClose).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.clRealStore).performClick();
        // The next start is read from the application, and it must name the store's photo screen
        // and carry the same gameId of 11.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RealStoreActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(11L, next.getLongExtra("gameId", 0));
    }
}
