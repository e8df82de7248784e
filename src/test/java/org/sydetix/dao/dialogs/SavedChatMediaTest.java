/*
 * Drives one scenario end to end under Robolectric. A peer sends a picture and a video, and the
 * logged-in user views each in the chat so that its original is fetched. The user then adds both
 * to the favourites through the message action menu and uses them from the favourites detail
 * screens. The helpers collect a message through its menu and wait until the database records it,
 * open the favourites list and try its rows until a detail screen shows the wanted fragment type,
 * and return the one album file with a given suffix. Each step awaits the asynchronous result of
 * the one before it, so the steps must run in the order written.
 */
package org.sydetix.dao.dialogs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.sydetix.dao.dialogs.MediaSteps.await;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.sydetix.R;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.dao.collection.CollectionActivity;
import org.sydetix.dao.collection.CollectionDetailActivity;
import org.sydetix.dao.collection.CollectionImageViewActivity;
import org.sydetix.dao.collection.CollectionVideoPlayActivity;
import org.sydetix.dao.collection.fragment.CollectionImgFragment;
import org.sydetix.dao.collection.fragment.NewCollectionVideoFragment;
import org.sydetix.dao.common.PlayVideoActivity;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.photoViewer.DragViewActivity;
import org.telegram.messenger.SGFileLoader;
import org.telegram.sgnet.SGMediaObject;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import stubserver.Peer;
import stubserver.Rows;
import stubserver.Screen;
import stubserver.ServerSide;

/**
 * A picture and a video Bob sent, viewed in the chat and added to the favourites from its menu, then opened there:
 * the saved picture is saved to the album, forwarded, and shown full screen, where its QR code is read (D2-27); the saved
 * video plays and is saved and forwarded (D2-29).
 */
@RunWith(RobolectricTestRunner.class)
public class SavedChatMediaTest {

    /**
     * The action menu is built by position, so the message's index in the chat's loaded list is
     * found from its local id. The loop has no bound, so an id missing from mMessages ends with an
     * exception from List.get.
     */
    private static void collect(SGChatActivity chat, long localId) throws Exception {
        List<LMessage> shown = ChatActionMenuTest.field(chat, "mMessages");
        int at = 0;
        while (shown.get(at).localId != localId) {
            at++;
        }
        MediaSteps.cell(chat, localId);
        // Opens the menu for that position and clicks the row whose text is the collection string.
        ChatActionMenuTest.row(ChatActionMenuTest.menu(chat, at), chat.getString(R.string.collection)).performClick();
        // Judging by the null check, a null result means no explanation dialog came up, so there
        // is nothing to dismiss.
        View known = Screen.withText(ShadowDialog.getLatestDialog(), chat.getString(R.string.Known));
        if (known != null) {
            known.performClick(); // the first collection explains itself once
        }
        // Collecting is asynchronous. Waiting until the database reports the favourite ensures
        // that a later open() lists it.
        await(() -> DBOperationCenter.getInstance().isCollectionExist(localId));
    }

    /** Opens, from the favourites list, the favourite that the detail screen shows with this kind of page. */
    private static CollectionDetailActivity open(Class<?> page) {
        // A fresh favourites screen is built on each call, so its list holds everything collected
        // so far.
        CollectionActivity favourites = Robolectric.buildActivity(CollectionActivity.class, new SGIntent(".dao.collection.CollectionActivity")).setup().get();
        RecyclerView list = favourites.findViewById(R.id.listView);
        // Each row is tried in turn. Clicking its first child starts a detail activity, which is
        // built from the recorded intent and returned only if its first fragment is an instance of
        // the requested class.
        for (int row = 0; row < list.getAdapter().getItemCount(); row++) {
            ((ViewGroup) Rows.row(list, row)).getChildAt(0).performClick();
            CollectionDetailActivity detail = Robolectric.buildActivity(CollectionDetailActivity.class, shadowOf(favourites).getNextStartedActivity()).setup().get();
            if (page.isInstance(detail.getSupportFragmentManager().getFragments().get(0))) {
                return detail;
            }
        }
        // Reached when no row's detail page hosts that fragment type, including when the list is
        // empty.
        throw new AssertionError("no such favourite");
    }

    private static File saved(String suffix) {
        // Lists only the names ending in the suffix in the loader's directory. The assertion
        // demands exactly one match, so a second save of the same kind would fail it.
        File[] files = new File(SGFileLoader.getInstance().getDirectoryPath(7)).listFiles((dir, name) -> name.endsWith(suffix));
        assertEquals(1, files.length);
        return files[0];
    }

    @Test
    public void savedPictureAndVideoAreSavedForwardedAndTheQrCodeRead() throws Exception {
        long me = MediaSteps.login("13900002161", "Ann");
        try (Peer bob = new Peer("13900002162", "Bob")) {
            // The picture is a PNG of a QR code built from Bob's uid, which lets the later scan be
            // checked against bob.uid.
            byte[] png = MediaSteps.png(ServerSide.qrcode(bob.uid));
            SGMediaObject.Image sentPicture = MediaSteps.image(png, new SGMediaObject.Image());
            MediaSteps.send(bob, me, sentPicture);
            // The video payload is plain bytes that are only ever compared byte for byte after
            // saving.
            byte[] clip = "a short clip".getBytes();
            SGMediaObject.Video sentVideo = MediaSteps.video(clip);
            MediaSteps.send(bob, me, sentVideo);
            // Both sends are awaited together. The picture was sent first but is read at index 1,
            // so stored() is expected to list the newest message first.
            await(() -> SGChatActivityTest.stored(bob.uid).size() == 2);
            long pictureId = SGChatActivityTest.stored(bob.uid).get(1).localId;
            long videoId = SGChatActivityTest.stored(bob.uid).get(0).localId;

            // viewed in the chat, which fetches the originals, then collected
            SGChatActivity chat = SGChatActivityTest.open(bob.uid);
            // Tapping the picture starts the drag viewer. Building that viewer is followed by a
            // wait for the original file at its media path.
            MediaSteps.tap(chat, pictureId);
            Robolectric.buildActivity(DragViewActivity.class, shadowOf(chat).getNextStartedActivity()).setup();
            await(() -> new File(SGFileLoader.getInstance().getMediaFilePath(bob.uid, 0, sentPicture.originalObjectKey)).exists());
            collect(chat, pictureId);
            MediaSteps.tap(chat, videoId);
            // The player is built from the started intent. The wait below ends once it has been
            // handed a path, which comes before collecting the video.
            PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
            await(() -> shadowOf((VideoView) player.findViewById(R.id.videoView)).getVideoPath() != null);
            collect(chat, videoId);

            // D2-27: the saved picture is saved to the album, decrypted
            CollectionDetailActivity picture = open(CollectionImgFragment.class);
            // The fragment's imageView field is read through ChatActionMenuTest.field because the
            // test has no view id for it.
            ImageView image = ChatActionMenuTest.field(picture.getSupportFragmentManager().getFragments().get(0), "imageView");
            // The long press comes only after a bitmap is shown, that is, after the favourite's
            // image has loaded.
            await(() -> image.getDrawable() instanceof BitmapDrawable);
            image.performLongClick();
            MediaSteps.pick(ShadowDialog.getLatestDialog(), picture.getString(R.string.Save));
            String success = picture.getString(R.string.SaveSuccess);
            await(() -> success.equals(ShadowToast.getTextOfLatestToast()));
            // The one PNG in the album must equal the bytes Bob sent, so the favourite's copy was
            // decrypted on save.
            assertArrayEquals(png, Files.readAllBytes(saved(".png").toPath()));

            // forwarded to Bob
            image.performLongClick();
            MediaSteps.pick(ShadowDialog.getLatestDialog(), picture.getString(R.string.Forward));
            // The forward helper finishes the forward to Bob from the intent the menu started. The
            // wait then looks for an image from me on Bob's side.
            ChatMessageKindsTest.forward(bob.uid, shadowOf(picture).getNextStartedActivity());
            await(() -> bob.messagesFrom(me).stream().anyMatch(m -> m.getSrcId() == me && m.getMediaConstructor() == SGMediaObject.Image.constructor));

            // shown full screen
            image.performClick();
            // A click, unlike the long press, starts the full-screen viewer, which is built from
            // its intent.
            CollectionImageViewActivity full = Robolectric.buildActivity(CollectionImageViewActivity.class, shadowOf(picture).getNextStartedActivity()).setup().get();
            ImageView photo = full.findViewById(R.id.img);
            await(() -> photo.getDrawable() instanceof BitmapDrawable);

            // its QR code, read there, opens the request page of its user
            photo.performLongClick();
            // The dialog is captured once, and the scan option is awaited on that same dialog,
            // since the option can appear after the dialog does.
            Dialog menu = ShadowDialog.getLatestDialog();
            await(() -> Screen.withText(menu, full.getString(R.string.ScanPicQrCode)) != null);
            MediaSteps.pick(menu, full.getString(R.string.ScanPicQrCode));
            // peek only checks for a started intent while waiting; getNextStartedActivity then
            // takes it.
            await(() -> shadowOf(full).peekNextStartedActivity() != null);
            Intent request = shadowOf(full).getNextStartedActivity();
            assertEquals("org.sydetix.dao.user.UserRequestActivity", request.getAction());
            // The user id must be Bob's, the uid encoded into the QR picture.
            assertEquals(bob.uid, request.getLongExtra("userId", 0));

            // D2-29: the saved video plays from its thumbnail, decrypted
            CollectionDetailActivity saved = open(NewCollectionVideoFragment.class);
            // The thumbnail's click handler is on the image's parent, so the parent is the view
            // clicked.
            View thumbnail = (View) saved.findViewById(R.id.img).getParent();
            thumbnail.performClick();
            CollectionVideoPlayActivity play = Robolectric.buildActivity(CollectionVideoPlayActivity.class, shadowOf(saved).getNextStartedActivity()).setup().get();
            VideoView view = play.findViewById(R.id.videoView);
            // The player is expected to play the collection path with "_dt" appended. The file
            // there must hold the original clip bytes.
            String savedPath = SGFileLoader.getInstance().getCollectionPath(3, sentVideo.videoObjectKey);
            await(() -> (savedPath + "_dt").equals(shadowOf(view).getVideoPath()));
            assertArrayEquals(clip, Files.readAllBytes(new File(savedPath + "_dt").toPath()));

            // saved to the album, and forwarded to Bob
            play.findViewById(R.id.video_layout).performLongClick();
            MediaSteps.pick(ShadowDialog.getLatestDialog(), play.getString(R.string.Save));
            // The success toast has the same text as the picture's earlier save and could still be
            // the latest one, so the wait also counts exactly one .mp4 in the album.
            await(() -> success.equals(ShadowToast.getTextOfLatestToast()) && new File(SGFileLoader.getInstance().getDirectoryPath(7)).list((d, n) -> n.endsWith(".mp4")).length == 1);
            assertArrayEquals(clip, Files.readAllBytes(saved(".mp4").toPath()));
            play.findViewById(R.id.video_layout).performLongClick();
            MediaSteps.pick(ShadowDialog.getLatestDialog(), play.getString(R.string.Forward));
            // The forward is confirmed by a video, rather than an image, arriving at Bob from me.
            ChatMessageKindsTest.forward(bob.uid, shadowOf(play).getNextStartedActivity());
            await(() -> bob.messagesFrom(me).stream().anyMatch(m -> m.getSrcId() == me && m.getMediaConstructor() == SGMediaObject.Video.constructor));
        }
    }
}
