/*
 * Checks that the group page loads its list in pages. Ann creates 17 groups on the server. The
 * first load must show 15 groups plus a loading row. An idle scroll state at the end of the list
 * must then load the last 2 groups and turn the loading row into a count row. The page is reached
 * through the main screen's Chat tab at pager page 1. The RecyclerView is then laid out tall and
 * sent a scroll-idle event.
 */
package org.sydetix.base.fragment;

import static org.junit.Assert.assertEquals;
import static stubserver.AppUser.await;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.branerio.aifun.ui.MainAifunActivity;
import com.branerio.aifun.ui.chat.ChatFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.sydetix.R;
import org.sydetix.base.ShareTextInTest;
import org.sydetix.base.core.TestSGApplication;

import stubserver.ServerSide;

/** F8: the Chat tab's group page lists my groups 15 a page and asks for the next page at the end of the list. */
@RunWith(RobolectricTestRunner.class)
public class NewChatListFragmentTest {

    /**
     * Returns the first fragment of the given type, or fails the test with the type's simple name.
     */
    private static <T extends Fragment> T find(Iterable<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    @Test
    public void seventeenGroupsShowOverTwoPages() throws Exception {
        long me = TestSGApplication.server.accounts.register("13912001101", "Ann");
        long bob = TestSGApplication.server.accounts.register("13912001102", "Bob");
        // 17 groups make one full page of 15 and a second page of 2, so exactly one further load
        // is needed.
        for (int i = 0; i < 17; i++) {
            ServerSide.createGroup(me, bob);
        }
        ShareTextInTest.loggedIn("13912001101");
        MainAifunActivity main = Robolectric.buildActivity(MainAifunActivity.class, new Intent("org.sydetix.main.MainAifunActivity")
                .setClass(RuntimeEnvironment.getApplication(), MainAifunActivity.class)).setup().get();
        main.findViewById(com.branerio.aifun.R.id.clChat).performClick();
        ChatFragment chat = find(main.getSupportFragmentManager().getFragments(), ChatFragment.class);
        ((ViewPager) chat.getView().findViewById(com.branerio.aifun.R.id.viewPager)).setCurrentItem(1);
        await(() -> chat.getChildFragmentManager().getFragments().stream().anyMatch(NewChatListFragment.class::isInstance));
        NewChatListFragment groups = find(chat.getChildFragmentManager().getFragments(), NewChatListFragment.class);
        RecyclerView list = groups.getView().findViewById(R.id.dialogs_list_view);
        await(() -> list.getAdapter().getItemCount() == 16); // 15 groups and the loading row
        await(() -> list.findViewHolderForAdapterPosition(0) != null); // the first group shows at the top
        // Laid out tall enough to show every row, as after scrolling to the end.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        // Measuring and laying out at 480 by 20000 pixels lays out every adapter row at once, so
        // the end of the list counts as reached without any real scrolling.
        list.layout(0, 0, 480, 20000);
        // dispatchOnScrollStateChanged is not public, so it is called by reflection. Sending
        // SCROLL_STATE_IDLE is what leads the page to ask for the next page, as the wait below
        // shows.
        ReflectionHelpers.callInstanceMethod(list, "dispatchOnScrollStateChanged",
                ReflectionHelpers.ClassParameter.from(int.class, RecyclerView.SCROLL_STATE_IDLE));
        await(() -> list.getAdapter().getItemCount() == 18); // all 17 and the count row
    }
}
