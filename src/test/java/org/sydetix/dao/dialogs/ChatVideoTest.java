/*
 * Checks a video a peer sent through the chat's player. The chat tap starts the player, which is
 * given a "_dt" copy of the file whose bytes must equal the clip. The player is torn down and
 * rebuilt from the same intent, and its long-press menu is then used three times. Save must write
 * the decrypted bytes as an .mp4, Forward sends the video back to Bob, and Collect stores a copy
 * of the kept file. A web page collected from the web screen's menu must then appear as a link
 * among the first collections.
 */
package org.sydetix.dao.dialogs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.sydetix.dao.dialogs.MediaSteps.await;

import android.content.Intent;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.sydetix.R;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.dao.common.PlayVideoActivity;
import org.sydetix.dao.common.WebViewActivity;
import org.sydetix.foundation.db.greendao.bean.Collection;
import org.telegram.messenger.SGFileLoader;
import org.telegram.sgnet.SGMediaObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.Peer;
import stubserver.Screen;

/**
 * A video Bob sent, tapped in the chat, is fetched, decrypted and played (D1-49); opened again it is saved, forwarded
 * and added to the favourites, as a web page is from the web screen's menu (D2-25).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatVideoTest {

    @Test
    public void aVideoPlaysAndIsSavedForwardedAndCollectedAsAWebPageIs() throws Exception {
        long me = MediaSteps.login("13900002111", "Ann");
        try (Peer bob = new Peer("13900002112", "Bob")) {
            // Plain bytes let the decrypted and saved files be compared exactly.
            byte[] clip = "a short clip".getBytes(StandardCharsets.UTF_8);
            SGMediaObject.Video sent = MediaSteps.video(clip);
            MediaSteps.send(bob, me, sent);
            await(() -> !SGChatActivityTest.stored(bob.uid).isEmpty());
            long localId = SGChatActivityTest.stored(bob.uid).get(0).localId;
            SGChatActivity chat = SGChatActivityTest.open(bob.uid);
            MediaSteps.tap(chat, localId);
            // The same start intent is used for both player instances.
            Intent play = shadowOf(chat).getNextStartedActivity();
            ActivityController<PlayVideoActivity> first = Robolectric.buildActivity(PlayVideoActivity.class, play).setup();
            VideoView view = first.get().findViewById(R.id.videoView);
            // The path kept for the video's object key; the player gets the "_dt" copy, and the
            // file at this path is what the collection copy is compared with.
            String videoPath = SGFileLoader.getInstance().getMediaFilePath(bob.uid, 3, sent.videoObjectKey);
            await(() -> (videoPath + "_dt").equals(shadowOf(view).getVideoPath()));
            // Equality with the clip shows that the file the player was given is the decrypted
            // content.
            assertArrayEquals(clip, Files.readAllBytes(new File(videoPath + "_dt").toPath()));
            // The first player goes through pause, stop and destroy before a second one is built
            // from the same intent.
            first.pause().stop().destroy();

            // opened again from the kept file, its long-press menu saves it decrypted
            PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class, play).setup().get();
            VideoView again = player.findViewById(R.id.videoView);
            // Any path will do here, since the file was already fetched by the first player.
            await(() -> shadowOf(again).getVideoPath() != null);
            player.findViewById(R.id.video_layout).performLongClick();
            // pick chooses the menu entry whose text is the given label.
            MediaSteps.pick(ShadowDialog.getLatestDialog(), player.getString(R.string.Save));
            String success = player.getString(R.string.SaveSuccess);
            await(() -> success.equals(ShadowToast.getTextOfLatestToast()));
            // Only .mp4 files in the save directory are counted; exactly one must be there, so any
            // other saved .mp4 would fail the check.
            File[] saved = new File(SGFileLoader.getInstance().getDirectoryPath(7)).listFiles((dir, name) -> name.endsWith(".mp4"));
            assertEquals(1, saved.length);
            assertArrayEquals(clip, Files.readAllBytes(saved[0].toPath()));

            // forwarded back to Bob
            player.findViewById(R.id.video_layout).performLongClick();
            MediaSteps.pick(ShadowDialog.getLatestDialog(), player.getString(R.string.Forward));
            // The helper finishes the forward to Bob from the intent the player started.
            ChatMessageKindsTest.forward(bob.uid, shadowOf(player).getNextStartedActivity());
            // Bob must receive a video message whose sender is Ann.
            await(() -> bob.messagesFrom(me).stream().anyMatch(m -> m.getSrcId() == me && m.getMediaConstructor() == SGMediaObject.Video.constructor));

            // D2-25: added to the favourites with a copy of the video (the first collection explains itself once)
            player.findViewById(R.id.video_layout).performLongClick();
            MediaSteps.pick(ShadowDialog.getLatestDialog(), player.getString(R.string.collection));
            // The dialog's Known button must be clicked before the collection goes through.
            Screen.withText(ShadowDialog.getLatestDialog(), player.getString(R.string.Known)).performClick();
            // The collection is looked up by the chat message's localId.
            await(() -> DBOperationCenter.getInstance().isCollectionExist(localId));
            // The collection copy must match the kept file at videoPath byte for byte.
            assertArrayEquals(Files.readAllBytes(new File(videoPath).toPath()),
                    Files.readAllBytes(new File(SGFileLoader.getInstance().getCollectionPath(3, sent.videoObjectKey)).toPath()));

            // D2-25: a web page, from the web screen's menu
            WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("key.url", "http://news.example/2")).setup().get();
            // The toolbar's right icon opens a dialog; its lv_collect entry collects the page.
            shadowOf(web).clickMenuItem(R.id.toolbar_right_icon);
            ShadowDialog.getLatestDialog().findViewById(R.id.lv_collect).performClick();
            // Only the first ten collections are searched, for a Link whose attribute contains the
            // page's URL.
            await(() -> DBOperationCenter.getInstance().loadFirstCollections(10).stream()
                    .anyMatch(c -> c.mediaConstructor == SGMediaObject.Link.constructor && c.mediaAttribute.contains("http://news.example/2")));
        }
    }
}
