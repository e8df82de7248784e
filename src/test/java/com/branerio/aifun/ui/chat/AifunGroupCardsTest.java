/*
 * Adds a logged-in user and a second member, Bob, to group 10000000001, then opens the group's
 * chat and its attach panel. Three times in a row, fromPanel clicks a labelled panel entry and
 * opens the screen it starts, firstRow binds that screen's first list row, and a control in the
 * row is used to send. The sent helper then waits for the message in the local store and at Bob,
 * and checks the chat's last cell type. The order matters because each check reads the latest
 * message of the chat.
 */
package com.branerio.aifun.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.Manifest;
import android.app.Activity;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.branerio.aifun.ui.chat.game.send.SendGameActivity;
import com.branerio.aifun.ui.chat.select.SelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.R;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.dao.dialogs.SGChatActivity;
import org.sydetix.dao.dialogs.SGChatActivityTest;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.aifun.cell.ChatEssayCell;
import org.sydetix.aifun.cell.ChatGameCell;
import org.sydetix.aifun.cell.ChatGiftCell;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGGroupChatRpc;
import org.telegram.sgnet.SGMediaObject;

import stubserver.AppUser;
import stubserver.Peer;
import stubserver.Screen;
import stubserver.ServerSide;

/**
 * The chat of an AiFun group offers its cards in the attach panel: an article or a gift pack picked in SelectActivity
 * (C22) and a game from SendGameActivity (C23) go to the group, reach another member and show in their cells.
 */
@RunWith(RobolectricTestRunner.class)
public class AifunGroupCardsTest {
    /**
     * The group every card is sent to; it also keys the local message store queries.
     */
    private static final long GROUP = 10000000001L;

    /**
     * Idles the main looper so the panel is drawn, then drains intents started earlier. It clicks
     * the parent of the view showing the label, checks that the next started intent targets the
     * expected screen, and builds that screen from the intent.
     */
    private static Activity fromPanel(SGChatActivity chat, String label, Class<? extends Activity> screen) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        while (shadowOf(chat).getNextStartedActivity() != null) {
            // screens started before
        }
        ((android.view.View) Screen.withText(chat.getWindow().getDecorView(), label).getParent()).performClick();
        android.content.Intent started = shadowOf(chat).getNextStartedActivity();
        assertEquals(started.toString(), screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /**
     * Waits for the list to have items, then creates and binds a view holder for position 0
     * directly, without waiting for the RecyclerView to lay out.
     */
    private static RecyclerView.ViewHolder firstRow(Activity screen) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        return row;
    }

    /**
     * Passes in three steps. The first 20 messages of the group in the local store must hold an
     * outgoing one with this constructor and sendState 1. Bob must have received one from this
     * user with the same constructor. The chat's last cell must be of the given class.
     */
    private static void sent(SGChatActivity chat, Peer bob, long me, int constructor, Class<?> cell) throws InterruptedException {
        await(() -> DBOperationCenter.getInstance().loadFirstMessage(GROUP, 20).stream().anyMatch(m -> m.isOut && m.mediaConstructor == constructor && m.sendState == 1));
        await(() -> bob.messagesFrom(GROUP).stream().anyMatch(m -> m.getSrcId() == me && m.getMediaConstructor() == constructor));
        assertEquals(cell, org.sydetix.dao.dialogs.ChatMessageKindsTest.lastCell(chat).getClass());
    }

    @Test
    public void articlesGiftPacksAndGamesGoToTheGroup() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS);
        long me = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13900001341", "Ann");
        // Bob is closed when the try block ends, even if a check fails.
        try (Peer bob = new Peer("13900001342", "Bob")) {
            // Sent as user 1, this request adds both members to the group.
            ServerSide.call(1, CmdId.AddGroupChatUserNewReqCmdId_VALUE, SGGroupChatRpc.AddGroupChatUserNewReq.newBuilder()
                    .setGroupId(GROUP).addMemberUid(me).addMemberUid(bob.uid).build());
            // A first message in the group's local store shows the membership change reached this
            // client before the chat opens.
            await(() -> !DBOperationCenter.getInstance().loadFirstMessage(GROUP, 10).isEmpty());
            SGChatActivity chat = SGChatActivityTest.open(GROUP);
            // cb_plus opens the attach panel, whose labels fromPanel then looks up.
            chat.findViewById(R.id.cb_plus).performClick();

            // C22: an article of the group
            SelectActivity articles = (SelectActivity) fromPanel(chat, chat.getString(R.string.GroupArticle), SelectActivity.class);
            ((CompoundButton) firstRow(articles).itemView.findViewById(R.id.appCompatCheckBox)).setChecked(true);
            // Only the first row is checked, so exactly one article is sent.
            articles.findViewById(R.id.tvDone).performClick();
            sent(chat, bob, me, SGMediaObject.ArticlePacket.constructor, ChatEssayCell.class);

            // C22: a gift pack of the group
            SelectActivity packs = (SelectActivity) fromPanel(chat, chat.getString(R.string.GroupGiftPack), SelectActivity.class);
            ((CompoundButton) firstRow(packs).itemView.findViewById(R.id.appCompatCheckBox)).setChecked(true);
            packs.findViewById(R.id.tvDone).performClick();
            sent(chat, bob, me, SGMediaObject.PackPacket.constructor, ChatGiftCell.class);

            // C23: a game of the group
            SendGameActivity games = (SendGameActivity) fromPanel(chat, chat.getString(R.string.GroupGame), SendGameActivity.class);
            // A game is sent by its row's own cvSend button, with no separate done step.
            firstRow(games).itemView.findViewById(R.id.cvSend).performClick();
            sent(chat, bob, me, SGMediaObject.GamePacket.constructor, ChatGameCell.class);
        }
    }
}
