/*
 * Drives the group owner's games tab of GroupGameGiftActivity against the server reached through
 * ServerSide. The test logs in, certifies the owner with a bound card, creates a group holding
 * game 101, then builds the activity for that group from an intent. It waits for the games
 * fragment's list to show its first row. It then opens the add sheet through the sl view, checks
 * and confirms every offered game, and polls GroupOwner.games until the server holds four. Last,
 * it lays the list out so a row's swipe menu exists, taps its delete entry and confirms the
 * dialog, expecting three games to remain.
 */
package com.branerio.aifun.ui.chat;

import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.branerio.aifun.R;
import com.branerio.aifun.ui.chat.game.list.GroupGameGiftActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.sydetix.dao.login.LoginActivity;

import stubserver.AppUser;
import stubserver.Rows;
import stubserver.Screen;

/** GroupGameGiftActivity is started by nothing in the code (the chat screen's entry is gone): the test starts it by its intent. */
@RunWith(RobolectricTestRunner.class)
public class GroupGameListTest {

    /**
     * Runs every task queued on the main looper, so work posted by clicks, dialogs and adapters
     * has happened before the next check reads the screen.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The add-games sheet: waits for its list, checks all and confirms. */
    private static void addAll() throws Exception {
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView list = sheet.findViewById(R.id.recyclerView);
        // The sheet fills its list asynchronously, so check-all is only clicked once the adapter
        // has rows to check.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        sheet.findViewById(R.id.tvCheckAll).performClick();
        sheet.findViewById(R.id.btnConfirm).performClick();
        idle();
    }

    /** A1-33: the owner's games tab lists the group's games; the add sheet adds the rest, and the swipe menu deletes one. */
    @Test
    public void managesTheGroupsGames() throws Exception {
        long uid = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13911201331", "Lord");
        GroupOwner.certifyWithCard(uid, "13911201331");
        long groupId = GroupOwner.group(uid, "舰队", 101);
        GroupGameGiftActivity activity = Robolectric.buildActivity(GroupGameGiftActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GroupGameGiftActivity.class).putExtra("dialogId", groupId).putExtra("groupFlag", false)).setup().get();
        RecyclerView list = activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof com.branerio.aifun.ui.chat.game.list.GroupGameListFragment).findFirst().get().requireView().findViewById(R.id.recyclerView);
        await(() -> Screen.text(Rows.row(list, 0)).contains("星海远征"));
        idle();
        activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof com.branerio.aifun.ui.chat.game.list.GroupGameListFragment).findFirst().get().requireView().findViewById(R.id.sl).performClick();
        addAll();
        // The group starts with game 101 alone, so four games on the server means three were added
        // from the sheet.
        await(() -> GroupOwner.games(uid, groupId).size() == 4);

        await(() -> list.getAdapter().getItemCount() == 4);
        // Measuring and laying the list out in a fixed 1080 by 2000 box creates the row views that
        // getChildAt reads below.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        ((View) Screen.withText(list.getChildAt(0), "删除").getParent()).performClick(); // the row's swipe menu
        idle();
        Screen.withText(ShadowDialog.getLatestDialog(), "删除").performClick();
        await(() -> GroupOwner.games(uid, groupId).size() == 3);
    }
}
