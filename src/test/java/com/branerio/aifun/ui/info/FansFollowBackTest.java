/*
 * Checks the fans flow end to end. A second account on the test server follows Ann, and the Me
 * tab's clIntegral entry opens her fans list. Tapping "回粉" on that fan's row must then store Ann's
 * follow of Bea on the server.
 */
package com.branerio.aifun.ui.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubserver.AppUser.await;
import android.view.View;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.info.fans.MyFansActivity;
import org.junit.Test;
import org.sydetix.base.core.TestSGApplication;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGUserRpc;
import stubserver.AifunView;
import stubserver.ServerSide;

public class FansFollowBackTest extends MeTabJobs {

    /** A2-23: my fans list shows a fan from the server; following back is stored on the server. */
    @Test
    public void followsAFanBack() throws Exception {
        long bea = TestSGApplication.server.accounts.register("13911900207", "Bea");
        me();
        // Bea's follow of Ann is sent straight to the server before the fans screen opens, so the
        // list has a row to show.
        ServerSide.call(bea, CmdId.UserFocusReqCmdId_VALUE, SGUserRpc.UserFocusReq.newBuilder().setFocusUserId(MeTab.uid).setType("1").build());
        MeTab.open().getBinding().clIntegral.performClick();
        MyFansActivity fans = MeTab.next(MyFansActivity.class);
        View list = fans.findViewById(R.id.recyclerView);
        // The list fills after the screen starts, so the test waits for Bea's row instead of
        // reading the list at once.
        await(() -> MeTab.rows(list).contains("Bea"));
        MeTab.tap(list, "回粉");
        await(() -> AifunView.follows(MeTab.uid, bea));
    }
}
