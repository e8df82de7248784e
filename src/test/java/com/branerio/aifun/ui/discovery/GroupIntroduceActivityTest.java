/*
 * Follows the hot-group entry from the Discover tab to the group introduction screen, and from
 * there into the group's chat. The first part goes through real click handlers and checks the
 * intent extras, the loaded intro fields and the server-side membership. The second part builds
 * the screen directly for a group that requires approval. It confirms the join, waits for the view
 * model to report 0, and checks that no chat activity was started.
 */
package com.branerio.aifun.ui.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.branerio.aifun.R;
import com.branerio.aifun.ui.MainAifunActivity;
import com.branerio.aifun.ui.info.MeTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.sydetix.dao.dialogs.SGChatActivity;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGGroupChatRpc;

import stubserver.Rows;
import stubserver.ServerSide;
import stubserver.Screen;

@RunWith(RobolectricTestRunner.class)
public class GroupIntroduceActivityTest {

    /** A1-28: a hot group tapped on the Discover tab opens its introduction (intro, notice, members, log); joining puts the user in the server's group and opens its chat. */
    @Test
    public void showsTheGroupsIntroductionAndJoins() throws Exception {
        // The user is logged in before the main activity is built, so the Discover tab loads its
        // data as that user.
        MeTab.login("13911200041");
        MainAifunActivity main = Robolectric.buildActivity(MainAifunActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainAifunActivity.class).putExtra("key.lockScreen", true)).setup().get();
        // Tapping the Discover tab attaches DiscoverFragment, which is then found by type among
        // the fragment manager's fragments.
        main.findViewById(R.id.clDiscovery).performClick();
        DiscoverFragment discover = (DiscoverFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DiscoverFragment).findFirst().get();
        // The group ranking loads asynchronously, and the nested rows only exist once the adapter
        // holds data.
        await(() -> discover.groupRankAdapter.getData().size() > 0);
        // Each row of the outer rank list holds its own inner RecyclerView; the first group is the
        // first cell of the first column.
        RecyclerView column = Rows.row(discover.getBinding().includeCoordinator.rvGroupRank, 0).findViewById(R.id.rvRankDetail);
        Rows.row(column, 0).findViewById(R.id.cl1).performClick();
        GroupIntroduceActivity activity = MeTab.next(GroupIntroduceActivity.class);
        // The group id comes from the tapped item; the default of 0 makes a missing extra fail
        // here.
        assertEquals(10000000001L, activity.getIntent().getLongExtra("groupId", 0));
        // The group's details are fetched after the screen opens, so the test waits on the name
        // view before reading any field.
        await(() -> activity.getBinding().includeCoordinator.tvGroupName.getText().length() > 0);
        assertEquals("星海舰队", activity.getBinding().includeCoordinator.tvGroupName.getText().toString());
        assertEquals("星海远征玩家大本营", activity.getBinding().includeCoordinator.tvGroupIntro.getText().toString());
        assertEquals("欢迎新舰长", activity.getBinding().includeCoordinator.tvGroupCementContent.getText().toString());
        assertEquals("880人已加入", activity.getBinding().includeCoordinator.tvJoinedPeopleNumber.getText().toString());
        GroupIntroduceActivity.GroupDynamicAdapter log = (GroupIntroduceActivity.GroupDynamicAdapter) activity.getBinding().includeCoordinator.recyclerview.getAdapter();
        assertEquals("星海舰队 上架了 星海远征", log.getData().get(0).getOpsDesc());

        // The join button opens a confirm dialog, and the dialog's button with the join label
        // confirms it.
        activity.getBinding().btnJoinGroup.performClick();
        Screen.withText(ShadowDialog.getLatestDialog(), "入群").performClick();
        SGChatActivity chat = MeTab.next(SGChatActivity.class);
        assertEquals(10000000001L, chat.getIntent().getLongExtra("dialogId", 0));
        // Membership is checked on the server itself, not only inferred from the chat having
        // opened.
        assertTrue(ServerSide.members(10000000001L).contains(MeTab.uid));

        // the introduction of a group whose owner takes members only on approval: the join fails and opens no chat
        ServerSide.call(1, CmdId.UpdateGroupAuthFlagReqCmdId_VALUE,
                SGGroupChatRpc.UpdateGroupAuthFlagReq.newBuilder().setGroupId(10000000002L).setGroupAuthFlag(true).build());
        // The server call just above, made as uid 1, turns on approval for the second group. This
        // screen is then built from explicit extras instead of being reached from the Discover
        // tab.
        GroupIntroduceActivity closed = Robolectric.buildActivity(GroupIntroduceActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GroupIntroduceActivity.class).putExtra("groupId", 10000000002L).putExtra("groupOwnerId", 1L)).setup().get();
        closed.getBinding().btnJoinGroup.performClick();
        Screen.withText(ShadowDialog.getLatestDialog(), "入群").performClick();
        // Waiting for the join LiveData to hold 0 ensures the request has finished before the
        // started activities are inspected.
        await(() -> Long.valueOf(0).equals(closed.getViewModel().getJoinGroupLiveData().getValue()));
        // Drains every started activity until the queue returns null and asserts that none is the
        // chat; an intent without a component compares as an empty name.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals(SGChatActivity.class.getName(), started.getComponent() == null ? "" : started.getComponent().getClassName());
        }
        // The refused join must also leave the server's member list without the user.
        assertFalse(ServerSide.members(10000000002L).contains(MeTab.uid));
    }
}
