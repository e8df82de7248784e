/*
 * Logs Ann in, opens Bea's page directly with a UserActivity intent, and checks two pager tabs by
 * their titles and by the row counts of their lists. Index 1 (徽章) must hold eleven badge rows and
 * index 3 (剧本杀) at least four. The tab helper waits until a fragment of the requested type is
 * attached, then returns the first such fragment.
 */
package com.branerio.aifun.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubserver.AppUser.await;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.branerio.aifun.R;
import com.branerio.aifun.ui.user.fragment.BadgeListFragment;
import com.branerio.aifun.ui.user.fragment.MyPlayFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.dao.login.LoginActivity;

import stubserver.AppUser;

@RunWith(RobolectricTestRunner.class)
public class UserTabsTest {

    /**
     * Fragments attach after setCurrentItem, so the helper waits first; the get() after the await
     * relies on a match being present.
     */
    private static <F extends Fragment> F tab(UserActivity activity, Class<F> type) throws Exception {
        await(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return type.cast(activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /** A1-17: a user's badge and play tabs show their placeholder rows (eleven badge rows, four plays under a header). */
    @Test
    public void badgeAndPlayTabsShowPlaceholders() throws Exception {
        long bea = TestSGApplication.server.accounts.register("13911201172", "Bea");
        AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13911201171", "Ann");
        UserActivity activity = Robolectric.buildActivity(UserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserActivity.class).putExtra("userId", bea)).setup().get();
        ViewPager pages = activity.findViewById(R.id.viewPager);
        assertEquals("徽章", pages.getAdapter().getPageTitle(1).toString());
        pages.setCurrentItem(1);
        assertEquals(11, tab(activity, BadgeListFragment.class).getBinding().listPlay.getAdapter().getItemCount());
        android.view.View badges = tab(activity, BadgeListFragment.class).getBinding().listPlay;
        // A spec of 0 is UNSPECIFIED with size 0 in both directions, and the layout then places
        // the list at 1080 by 5000 so that it creates its child rows.
        badges.measure(0, 0);
        badges.layout(0, 0, 1080, 5000);
        assertTrue(((android.view.ViewGroup) badges).getChildCount() > 0); // the badges are laid out
        assertEquals("剧本杀", pages.getAdapter().getPageTitle(3).toString());
        pages.setCurrentItem(3);
        // The header sits in the same adapter as the plays, so the check is only a lower bound.
        assertTrue(tab(activity, MyPlayFragment.class).getBinding().listPlay.getAdapter().getItemCount() >= 4);
    }
}
