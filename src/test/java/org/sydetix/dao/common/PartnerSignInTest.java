package org.sydetix.dao.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;
import org.sydetix.R;
import org.sydetix.foundation.net.http.HttpFactory;

import stubserver.Peer;

/**
 * D1-55: a partner's sign-in link tapped in a chat signs the user in: the web screen posts the user id and the SHA-256 of the
 * connection's device and session ids to the partner's authorize page, which takes them as this user's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PartnerSignInTest.PostingWebView.class)
public class PartnerSignInTest {

    /** Robolectric's WebView, keeping what is posted to it (a device's WebView sends it). */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        String postedUrl;
        byte[] postedData;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            postedData = postData;
        }
    }

    @Test
    public void aPartnerLinkSignsTheUserIn() throws Exception {
        String authorize = "https://open.app.example:448/connect/oauth2/authorize?appid=app1001";
        try (Peer bob = new Peer("13900005502", "Bob")) {
            WebViewActivity web = WebViewMenuTest.linkTapped("13900005501", bob, "Play " + authorize + "#sydetix_redirect");
            PostingWebView view = Shadow.extract(web.findViewById(R.id.wv_webview));
            assertNull(view.getLastLoadedUrl());
            assertEquals(authorize, view.postedUrl);
            String form = new String(view.postedData, StandardCharsets.UTF_8);
            assertTrue(form, form.matches("userId=\\d+&authString=[0-9a-f]{64}&from=sgapp"));

            // the same post reaches the partner page (the app's HTTP client goes to the stand-in), which signs the user in
            Request post = new Request.Builder().url(authorize)
                    .post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), view.postedData)).build();
            assertTrue(HttpFactory.getInstance().getOkHttpClient().newCall(post).execute().body().string().contains("Signed in to Star Puzzle"));

            // a page going on to the sign-in link signs in by the post alone; its own load of the link stops
            view.postedUrl = null;
            WebView webView = web.findViewById(R.id.wv_webview);
            assertTrue(view.getWebViewClient().shouldOverrideUrlLoading(webView, authorize + "#sydetix_redirect"));
            assertEquals(authorize, view.postedUrl);
        }
    }
}
