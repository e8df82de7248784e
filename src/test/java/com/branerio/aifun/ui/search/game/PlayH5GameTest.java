package com.branerio.aifun.ui.search.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branerio.aifun.R;
import com.branerio.aifun.ui.chat.game.list.GameListActivity;
import com.branerio.aifun.ui.chat.game.play.PlayGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.sydetix.dao.login.LoginActivity;

import stubserver.AifunView;
import stubserver.AppUser;
import stubserver.Rows;

/** GameListActivity is started by nothing in the code (the chat screen's entry is gone): the test starts it by its intent. */
@RunWith(RobolectricTestRunner.class)
public class PlayH5GameTest {

    /** The game page of the group's first game, opened from the group's game list. */
    private static GameResultActivity open(long groupId) throws Exception {
        GameListActivity games = Robolectric.buildActivity(GameListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GameListActivity.class).putExtra("dialogId", groupId)).setup().get();
        RecyclerView list = games.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        Rows.row(list, 0).findViewById(R.id.constraintLayout).performClick();
        return Robolectric.buildActivity(GameResultActivity.class, shadowOf(games).getNextStartedActivity()).setup().get();
    }

    /** A1-37: an H5 game's page starts it in the X5 web view with the user's phone and calling code. */
    @Test
    public void playsAnH5Game() throws Exception {
        AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13911201371", "Ann");
        AifunView.game(102, "redirectUrl", "https://h5.example/town");
        GameResultActivity page = open(10000000002L);
        await(() -> "开始游戏".contentEquals(((TextView) page.findViewById(R.id.tvDownloadGame)).getText()));
        page.findViewById(R.id.btnDownload).performClick();
        Intent play = shadowOf(page).getNextStartedActivity();
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the loading overlay is gone
        assertEquals(PlayGameActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("https://h5.example/town?phone=13911201371&callingCode=86", play.getStringExtra("h5GameUrl"));
        PlayGameActivity game = Robolectric.buildActivity(PlayGameActivity.class, play).setup().get();
        assertEquals("https://h5.example/town?phone=13911201371&callingCode=86",
                ((com.tencent.smtt.sdk.WebView) game.findViewById(R.id.webView)).getUrl());
    }
}
