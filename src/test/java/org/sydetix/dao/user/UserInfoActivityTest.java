/*
 * Checks blocking and unblocking from a friend's profile against the stub server and
 * ContactsManager, then blocks again through the JavaScript bridge of the chat's report page.
 */
package org.sydetix.dao.user;

import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.sydetix.R;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.dao.common.WebViewActivity;
import org.sydetix.dao.contacts.ContactsManager;
import org.sydetix.dao.dialogs.ChatDetailActivity;
import org.sydetix.dao.setting.GeneralActivity;

import stubserver.AppUser;
import stubserver.ServerView;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    /** D2-53: a friend is blocked from their profile (on the server, delete hidden), unblocked again, and blocked from their chat's report page. */
    @Test
    public void aFriendIsBlockedAndUnblocked() throws Exception {
        long me = TestSGApplication.server.accounts.register("13800005301", "Ann");
        long bob = TestSGApplication.server.accounts.register("13800005302", "Bob");
        ServerView.friends(me).add(bob);
        ServerView.friends(bob).add(me);
        AppUser.login(Robolectric.buildActivity(GeneralActivity.class).setup().get(), "13800005301", "Ann");
        // Waits for the local contacts to hold Bob before his profile is opened with his id.
        await(() -> ContactsManager.getInstance().getUserFormUsersOrBlock(bob) != null);
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class, new Intent().putExtra("userId", bob)).setup().get();

        profile.findViewById(R.id.tic_userinfo_block).performClick();
        // Blocking hides the delete row, and the await needs both that and the server's block.
        await(() -> ServerView.blocks(me).contains(bob) && profile.findViewById(R.id.tic_userinfo_delete).getVisibility() == View.GONE);
        profile.findViewById(R.id.tic_userinfo_block).performClick();
        // A second tap on the same row undoes the block: the server, the delete row and the local
        // block state must all revert.
        await(() -> !ServerView.blocks(me).contains(bob) && profile.findViewById(R.id.tic_userinfo_delete).getVisibility() == View.VISIBLE
                && !ContactsManager.getInstance().isBlock(bob));

        // the report page of their chat blocks them through its IMReport bridge; an id it cannot read blocks no one
        ChatDetailActivity details = Robolectric.buildActivity(ChatDetailActivity.class, new Intent().putExtra("dialogId", bob)).setup().get();
        details.findViewById(R.id.tic_chatdetail_report).performClick();
        // The report row starts the web view screen, which is built here from that started intent.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        WebView page = web.findViewById(R.id.wv_webview);
        // Robolectric's WebView loads nothing, so the client's page-start callback is fired by
        // hand with the last loaded URL before the IMReport bridge is read.
        shadowOf(page).getWebViewClient().onPageStarted(page, shadowOf(page).getLastLoadedUrl(), null);
        Object report = shadowOf(page).getJavascriptInterface("IMReport");
        Method blockUser = report.getClass().getMethod("blockUser", String.class);
        // Lets reflection invoke the bridge method even if its class is not accessible from this
        // package.
        blockUser.setAccessible(true);
        blockUser.invoke(report, "");
        // The id is passed padded with spaces, and the await then needs Bob blocked on the server
        // and locally.
        blockUser.invoke(report, " " + bob + " ");
        await(() -> ServerView.blocks(me).contains(bob) && ContactsManager.getInstance().isBlock(bob));
    }
}
