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
import com.branerio.aifun.ui.news.follow.FollowingFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.sydetix.base.core.TestSGApplication;
import org.telegram.sgnet.SGAifunTrendsRpc;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGUserRpc;
import stubserver.ServerSide;

public class FollowingTabTest extends HomeJobs {

    /** A1-2: the 关注 tab shows the followed user in its row and their new moment in the feed. */
    @Test
    public void followingTabShowsFollowedUsersMoments() throws Exception {
        long bea = TestSGApplication.server.accounts.register("13912201021", "Bea");
        ServerSide.call(bea, CmdId.AddTrendsReqCmdId_VALUE, SGAifunTrendsRpc.AddTrendsReq.newBuilder().setTrendsType(1)
                .setTrendsTitle("Bea's moment").setTrendsContent("Bea's moment").build());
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
    }
}
