package com.branerio.aifun.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branerio.aifun.R;
import com.branerio.aifun.ui.chat.game.add.AddGameResultActivity;
import com.branerio.aifun.ui.chat.select.SelectActivity;
import com.branerio.aifun.ui.chat.select.model.SelectModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.dao.login.LoginActivity;

import stubserver.AppUser;
import stubserver.Rows;
import stubserver.Screen;

/** SelectActivity's game mode is started by SendGameActivity, which nothing starts: the test starts it by its intent. */
@RunWith(RobolectricTestRunner.class)
public class SelectGameTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A1-35, A1-36: adding games from the select screen lists the group's unadded games, a row opens its preview, and done adds the checked ones. */
    @Test
    public void addsGamesFromTheSelectScreen() throws Exception {
        long uid = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13911201351", "Lord");
        GroupOwner.certifyWithCard(uid, "13911201351");
        long groupId = GroupOwner.group(uid, "小镇", 102);
        SelectActivity select = Robolectric.buildActivity(SelectActivity.class, new Intent(RuntimeEnvironment.getApplication(), SelectActivity.class)
                .putExtra("type", "game").putExtra("dialogId", groupId)).setup().get();
        RecyclerView list = select.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        View row = Rows.row(list, 0);
        assertTrue(Screen.text(row).contains("星海远征"));
        row.findViewById(R.id.clContent).performClick();
        Intent preview = shadowOf(select).getNextStartedActivity();
        AddGameResultActivity shown = Robolectric.buildActivity(AddGameResultActivity.class, preview).setup().get();
        assertEquals("星海远征", ((TextView) shown.findViewById(R.id.tvGameName)).getText().toString());

        row.findViewById(R.id.appCompatCheckBox).performClick();
        select.findViewById(R.id.tvDone).performClick();
        await(() -> GroupOwner.games(uid, groupId).contains(101L));
        await(select::isFinishing);

        // an add the server refuses (a game it doesn't list) reaches the caller as an error, not as the done value
        Object[] refused = new Object[2];
        new SelectModel().addGame("" + groupId, "999").subscribe(v -> refused[0] = v, e -> refused[0] = e);
        new org.sydetix.aifun.model.SelectModel().addGame("" + groupId, "999").subscribe(v -> refused[1] = v, e -> refused[1] = e);
        await(() -> refused[0] != null && refused[1] != null);
        assertTrue(String.valueOf(refused[0]), refused[0] instanceof Throwable);
        assertTrue(String.valueOf(refused[1]), refused[1] instanceof Throwable);
    }
}
