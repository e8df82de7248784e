package org.sydetix.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.dao.setting.GeneralActivity;

import stubserver.AppUser;
import stubserver.Peer;
import stubserver.Screen;

/** The main screen of a logged-in user: chats, contacts and mine tabs; sharing the website (F11) and the way to the profile (D2-7) from mine. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets the click debouncer take clicks again
    }

    /** S4/S10, F11, D2-7: the app keeps one socket per process, so they run in one test. */
    @Test
    public void showsTheChatsSwitchesTabsAndOpensShareAndProfileFromMine() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        long ann = TestSGApplication.server.accounts.register("13900000101", "Ann");
        try (Peer bob = new Peer("13900000102", "Bob")) {
            bob.sendText(ann, "Hi Ann");
            AppUser.login(Robolectric.buildActivity(BaseActivity.class).setup().get(), "13900000101", "Ann");
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_main);
        // The chats page lists the chat Bob started, loaded from the server at login.
        await(() -> Screen.text(activity.findViewById(R.id.dialogs_list_view)).contains("Bob"));
        assertEquals(0, pager.getCurrentItem());

        click(activity, R.id.tab_contacts);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(activity.findViewById(R.id.lv_contact_stickyList).isShown());

        click(activity, R.id.tab_mine);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Ann", ((TextView) activity.findViewById(R.id.nick)).getText().toString());

        // F11: share goes out through the system chooser as plain text.
        click(activity, R.id.lv_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://about.appvendor.example/", send.getStringExtra(Intent.EXTRA_TEXT));

        // D2-7 (the way in): personal info opens the settings screen on its profile section.
        click(activity, R.id.lv_personal_info);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GeneralActivity.class.getName(), activity.getPackageManager().resolveActivity(next, 0).activityInfo.name);
        assertEquals(GeneralActivity.TYPE_PERSONAL_INFO, next.getIntExtra(GeneralActivity.BASE_FRAGMENT_TAG, 0));
    }
}
