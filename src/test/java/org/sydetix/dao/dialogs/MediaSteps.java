package org.sydetix.dao.dialogs;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.sydetix.foundation.aliyun.AliyunManager;
import org.sydetix.foundation.cryptography.AESCryptor;
import org.sydetix.foundation.cryptography.IsaacCipher;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGPrivateChatRpc;
import org.telegram.sgnet.SGRpcStructure;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.R;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.telegram.ui.Cells.chat.ChatMsgCellWrapper;

import stubserver.AppUser;
import stubserver.Peer;
import stubserver.ServerSide;

/**
 * Test helper: media messages of the other user as its app leaves them (the file encrypted with the message's key on
 * cloud storage, the message sent on its own connection), and the user's taps on them.
 */
public final class MediaSteps {

    /** Puts the bytes on the message storage, encrypted with the key (the cipher is its own inverse); returns the object key. */
    public static String upload(byte[] plain, String encryptKey) {
        byte[] sealed = plain.clone();
        IsaacCipher.decryptData(sealed, encryptKey);
        String objectKey = AliyunManager.getInstance().generateObjectKey();
        ServerSide.putObject(AliyunManager.BUCKETNAME_MSG, objectKey, sealed);
        return objectKey;
    }

    /** A 300 x 240 PNG picture with the text's QR code at its left, or a plain white one for null. */
    public static byte[] png(String qrText) throws Exception {
        BufferedImage img = new BufferedImage(300, 240, BufferedImage.TYPE_INT_RGB);
        BitMatrix m = qrText == null ? null : new QRCodeWriter().encode(qrText, BarcodeFormat.QR_CODE, 240, 240);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 300; x++) {
                img.setRGB(x, y, m != null && x < 240 && m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A 40 x 30 GIF picture, half black. */
    public static byte[] gif() throws Exception {
        BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 30; y++) {
            for (int x = 0; x < 40; x++) {
                img.setRGB(x, y, x < 20 ? Color.BLACK : Color.WHITE);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "gif", out);
        return out.toByteArray();
    }

    /** A still image (thumbnail and original the same picture) on the storage, as the image message carries it. */
    public static SGMediaObject.Image image(byte[] png, SGMediaObject.Image image) {
        image.encryptKey = IsaacCipher.KeyBuilder.getKey();
        image.width = 300;
        image.height = 240;
        image.extension = image instanceof SGMediaObject.GifImage ? "gif" : "png";
        image.originalObjectKey = upload(png, image.encryptKey);
        image.thumbnailObjectKey = image instanceof SGMediaObject.GifImage ? "" : upload(png, image.encryptKey);
        return image;
    }

    /** A video (its bytes and a thumbnail picture) on the storage. */
    public static SGMediaObject.Video video(byte[] bytes) throws Exception {
        SGMediaObject.Video video = new SGMediaObject.Video();
        video.encryptKey = IsaacCipher.KeyBuilder.getKey();
        video.extension = ".mp4";
        video.during = "00:03";
        video.videoObjectKey = upload(bytes, video.encryptKey);
        video.thumbnailObjectKey = upload(png(null), video.encryptKey);
        return video;
    }

    /** The peer sends the media to the user, its fields encrypted with the dialog key as the app sends them; returns the msgId. */
    public static long send(Peer peer, long dest, SGMediaObject media) throws Exception {
        SGRpcStructure.AesKeyAndIV k = peer.call(CmdId.GetDialogKeyReqCmdId_VALUE, SGPrivateChatRpc.GetDialogKeyReq.newBuilder().addDestId(dest).build(),
                SGPrivateChatRpc.GetDialogKeyResp.parser()).getEntryOrThrow(String.valueOf(dest));
        return peer.call(CmdId.SendPrivateChatMessageReqCmdId_VALUE, SGPrivateChatRpc.SendPrivateChatMessageReq.newBuilder()
                .setDestId(dest).setLocalId(System.nanoTime()).setMsgPreContent(AESCryptor.encryptMsgText("", k.getAesKey(), k.getAesIV()))
                .setMsgPostContent(AESCryptor.encryptMsgText("", k.getAesKey(), k.getAesIV())).setMediaFlag(true)
                .setMediaConstructor(media.getConstructor()).setMediaAttribute(AESCryptor.encryptMsgText(media.toJSONString(), k.getAesKey(), k.getAesIV())).build(),
                SGPrivateChatRpc.SendPrivateChatMessageResp.parser()).getMsgId();
    }

    /** Logs the user in with the permissions a device grants the app. */
    public static long login(String phone, String nickName) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS);
        return AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), phone, nickName);
    }

    /** Waits for the condition while the app's clock moves on (screens post their work with delays). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        AppUser.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** The chat's cell of the newest message (or of the message with the local id), once it is on screen and its media has arrived. */
    public static ChatMsgCellWrapper cell(SGChatActivity chat, long localId) throws Exception {
        List<LMessage> messages = ChatActionMenuTest.field(chat, "mMessages");
        RecyclerView list = chat.findViewById(R.id.chat_list);
        int[] at = {-1};
        await(() -> {
            for (int i = 0; i < messages.size(); i++) {
                at[0] = localId == 0 || messages.get(i).localId == localId ? i : at[0];
            }
            LMessage m = at[0] < 0 ? null : messages.get(at[0]);
            if (m != null && list.findViewHolderForAdapterPosition(at[0]) == null) {
                list.scrollToPosition(at[0]); // scrolled to, as a user does
            }
            return m != null && list.findViewHolderForAdapterPosition(at[0]) != null && (m.isOut ? m.sendState : m.receiveState) == 1;
        });
        return (ChatMsgCellWrapper) list.findViewHolderForAdapterPosition(at[0]).itemView;
    }

    /** Taps the message (the newest for 0) in the chat, as a user does. */
    public static void tap(SGChatActivity chat, long localId) throws Exception {
        ChatMsgCellWrapper cell = cell(chat, localId);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the double-tap guard
        SGChatActivityTest.drain(chat);
        cell.onClick(cell.getCellContentRootView());
    }

    /** Taps the row showing the label in a list of rows, as a finger does. */
    public static void tapRow(RecyclerView rows, String label) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < rows.getChildCount(); i++) {
            android.view.View row = rows.getChildAt(i);
            if (label.equals(String.valueOf(((android.widget.TextView) row).getText()))) {
                float x = row.getLeft() + row.getWidth() / 2f;
                float y = row.getTop() + row.getHeight() / 2f;
                long now = android.os.SystemClock.uptimeMillis();
                rows.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
                rows.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
                return;
            }
        }
        Assert.fail(label + " not offered");
    }

    /** Picks the row with the label in the shown list dialog. */
    public static void pick(Dialog dialog, String label) {
        ListView rows = dialog.findViewById(R.id.dialog_list);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (label.equals(String.valueOf(rows.getAdapter().getItem(i)))) {
                rows.performItemClick(null, i, 0);
                return;
            }
        }
        Assert.fail(label + " not offered");
    }
}
