/*
 * Tests a one-to-one chat's media browser, which is reached through the chat header, the detail
 * page, the record search and its image button. The peer sends a picture, a video and a text file
 * whose bytes are first uploaded to the stub storage under a generated key, and the chat is opened
 * only once all three are stored. In the grid, the test first checks which viewer each cell opens.
 * It then uses the toolbar's choose mode to forward the picture and delete the video, and finally
 * lists the file tab. Order matters: the video's local id is read from the play intent captured
 * earlier, and the later grid counts assume that deletion. The Peer is closed by
 * try-with-resources.
 */
package org.sydetix.dao.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.sydetix.dao.dialogs.MediaSteps.await;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.sydetix.R;
import org.sydetix.business.search.ChatRecordSearchActivity;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.dao.dialogs.view.ChatFileActivity;
import org.sydetix.dao.dialogs.view.fragment.ChatFileFileFragment;
import org.sydetix.foundation.aliyun.AliyunManager;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.photoViewer.DragViewActivity;
import org.telegram.sgnet.SGMediaObject;

import java.util.ArrayList;

import stubserver.Peer;
import stubserver.Rows;
import stubserver.Screen;
import stubserver.ServerSide;

/**
 * D1-25: the chat's files, reached from its details and the record search: the pictures and videos open in their
 * viewers; chosen, a picture is forwarded and a video deleted; the files tab lists the file sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatFilesTest {

    /** Taps the grid's picture (or video) cell, as its adapter binds it. */
    private static void tap(RecyclerView grid, boolean video) {
        // Rows are scanned in adapter order, and a picture is told from a video by whether the
        // icon view is visible. For a grid of a header, a picture with the icon hidden and a video
        // with it shown, tap(grid, true) skips any row lacking the icon, skips the picture because
        // false != true, and clicks the video.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View cell = Rows.row(grid, i);
            View icon = cell.findViewById(R.id.iv_item_chatfile_imgvideo_icon);
            // The parentheses turn visibility into a boolean, which is then compared with the
            // wanted kind.
            if (icon != null && (icon.getVisibility() == View.VISIBLE) == video) {
                // Only the first matching cell is clicked, and the method returns at once.
                cell.performClick();
                return;
            }
        }
        // If no cell matches, the test fails here instead of going on without a click.
        throw new AssertionError("no such cell");
    }

    @Test
    public void theChatsPicturesVideosAndFilesAreBrowsedForwardedAndDeleted() throws Exception {
        long me = MediaSteps.login("13900002141", "Ann");
        try (Peer bob = new Peer("13900002142", "Bob")) {
            MediaSteps.send(bob, me, MediaSteps.image(MediaSteps.png(null), new SGMediaObject.Image()));
            MediaSteps.send(bob, me, MediaSteps.video("a short clip".getBytes()));
            SGMediaObject.File notes = new SGMediaObject.File();
            // The ".txt" suffix goes on the generated key, so the stored object and the message
            // share this exact name.
            notes.fileKey = AliyunManager.getInstance().generateObjectKey() + ".txt";
            notes.title = "notes.txt";
            notes.extension = "txt";
            // 11 is the byte length of "meet at ten", the content uploaded just below.
            notes.size = 11;
            // The bytes are put into storage before the message is sent, so the file message
            // points at an object that already exists.
            ServerSide.putObject(AliyunManager.BUCKETNAME_MSG, notes.fileKey, "meet at ten".getBytes());
            MediaSteps.send(bob, me, notes);
            // All three messages must be stored before the chat opens.
            await(() -> SGChatActivityTest.stored(bob.uid).size() == 3);

            SGChatActivity chat = SGChatActivityTest.open(bob.uid);
            SGChatActivityTest.drain(chat);
            chat.findViewById(R.id.header_bar).performClick();
            // The detail page is built from the intent the header click recorded on the chat's
            // shadow.
            ChatDetailActivity detail = Robolectric.buildActivity(ChatDetailActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
            SGChatActivityTest.drain(detail);
            detail.findViewById(R.id.tic_chatdetail_record).performClick(); // the row the binding joins to the record search
            ChatRecordSearchActivity search = Robolectric.buildActivity(ChatRecordSearchActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
            SGChatActivityTest.drain(search);
            search.findViewById(R.id.search_image).performClick();
            ChatFileActivity files = Robolectric.buildActivity(ChatFileActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
            // The first fragment's grid is read by reflection from its mFileList field.
            RecyclerView grid = ChatActionMenuTest.field(files.getSupportFragmentManager().getFragments().get(0), "mFileList");
            await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3); // a month header, the picture and the video

            tap(grid, false);
            // The picture viewer is matched by class name, while the video player below is matched
            // by intent action.
            assertEquals(DragViewActivity.class.getName(), shadowOf(files).getNextStartedActivity().getComponent().getClassName());
            tap(grid, true);
            // The play intent is kept because its localId extra later identifies the video to
            // delete.
            Intent play = shadowOf(files).getNextStartedActivity();
            assertEquals("org.sydetix.dao.common.PlayVideoActivity", play.getAction());

            // chosen, the picture is forwarded to Bob
            shadowOf(files).clickMenuItem(R.id.toolbar_right_icon);
            // With choose mode on, the same tap marks the picture instead of opening its viewer.
            tap(grid, false);
            files.findViewById(R.id.iv_chatfile_imgvideo_forward).performClick();
            Intent forward = shadowOf(files).getNextStartedActivity();
            // The forward intent carries the chosen messages as a parcelable list under "data".
            // Its first entry must be the image.
            ArrayList<LMessage> picked = forward.getParcelableArrayListExtra("data");
            assertEquals(SGMediaObject.Image.constructor, picked.get(0).mediaConstructor);
            // The helper completes the forward to bob, using the intent the forward button
            // recorded.
            ChatMessageKindsTest.forward(bob.uid, forward);
            // Success is judged on the receiving side: bob must hold an image whose source is the
            // logged-in user.
            await(() -> bob.messagesFrom(me).stream().anyMatch(m -> m.getSrcId() == me && m.getMediaConstructor() == SGMediaObject.Image.constructor));

            // chosen, the video is deleted from the chat
            shadowOf(files).clickMenuItem(R.id.toolbar_right_icon); // leaves choosing
            // This click enters choose mode again, so the video tap below marks the video instead
            // of playing it.
            shadowOf(files).clickMenuItem(R.id.toolbar_right_icon);
            long videoId = play.getLongExtra("localId", 0);
            tap(grid, true);
            files.findViewById(R.id.iv_chatfile_imgvideo_delete).performClick();
            // The delete takes effect only after its dialog is confirmed with OK.
            Screen.withText(ShadowDialog.getLatestDialog(), files.getString(R.string.OK)).performClick();
            // Both the UI and the database must agree. Here 2 is the header and picture left in
            // the grid, and the lookup by the captured id must now return null.
            await(() -> grid.getAdapter().getItemCount() == 2 && DBOperationCenter.getInstance().getMessageByLocalId(videoId) == null);

            // the files tab lists the file
            files.findViewById(R.id.tab_chatfile_file).performClick();
            // The file tab's fragment is found by its simple class name used as a tag. It is
            // polled because the tab switch adds it later.
            String tag = ChatFileFileFragment.class.getSimpleName();
            await(() -> files.getSupportFragmentManager().findFragmentByTag(tag) != null);
            RecyclerView list = ChatActionMenuTest.field(files.getSupportFragmentManager().findFragmentByTag(tag), "mFileList");
            await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
            // Row 1, the row after the first, must show the file's title.
            assertTrue(Screen.text(Rows.row(list, 1)).contains("notes.txt"));
        }
    }
}
