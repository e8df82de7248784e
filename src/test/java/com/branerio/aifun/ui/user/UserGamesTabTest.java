/*
 * Registers Bea, records a collect of game item 101 as Bea, opens the games tab (pager index 4) of
 * Bea's page through UserPageJobs.tab, and waits for the game's title in that tab's list.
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
import org.telegram.sgnet.SGCmd.CmdId;

public class UserGamesTabTest extends UserPageJobs {

    /** A1-15: the games tab lists the games the user collected. */
    @Test
    public void gamesTabListsCollectedGames() throws Exception {
        long b = TestSGApplication.server.accounts.register("13912200133", "Bea3");
        // Type 2 is the game kind of collect, and the await below expects item 101 to be listed as
        // 星海远征.
        as(b, CmdId.AddCollectReqCmdId_VALUE, SGAifunGameRpc.AddCollectReq.newBuilder().setUserId(b).setItemId(101).setType(2).build());
        View games = tab(b, "Bea3", 4, GameListFragment.class);
        await(() -> MeTab.rows(games.findViewById(R.id.recyclerView)).contains("星海远征"));
    }
}
