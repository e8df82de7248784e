package com.branerio.aifun.ui.info.mygame;

import static org.junit.Assert.assertFalse;
import static stubserver.AppUser.await;

import android.view.View;
import com.branerio.aifun.ui.info.mygame.MyGameActivity;
import com.branerio.aifun.ui.info.mygame.fragment.AppointmentFragment;
import com.branerio.aifun.ui.info.mygame.fragment.DownloadFragment;
import com.branerio.aifun.ui.search.game.model.GameModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import com.branerio.aifun.ui.info.MeTab;

@RunWith(RobolectricTestRunner.class)
public class MyGameActivityTest {

    /** A2-21: a released game I downloaded is under "downloaded", one not yet released under "booked". */
    @Test
    public void downloadedAndBookedGames() throws Exception {
        MeTab.login("13911800602");
        MeTab.get(new GameModel().sendGameDownloadRecord("" + MeTab.uid, "0", "102"));
        MeTab.get(new GameModel().sendGameDownloadRecord("" + MeTab.uid, "0", "104"));
        MeTab.open().getBinding().clGame.performClick();
        MyGameActivity games = MeTab.next(MyGameActivity.class);
        View down = MeTab.list(games, DownloadFragment.class), booked = MeTab.list(games, AppointmentFragment.class);
        await(() -> MeTab.rows(down).contains("方块小镇") && MeTab.rows(booked).contains("雾港谜案"));
        assertFalse(MeTab.rows(down).contains("雾港谜案"));
    }
}
