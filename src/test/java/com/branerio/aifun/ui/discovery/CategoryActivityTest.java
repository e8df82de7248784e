/*
 * Walks from the main screen's Discover tab to CategoryActivity, checks both of its pages against
 * the server's data, then joins groups from the group page. The helper find picks the first
 * fragment of a given class. That is how the nested pages are reached, since each tab fragment
 * holds its list fragment in its child fragment manager. The first join, of the second listed
 * group, must open its chat and add the user on the server. The first group's owner then turns on
 * join approval. A join of that group must then post 0 to the view model's join data, start no
 * chat screen and leave the user outside the group.
 */
package com.branerio.aifun.ui.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;
import static stubserver.Rows.row;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branerio.aifun.R;
import com.branerio.aifun.ui.MainAifunActivity;
import com.branerio.aifun.ui.info.MeTab;
import com.branerio.aifun.ui.discovery.game.GameTypeFragment;
import com.branerio.aifun.ui.discovery.game.GameTypeListFragment;
import com.branerio.aifun.ui.discovery.game.GroupTypeFragment;
import com.branerio.aifun.ui.discovery.game.GroupTypeListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.dao.dialogs.SGChatActivity;
import org.telegram.sgnet.SGAifunGroupRpc;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGGroupChatRpc;

import java.time.Duration;

import stubserver.ServerSide;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

    /**
     * Fails the test with NoSuchElementException from Optional.get when no fragment of the class
     * is in the list.
     */
    private static <T extends Fragment> T find(java.util.List<Fragment> fragments, Class<T> type) {
        return type.cast(fragments.stream().filter(type::isInstance).findFirst().get());
    }

    /** A1-21, A1-22: from the Discover tab's category button, the group tab lists the first tag's (手游) groups and the game tab the first category's games; a listed group's join button puts the user in the server's group and opens its chat. */
    @Test
    public void browsesGroupsByTagAndJoinsOne() throws Exception {
        MeTab.login("13911200031");
        MainAifunActivity main = Robolectric.buildActivity(MainAifunActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainAifunActivity.class).putExtra("key.lockScreen", true)).setup().get();
        main.findViewById(R.id.clDiscovery).performClick();
        DiscoverFragment discover = find(main.getSupportFragmentManager().getFragments(), DiscoverFragment.class);
        // Waits for the Discover page's group rank list to hold data before the category button is
        // pressed.
        await(() -> discover.groupRankAdapter.getData().size() > 0);
        discover.getBinding().sImgCategory.performClick();
        CategoryActivity activity = MeTab.next(CategoryActivity.class);
        // Advances the main looper's clock by one second, so tasks posted with a delay of up to a
        // second run before the fragment lists are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        java.util.List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        GroupTypeListFragment groups = find(find(pages, GroupTypeFragment.class).getChildFragmentManager().getFragments(), GroupTypeListFragment.class);
        GameTypeListFragment games = find(find(pages, GameTypeFragment.class).getChildFragmentManager().getFragments(), GameTypeListFragment.class);
        RecyclerView groupList = groups.getBinding().recyclerview;
        @SuppressWarnings("unchecked") BaseQuickAdapter<SGAifunGroupRpc.GroupInfoDesc, ?> listed =
                (BaseQuickAdapter<SGAifunGroupRpc.GroupInfoDesc, ?>) groupList.getAdapter();
        // The two pages load separately, so the wait covers both counts: two groups for the first
        // tag and one game for the first category.
        await(() -> listed.getData().size() == 2 && games.gameAdapter.getData().size() == 1);
        assertEquals("星海舰队", listed.getData().get(0).getGroupTitle());
        assertEquals("小镇居民", listed.getData().get(1).getGroupTitle());
        assertEquals("星海远征", games.gameAdapter.getData().get(0).getGameName());

        // Row 1 is the second listed group; its join must start SGChatActivity with that group's
        // id as the dialogId extra and make the user a member on the server.
        row(groupList, 1).findViewById(R.id.btnJoinGroup).performClick();
        assertEquals(10000000002L, MeTab.next(SGChatActivity.class).getIntent().getLongExtra("dialogId", 0));
        assertTrue(ServerSide.members(10000000002L).contains(MeTab.uid));

        // a later join of a group whose owner takes members only on approval fails: no chat opens, neither from the
        // earlier join's answer the page keeps nor from this one
        ServerSide.call(listed.getData().get(0).getGroupOwnerId(), CmdId.UpdateGroupAuthFlagReqCmdId_VALUE,
                SGGroupChatRpc.UpdateGroupAuthFlagReq.newBuilder().setGroupId(10000000001L).setGroupAuthFlag(true).build());
        row(groupList, 0).findViewById(R.id.btnJoinGroup).performClick();
        // The failed join posts 0 to the join live data; the wait holds until that value replaces
        // the earlier join's answer.
        await(() -> Long.valueOf(0).equals(groups.getViewModel().getJoinGroupLiveData().getValue()));
        // Drains every intent still recorded as started and checks that none targets the chat
        // screen; an intent with no component is compared as an empty name.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals(SGChatActivity.class.getName(), started.getComponent() == null ? "" : started.getComponent().getClassName());
        }
        assertFalse(ServerSide.members(10000000001L).contains(MeTab.uid));
    }
}
