/*
 * Tests a picture whose pixels hold bob's QR code; the peer sends it as an image. It is opened
 * full screen through a helper that waits for the original bitmap to be shown. While open, the
 * test pinches it to zoom, collects it, forwards it (the forward's storage key must differ while
 * its bytes stay equal) and reads the QR code. Reading the code opens a request page and finishes
 * the viewer. The picture is therefore reopened with the same helper, turned a quarter and saved,
 * and the album must hold the plain PNG. The touch helpers build real multi-pointer events, so the
 * zoom is driven through the view's own touch handling.
 */
package org.sydetix.dao.dialogs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.sydetix.dao.dialogs.MediaSteps.await;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.sydetix.R;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.dao.common.browsepic.ImageDragFragment;
import org.sydetix.foundation.aliyun.AliyunManager;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.photoViewer.DragViewActivity;
import org.telegram.messenger.SGFileLoader;
import org.telegram.sgnet.SGMediaObject;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import stubserver.Peer;
import stubserver.Screen;
import stubserver.ServerView;
import stubserver.ServerSide;

/**
 * A picture Bob sent, tapped in the chat: full screen (D1-51) with its original fetched from cloud storage and
 * decrypted, zoomed, turned, saved to the album, collected and forwarded; the QR code in it read from its long-press menu
 * opens Bob's friend request page (D1-53).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatImageViewerTest {

    private static Bitmap shown(ImageView view) {
        // The cast assumes a bitmap drawable. open() waits for exactly that before returning.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** Taps the picture in the chat; returns the full-screen viewer once the original is shown. */
    private static DragViewActivity open(SGChatActivity chat, long localId) throws Exception {
        MediaSteps.tap(chat, localId);
        DragViewActivity viewer = Robolectric.buildActivity(DragViewActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        // The viewer holds a single page for this picture, so fragment 0 is that page.
        ImageDragFragment page = (ImageDragFragment) viewer.getSupportFragmentManager().getFragments().get(0);
        ImageView image = page.getView().findViewById(R.id.drag_view);
        // The wait needs both the rotate button shown and a bitmap drawable, which is how the test
        // tells the original has replaced any earlier state.
        await(() -> page.getView().findViewById(R.id.iv_rotate_img).isShown() && image.getDrawable() instanceof BitmapDrawable);
        return viewer;
    }

    private static float scale(ImageView view) {
        // The image matrix is 3×3, which is 9 floats. MSCALE_X is the horizontal scale factor.
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values[android.graphics.Matrix.MSCALE_X];
    }

    /** Two fingers put down close together and spread apart, in steps. */
    private static void pinch(View view) {
        // The first finger starts at (140,150) and the second at (180,190). Ten moves push each
        // finger 10 px further out per step, ending at (40,50) and (280,290). The gap between the
        // fingers grows from about 56.6 px to 339.4 px, a sixfold spread.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(touch(t, t, MotionEvent.ACTION_DOWN, 140, 150));
        // The action is ORed with index 1 shifted into the pointer-index bits, so it is the second
        // pointer that goes down.
        view.dispatchTouchEvent(touch(t, t + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 140, 150, 180, 190));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(touch(t, t + 10 + 20 * i, MotionEvent.ACTION_MOVE, 140 - 10 * i, 150 - 10 * i, 180 + 10 * i, 190 + 10 * i));
        }
        // The same shift marks pointer 1 as the one lifted. Both coordinates are still given,
        // since two pointers are down.
        view.dispatchTouchEvent(touch(t, t + 300, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 40, 50, 280, 290));
        // Only one pointer remains, so this final up event carries a single coordinate pair.
        view.dispatchTouchEvent(touch(t, t + 310, MotionEvent.ACTION_UP, 40, 50));
    }

    private static MotionEvent touch(long down, long at, int action, float... xy) {
        // xy holds x,y pairs, one per pointer. Pointer ids run from 0 to n−1 in the order given.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] at2 = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            ids[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            at2[i] = new MotionEvent.PointerCoords();
            at2[i].x = xy[2 * i];
            at2[i].y = xy[2 * i + 1];
            at2[i].pressure = 1;
            at2[i].size = 1;
        }
        // The arguments after the coordinates are: meta state 0, button state 0, x and y precision
        // 1, device 0, edge flags 0, a touchscreen source, and flags 0.
        return MotionEvent.obtain(down, at, action, n, ids, at2, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    @Test
    public void aPictureOpensFullScreenIsTurnedSavedCollectedForwardedAndItsQrCodeRead() throws Exception {
        long me = MediaSteps.login("13900002101", "Ann");
        try (Peer bob = new Peer("13900002102", "Bob")) {
            // The PNG's content encodes bob's QR code, which the scan step later reads back to his
            // id.
            byte[] png = MediaSteps.png(ServerSide.qrcode(bob.uid));
            SGMediaObject.Image sent = MediaSteps.image(png, new SGMediaObject.Image());
            MediaSteps.send(bob, me, sent);
            await(() -> !SGChatActivityTest.stored(bob.uid).isEmpty());
            SGChatActivity chat = SGChatActivityTest.open(bob.uid);
            long localId = SGChatActivityTest.stored(bob.uid).get(0).localId;
            DragViewActivity viewer = open(chat, localId);
            ImageDragFragment page = (ImageDragFragment) viewer.getSupportFragmentManager().getFragments().get(0);
            ImageView image = page.getView().findViewById(R.id.drag_view);
            // The shown bitmap is 300 wide, the width compared after the turn.
            assertEquals(300, shown(image).getWidth());

            // spread with two fingers, it zooms in
            float fitted = scale(image);
            pinch(image);
            // The scale must exceed 1.5 times the fitted scale. The sixfold finger spread leaves
            // room for damping or limits in the view.
            assertTrue(scale(image) > fitted * 1.5f);

            // collected (the first collection explains itself once)
            image.performLongClick();
            MediaSteps.pick(ShadowDialog.getLatestDialog(), viewer.getString(R.string.collection));
            // The first collection opens an explanation dialog, which must be closed with its
            // OK-style button before the collection is stored.
            Screen.withText(ShadowDialog.getLatestDialog(), viewer.getString(R.string.Known)).performClick();
            await(() -> DBOperationCenter.getInstance().isCollectionExist(localId));

            // forwarded back to Bob
            image.performLongClick();
            MediaSteps.pick(ShadowDialog.getLatestDialog(), viewer.getString(R.string.Forward));
            ChatMessageKindsTest.forward(bob.uid, shadowOf(viewer).getNextStartedActivity());
            await(() -> bob.messagesFrom(me).stream().anyMatch(m -> m.getSrcId() == me && m.getMediaConstructor() == SGMediaObject.Image.constructor));
            // F24 (copy): the forward's picture is copied on cloud storage under a new key
            LMessage copy = SGChatActivityTest.stored(bob.uid).stream().filter(m -> m.isOut && m.mediaConstructor == SGMediaObject.Image.constructor).findFirst().get();
            String copyKey = JSON.parseObject(copy.mediaAttribute, SGMediaObject.Image.class).originalObjectKey;
            assertNotEquals(sent.originalObjectKey, copyKey);
            // The copy's bytes under the new key must equal the original's bytes.
            assertArrayEquals(ServerView.object(AliyunManager.BUCKETNAME_MSG, sent.originalObjectKey), ServerView.object("oss.stub.example", copyKey));

            // D1-53: the QR code in it, once read, is offered and opens the request page of its user
            image.performLongClick();
            // The menu is kept in a local because the scan row appears in it later.
            android.app.Dialog menu = ShadowDialog.getLatestDialog();
            await(() -> Screen.withText(menu, viewer.getString(R.string.ScanPicQrCode)) != null);
            MediaSteps.pick(menu, viewer.getString(R.string.ScanPicQrCode));
            await(() -> shadowOf(viewer).peekNextStartedActivity() != null);
            Intent request = shadowOf(viewer).getNextStartedActivity();
            assertEquals("org.sydetix.dao.user.UserRequestActivity", request.getAction());
            // The request page gets bob's id. It is read with a default of 0, so a missing extra
            // fails the check.
            assertEquals(bob.uid, request.getLongExtra("userId", 0));
            // Opening the request page finishes the viewer, which is why the picture is opened
            // again below.
            assertTrue(viewer.isFinishing());

            // opened again: turned a quarter, and saved to the album decrypted
            DragViewActivity reopened = open(chat, localId);
            ImageDragFragment turned = (ImageDragFragment) reopened.getSupportFragmentManager().getFragments().get(0);
            ImageView again = turned.getView().findViewById(R.id.drag_view);
            turned.getView().findViewById(R.id.iv_rotate_img).performClick();
            // A quarter turn swaps the sides: the 300-wide bitmap becomes 240 wide and 300 high.
            assertEquals(240, shown(again).getWidth());
            assertEquals(300, shown(again).getHeight());
            // The album directory is taken before saving, so the listing after the toast sees the
            // new file.
            File album = new File(SGFileLoader.getInstance().getDirectoryPath(7));
            turned.getView().findViewById(R.id.iv_save_img).performClick();
            String success = reopened.getString(R.string.SaveSuccess);
            await(() -> success.equals(ShadowToast.getTextOfLatestToast()));
            File[] saved = album.listFiles((dir, name) -> name.endsWith(".png"));
            // Exactly one PNG may be there. Its bytes must equal the sent PNG, which shows it was
            // decrypted and written without the turn applied.
            assertEquals(1, saved.length);
            assertTrue(Arrays.equals(png, Files.readAllBytes(saved[0].toPath())));
        }
    }
}
