/*
 * Checks the first-login guide from end to end. A fresh login screen starts the guide by its
 * action, and the test builds the guide from that intent. It then pages to the last page and taps
 * Join, which finishes the guide and clears the first-login flag.
 */
package com.branerio.aifun.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;
import android.content.Intent;
import android.view.View;
import androidx.viewpager.widget.ViewPager;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.guide.GuideActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.dao.login.UserSPManager;

public class GuideFirstLoginTest extends HomeJobs {

    /** A1-42: on the first start of the login screen the guide opens; its pages are swiped to the last, whose Join ends the guide for good. */
    @Test
    public void guideShowsOnFirstLoginOnly() throws Exception {
        // The flag must start true, so the test depends on fresh preferences.
        assertTrue(UserSPManager.isFirstLogin());
        Robolectric.buildActivity(LoginActivity.class).setup();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The guide is matched by action, not by component, so it is started through an implicit
        // intent.
        assertEquals("org.sydetix.guide.GuideActivity", started.getAction());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, started).setup().get();
        ViewPager pages = guide.findViewById(R.id.viewPager);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(View.INVISIBLE, guide.findViewById(R.id.btnJoin).getVisibility());
        // Steps through page 1 to page 2, the last of three, where Join turns visible.
        pages.setCurrentItem(1);
        pages.setCurrentItem(2);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.btnJoin).getVisibility());
        guide.findViewById(R.id.btnJoin).performClick();
        assertTrue(guide.isFinishing());
        assertFalse(UserSPManager.isFirstLogin());
    }
}
