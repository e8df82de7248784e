/*
 * Builds on HomeJobs: logs in Ann, collects an article on the server, then opens it from the Me
 * tab's collection and posts a comment from the detail screen. The comment is sent with the
 * keyboard's send action instead of a button, and the test waits until the comment count label and
 * the comment list both show it.
 */
package com.branerio.aifun.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.info.MeTab;
import com.branerio.aifun.ui.info.collect.CollectActivity;
import com.branerio.aifun.ui.info.collect.EssayListFragment;
import com.branerio.aifun.ui.news.detail.DetailActivity;
import com.branerio.aifun.ui.news.recommend.model.RecommendModel;
import org.junit.Test;

public class ArticleCommentTest extends HomeJobs {

    /** A1-6: an article opened from my collection shows its group; a comment sent from it reaches the server and is listed. */
    @Test
    public void articleFromMyCollectionTakesAComment() throws Exception {
        ann();
        // The article is collected before the collection screen opens, so its first load already
        // lists it.
        MeTab.get(new RecommendModel().addCollect(MeTab.uid, 9001L, 1));
        MeTab.open().getBinding().clCollection.performClick();
        CollectActivity collect = MeTab.next(CollectActivity.class);
        View essays = MeTab.list(collect, EssayListFragment.class);
        // The essay list fills from the server, so its rows are polled before one is tapped.
        await(() -> MeTab.rows(essays).contains("星海远征新版本前瞻"));
        MeTab.row(essays, "星海远征新版本前瞻").findViewById(R.id.clContent).performClick();
        DetailActivity detail = MeTab.next(DetailActivity.class);
        // The group name appears only after the detail has loaded, which makes it the sign the
        // page is ready for a comment.
        await(() -> "星海舰队".contentEquals(MeTab.text(detail, R.id.tvCardGameName).getText()));
        EditText comment = detail.findViewById(R.id.etComment);
        comment.setText("Great news");
        // Fires the send action on the comment field just as the keyboard's send key would.
        comment.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The count label moving to one comment shows the server accepted it; only then is the
        // list checked.
        await(() -> "共1条评论".contentEquals(MeTab.text(detail, R.id.tvCommentNum).getText()));
        assertTrue(MeTab.rows(detail.findViewById(R.id.rvDiscuss)).contains("Great news"));
    }
}
