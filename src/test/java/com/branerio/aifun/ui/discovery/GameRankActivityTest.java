/*
 * Checks the game ranking screen against the stub server's ranking. After login, the first three
 * games fill the podium name views and any further games go into the adapter's list. The test then
 * pushes a two-game response straight into the view model's LiveData, so the screen has to render
 * again from that LiveData alone.
 */
package com.branerio.aifun.ui.discovery;

import static org.junit.Assert.assertEquals;
import static stubserver.AppUser.await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.sydetix.dao.login.LoginActivity;
import org.telegram.sgnet.SGAifunGameRpc;

import stubserver.AppUser;

@RunWith(RobolectricTestRunner.class)
public class GameRankActivityTest {

    /** A1-23: the three best-rated games stand on the podium, the rest follow in the list from rank 4. */
    @Test
    public void showsTheGameRanking() throws Exception {
        // Logging in before building the screen lets its ranking load as a signed-in user.
        AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13911200011", "Ann");
        GameRankActivity activity = Robolectric.buildActivity(GameRankActivity.class).setup().get();
        // The ranking arrives asynchronously, so the test polls until the first podium name is set
        // before it reads any view.
        await(() -> activity.getBinding().oneGameName.getText().length() > 0);
        assertEquals("方块小镇", activity.getBinding().oneGameName.getText().toString());
        assertEquals("雾港谜案", activity.getBinding().twoGameName.getText().toString());
        assertEquals("星海远征", activity.getBinding().threeGameName.getText().toString());
        GameRankActivity.GameRandAdapter list = (GameRankActivity.GameRandAdapter) activity.getBinding().recyclerview.getAdapter();
        // The server's ranking holds four games: three take the podium, so exactly one is left for
        // the list.
        assertEquals(1, list.getData().size());
        assertEquals("剑影江湖", list.getData().get(0).getGameName());

        // a ranking of only two games fills two podium places and leaves the list empty
        activity.getViewModel().getGameRankingRespLiveData().setValue(SGAifunGameRpc.GameRankingResp.newBuilder()
                .addAmwayWallGame(SGAifunGameRpc.AmwayWallGame.newBuilder().setGameName("方块小镇"))
                .addAmwayWallGame(SGAifunGameRpc.AmwayWallGame.newBuilder().setGameName("星海远征")).build());
        // The second podium slot takes the response's second entry; with only two entries the list
        // gets nothing, since it starts at the fourth.
        assertEquals("星海远征", activity.getBinding().twoGameName.getText().toString());
        assertEquals(0, list.getData().size());
    }
}
