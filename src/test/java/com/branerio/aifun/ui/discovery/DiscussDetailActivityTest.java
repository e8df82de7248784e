/*
 * Follows a game review from its creation to a reply and a like. A DiscoverViewModel posts the
 * review for game 102 directly. GameDetailActivity is then opened by an SGIntent and must list
 * that single review. Tapping the review row must start DiscussDetailActivity, which is built from
 * the captured intent and shows the review text. Sending a reply through the editor's send action
 * must add one reply with that text, and the like button must make getDiscussLike turn true.
 */
package com.branerio.aifun.ui.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubserver.AppUser.await;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.branerio.aifun.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.login.LoginActivity;

import stubserver.AppUser;
import stubserver.Rows;

@RunWith(RobolectricTestRunner.class)
public class DiscussDetailActivityTest {

    /** A1-19, A1-26: a review of the game shows on the game's page (its first page of comments), and a tap on it opens the review, which takes a reply and a like. */
    @Test
    public void repliesToAndLikesAReview() throws Exception {
        AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13911200061", "Ann");
        DiscoverViewModel viewModel = new DiscoverViewModel();
        viewModel.sendComment(102, 2, 4f, "nice town", 0, 0, "", "", 0);
        // A non-null value means the server has answered the send, so the game page opened next
        // can already list the review.
        await(() -> viewModel.getSendCommentLiveData().getValue() != null);

        // the game's page as a game card in a chat opens it
        GameDetailActivity game = Robolectric.buildActivity(GameDetailActivity.class, new SGIntent(".ui.discovery.GameDetailActivity")
                .setClass(RuntimeEnvironment.getApplication(), GameDetailActivity.class).putExtra("gameId", 102L)).setup().get();
        await(() -> game.getDiscussAdapter().getData().size() == 1);
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        // Empties the record of started activities, so the next intent read is the one the review
        // tap starts.
        while (app.getNextStartedActivity() != null) {
            // the login's screens
        }
        Rows.row(game.getBinding().includeCoordinator.rvDiscuss, 0).findViewById(R.id.cl).performClick();
        Intent intent = app.getNextStartedActivity();
        assertEquals(DiscussDetailActivity.class.getName(), intent.getComponent().getClassName());
        DiscussDetailActivity activity = Robolectric.buildActivity(DiscussDetailActivity.class, intent).setup().get();
        assertEquals("nice town", activity.getBinding().include.tvDiscussContent.getText().toString());
        activity.getBinding().include.etComment.setText("agreed");
        // Calls the editor's action handler with IME_ACTION_SEND, the same path the keyboard's
        // send key takes.
        activity.getBinding().include.etComment.onEditorAction(EditorInfo.IME_ACTION_SEND);
        DiscussDetailActivity.DiscussAdapter replies = (DiscussDetailActivity.DiscussAdapter) activity.getBinding().include.rvDiscuss.getAdapter();
        await(() -> replies.getData().size() == 1);
        assertEquals("agreed", replies.getData().get(0).getReplyContent());

        activity.getBinding().include.ivLike.performClick();
        await(activity::getDiscussLike);
    }
}
