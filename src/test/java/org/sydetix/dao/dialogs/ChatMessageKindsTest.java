package org.sydetix.dao.dialogs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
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
import org.sydetix.business.sendmsg.SendMsgBean;
import org.sydetix.business.sendmsg.SendMsgFactory;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.dao.common.ForwardActivity;
import org.sydetix.dao.dialogs.model.ChatPanelUtils;
import org.sydetix.dao.dialogs.model.bean.FileBean;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.foundation.db.greendao.bean.Expression;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.db.greendao.bean.User;
import org.sydetix.foundation.net.http.bean.gifbean.GifImgBean;
import org.telegram.messenger.SGFileLoader;
import org.telegram.messenger.Consts;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.ui.Cells.chat.ChatAudioMessageCell;
import org.telegram.ui.Cells.chat.ChatChatRecordCell;
import org.telegram.ui.Cells.chat.ChatContactCell;
import org.telegram.ui.Cells.chat.ChatFileCell;
import org.telegram.ui.Cells.chat.ChatImageCell;
import org.telegram.ui.Cells.chat.ChatLinkCell;
import org.telegram.ui.Cells.chat.ChatLocationCell;
import org.telegram.ui.Cells.chat.ChatTextCell;
import org.telegram.ui.Cells.chat.ChatThirdImgCell;
import org.telegram.ui.Cells.chat.ChatVideoCell;
import org.telegram.ui.Cells.chat.StoreGoodsCell;
import org.telegram.ui.Cells.chat.interfaces.MsgBaseCell;

import stubserver.AppUser;
import stubserver.Peer;

/**
 * Each kind of message sent from a private chat opened in the app is stored as sent, reaches the other user
 * and shows in its cell: photo (C11), video (C12), voice (C13), saved sticker (C14), web GIF (C15), file (C16),
 * location (C17), link (C18), contact card (C20), goods card (C21), a favourite (C24), forwards one by one and merged (C9); a tapped link opens in the app (C55).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMessageKindsTest {
    private SGChatActivity chat;
    private Peer bob;
    private long me;

    private static String file(String name, boolean png) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            if (png) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            } else {
                out.write(new byte[2048]);
            }
        }
        return f.getPath();
    }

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
        row.itemView.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_forward_confirm_send).performClick();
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

            // C11: a photo picked in the attach panel
            factory.sendMessage(new ArrayList<>(Arrays.asList(SendMsgBean.createImageMsg(bob.uid, file("photo.png", true), false))));
            sent(SGMediaObject.Image.constructor, ChatImageCell.class);

            // C12: a video picked in the attach panel
            factory.sendMessage(new ArrayList<>(Arrays.asList(SendMsgBean.createVideoMsg(bob.uid, file("clip.mp4", false), "00:03"))));
            sent(SGMediaObject.Video.constructor, ChatVideoCell.class);

            // C13: a recorded voice message, as the record button hands it on
            SGMediaObject.Audio audio = new SGMediaObject.Audio();
            audio.audioObjectKey = "voice1";
            audio.extension = ".amr";
            audio.length = 2;
            new File(SGFileLoader.getInstance().getMediaFilePath(bob.uid, 2, audio.audioObjectKey)).getParentFile().mkdirs();
            new File(file("voice.amr", false)).renameTo(new File(SGFileLoader.getInstance().getMediaFilePath(bob.uid, 2, audio.audioObjectKey)));
            factory.sendAudioMsg(bob.uid, audio);
            sent(SGMediaObject.Audio.constructor, ChatAudioMessageCell.class);

            // C14: a saved sticker tapped in the emoji panel
            Expression sticker = new Expression();
            sticker.localPath = file("sticker.png", true);
            EventBus.getDefault().post(sticker);
            await(() -> SGChatActivityTest.stored(bob.uid).stream().filter(m -> m.mediaConstructor == SGMediaObject.Image.constructor).count() == 2);
            sent(SGMediaObject.Image.constructor, ChatImageCell.class);

            // C15: a web GIF tapped in the GIF panel
            GifImgBean gif = new GifImgBean();
            gif.url = "http://gif.example/a.gif";
            gif.fixedUrl = gif.url;
            gif.width = 40;
            gif.height = 30;
            EventBus.getDefault().post(gif);
            sent(SGMediaObject.ThirdImg.constructor, ChatThirdImgCell.class);

            // C16: a file picked from storage
            FileBean bean = new FileBean();
            bean.setFileName(file("notes.txt", false));
            chat.onActivityResult(Consts.REQUEST_CODE_FILE, Activity.RESULT_OK, new Intent().putExtra("result", bean));
            sent(SGMediaObject.File.constructor, ChatFileCell.class);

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
            ((MsgBaseCell) lastCell(chat)).onContentClicked(chat, 0, SGChatActivityTest.stored(bob.uid).get(0));
            assertEquals(link.url, shadowOf(chat).getNextStartedActivity().getStringExtra("key.url"));

            // C21: a mall goods card shared to the chat
            SGMediaObject.SGStoreGoods goods = new SGMediaObject.SGStoreGoods();
            goods.goodsNo = "G1";
            goods.goodsName = "Cup";
            goods.price = 990;
            forward(bob.uid, new Intent().putExtra("mode", 2).putExtra("data", goods));
            sent(SGMediaObject.SGStoreGoods.constructor, StoreGoodsCell.class);

            // C17: a location with its map snapshot (nothing in the code opens a location picker: sent as the bean builds it)
            SGMediaObject.Location place = new SGMediaObject.Location();
            place.title = "Park";
            place.lat = 39.9;
            place.lon = 116.4;
            factory.sendMessage(SendMsgBean.createLocationMsg(bob.uid, file("map.png", true), place));
            sent(SGMediaObject.Location.constructor, ChatLocationCell.class);

            // C9: Bob's message forwarded back one by one, then merged into a chat record
            LMessage hi = SGChatActivityTest.stored(bob.uid).stream().filter(m -> !m.isOut).findFirst().get();
            forward(bob.uid, new Intent().putExtra("mode", 1).putParcelableArrayListExtra("data", new ArrayList<>(Arrays.asList(hi))));
            sent(0, ChatTextCell.class);
            forward(bob.uid, new Intent().putExtra("mode", 7).putParcelableArrayListExtra("data", new ArrayList<>(Arrays.asList(hi))));
            sent(SGMediaObject.ChatRecord.constructor, ChatChatRecordCell.class);

            // C24: a saved favourite sent from the favourites to Bob
            org.sydetix.foundation.db.greendao.bean.Collection saved = new org.sydetix.foundation.db.greendao.bean.Collection();
            saved.msgContent = "Saved note";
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
