/*
 * Holds two tests whose a_ and b_ prefixes, sorted by NAME_ASCENDING, keep the socket test first.
 * The first logs Ann in and has a peer Bob send an article, a game and a gift-pack packet. It
 * waits for all three messages in the local database, opens the chat with Bob, and uses opened to
 * tap each card and describe the screen it starts. The second hosts the role, coupon and ticket
 * sheets on a bare LoginActivity and checks their row counts, the lock toggle on the first role,
 * and that each close button dismisses its sheet.
 */
package org.sydetix.aifun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.branerio.aifun.ui.chat.gift.GroupGiftDetailActivity;
import com.branerio.aifun.ui.discovery.GameDetailActivity;
import com.branerio.aifun.ui.news.detail.DetailActivity;
import com.lxj.xpopup.XPopup;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.sydetix.R;
import org.sydetix.aifun.dialog.ChooseRoleDialog;
import org.sydetix.aifun.dialog.CouponSheetDialog;
import org.sydetix.aifun.dialog.TicketSheetDialog;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.dao.dialogs.MediaSteps;
import org.sydetix.dao.dialogs.SGChatActivity;
import org.sydetix.dao.dialogs.SGChatActivityTest;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.telegram.sgnet.SGMediaObject;

import stubserver.Peer;
import stubserver.Rows;
import stubserver.Screen;

/** The socket test runs first: a later app instance in the same JVM cannot reach the server again. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class AifunCardsTest {

    /** The screen a tap on the card Bob sent starts. */
    private static String opened(SGChatActivity chat, long msgId) throws Exception {
        // This looks through up to the first 50 stored messages of the chat's dialogId for the one
        // carrying the server msgId that was sent. get() throws if it is not there.
        LMessage card = DBOperationCenter.getInstance().loadFirstMessage(chat.getIntent().getLongExtra("dialogId", 0), 50).stream()
                .filter(m -> m.msgId == msgId).findFirst().get();
        // The tap goes by the message's local id, taken from the stored row.
        MediaSteps.tap(chat, card.localId);
        // Idling the main looper runs the work the tap posted, so the started intent is queued
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(chat).getNextStartedActivity();
        // The intent is resolved through the package manager to an activity name, and the extras'
        // text is appended. For example, the article card yields the DetailActivity name followed
        // by a bundle text that contains articleId=42.
        return RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started, 0).activityInfo.name
                + " " + started.getExtras().toString();
    }

    /** D2-60: article, game and gift-pack cards Bob sends show in the chat; a tap on each opens its screen. */
    @Test
    public void a_cardsInAChatOpenTheirScreens() throws Exception {
        long me = MediaSteps.login("13800006001", "Ann");
        // Try-with-resources closes Bob's peer connection when the test ends.
        try (Peer bob = new Peer("13800006002", "Bob")) {
            SGMediaObject.ArticlePacket article = new SGMediaObject.ArticlePacket();
            article.articleId = 42;
            article.articleName = "Night at the manor";
            SGMediaObject.GamePacket game = new SGMediaObject.GamePacket();
            game.id_p = 7;
            game.name = "Star Puzzle";
            SGMediaObject.PackPacket pack = new SGMediaObject.PackPacket();
            pack.PackId = 9;
            pack.gameName = "Star Puzzle pack";
            pack.price = "0";
            // Each send returns the server msgId that opened later uses to find the card.
            long articleMsg = MediaSteps.send(bob, me, article), gameMsg = MediaSteps.send(bob, me, game), packMsg = MediaSteps.send(bob, me, pack);
            // All three messages must be stored under Bob's dialog before the chat opens, because
            // opened searches that store.
            MediaSteps.await(() -> DBOperationCenter.getInstance().loadFirstMessage(bob.uid, 50).size() == 3);
            SGChatActivity chat = SGChatActivityTest.open(bob.uid);
            // The article title on screen shows the chat list has been bound.
            MediaSteps.await(() -> Screen.text(chat.findViewById(R.id.chat_list)).contains("Night at the manor"));

            String detail = opened(chat, articleMsg);
            assertTrue(detail, detail.startsWith(DetailActivity.class.getName()) && detail.contains("articleId=42"));
            String gameDetail = opened(chat, gameMsg);
            assertTrue(gameDetail, gameDetail.startsWith(GameDetailActivity.class.getName()) && gameDetail.contains("gameId=7"));
            String gift = opened(chat, packMsg);
            // Besides the pack id, the gift screen has to receive GroupGift=1001 among its extras.
            assertTrue(gift, gift.startsWith(GroupGiftDetailActivity.class.getName()) && gift.contains("packId=9") && gift.contains("GroupGift=1001"));
        }
    }

    /**
     * An exact 4000 by 800 layout makes the list create row holders;
     * findViewHolderForAdapterPosition finds none before a layout pass.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 800);
    }

    /**
     * D2-61 (the three sheets have no caller in the tree: shown here directly): the role sheet locks the role
     * tapped; the coupon and ticket sheets list their ten placeholder rows and close.
     */
    @Test
    public void b_roleCouponAndTicketSheets() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        new XPopup.Builder(activity).asCustom(new ChooseRoleDialog(activity)).show();
        shadowOf(Looper.getMainLooper()).idle();
        // After the looper idles, the XPopup sheet is the latest dialog, so its role list is found
        // through ShadowDialog.
        RecyclerView roles = ShadowDialog.getLatestDialog().findViewById(R.id.roleListView);
        assertEquals(4, roles.getAdapter().getItemCount());
        layout(roles);
        Button lock = roles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.clickRole);
        assertEquals("锁定角色", lock.getText().toString());
        lock.performClick();
        // The list is laid out again so that row 0 is rebound after the click before its text is
        // read.
        layout(roles);
        assertEquals("取消锁定", ((Button) roles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.clickRole)).getText().toString());

        CouponSheetDialog coupons = new CouponSheetDialog(activity);
        coupons.show();
        RecyclerView couponList = coupons.findViewById(R.id.couponListView);
        assertEquals(10, couponList.getAdapter().getItemCount());
        // On the first coupon row the receive button is not shown.
        assertFalse(Rows.row(couponList, 0).findViewById(R.id.receiveButton).isShown());
        coupons.findViewById(R.id.closeButton).performClick();
        assertFalse(coupons.isShowing());

        TicketSheetDialog tickets = new TicketSheetDialog(activity);
        tickets.show();
        assertEquals(10, ((RecyclerView) tickets.findViewById(R.id.ticketListView)).getAdapter().getItemCount());
        tickets.findViewById(R.id.closeButton).performClick();
        assertFalse(tickets.isShowing());
    }
}
