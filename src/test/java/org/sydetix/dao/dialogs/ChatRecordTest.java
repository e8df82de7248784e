/*
 * Runs a merged chat record from a peer through the app, from sending to showing its picture full
 * screen. The test builds two items, uploads them encrypted as the record's data file and sends
 * the record with a one-line brief. It waits for the message to be stored and for the chat cell to
 * finish fetching that file, then taps the cell and checks that the detail list holds both items.
 * It taps the picture item and waits for the drag viewer to show a bitmap. Finally it starts the
 * record picture screen with an intent built from the same picture's keys.
 */
package org.sydetix.dao.dialogs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.sydetix.dao.dialogs.MediaSteps.await;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.sydetix.R;
import org.sydetix.dao.common.browsepic.ChatRecordImageActivity;
import org.sydetix.dao.common.browsepic.ImageFragment;
import org.sydetix.dao.common.browsepic.ImageDragFragment;
import org.sydetix.dao.dialogs.view.ChatRecordDetailActivity;
import org.sydetix.foundation.cryptography.IsaacCipher;
import org.sydetix.foundation.photoViewer.DragViewActivity;
import org.sydetix.foundation.photoViewer.ImageInfo;
import org.telegram.messenger.SGFileLoader;
import org.telegram.sgnet.SGMediaObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import stubserver.Peer;
import stubserver.Rows;
import stubserver.Screen;

/**
 * D1-24: a merged chat record Bob sent opens from its cell with its items fetched and decrypted; its picture opens
 * full screen. The record picture screen (ChatRecordImageActivity, which
 * nothing in the code starts) is opened by its own intent.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRecordTest {

    /**
     * Builds one record item sent by the given uid and stamped with the current time; with no
     * media it gets constructor 0 and a null attribute, otherwise the media's constructor and its
     * JSON.
     */
    private static SGMediaObject.ChatMsgItem item(long from, String text, SGMediaObject media) {
        SGMediaObject.ChatMsgItem item = new SGMediaObject.ChatMsgItem();
        item.srcId = from;
        item.senderNickname = "Bob";
        item.msgSendTime = System.currentTimeMillis();
        item.msgPostContent = text;
        item.mediaConstructor = media == null ? 0 : media.getConstructor();
        item.mediaAttribute = media == null ? null : media.toJSONString();
        return item;
    }

    @Test
    public void aMergedRecordOpensWithItsItems() throws Exception {
        // Ann's uid, returned by the login, is the recipient Bob sends to.
        long me = MediaSteps.login("13900002151", "Ann");
        // The peer is closed when the block ends, even if an assertion fails.
        try (Peer bob = new Peer("13900002152", "Bob")) {
            // The picture's thumbnail key, original key and encrypt key are reused below to build
            // the ImageInfo.
            SGMediaObject.Image picture = MediaSteps.image(MediaSteps.png(null), new SGMediaObject.Image());
            // Order matters: row 0 is checked for the text, row 1 holds the picture, and
            // subList(1, 2) picks the picture item.
            ArrayList<SGMediaObject.ChatMsgItem> items = new ArrayList<>(Arrays.asList(item(bob.uid, "see you at ten", null), item(bob.uid, "", picture)));
            SGMediaObject.ChatRecord record = new SGMediaObject.ChatRecord();
            // The same fresh key encrypts the uploaded file and travels in the record, so the app
            // can decrypt the file with it.
            record.encryptKey = IsaacCipher.KeyBuilder.getKey();
            // The items, as UTF-8 JSON, form the record's data file; upload returns the object key
            // the record carries.
            record.msgDataFileKey = MediaSteps.upload(JSON.toJSONString(items).getBytes(StandardCharsets.UTF_8), record.encryptKey);
            SGMediaObject.BriefChatMsgItem brief = new SGMediaObject.BriefChatMsgItem();
            brief.srcId = bob.uid;
            brief.senderNickname = "Bob";
            brief.msgPostContent = "see you at ten";
            // The brief holds only the first item, so a detail count of 2 can come only from the
            // fetched file.
            record.msgList = new ArrayList<>(Arrays.asList(brief));
            MediaSteps.send(bob, me, record);
            // Bob's record is the only message in the dialog, so get(0) below is its stored row.
            await(() -> !SGChatActivityTest.stored(bob.uid).isEmpty());
            long localId = SGChatActivityTest.stored(bob.uid).get(0).localId;

            SGChatActivity chat = SGChatActivityTest.open(bob.uid);
            // the cell fetches the record's file first (a fetch of the same file started meanwhile would race it)
            MediaSteps.cell(chat, localId);
            // The loader's path for the record's file key; the wait needs the file present and its
            // "_temp" sibling gone before the tap.
            File kept = new File(SGFileLoader.getInstance().getMediaFilePath(bob.uid, 12, record.msgDataFileKey));
            await(() -> kept.exists() && !new File(kept + "_temp").exists());
            MediaSteps.tap(chat, localId);
            // The intent the chat started is replayed; setup runs the detail screen through
            // create, start and resume.
            ChatRecordDetailActivity detail = Robolectric.buildActivity(ChatRecordDetailActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
            RecyclerView list = detail.findViewById(R.id.rv_chatrecord_detail_list); // as the binding joins it
            // The adapter is set, and the count reaches 2, only once the items are fetched and
            // decrypted.
            await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
            assertTrue(Screen.text(Rows.row(list, 0)).contains("see you at ten"));

            // its picture, tapped, opens full screen with the original fetched
            ViewGroup content = Rows.row(list, 1).findViewById(R.id.layout_item_chatrecord_detail_content);
            // The first child of the item's content layout is the clickable picture.
            content.getChildAt(0).performClick();
            DragViewActivity viewer = Robolectric.buildActivity(DragViewActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
            // The viewer's only page is its first fragment.
            ImageDragFragment page = (ImageDragFragment) viewer.getSupportFragmentManager().getFragments().get(0);
            // The rotate control showing together with a BitmapDrawable in the drag view means the
            // original was decoded.
            await(() -> page.getView().findViewById(R.id.iv_rotate_img).isShown()
                    && ((ImageView) page.getView().findViewById(R.id.drag_view)).getDrawable() instanceof BitmapDrawable);

            // the record picture screen, by its own intent, shows the same picture
            ImageInfo info = new ImageInfo();
            // The dialog, both keys and the encrypt key give the screen what it needs to fetch and
            // decrypt the picture.
            info.setDialogId(bob.uid);
            info.setSmallKey(picture.thumbnailObjectKey);
            info.setOriginalKey(picture.originalObjectKey);
            info.setEncryptKey(picture.encryptKey);
            // The subList is copied into a new ArrayList because putExtra needs a Serializable,
            // and a subList view is not one.
            ChatRecordImageActivity pictures = Robolectric.buildActivity(ChatRecordImageActivity.class, new Intent()
                    .putExtra("dialogId", bob.uid).putExtra("extra", new ArrayList<>(items.subList(1, 2)))
                    .putParcelableArrayListExtra("imageInfo", new ArrayList<>(Arrays.asList(info)))).setup().get();
            // The screen may hold several fragments, so the wait matches any ImageFragment whose
            // rotate control is visible.
            await(() -> pictures.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ImageFragment
                    && ((ImageFragment) f).mIvRotate.getVisibility() == View.VISIBLE));
            // F25: its original loads there, so no expired notice shows
            await(() -> pictures.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ImageFragment
                    && ((ImageFragment) f).mExpiredView.getVisibility() == View.GONE));
        }
    }
}
