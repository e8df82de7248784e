/*
 * Drives one group report end to end under Robolectric. The user logs in through the login screen,
 * and a peer creates a group with the user in it over the peer's own connection. The test then
 * walks from the chat screen through its header and the chat details to the report row and the web
 * screen. Each screen is built from the intent the previous one started, read back from that
 * screen's shadow. The loaded URL is checked for type, reporter and target, then fetched and
 * posted through the app's own OkHttp client. The server's complaint list must then hold exactly
 * the one entry.
 */
package org.sydetix.dao.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.Manifest;
import android.net.Uri;
import android.webkit.WebView;

import java.util.Collections;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.R;
import org.sydetix.dao.common.WebViewActivity;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.foundation.net.http.HttpFactory;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGGroupChatRpc;

import stubserver.AppUser;
import stubserver.Peer;
import stubserver.ServerSide;

/** D1-34: a group is reported from its chat details: the web screen loads the complaint page for the group, which takes the report. */
@RunWith(RobolectricTestRunner.class)
public class GroupComplaintTest {

    @Test
    public void aGroupIsReportedOnTheComplaintPage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS);
        long me = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13900003401", "Ann");
        try (Peer bob = new Peer("13900003402", "Bob")) {
            // The response's group id serves as the chat's dialogId and is later expected as
            // toUin, while the logged-in uid is expected as fromUin.
            long group = bob.call(CmdId.CreateGroupChatDialogReqCmdId_VALUE, SGGroupChatRpc.CreateGroupChatDialogReq.newBuilder().addMemberUid(me).build(),
                    SGGroupChatRpc.CreateGroupChatDialogResp.parser()).getGroupId();
            // The chat is opened only once the local database holds a message of the group.
            await(() -> !SGChatActivityTest.stored(group).isEmpty());
            SGChatActivity chat = SGChatActivityTest.open(group);
            // Clears activities started earlier, so the next started activity read after the
            // header click is the details screen.
            SGChatActivityTest.drain(chat);
            chat.findViewById(R.id.header_bar).performClick();
            ChatDetailActivity details = Robolectric.buildActivity(ChatDetailActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
            SGChatActivityTest.drain(details);
            details.findViewById(R.id.tic_chatdetail_report).performClick();
            WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
            // The URL is taken from the WebView shadow's last load rather than from an intent
            // extra.
            String url = shadowOf((WebView) web.findViewById(R.id.wv_webview)).getLastLoadedUrl();
            Uri page = Uri.parse(url);
            assertEquals("group", page.getQueryParameter("type"));
            assertEquals(String.valueOf(me), page.getQueryParameter("fromUin"));
            assertEquals(String.valueOf(group), page.getQueryParameter("toUin"));

            // the page as the web screen gets it (the app's HTTP client reaches the stand-in), and its form sent
            OkHttpClient http = HttpFactory.getInstance().getOkHttpClient();
            assertTrue(http.newCall(new Request.Builder().url(url).build()).execute().body().string().contains("Report this group"));
            http.newCall(new Request.Builder().url(url).post(new FormBody.Builder().add("reason", "spam").build()).build()).execute().close();
            // A complaint is recorded as type/from/to/reason, so one report gives the single entry
            // "group/<user uid>/<group id>/spam".
            assertEquals(Collections.singletonList("group/" + me + "/" + group + "/spam"), ServerSide.complaints());
        }
    }
}
