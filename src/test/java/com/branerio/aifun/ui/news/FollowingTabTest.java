package com.branerio.aifun.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;
import android.view.View;
import androidx.viewpager.widget.ViewPager;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.info.MeTab;
import com.branerio.aifun.ui.news.detail.MomentDetailActivity;
import com.branerio.aifun.ui.news.follow.FollowingFragment;
import com.branerio.aifun.ui.user.UserActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.dao.dialogs.SGChatActivity;
import org.telegram.sgnet.SGAifunTrendsRpc;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGUserRpc;
import stubserver.Rows;
import stubserver.ServerSide;

public class FollowingTabTest extends HomeJobs {

    /** A1-2: the 关注 tab shows the followed user in its row and their new moment in the feed; a like there reaches the server, the author's avatar opens her page, and her moment opened from the row joins Ann to its group. */
    @Test
    public void followingTabShowsFollowedUsersMoments() throws Exception {
        long bea = TestSGApplication.server.accounts.register("13912201021", "Bea");
        ServerSide.call(bea, CmdId.AddTrendsReqCmdId_VALUE, SGAifunTrendsRpc.AddTrendsReq.newBuilder().setTrendsType(1)
                .setTrendsTitle("Bea's moment").setTrendsContent("Bea's moment").setGroupId(10000000003L).build());
        long moment = ((SGAifunTrendsRpc.GetMyTrendsResp) ServerSide.call(bea, CmdId.GetMyTrendsReqCmdId_VALUE,
                SGAifunTrendsRpc.GetMyTrendsReq.getDefaultInstance())).getTrends(0).getId();
        ann();
        ServerSide.call(MeTab.uid, CmdId.UserFocusReqCmdId_VALUE, SGUserRpc.UserFocusReq.newBuilder().setFocusUserId(bea).setType("1").build());
        NewsFragment home = home();
        ViewPager tabs = home.requireView().findViewById(R.id.viewPager);
        await(() -> tabs.getAdapter() != null && tabs.getAdapter().getCount() >= 3);
        tabs.setCurrentItem(0);
        await(() -> home.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FollowingFragment && f.isResumed()));
        FollowingFragment tab = (FollowingFragment) home.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FollowingFragment).findFirst().get();
        // the user pulls the list down (the placeholder refresh layout has no header whose animation would end in a refresh)
        SmartRefreshLayout pull = tab.getBinding().smartRefresh;
        ((OnRefreshListener) ReflectionHelpers.getField(pull, "mRefreshListener")).onRefresh(pull);
        await(() -> tab.getBinding().rvFollowing.getAdapter().getItemCount() == 1 && MeTab.rows(tab.getBinding().rvMoments).contains("Bea's moment"));

        // like from the feed: the server holds Ann's like
        MeTab.row(tab.getBinding().rvMoments, "Bea's moment").findViewById(R.id.clMomentLike).performClick();
        await(() -> trends(bea, moment).getIsLike() == 1);
        // the moment's author opens her page (where following is)
        MeTab.row(tab.getBinding().rvMoments, "Bea's moment").findViewById(R.id.sImgAvatar).performClick();
        assertEquals(bea, MeTab.next(UserActivity.class).getIntent().getLongExtra("userId", 0));
        // Bea in the followed-users row: her latest moment (GetTrendsReq) opens with its group, which Ann joins
        Rows.row(tab.getBinding().rvFollowing, 0).performClick();
        MomentDetailActivity detail = MeTab.next(MomentDetailActivity.class);
        MeTab.row(detail.findViewById(R.id.rvMoment), "Bea's moment").findViewById(R.id.clMomentGroup).performClick();
        assertEquals(10000000003L, MeTab.next(SGChatActivity.class).getIntent().getLongExtra("dialogId", 0));
        assertTrue(ServerSide.members(10000000003L).contains(MeTab.uid));
    }

    private static SGAifunTrendsRpc.Trends trends(long author, long id) {
        try {
            return ((SGAifunTrendsRpc.GetTrendsResp) ServerSide.call(MeTab.uid, CmdId.GetTrendsReqCmdId_VALUE,
                    SGAifunTrendsRpc.GetTrendsReq.newBuilder().setUserId(author).setTrendsId(id).build())).getTrends();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
