/*
 * Checks the two lists of "my games". It records downloads of games 102 and 104, then expects one
 * game under downloaded and the other under booked. The same search box then filters both lists by
 * name: one search keeps only the booked game, the other only the downloaded one.
 */
package com.branerio.aifun.ui.info.mygame;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static stubserver.AppUser.await;

import android.view.View;
import android.widget.EditText;
import com.branerio.aifun.R;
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

    /** A2-21: a released game I downloaded is under "downloaded", one not yet released under "booked"; the search box filters both by name. */
    @Test
    public void downloadedAndBookedGames() throws Exception {
        MeTab.login("13911800602");
        // Both games get the same kind of download record; the server's data on each game decides
        // which list it lands in.
        MeTab.get(new GameModel().sendGameDownloadRecord("" + MeTab.uid, "0", "102"));
        MeTab.get(new GameModel().sendGameDownloadRecord("" + MeTab.uid, "0", "104"));
        MeTab.open().getBinding().clGame.performClick();
        MyGameActivity games = MeTab.next(MyGameActivity.class);
        View down = MeTab.list(games, DownloadFragment.class), booked = MeTab.list(games, AppointmentFragment.class);
        await(() -> MeTab.rows(down).contains("方块小镇") && MeTab.rows(booked).contains("雾港谜案"));
        // The unreleased game must not appear among the downloaded ones.
        assertFalse(MeTab.rows(down).contains("雾港谜案"));

        // the search box filters both lists by name
        ((EditText) games.findViewById(R.id.etSearch)).setText("雾港");
        // Filtering is awaited; the matching booked game stays listed.
        await(() -> !MeTab.rows(down).contains("方块小镇"));
        assertTrue(MeTab.rows(booked).contains("雾港谜案"));
        ((EditText) games.findViewById(R.id.etSearch)).setText("方块");
        // A second search reverses it: the downloaded game returns and the booked one is hidden.
        await(() -> MeTab.rows(down).contains("方块小镇") && !MeTab.rows(booked).contains("雾港谜案"));
    }
}
