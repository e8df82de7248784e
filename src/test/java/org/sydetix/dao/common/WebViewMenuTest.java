/*
 * Follows a link in a received chat message into the app's web screen, then works through that
 * screen's menu. linkTapped is also used by another test. It logs in, has the peer send the text
 * and waits for it to be stored. Then it opens the chat, clicks the first clickable span in the
 * last message and builds the web screen from the intent this starts. Each menu action is checked
 * by its result: the intent it starts, the clipboard, or a stored link favourite. The last part
 * checks that a link whose scheme starts with a capital letter is opened as written.
 */
package org.sydetix.dao.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.sydetix.R;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.dialogs.ChatMessageKindsTest;
import org.sydetix.dao.dialogs.SGChatActivity;
import org.sydetix.dao.dialogs.SGChatActivityTest;
import org.sydetix.dao.login.LoginActivity;
import org.telegram.sgnet.SGMediaObject;

import stubserver.AppUser;
import stubserver.Peer;
import stubserver.Screen;

/**
 * D1-54: a link tapped in a chat opens in the app's web screen, whose menu shares the page, copies its link, opens it in
 * the browser and collects it as a favourite.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewMenuTest {

    /** Logs the user in; the friend sends the text, and the user taps its link in their chat: returns the web screen it opens. */
    static WebViewActivity linkTapped(String phone, Peer bob, String text) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS);
        long me = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), phone, "Ann");
        bob.sendText(me, text);
        // The chat opens only once at least one message from the peer is stored, so the last cell
        // is that message.
        await(() -> !DBOperationCenter.getInstance().loadFirstMessage(bob.uid, 1).isEmpty());
        SGChatActivity chat = SGChatActivityTest.open(bob.uid);
        SGChatActivityTest.drain(chat);
        TextView content = ChatMessageKindsTest.lastCell(chat).findViewById(R.id.tv_chat_text_content);
        Spanned spanned = (Spanned) content.getText();
        // The first ClickableSpan in the text is the link. Calling onClick directly makes the chat
        // start the web screen, which is then built from that intent.
        spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0].onClick(content);
        return Robolectric.buildActivity(WebViewActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
    }

    /** Opens the screen's menu and taps the row. */
    private static void menu(WebViewActivity web, int row) {
        // Pending main-looper work runs before the toolbar icon is clicked. The row is then looked
        // up in the dialog the click opens.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(web).clickMenuItem(R.id.toolbar_right_icon);
        ShadowDialog.getLatestDialog().findViewById(row).performClick();
    }

    @Test
    public void aLinkIsBrowsedSharedCopiedOpenedAndCollected() throws Exception {
        String url = "https://news.example/a";
        try (Peer bob = new Peer("13900005402", "Bob")) {
            WebViewActivity web = linkTapped("13900005401", bob, "Look " + url);
            assertEquals(url, shadowOf((WebView) web.findViewById(R.id.wv_webview)).getLastLoadedUrl());

            menu(web, R.id.lv_share);
            Intent share = shadowOf(web).getNextStartedActivity();
            // Share goes to the forward screen, with the page passed as a Link object in the
            // "data" extra.
            assertEquals(ForwardActivity.class.getName(), share.getComponent().getClassName());
            assertEquals(url, ((SGMediaObject.Link) share.getSerializableExtra("data")).url);

            menu(web, R.id.lv_copy_link);
            String copied = web.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
            // Only the end of the copied text is checked: a line break followed by the URL.
            assertTrue(copied.endsWith("\n" + url));

            menu(web, R.id.lv_open_browser);
            Intent browser = shadowOf(web).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals(Uri.parse(url), browser.getData());

            menu(web, R.id.lv_collect);
            // The first collect shows a notice, whose confirm button has to be tapped before the
            // link is saved.
            Screen.withText(ShadowDialog.getLatestDialog(), web.getString(R.string.Known)).performClick(); // the first-time notice
            // Waits for a stored favourite whose constructor is the Link type and whose JSON
            // attribute contains the URL.
            await(() -> DBOperationCenter.getInstance().loadFirstCollections(10).stream()
                    .anyMatch(c -> c.getMediaConstructor() == SGMediaObject.Link.constructor && c.getMediaAttribute().contains(url)));

            // a link whose scheme a phone keyboard wrote with a capital opens as written
            String capital = "Https://news.example/b";
            // The message count is taken first so the wait below can tell when the new message has
            // arrived; the limit of 50 is above what this test stores.
            int before = DBOperationCenter.getInstance().loadFirstMessage(bob.uid, 50).size();
            bob.sendText(UserConfigCenter.getInstance().getClientUserUin(), "See " + capital);
            await(() -> DBOperationCenter.getInstance().loadFirstMessage(bob.uid, 50).size() > before);
            SGChatActivity chat = SGChatActivityTest.open(bob.uid);
            SGChatActivityTest.drain(chat);
            TextView content = ChatMessageKindsTest.lastCell(chat).findViewById(R.id.tv_chat_text_content);
            Spanned spanned = (Spanned) content.getText();
            spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0].onClick(content);
            // The tapped URL is passed in the "key.url" extra and must keep its capital H.
            assertEquals(capital, shadowOf(chat).getNextStartedActivity().getStringExtra("key.url"));
        }
    }
}
