/*
 * Has a second user, Bob, send Ann each kind of message through the stub server. For each kind,
 * the test waits until the chat shows it as the newest cell of the matching class. Bob's media
 * messages go through the private-chat send call, encrypted with the dialog key Bob fetches, the
 * way the app sends. The test then checks group avatars composed from member avatars, on the join
 * screen opened from a scanned QR code and in the main screen's chat list. It ends with a wallet
 * charge whose notice shows as a money cell, and Bob's connection is closed in finally whatever
 * fails.
 */
package org.sydetix.dao.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branerio.aifun.ui.info.wallet.model.WalletModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.R;
import org.sydetix.base.MainActivity;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.dao.common.JoinGroupActivity;
import org.sydetix.dao.common.model.ContactSelectModel;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.dao.utils.QrCodeUtils;
import org.sydetix.foundation.aliyun.AliyunManager;
import org.sydetix.foundation.db.greendao.bean.LDialog;
import org.sydetix.foundation.cryptography.AESCryptor;
import org.sydetix.foundation.cryptography.CryptUtils;
import org.telegram.messenger.SGFileLoader;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGContactRpc;
import org.telegram.sgnet.SGGroupChatRpc;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGPrivateChatRpc;
import org.telegram.sgnet.SGRpcStructure;
import org.telegram.sgnet.SGUserRpc;
import org.telegram.tgnet.Response;
import org.telegram.ui.Cells.chat.ChatAudioMessageCell;
import org.telegram.ui.Cells.chat.ChatChatRecordCell;
import org.telegram.ui.Cells.chat.ChatContactCell;
import org.telegram.ui.Cells.chat.ChatFileCell;
import org.telegram.ui.Cells.chat.ChatGroupInvitationCell;
import org.telegram.ui.Cells.chat.ChatImageCell;
import org.telegram.ui.Cells.chat.ChatLinkCell;
import org.telegram.ui.Cells.chat.ChatLocationCell;
import org.telegram.ui.Cells.chat.ChatTextCell;
import org.telegram.ui.Cells.chat.ChatVideoCell;
import org.telegram.ui.Cells.chat.ChatVoiceVideoChatCell;
import org.telegram.ui.Cells.chat.MoneyNotificationCell;
import org.telegram.xlnet.XLNotificationObject;

import stubserver.AppUser;
import stubserver.Peer;
import stubserver.ServerSide;
import stubserver.ServerView;

/**
 * Each kind of message the app receives shows in the chat as its cell: text, photo, voice, video, file, location,
 * contact card, group invitation, link, chat record, the record of a call, and a money notice (C53, C29). A group found by its QR
 * code shows an avatar composed from its members' avatars, downloaded from the object storage, and so does a group another user
 * adds me to, in the main screen's chat list (C45).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatCellKindsTest {
    /**
     * Bob's client, opened in the test and closed in its finally block.
     */
    private Peer bob;
    /**
     * Ann's user id, set by the login.
     */
    private long me;
    /**
     * Pre-incremented by every send, so Bob's messages carry local ids 1001, 1002 and so on, each
     * distinct.
     */
    private long localId = 1000;

    /** Bob sends Ann a message with this media, encrypted with their dialog key as the app sends. */
    private void bobSends(SGMediaObject media) throws Exception {
        // Asks the server, as Bob, for the dialog key with Ann. The entry is keyed by Ann's id as
        // a string, and getEntryOrThrow fails if it is missing.
        SGRpcStructure.AesKeyAndIV k = bob.call(CmdId.GetDialogKeyReqCmdId_VALUE, SGPrivateChatRpc.GetDialogKeyReq.newBuilder().addDestId(me).build(),
                SGPrivateChatRpc.GetDialogKeyResp.parser()).getEntryOrThrow(String.valueOf(me));
        // The pre- and post-content are empty strings encrypted like the attribute. The media's
        // constructor goes in plain, and its JSON attributes are encrypted with the same key and
        // IV.
        bob.call(CmdId.SendPrivateChatMessageReqCmdId_VALUE, SGPrivateChatRpc.SendPrivateChatMessageReq.newBuilder().setDestId(me).setLocalId(++localId)
                .setMsgPreContent(AESCryptor.encryptMsgText("", k.getAesKey(), k.getAesIV())).setMsgPostContent(AESCryptor.encryptMsgText("", k.getAesKey(), k.getAesIV()))
                .setMediaFlag(true).setMediaConstructor(media.getConstructor())
                .setMediaAttribute(AESCryptor.encryptMsgText(media.toJSONString(), k.getAesKey(), k.getAesIV())).build(), SGPrivateChatRpc.SendPrivateChatMessageResp.parser());
    }

    /** The chat got Bob's message of this kind and shows it, the newest, in the cell. */
    private static void shows(SGChatActivity chat, long bob, int constructor, Class<?> cell) throws Exception {
        // Both conditions must hold at once: the message is stored as incoming with that
        // constructor, and the newest cell has the expected class.
        await(() -> SGChatActivityTest.stored(bob).stream().anyMatch(m -> !m.isOut && m.mediaConstructor == constructor)
                && cell == ChatMessageKindsTest.lastCell(chat).getClass());
    }

    /** The user's avatar picture, uploaded to the object storage and set as the user's. */
    private static void avatar(long uid, String key) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 40 by 40 bitmap, PNG encoded; PNG is lossless, so the quality of 100 has no
        // effect.
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        ServerView.putObject(AliyunManager.BUCKETNAME_USER, key, png.toByteArray());
        // The key uploaded above becomes the user's small avatar URL.
        ServerSide.call(uid, CmdId.UpdateUserAvatarReqCmdId_VALUE, SGUserRpc.UpdateUserAvatarReq.newBuilder().setSmallAvatarUrl(key).build());
    }

    @Test
    public void eachKindShowsInItsCell_groupAvatarComposedFromMembers() throws Exception {
        // Grants these permissions up front, so permission checks in the screens below pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS);
        me = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13900001331", "Ann");
        // Bob is a second registered user with his own connection, used to send messages to Ann.
        bob = new Peer("13900001332", "Bob");
        try {
            // Ann adds Bob as a friend before any message is sent.
            ServerSide.call(me, CmdId.AddFriendReqCmdId_VALUE, SGContactRpc.AddFriendReq.newBuilder().setUid(bob.uid).build());
            long carol = TestSGApplication.server.accounts.register("13900001333", "Carol");
            avatar(bob.uid, "avatar/bob");
            avatar(carol, "avatar/carol");
            // Ann is not in this group; she reaches it later only through its QR code.
            long club = ServerSide.createGroup(bob.uid, carol);
            bob.sendText(me, "Hi Ann");
            // The first text must be stored before the chat opens.
            await(() -> !SGChatActivityTest.stored(bob.uid).isEmpty());
            SGChatActivity chat = SGChatActivityTest.open(bob.uid);
            // A plain text message has constructor 0.
            shows(chat, bob.uid, 0, ChatTextCell.class);

            SGMediaObject.Image image = new SGMediaObject.Image();
            image.thumbnailObjectKey = "t1";
            image.originalObjectKey = "o1";
            image.extension = ".png";
            image.width = 40;
            image.height = 30;
            // Each kind is sent only after the previous one shows, so the newest cell is always
            // the one just sent.
            bobSends(image);
            shows(chat, bob.uid, SGMediaObject.Image.constructor, ChatImageCell.class);

            SGMediaObject.Audio audio = new SGMediaObject.Audio();
            audio.audioObjectKey = "a1";
            audio.extension = ".amr";
            audio.length = 3000;
            bobSends(audio);
            shows(chat, bob.uid, SGMediaObject.Audio.constructor, ChatAudioMessageCell.class);

            SGMediaObject.Video video = new SGMediaObject.Video();
            video.thumbnailObjectKey = "t2";
            video.videoObjectKey = "v2";
            video.extension = ".mp4";
            video.during = "00:03";
            bobSends(video);
            shows(chat, bob.uid, SGMediaObject.Video.constructor, ChatVideoCell.class);

            SGMediaObject.File file = new SGMediaObject.File();
            file.title = "notes.txt";
            file.extension = "txt";
            file.fileKey = "f3.txt";
            file.size = 13;
            bobSends(file);
            shows(chat, bob.uid, SGMediaObject.File.constructor, ChatFileCell.class);

            SGMediaObject.Location place = new SGMediaObject.Location();
            place.title = "Park";
            place.thumbnailObjectKey = "t4";
            place.lat = 39.9;
            place.lon = 116.4;
            place.locationType = 1;
            bobSends(place);
            shows(chat, bob.uid, SGMediaObject.Location.constructor, ChatLocationCell.class);

            SGMediaObject.Contact card = new SGMediaObject.Contact();
            card.uid = bob.uid;
            card.nickname = "Bob";
            bobSends(card);
            shows(chat, bob.uid, SGMediaObject.Contact.constructor, ChatContactCell.class);

            SGMediaObject.GroupInvitation invitation = new SGMediaObject.GroupInvitation();
            invitation.groupUin = club;
            invitation.groupTitle = "Club";
            invitation.inviteFromUin = bob.uid;
            invitation.inviteFromNickName = "Bob";
            invitation.totalMemberCount = 2;
            invitation.createTime = System.currentTimeMillis();
            bobSends(invitation);
            shows(chat, bob.uid, SGMediaObject.GroupInvitation.constructor, ChatGroupInvitationCell.class);

            SGMediaObject.Link link = new SGMediaObject.Link();
            link.title = "News";
            link.url = "http://news.example/1";
            bobSends(link);
            shows(chat, bob.uid, SGMediaObject.Link.constructor, ChatLinkCell.class);

            SGMediaObject.ChatRecord record = new SGMediaObject.ChatRecord();
            record.chatTitle = "Bob and Ann";
            SGMediaObject.BriefChatMsgItem line = new SGMediaObject.BriefChatMsgItem();
            line.srcId = bob.uid;
            line.senderNickname = "Bob";
            line.msgPostContent = "Hi Ann";
            // The record carries one brief line, Bob's earlier greeting, in a mutable list.
            record.msgList = new ArrayList<>(Arrays.asList(line));
            record.msgDataFileKey = "r5";
            bobSends(record);
            shows(chat, bob.uid, SGMediaObject.ChatRecord.constructor, ChatChatRecordCell.class);

            // a call Bob cancels before Ann answers leaves its record in the chat
            SGPrivateChatRpc.StartPrivateAudioCallResp call = bob.call(CmdId.StartPrivateAudioCallReqCmdId_VALUE,
                    SGPrivateChatRpc.StartPrivateAudioCallReq.newBuilder().setDestId(me).build(), SGPrivateChatRpc.StartPrivateAudioCallResp.parser());
            // Cancelling needs the channel name and key from the start response.
            bob.call(CmdId.CancelPrivateAudioCallReqCmdId_VALUE, SGPrivateChatRpc.CancelPrivateAudioCallReq.newBuilder().setDestId(me)
                    .setChannelName(call.getChannelName()).setChannelKey(call.getChannelKey()).build(), SGPrivateChatRpc.CancelPrivateAudioCallResp.parser());
            // The cancelled call leaves a voice-chat record, which shows as the voice and video
            // call cell.
            await(() -> SGChatActivityTest.stored(bob.uid).stream().anyMatch(m -> m.mediaConstructor == SGMediaObject.VoiceChat.constructor)
                    && ChatVoiceVideoChatCell.class == ChatMessageKindsTest.lastCell(chat).getClass());

            // C45: Bob's group with Carol, found by its QR code; the join screen composes its avatar from theirs
            String qr = bob.call(CmdId.GetGroupChatDialogDetailNewReqCmdId_VALUE, SGGroupChatRpc.GetGroupChatDialogDetailNewReq.newBuilder().setGroupId(club).build(),
                    SGGroupChatRpc.GetGroupChatDialogDetailNewResp.parser()).getQrcodeString();
            // A one-element array lets the subscriber lambda hand the response out.
            Response[] scanned = new Response[1];
            // Scans the QR string in group mode, and the subscriber keeps the response.
            ContactSelectModel.scanQrCode(qr, QrCodeUtils.MODE_GROUP).subscribe(r -> scanned[0] = r);
            await(() -> scanned[0] != null);
            // the join screen as the scan screen opens it
            SGGroupChatRpc.ScanGroupQrcodeNewResp resp = (SGGroupChatRpc.ScanGroupQrcodeNewResp) scanned[0].resp;
            // Extras copied from the scan response, with mode 1, as the join screen receives them.
            Intent intent = new Intent("org.sydetix.dao.common.JoinGroupActivity").putExtra("JoinGroupParams.Mode", (byte) 1)
                    .putExtra("JoinGroupParams.Uin", resp.getGroupId()).putExtra("JoinGroupParams.Title", resp.getGroupTitle())
                    .putExtra("JoinGroupParams.Member.Count", resp.getTotalMemberNumber())
                    .putExtra("JoinGroupParams.Avatar.List", new ArrayList<>(resp.getGroupMemberSmallAvatarUrlList()))
                    .putExtra("JoinGroupParams.Invite.From.Uin", resp.getInvitedFromUid()).putExtra("JoinGroupParams.Invite.From.Nick.Name", resp.getInvitedFromNickName());
            // The member avatar keys come back in order: Bob's, then Carol's.
            assertEquals(Arrays.asList("avatar/bob", "avatar/carol"), resp.getGroupMemberSmallAvatarUrlList());
            JoinGroupActivity join = Robolectric.buildActivity(JoinGroupActivity.class, intent).setup().get();
            // both members' avatars were downloaded and drawn into the group's one
            String composed = club + "_" + CryptUtils.EncryptByMD5("avatar/bob" + "avatar/carol");
            ImageView shown = join.findViewById(R.id.iv_join_group_avatar);
            // Waits until the composed file is saved and drawn.
            await(() -> SGFileLoader.getInstance().isAvatarExist(composed) && shown.getDrawable() != null);
            // The saved avatar file is not empty.
            assertTrue(new File(SGFileLoader.getInstance().getAvatarPath(composed)).length() > 0);

            // C45: a group Bob makes with Ann and Carol: once its detail (which has no avatar) came, the main screen's chat list has
            // its brief compose the avatar from the members' (Ann has none)
            Robolectric.buildActivity(MainActivity.class).setup();
            // Ann is a member this time, and she has no avatar.
            long team = ServerSide.createGroup(bob.uid, me, carol);
            bob.sendGroupText(team, "Welcome");
            // Ann's missing key appears as the text null between Bob's and Carol's keys, so the
            // hashed string differs from the join-screen case.
            String teamAvatar = team + "_" + CryptUtils.EncryptByMD5("avatar/bob" + "null" + "avatar/carol");
            await(() -> {
                // The cache entry is read only after the detail is known, because && evaluates
                // left to right.
                LDialog added = DistributionCenter.getInstance().getDialogFromCache(team);
                return DistributionCenter.getInstance().getDialogDetail(team) != null && teamAvatar.equals(added.smallAvatarUrl) && SGFileLoader.getInstance().isAvatarExist(teamAvatar);
            });

            // C53, C29: a money notice (Ann's charge of her cash account) shows in the assistant's chat as its cell
            SGRpcStructure.Account cash = new WalletModel().getAccount(String.valueOf(me)).blockingFirst().stream().filter(a -> a.getType() == 2).findFirst().get();
            // Charges 50 to that account and blocks until the call returns.
            new WalletModel().accountCharge(String.valueOf(cash.getAccountId()), "50", "").blockingFirst();
            // The deposit notice is stored in dialog 10000, which is the chat opened next.
            await(() -> SGChatActivityTest.stored(10000).stream().anyMatch(m -> m.mediaConstructor == XLNotificationObject.DepositSuccessNotification.constructor));
            // Opens that chat and takes its newest cell.
            View notice = ChatMessageKindsTest.lastCell(SGChatActivityTest.open(10000));
            assertEquals(MoneyNotificationCell.class, notice.getClass());
            // The cell's title shows the deposit-success string.
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.DepositSuccessNotification),
                    ((TextView) notice.findViewById(R.id.tv_money_notification_title)).getText().toString());
        } finally {
            bob.close();
        }
    }
}
