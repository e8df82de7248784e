/*
 * Checks that the privacy page's blocklist loads blocked users from the stub server, sorts them by
 * nickname and opens a profile when a row is tapped.
 */
package org.sydetix.dao.setting.fragment.privacy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.sydetix.R;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.dao.setting.GeneralActivity;
import org.sydetix.foundation.db.greendao.bean.User;

import java.time.Duration;
import java.util.Arrays;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import stubserver.AppUser;
import stubserver.ServerView;

@RunWith(RobolectricTestRunner.class)
public class BlackListFragmentTest {

    /** D2-15: the blocklist comes from the server sorted A–Z; tapping a row opens that user's profile. */
    @Test
    public void theBlocklist_listsBlockedUsersAToZ_andOpensOne() throws Exception {
        // The three accounts are registered out of alphabetical order, so the A-to-Z assertion
        // below can pass only if the list sorts them.
        long zoe = TestSGApplication.server.accounts.register("13800000152", "Zoe");
        long amy = TestSGApplication.server.accounts.register("13800000153", "Amy");
        long bob = TestSGApplication.server.accounts.register("13800000154", "Bob");
        long me = AppUser.login(Robolectric.buildActivity(GeneralActivity.class).setup().get(), "13800000151", "Ann");
        // Blocks are written straight into the server's state after login and before the privacy
        // screen is built, so the screen has to fetch them.
        ServerView.blocks(me).add(zoe);
        ServerView.blocks(me).add(amy);
        ServerView.blocks(me).add(bob);
        GeneralActivity activity = Robolectric.buildActivity(GeneralActivity.class, new Intent()
                .putExtra(GeneralActivity.BASE_FRAGMENT_TAG, GeneralActivity.TYPE_PRIVACY)).setup().get();

        // Advances the main looper's clock by one second, so work the screen scheduled during
        // setup runs before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.tv_black_list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        StickyListHeadersListView list = activity.findViewById(R.id.lv_contact_stickyList);
        // The rows arrive asynchronously, so the count is polled until all three are in before
        // their order is read.
        await(() -> list.getCount() == 3);
        assertEquals("[Amy, Bob, Zoe]", Arrays.toString(new String[]{name(list, 0), name(list, 1), name(list, 2)}));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sidebar).getVisibility());

        ListView rows = list.getWrappedList();
        // After sorting, position 1 is Bob. The started intent must carry his id as userId, and
        // the 0 default makes a missing extra fail.
        rows.performItemClick(rows.getChildAt(1), 1, rows.getItemIdAtPosition(1));
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(bob, profile.getLongExtra("userId", 0));
    }

    /**
     * Treats every adapter item as a User and reads its nickName.
     */
    private static String name(StickyListHeadersListView list, int position) {
        return ((User) list.getAdapter().getItem(position)).nickName;
    }
}
