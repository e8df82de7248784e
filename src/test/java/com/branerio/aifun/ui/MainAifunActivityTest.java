/*
 * Drives MainAifunActivity through its four bottom tabs after a login and a 50-coin wallet charge.
 * Each tab click is checked against the ViewPager's current item and the fragment it shows. On
 * Discover, the test waits for server data in the adapters. It then draws the DanMuView frame by
 * frame and taps near its right edge until a floating group entry takes the touch. The entry must
 * open GroupIntroduceActivity with that group's ids. On Me, the user's name and the charged
 * balance must appear.
 */
package com.branerio.aifun.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.branerio.aifun.R;
import com.branerio.aifun.ui.chat.ChatFragment;
import com.anbetter.danmuku.DanMuView;
import com.branerio.aifun.ui.discovery.DiscoverFragment;
import com.branerio.aifun.ui.discovery.GroupIntroduceActivity;
import com.branerio.aifun.ui.info.PersonalFragment;
import com.branerio.aifun.ui.info.wallet.model.WalletModel;
import com.branerio.aifun.ui.news.NewsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.dao.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import stubserver.AppUser;

@RunWith(RobolectricTestRunner.class)
public class MainAifunActivityTest {

    /**
     * Returns the first fragment of the given type held by the activity's fragment manager. It
     * throws AssertionError rather than returning null, so a missing tab fails with the fragment's
     * name.
     */
    private static Fragment page(MainAifunActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** S10, A1-18, A2-1: after login the main screen opens on Home; Discover lists the server's groups and games and a tapped group log opens its group, Me shows the user and the coins charged. */
    @Test
    public void mainScreenTabs() throws Exception {
        // The permissions are granted on the application's shadow before any activity starts, so
        // permission checks made during start-up pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_CONTACTS);
        long uid = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13911300001", "Ann");
        // 50 coins charged through the wallet before the main screen opens
        List<String> charged = new ArrayList<>();
        // Looks up the user's accounts, then charges "50" to the first one; the charge's result is
        // added to the list only when it emits.
        new WalletModel().getAccount("" + uid).flatMap(accounts -> new WalletModel()
                .accountCharge("" + accounts.get(0).getAccountId(), "50", "")).subscribe(charged::add);
        // Waits for the charge to finish, because Me later expects the balance as "50.00".
        await(() -> !charged.isEmpty());
        // The intent carries both the action string and an explicit class, plus key.lockScreen set
        // to true.
        Intent intent = new Intent("org.sydetix.main.MainAifunActivity")
                .setClass(RuntimeEnvironment.getApplication(), MainAifunActivity.class).putExtra("key.lockScreen", true);
        MainAifunActivity activity = Robolectric.buildActivity(MainAifunActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Home is page 0 and must be resumed, not merely added.
        assertEquals(0, pager.getCurrentItem());
        assertTrue(page(activity, NewsFragment.class).isResumed());

        activity.findViewById(R.id.clDiscovery).performClick();
        assertEquals(1, pager.getCurrentItem());
        DiscoverFragment discover = (DiscoverFragment) page(activity, DiscoverFragment.class);
        // getData is a list of rows, each a list of groups, so get(0).get(0) is the first group of
        // the first row.
        await(() -> discover.groupRankAdapter.getData().size() > 0);
        assertEquals("星海舰队", discover.groupRankAdapter.getData().get(0).get(0).getGroupTitle());
        assertEquals("方块小镇", discover.selectionGameAdapter.getData().get(0).getGameName());
        // the group's log floats across the danmaku view; tapped, it opens that group's introduction
        DanMuView danmu = discover.getBinding().includeCoordinator.danmuView;
        // The view is measured and laid out by hand at 320×120 so that it has bounds to draw into
        // and hit-test.
        danmu.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        danmu.layout(0, 0, 320, 120);
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 120, Bitmap.Config.ARGB_8888));
        // Drains every intent started so far, so the next one read can only come from the tap.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { } // the screens opened before
        boolean tapped = false;
        // Runs up to 400 frames. Each frame draws once and then sends an ACTION_DOWN at (315, 5),
        // inside the 320-wide view's right edge. The loop stops on the first frame where the view
        // consumes the touch.
        for (int frame = 0; frame < 400 && !tapped; frame++) {
            danmu.draw(canvas); // one frame: the comment moves in from the right edge
            MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 315, 5, 0);
            tapped = danmu.dispatchTouchEvent(down);
        }
        assertTrue(tapped);
        Intent intro = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GroupIntroduceActivity.class.getName(), intro.getComponent().getClassName());
        // The tapped entry must carry group 10000000001 and owner 1.
        assertEquals(10000000001L, intro.getLongExtra("groupId", 0));
        assertEquals(1L, intro.getLongExtra("groupOwnerId", 0));

        activity.findViewById(R.id.clChat).performClick();
        assertEquals(2, pager.getCurrentItem());
        // Chat is only checked as added, not resumed.
        assertTrue(page(activity, ChatFragment.class).isAdded());

        activity.findViewById(R.id.clMine).performClick();
        assertEquals(3, pager.getCurrentItem());
        PersonalFragment me = (PersonalFragment) page(activity, PersonalFragment.class);
        assertEquals("Ann", me.getBinding().tvUserName.getText().toString());
        // The balance is awaited as "50.00", the 50 coins charged earlier shown with two decimals.
        await(() -> me.getBinding().tvAicoinNumber.getText().toString().equals("50.00"));
    }
}
