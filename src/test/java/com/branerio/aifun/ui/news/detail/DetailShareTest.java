/*
 * Opens an article's detail screen, waits for its title to show, then opens the share sheet and
 * taps each share target. It waits for the QQ and Weibo paths to leave their log lines and checks
 * that cancel removes the sheet.
 */
package com.branerio.aifun.ui.news.detail;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.branerio.aifun.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.sydetix.dao.login.LoginActivity;

import stubserver.AppUser;
import stubserver.Screen;

@RunWith(RobolectricTestRunner.class)
public class DetailShareTest {

    /** A1-46: an article's share sheet hands the link to WeChat, QQ and Weibo (stand-ins that report no share), and cancel closes it. */
    @Test
    public void sharesAnArticle() throws Exception {
        AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13911201461", "Ann");
        // The detail screen reads the article and its author from the articleId and authorId
        // extras.
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("articleId", 9001L).putExtra("authorId", 1L)).setup().get();
        await(() -> Screen.text(activity.getWindow().getDecorView()).contains("星海远征新版本前瞻"));
        activity.findViewById(R.id.ivShare).performClick();
        // The sheet is shown through a fragment transaction, which only runs once the main looper
        // is idled.
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = activity.getSupportFragmentManager().findFragmentByTag("BottomDialog").requireView();
        sheet.findViewById(R.id.clWeChat).performClick();
        sheet.findViewById(R.id.clWeChatMoments).performClick();
        sheet.findViewById(R.id.clQQ).performClick();
        sheet.findViewById(R.id.clWeibo).performClick();
        // Each share path's result shows only in the log: a line under the shareToQQ tag, and a
        // DetailActivity line starting with onWbShareFail.
        await(() -> !ShadowLog.getLogsForTag("shareToQQ").isEmpty());
        await(() -> ShadowLog.getLogsForTag("DetailActivity").stream().anyMatch(l -> l.msg.startsWith("onWbShareFail")));
        sheet.findViewById(R.id.clCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("BottomDialog") == null);
    }
}
