package org.sydetix.dao.dialogs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.sydetix.R;
import org.sydetix.business.sendmsg.SendMsgFactory;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.dao.common.ForwardActivity;
import org.sydetix.dao.dialogs.model.ChatPanelUtils;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.db.greendao.bean.User;
import org.sydetix.foundation.cryptography.IsaacCipher;
import org.sydetix.foundation.net.http.bean.gifbean.GifImgBean;
import org.telegram.messenger.ChatUtils;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.ui.Cells.chat.ChatChatRecordCell;
import org.telegram.ui.Cells.chat.ChatContactCell;
import org.telegram.ui.Cells.chat.ChatLinkCell;
import org.telegram.ui.Cells.chat.ChatTextCell;
import org.telegram.ui.Cells.chat.ChatThirdImgCell;
import org.telegram.ui.Cells.chat.StoreGoodsCell;
import org.telegram.ui.Cells.chat.interfaces.MsgBaseCell;

import stubserver.AppUser;
import stubserver.Peer;
import stubserver.ServerView;

/**
 * Each kind of message sent from a private chat opened in the app is stored as sent, reaches the other user
 * and shows in its cell: web GIF (C15), link (C18), contact card (C20), goods card (C21), a favourite (C24), forwards one by one and
 * merged as a chat record (C9); a tapped link opens in the app, an article push's sg:// link in the system (C55).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMessageKindsTest {
    private SGChatActivity chat;
    private Peer bob;
    private long me;

    /** The newest message of the chat went out with this media, Bob has it, and the chat shows it in the cell. */
    private void sent(int constructor, Class<?> cell) throws Exception {
        await(() -> SGChatActivityTest.stored(bob.uid).stream().anyMatch(m -> m.isOut && m.mediaConstructor == constructor && m.sendState == 1));
        await(() -> bob.messagesFrom(me).stream().anyMatch(m -> m.getSrcId() == me && m.getMediaConstructor() == constructor));
        assertEquals(cell, lastCell(chat).getClass());
    }

    /** The cell the chat shows for its newest message. */
    public static android.view.View lastCell(SGChatActivity chat) {
        RecyclerView list = chat.findViewById(R.id.chat_list);
        int last = list.getAdapter().getItemCount() - 1;
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(last));
        list.getAdapter().bindViewHolder(holder, last);
        return holder.itemView;
    }

    /** The forward screen, as the link, goods and favourite shares open it: picks Bob's chat and confirms. */
    static void forward(long dialog, Intent intent) {
        ForwardActivity screen = Robolectric.buildActivity(ForwardActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.forward_list);
        List<org.sydetix.foundation.db.greendao.bean.LDialog> dialogs = new ArrayList<>(DistributionCenter.getInstance().getSgDialogs());
        int i = 0;
        while (dialogs.get(i).dialogId != dialog) {
            i++;
        }
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
        list.getAdapter().bindViewHolder(row, i);
        try {
            // the dialog cell hands its click listener to its content row
            java.lang.reflect.Field content = row.itemView.getClass().getDeclaredField("contentLayout");
            content.setAccessible(true);
            ((android.view.View) content.get(row.itemView)).performClick();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        android.app.Dialog confirm = null;
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            confirm = shown instanceof org.sydetix.dao.common.view.DialogForwardConfirm ? shown : confirm;
        }
        confirm.findViewById(R.id.tv_dialog_forward_confirm_send).performClick();
    }

    @Test
    public void eachKindGoesOutAndShowsInItsCell() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS);
        me = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13900001311", "Ann");
        bob = new Peer("13900001312", "Bob");
        try {
            bob.sendText(me, "Hi Ann");
            await(() -> !SGChatActivityTest.stored(bob.uid).isEmpty());
            chat = SGChatActivityTest.open(bob.uid);
            SendMsgFactory factory = SendMsgFactory.getInstance();

            // C15: a web GIF tapped in the GIF panel
            GifImgBean gif = new GifImgBean();
            gif.url = "http://gif.example/a.gif";
            gif.fixedUrl = gif.url;
            gif.width = 40;
            gif.height = 30;
            EventBus.getDefault().post(gif);
            sent(SGMediaObject.ThirdImg.constructor, ChatThirdImgCell.class);

            // C20: a contact card picked in the attach panel
            User card = new User();
            card.uin = me;
            card.nickName = "Ann";
            chat.onActivityResult(ChatPanelUtils.REQUEST_CONTACT_CARD, Activity.RESULT_OK, new Intent().putExtra("result", card));
            sent(SGMediaObject.Contact.constructor, ChatContactCell.class);

            // C18: a web page shared to the chat
            SGMediaObject.Link link = new SGMediaObject.Link();
            link.title = "News";
            link.url = "http://news.example/1";
            forward(bob.uid, new Intent().putExtra("mode", 2).putExtra("data", link));
            sent(SGMediaObject.Link.constructor, ChatLinkCell.class);
            // C55: tapping it opens the page in the app's web screen
            SGChatActivityTest.drain(chat);
            ((MsgBaseCell) lastCell(chat)).onContentClicked(chat, 0, SGChatActivityTest.stored(bob.uid).get(0));
            assertEquals(link.url, shadowOf(chat).getNextStartedActivity().getStringExtra("key.url"));
            // C55: the platform's article push: its sg:// link goes to the system as a web address, its web link opens in the app
            ServerView.pushArticles(me, "Launch", "sg://aifun.example/a/1", "Guide", "http://news.example/2");
            await(() -> SGChatActivityTest.stored(10000).stream().anyMatch(m -> ChatUtils.getMessageDisplayType(m) == 12703));
            SGChatActivity assistant = SGChatActivityTest.open(10000);
            android.view.View push = lastCell(assistant);
            push.findViewById(R.id.img_publicplatform_content).performClick();
            Intent system = shadowOf(assistant).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW + " http://aifun.example/a/1", system.getAction() + " " + system.getDataString());
            ((ViewGroup) push.findViewById(R.id.ll_publicplatform_content)).getChildAt(0).findViewById(R.id.rl_item_root).performClick();
            assertEquals("http://news.example/2", shadowOf(assistant).getNextStartedActivity().getStringExtra("key.url"));

            // C21: a mall goods card shared to the chat
            SGMediaObject.SGStoreGoods goods = new SGMediaObject.SGStoreGoods();
            goods.goodsNo = "G1";
            goods.goodsName = "Cup";
            goods.price = 990;
            forward(bob.uid, new Intent().putExtra("mode", 2).putExtra("data", goods));
            sent(SGMediaObject.SGStoreGoods.constructor, StoreGoodsCell.class);

            // C9: Bob's message forwarded back one by one
            LMessage hi = SGChatActivityTest.stored(bob.uid).stream().filter(m -> !m.isOut).findFirst().get();
            forward(bob.uid, new Intent().putExtra("mode", 1).putParcelableArrayListExtra("data", new ArrayList<>(Arrays.asList(hi))));
            sent(0, ChatTextCell.class);
            // C9 merged: Bob's message and its copy, chosen in the chat's multi-select, go to Cid's chat as one record
            try (Peer cid = new Peer("13900001313", "Cid")) {
                cid.sendText(me, "Hi from Cid");
                await(() -> !SGChatActivityTest.stored(cid.uid).isEmpty());
                List<LMessage> shown = ChatActionMenuTest.field(chat, "mMessages");
                ChatActionMenuTest.row(ChatActionMenuTest.menu(chat, shown.indexOf(shown.stream().filter(m -> m.localId == hi.localId).findFirst().get())),
                        chat.getString(R.string.Multiple)).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                RecyclerView list = chat.findViewById(R.id.chat_list);
                list.scrollToPosition(shown.size() - 1); // scrolled down to the copy
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
                ((ViewGroup) list.findViewHolderForAdapterPosition(shown.size() - 1).itemView).getChildAt(0).performClick(); // the copy's row
                SGChatActivityTest.drain(chat);
                chat.findViewById(R.id.tv_more_merge_forward).performClick();
                await(() -> shadowOf(chat).peekNextStartedActivity() != null);
                forward(cid.uid, shadowOf(chat).getNextStartedActivity());
                await(() -> SGChatActivityTest.stored(cid.uid).stream().anyMatch(m -> m.isOut && m.mediaConstructor == SGMediaObject.ChatRecord.constructor && m.sendState == 1));
                await(() -> cid.messagesFrom(me).stream().anyMatch(m -> m.getMediaConstructor() == SGMediaObject.ChatRecord.constructor));
                SGMediaObject.ChatRecord record = JSON.parseObject(SGChatActivityTest.stored(cid.uid).stream()
                        .filter(m -> m.mediaConstructor == SGMediaObject.ChatRecord.constructor).findFirst().get().mediaAttribute, SGMediaObject.ChatRecord.class);
                byte[] items = ServerView.object("oss.stub.example", record.msgDataFileKey); // the app's upload
                IsaacCipher.decryptData(items, record.encryptKey);
                assertEquals(2, JSON.parseArray(new String(items, StandardCharsets.UTF_8), SGMediaObject.ChatMsgItem.class).stream().filter(m -> "Hi Ann".equals(m.msgPostContent)).count());
                assertEquals(ChatChatRecordCell.class, lastCell(SGChatActivityTest.open(cid.uid)).getClass());
            }
            chat.onBackPressed(); // leaves the multi-select

            // C24: a saved favourite sent from the favourites to Bob
            org.sydetix.foundation.db.greendao.bean.Collection saved = new org.sydetix.foundation.db.greendao.bean.Collection();
            saved.msgContent = "Saved note";
            SGChatActivityTest.drain(chat);
            org.sydetix.dao.collection.model.CollectionModel.forwardCollection(chat, saved);
            forward(bob.uid, shadowOf(chat).getNextStartedActivity());
            await(() -> SGChatActivityTest.stored(bob.uid).stream().anyMatch(m -> m.isOut && "Saved note".equals(m.msgPostContent) && m.sendState == 1));
            await(() -> bob.messagesFrom(me).stream().filter(m -> m.getSrcId() == me && m.getMediaConstructor() == 0).count() == 2);
            assertEquals(ChatTextCell.class, lastCell(chat).getClass());
        } finally {
            bob.close();
        }
    }
}
