package com.branerio.aifun.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubserver.AppUser.await;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.branerio.aifun.R;
import com.branerio.aifun.ui.info.MeTab;
import com.branerio.aifun.ui.info.fans.MyFansActivity;

import com.google.protobuf.Message;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.dao.dialogs.SGChatActivity;
import org.telegram.sgnet.SGAifunArticleRpc;
import org.telegram.sgnet.SGAifunGameRpc;
import org.telegram.sgnet.SGAifunGroupRpc;
import org.telegram.sgnet.SGAifunTrendsRpc;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGUserRpc;

import stubserver.AifunView;
import stubserver.ServerSide;

/** Tabs of another user's page, reached from the Me tab's list of users I follow. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class UserPageJobsTest {
    private static void as(long uid, int cmd, Message req) throws Exception {
        ServerSide.call(uid, cmd, req);
    }

    /** Logs Ann in, who follows Bea, and opens Bea's page from Me, follows, on the tab at that index; returns the tab's view. */
    private static View tab(long bea, String name, int index, Class<? extends Fragment> type) throws Exception {
        if (MeTab.uid == 0) {
            MeTab.login("13911200131"); // the app keeps this login for the process: the other tests go on as Ann
        }
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.CAMERA);
        as(MeTab.uid, CmdId.UserFocusReqCmdId_VALUE, SGUserRpc.UserFocusReq.newBuilder().setFocusUserId(bea).setType("1").build());
        MeTab.open().getBinding().clRealMoney.performClick();
        MyFansActivity follows = MeTab.next(MyFansActivity.class);
        View list = follows.findViewById(R.id.recyclerView);
        await(() -> MeTab.rows(list).contains(name));
        MeTab.row(list, name).findViewById(R.id.line_go_to_person).performClick();
        UserActivity page = MeTab.next(UserActivity.class);
        ((ViewPager) page.findViewById(R.id.viewPager)).setCurrentItem(index);
        await(() -> page.getSupportFragmentManager().getFragments().stream().anyMatch(f -> type.isInstance(f) && f.getView() != null));
        return page.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get().requireView();
    }

    /** A1-13: the About tab shows the user's gender and tags from the server. */
    @Test
    public void a_aboutShowsGenderAndTags() throws Exception {
        long b = TestSGApplication.server.accounts.register("13912200131", "Bea1");
        as(b, CmdId.UpdateUserGenderReqCmdId_VALUE, SGUserRpc.UpdateUserGenderReq.newBuilder().setGender(2).build());
        as(b, CmdId.UpdateUserTagsReqCmdId_VALUE, SGAifunArticleRpc.UpdateUserTagsReq.newBuilder().addAddTags("手游").addAddTags("策略").build());
        View about = tab(b, "Bea1", 0, ABoutFragment.class);
        await(() -> "女".contentEquals(((android.widget.TextView) about.findViewById(R.id.tv_sex)).getText()));
        String tags = MeTab.rows(about.findViewById(R.id.rvTag));
        assertTrue(tags, tags.contains("手游") && tags.contains("策略"));
    }

    /** A1-14: the groups tab lists the group the user owns; joining it makes me a member and opens its chat. */
    @Test
    public void b_groupsTabJoinsTheUsersGroup() throws Exception {
        long b = TestSGApplication.server.accounts.register("13912200132", "Bea2");
        AifunView.certify(b);
        long group = ((SGAifunGroupRpc.CreateGroupResp) ServerSide.call(b, CmdId.CreateGroupReqCmdId_VALUE,
                SGAifunGroupRpc.CreateGroupReq.newBuilder().setTitle("Bea Fleet").setDescription("fleet").build())).getGroupId();
        View groups = tab(b, "Bea2", 2, GroupListFragment.class);
        View list = groups.findViewById(R.id.recyclerView);
        await(() -> MeTab.rows(list).contains("Bea Fleet"));
        MeTab.row(list, "Bea Fleet").findViewById(R.id.btnJoinGroup).performClick();
        assertEquals(group, MeTab.next(SGChatActivity.class).getIntent().getLongExtra("dialogId", 0));
        assertTrue(ServerSide.members(group).contains(MeTab.uid));
    }

    /** A1-15: the games tab lists the games the user collected. */
    @Test
    public void c_gamesTabListsCollectedGames() throws Exception {
        long b = TestSGApplication.server.accounts.register("13912200133", "Bea3");
        as(b, CmdId.AddCollectReqCmdId_VALUE, SGAifunGameRpc.AddCollectReq.newBuilder().setUserId(b).setItemId(101).setType(2).build());
        View games = tab(b, "Bea3", 4, GameListFragment.class);
        await(() -> MeTab.rows(games.findViewById(R.id.recyclerView)).contains("星海远征"));
    }

    /** A1-16: the moments tab lists the moments the user collected. */
    @Test
    public void d_momentsTabListsCollectedMoments() throws Exception {
        long b = TestSGApplication.server.accounts.register("13912200134", "Bea4");
        as(b, CmdId.AddTrendsReqCmdId_VALUE, SGAifunTrendsRpc.AddTrendsReq.newBuilder().setTrendsType(1).setTrendsContent("Bea's sea log").build());
        long id = ((SGAifunTrendsRpc.GetMyTrendsResp) ServerSide.call(b, CmdId.GetMyTrendsReqCmdId_VALUE,
                SGAifunTrendsRpc.GetMyTrendsReq.newBuilder().setPageIndex(0).setPageSize(10).build())).getTrends(0).getId();
        as(b, CmdId.AddCollectReqCmdId_VALUE, SGAifunGameRpc.AddCollectReq.newBuilder().setUserId(b).setItemId(id).setType(3).build());
        View moments = tab(b, "Bea4", 5, MomentListFragment.class);
        await(() -> MeTab.rows(moments.findViewById(R.id.recyclerView)).contains("Bea's sea log"));
    }
}
