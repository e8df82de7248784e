/*
 * Opens the new-games trial list as a logged-in user, waits for the four stub games to load, and
 * checks the row order. It also checks the label on each row's action button: the first row is a
 * game not yet out, the second one can be tried.
 */
package com.branerio.aifun.ui.discovery;

import static org.junit.Assert.assertEquals;
import static stubserver.AppUser.await;
import static stubserver.Rows.row;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branerio.aifun.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.sydetix.dao.login.LoginActivity;

import stubserver.AppUser;

@RunWith(RobolectricTestRunner.class)
public class GameTryPlayActivityTest {

    /** A1-24: the newest game comes first; a game not yet out offers a booking instead of a trial. */
    @Test
    public void listsNewGamesToTryOrBook() throws Exception {
        AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13911200021", "Ann");
        GameTryPlayActivity activity = Robolectric.buildActivity(GameTryPlayActivity.class).setup().get();
        RecyclerView list = activity.getBinding().recyclerview;
        // The item count is polled rather than read once, because the list fills after an
        // asynchronous response.
        await(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("雾港谜案", ((TextView) row(list, 0).findViewById(R.id.tvGameName)).getText().toString());
        // The same button view id carries either label; only the release state of the row's game
        // decides which one it shows.
        assertEquals("预约", ((TextView) row(list, 0).findViewById(R.id.bt_progess)).getText().toString());
        assertEquals("试玩", ((TextView) row(list, 1).findViewById(R.id.bt_progess)).getText().toString());
    }
}
