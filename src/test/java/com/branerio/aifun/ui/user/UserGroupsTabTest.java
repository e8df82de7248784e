/*
 * Makes Bea the owner of an open group, opens the groups tab (pager index 2) of Bea's page, and
 * checks that a pull to refresh leaves exactly one row and that joining from that row opens the
 * group's chat and adds the logged-in user as a member. It then adds a second group that accepts
 * members only on approval, refreshes, joins it, and checks that no chat screen was started and no
 * membership was granted. Refreshes are fired by calling the SmartRefreshLayout's listener
 * directly.
 */
package com.branerio.aifun.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.info.MeTab;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.dao.dialogs.SGChatActivity;
import org.telegram.sgnet.SGAifunGroupRpc;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGGroupChatRpc;
import stubserver.AifunView;
import stubserver.ServerSide;

public class UserGroupsTabTest extends UserPageJobs {

    /** A1-14: the groups tab lists the group the user owns; joining it makes me a member and opens its chat. */
    @Test
    public void groupsTabJoinsTheUsersGroup() throws Exception {
        long b = TestSGApplication.server.accounts.register("13912200132", "Bea2");
        AifunView.certify(b);
        long group = ((SGAifunGroupRpc.CreateGroupResp) ServerSide.call(b, CmdId.CreateGroupReqCmdId_VALUE,
                SGAifunGroupRpc.CreateGroupReq.newBuilder().setTitle("Bea Fleet").setDescription("fleet").build())).getGroupId();
        View groups = tab(b, "Bea2", 2, GroupListFragment.class);
        View list = groups.findViewById(R.id.recyclerView);
        await(() -> MeTab.rows(list).contains("Bea Fleet"));
        // a pull to refresh shows the group once, not again under the row already shown
        GroupListFragment page = (GroupListFragment) ((androidx.fragment.app.FragmentActivity) groups.getContext()).getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof GroupListFragment).findFirst().get();
        // The current LiveData value is kept so the await below can detect the refresh by
        // identity: it ends only once a different object has been posted.
        Object shown = page.getViewModel().getGetGroupOwnerListLiveData().getValue();
        com.scwang.smart.refresh.layout.SmartRefreshLayout pull = groups.findViewById(R.id.smartRefresh);
        ((com.scwang.smart.refresh.layout.listener.OnRefreshListener) org.robolectric.util.ReflectionHelpers.getField(pull, "mRefreshListener")).onRefresh(pull);
        await(() -> page.getViewModel().getGetGroupOwnerListLiveData().getValue() != shown);
        // If the refreshed result were appended under the row already shown, the count would be 2.
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) list).getAdapter().getItemCount());
        new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Pictures/Screenshots").mkdirs(); // watched by the chat's screenshot observer
        MeTab.row(list, "Bea Fleet").findViewById(R.id.btnJoinGroup).performClick();
        // The dialogId extra defaults to 0 here, so a chat started without the group's id fails
        // this check.
        assertEquals(group, MeTab.next(SGChatActivity.class).getIntent().getLongExtra("dialogId", 0));
        assertTrue(ServerSide.members(group).contains(MeTab.uid));

        // a later join of a group that takes members only on the owner's approval fails: no chat opens, neither from
        // the earlier join's answer the page keeps nor from this one
        long closed = ((SGAifunGroupRpc.CreateGroupResp) ServerSide.call(b, CmdId.CreateGroupReqCmdId_VALUE,
                SGAifunGroupRpc.CreateGroupReq.newBuilder().setTitle("Bea Club").setDescription("club").build())).getGroupId();
        ServerSide.call(b, CmdId.UpdateGroupAuthFlagReqCmdId_VALUE, SGGroupChatRpc.UpdateGroupAuthFlagReq.newBuilder()
                .setGroupId(closed).setGroupAuthFlag(true).build());
        ((com.scwang.smart.refresh.layout.listener.OnRefreshListener) org.robolectric.util.ReflectionHelpers.getField(pull, "mRefreshListener")).onRefresh(pull);
        await(() -> MeTab.rows(list).contains("Bea Club"));
        MeTab.row(list, "Bea Club").findViewById(R.id.btnJoinGroup).performClick();
        // The join answer reaching the page's LiveData as 0 is how the test knows this join has
        // been answered before it inspects started screens.
        await(() -> Long.valueOf(0).equals(page.getViewModel().getJoinGroupLiveData().getValue()));
        // The loop drains every intent the application has started so far, so a chat launched from
        // either join's answer would show up. An intent without a component is compared as an
        // empty name.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals(SGChatActivity.class.getName(), started.getComponent() == null ? "" : started.getComponent().getClassName());
        }
        assertFalse(ServerSide.members(closed).contains(MeTab.uid));
    }
}
