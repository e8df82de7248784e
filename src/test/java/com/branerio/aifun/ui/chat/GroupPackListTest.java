/*
 * Drives the gifts tab of GroupGameGiftActivity against the server reached through ServerSide. The
 * owner's group starts with game 101 and gains game 102 by a direct AddGame call. The add sheet
 * must then offer exactly one entry, which is checked and confirmed until the server reports three
 * packs for the group. A row's swipe menu then deletes one pack, and the test polls until two
 * remain. The packs helper turns a list changed mid-read into -1, which no await target matches,
 * so the poll simply asks again.
 */
package com.branerio.aifun.ui.chat;

import static org.junit.Assert.assertEquals;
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
import org.telegram.sgnet.SGAifunGameRpc;
import org.telegram.sgnet.SGCmd.CmdId;

import stubserver.AppUser;
import stubserver.Screen;
import stubserver.ServerSide;

/** GroupGameGiftActivity is started by nothing in the code (the chat screen's entry is gone): the test starts it by its intent. */
@RunWith(RobolectricTestRunner.class)
public class GroupPackListTest {

    /**
     * Reads the group's pack count from GetGroupPackList with a page size of 100, returning
     * getPacksCount of the reply.
     */
    private static int packs(long uid, long groupId) {
        try {
            return ((SGAifunGameRpc.GetGroupPackListResp) ServerSide.call(uid, CmdId.GetGroupPackListReqCmdId_VALUE,
                    SGAifunGameRpc.GetGroupPackListReq.newBuilder().setGroupId("" + groupId).setPageSize(100).build())).getPacksCount();
        } catch (java.util.ConcurrentModificationException e) {
            return -1; // the server is changing the list right now: ask again
        } catch (Exception e) {
            // Any other failure is rethrown unchecked as an AssertionError, so the method declares
            // no checked exception and can be called from the await lambdas.
            throw new AssertionError(e);
        }
    }

    /** A1-34: the owner's gifts tab adds the packs of the group's games from the sheet, and the swipe menu deletes one. */
    @Test
    public void managesTheGroupsPacks() throws Exception {
        long uid = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13911201341", "Lord");
        GroupOwner.certifyWithCard(uid, "13911201341");
        long groupId = GroupOwner.group(uid, "舰队", 101); // with the packs of its game
        // Game 102 joins the group on the server before the activity opens, so the gifts tab loads
        // with both games in place.
        ServerSide.call(uid, CmdId.AddGameReqCmdId_VALUE, SGAifunGameRpc.AddGameReq.newBuilder().setGroupId("" + groupId).setGameId("102").build());
        // Unlike the games test, this intent carries index 1, and the test then looks up
        // GroupGiftListFragment rather than the games fragment.
        GroupGameGiftActivity activity = Robolectric.buildActivity(GroupGameGiftActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GroupGameGiftActivity.class).putExtra("dialogId", groupId).putExtra("index", 1).putExtra("groupFlag", false)).setup().get();
        View tab = activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof com.branerio.aifun.ui.chat.game.list.GroupGiftListFragment).findFirst().get().requireView();
        tab.findViewById(R.id.sl).performClick();
        // Idles the main looper so the sheet dialog shown by the click exists before
        // getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView offered = sheet.findViewById(R.id.recyclerView);
        await(() -> offered.getAdapter() != null && offered.getAdapter().getItemCount() > 0);
        // The sheet must offer a single entry; confirming it must raise the group's packs to
        // three.
        assertEquals(1, offered.getAdapter().getItemCount());
        sheet.findViewById(R.id.tvCheckAll).performClick();
        sheet.findViewById(R.id.btnConfirm).performClick();
        await(() -> packs(uid, groupId) == 3);

        RecyclerView list = tab.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        // A fixed 1080 by 2000 layout creates the row views, so the first child and its swipe menu
        // text can be found.
        list.layout(0, 0, 1080, 2000);
        ((View) Screen.withText(list.getChildAt(0), "删除").getParent()).performClick(); // the row's swipe menu
        shadowOf(Looper.getMainLooper()).idle();
        Screen.withText(ShadowDialog.getLatestDialog(), "删除").performClick();
        await(() -> packs(uid, groupId) == 2);
    }
}
