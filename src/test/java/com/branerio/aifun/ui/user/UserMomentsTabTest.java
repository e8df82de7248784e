/*
 * Registers Bea, posts a moment as Bea, reads its id back from the first page of Bea's own
 * moments, and collects it as Bea. It then opens the moments tab (pager index 5) of Bea's page and
 * waits for the moment's text in that tab's list.
 */
package com.branerio.aifun.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubserver.AppUser.await;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.info.MeTab;
import org.junit.Test;
import org.sydetix.base.core.TestSGApplication;
import org.telegram.sgnet.SGAifunGameRpc;
import org.telegram.sgnet.SGAifunTrendsRpc;
import org.telegram.sgnet.SGCmd.CmdId;
import stubserver.ServerSide;

public class UserMomentsTabTest extends UserPageJobs {

    /** A1-16: the moments tab lists the moments the user collected. */
    @Test
    public void momentsTabListsCollectedMoments() throws Exception {
        long b = TestSGApplication.server.accounts.register("13912200134", "Bea4");
        as(b, CmdId.AddTrendsReqCmdId_VALUE, SGAifunTrendsRpc.AddTrendsReq.newBuilder().setTrendsType(1).setTrendsContent("Bea's sea log").build());
        // Bea has posted only this one moment, so entry 0 of page 0 (up to ten items) is the
        // moment just added.
        long id = ((SGAifunTrendsRpc.GetMyTrendsResp) ServerSide.call(b, CmdId.GetMyTrendsReqCmdId_VALUE,
                SGAifunTrendsRpc.GetMyTrendsReq.newBuilder().setPageIndex(0).setPageSize(10).build())).getTrends(0).getId();
        // Type 3 collects a moment by its id, where the games tab test uses type 2 for a game.
        as(b, CmdId.AddCollectReqCmdId_VALUE, SGAifunGameRpc.AddCollectReq.newBuilder().setUserId(b).setItemId(id).setType(3).build());
        View moments = tab(b, "Bea4", 5, MomentListFragment.class);
        await(() -> MeTab.rows(moments.findViewById(R.id.recyclerView)).contains("Bea's sea log"));
    }
}
