/*
 * Tests a GIF the peer sends with set dimensions, followed by a web image. The GIF opens in the
 * GIF viewer, and its menu saves it (the saved file must equal the original bytes) and forwards it
 * back. The test then returns to the same chat activity, where the message's long-press menu keeps
 * the GIF as a sticker. The sticker's stored file is decrypted with the key saved beside it and
 * compared with the original. Last, a web image is sent and must open in the same viewer, from its
 * address, with a menu of one row.
 */
package org.sydetix.dao.dialogs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.sydetix.dao.dialogs.MediaSteps.await;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.sydetix.R;
import org.sydetix.dao.common.browsepic.ImageGifActivity;
import org.sydetix.dao.expression.ExpressionManager;
import org.sydetix.foundation.cryptography.IsaacCipher;
import org.sydetix.foundation.db.greendao.bean.Expression;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.telegram.messenger.SGFileLoader;
import org.telegram.sgnet.SGMediaObject;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import stubserver.Peer;

/**
 * A GIF Bob sent: tapped, it plays full screen and is saved and forwarded from its menu, as a web image is forwarded
 * (D1-52); its long-press menu in the chat saves it as my sticker (D2-31).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatGifTest {

    @Test
    public void aGifOpensIsSavedForwardedAndKeptAsASticker() throws Exception {
        long me = MediaSteps.login("13900002121", "Ann");
        try (Peer bob = new Peer("13900002122", "Bob")) {
            byte[] gif = MediaSteps.gif();
            SGMediaObject.GifImage sent = (SGMediaObject.GifImage) MediaSteps.image(gif, new SGMediaObject.GifImage());
            // The size is set explicitly so the sticker's width can be checked against 40 later.
            sent.width = 40;
            sent.height = 30;
            MediaSteps.send(bob, me, sent);
            await(() -> !SGChatActivityTest.stored(bob.uid).isEmpty());
            // At this point the GIF is the only stored message, so index 0 is the GIF.
            long localId = SGChatActivityTest.stored(bob.uid).get(0).localId;
            SGChatActivity chat = SGChatActivityTest.open(bob.uid);
            MediaSteps.tap(chat, localId);
            ImageGifActivity viewer = Robolectric.buildActivity(ImageGifActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();

            // saved to the album, decrypted
            shadowOf(viewer).clickMenuItem(R.id.toolbar_right_icon);
            // The menu row is chosen by its text within the dialog's action list.
            MediaSteps.tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.list_action), viewer.getString(R.string.Save));
            String success = viewer.getString(R.string.SaveSuccess);
            await(() -> success.equals(ShadowToast.getTextOfLatestToast()));
            // Only files ending in ".gif" are counted, so exactly one must exist in that directory
            // for this test to pass.
            File[] saved = new File(SGFileLoader.getInstance().getDirectoryPath(7)).listFiles((dir, name) -> name.endsWith(".gif"));
            assertEquals(1, saved.length);
            // Byte equality with the original shows that the album copy was written as plain GIF
            // data.
            assertArrayEquals(gif, Files.readAllBytes(saved[0].toPath()));

            // forwarded back to Bob
            shadowOf(viewer).clickMenuItem(R.id.toolbar_right_icon);
            MediaSteps.tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.list_action), viewer.getString(R.string.Forward));
            // The helper completes the forward to bob, using the intent the viewer recorded.
            ChatMessageKindsTest.forward(bob.uid, shadowOf(viewer).getNextStartedActivity());
            await(() -> bob.messagesFrom(me).stream().anyMatch(m -> m.getSrcId() == me && m.getMediaConstructor() == SGMediaObject.GifImage.constructor));

            // D2-31: Bob's GIF, long-pressed in the chat, becomes my sticker
            List<LMessage> messages = ChatActionMenuTest.field(chat, "mMessages");
            // This is a linear search for the GIF's position. If the GIF were absent, get would
            // throw once the index ran past the end, failing the test.
            int at = 0;
            while (messages.get(at).localId != localId) {
                at++;
            }
            ChatActionMenuTest.row(ChatActionMenuTest.menu(chat, at), chat.getString(R.string.SaveExpression)).performClick();
            // The null check comes first, since the list is only tested for emptiness once it
            // exists.
            await(() -> ExpressionManager.getInstance().getExpressionList(ExpressionManager.Category.GIF) != null
                    && !ExpressionManager.getInstance().getExpressionList(ExpressionManager.Category.GIF).isEmpty());
            // The first GIF-category sticker is taken to be the one just saved.
            Expression sticker = ExpressionManager.getInstance().getExpressionList(ExpressionManager.Category.GIF).get(0);
            assertEquals(40, sticker.width);
            byte[] kept = Files.readAllBytes(new File(sticker.localPath).toPath());
            // The assertion below compares the same array, so the decryption works on kept in
            // place.
            IsaacCipher.decryptData(kept, sticker.encryptKey);
            assertArrayEquals(gif, kept);

            // a web image Bob sent opens in the same screen, from its address, which offers forwarding only
            SGMediaObject.ThirdImg web = new SGMediaObject.ThirdImg();
            web.url = "http://gif.example/b.gif";
            // The fixed address is set equal to the address itself.
            web.fixedUrl = web.url;
            web.width = 40;
            web.height = 30;
            MediaSteps.send(bob, me, web);
            // The wait passes once the first stored message is the web image. The tap below opens
            // that same entry.
            await(() -> SGChatActivityTest.stored(bob.uid).get(0).mediaConstructor == SGMediaObject.ThirdImg.constructor);
            MediaSteps.tap(chat, SGChatActivityTest.stored(bob.uid).get(0).localId);
            android.content.Intent opened = shadowOf(chat).getNextStartedActivity();
            // The viewer receives the web image's address as its path, not a local file.
            assertEquals(web.url, opened.getStringExtra("path"));
            ImageGifActivity webViewer = Robolectric.buildActivity(ImageGifActivity.class, opened).setup().get();
            shadowOf(webViewer).clickMenuItem(R.id.toolbar_right_icon);
            RecyclerView actions = ShadowDialog.getLatestDialog().findViewById(R.id.list_action);
            // A single row means forwarding is the only action offered for a web image.
            assertEquals(1, actions.getAdapter().getItemCount());
            MediaSteps.tapRow(actions, webViewer.getString(R.string.Forward));
            // Forwarding is checked only as far as the forward picker's intent action.
            assertEquals("org.sydetix.dao.common.ForwardActivity", shadowOf(webViewer).getNextStartedActivity().getAction());
        }
    }
}
