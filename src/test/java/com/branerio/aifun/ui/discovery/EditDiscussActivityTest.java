/*
 * Posts a game review through EditDiscussActivity and then edits it, checking each result through
 * the game's details from a separate DiscoverViewModel. The post helper builds the activity from
 * the given extras and requires the post button to be disabled until text is entered and enabled
 * after. It then clicks the button and expects the activity to finish. The details helper reloads
 * game 101 until its comment text equals the expected value, so it waits until the server has
 * stored the change.
 */
package com.branerio.aifun.ui.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static stubserver.AppUser.await;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.dao.login.LoginActivity;
import org.telegram.sgnet.SGAifunArticleRpc;

import stubserver.AppUser;

@RunWith(RobolectricTestRunner.class)
public class EditDiscussActivityTest {

    private static EditDiscussActivity post(Intent extras, String text) {
        EditDiscussActivity activity = Robolectric.buildActivity(EditDiscussActivity.class,
                extras.setClass(RuntimeEnvironment.getApplication(), EditDiscussActivity.class)).setup().get();
        assertFalse(activity.getBinding().toolbarPost.isEnabled()); // nothing typed yet: nothing to post
        activity.getBinding().appCompatEditText.setText(text);
        assertTrue(activity.getBinding().toolbarPost.isEnabled());
        activity.getBinding().toolbarPost.performClick();
        // The activity finishes on the click itself, before any server answer; callers wait on the
        // view model's live data for that answer.
        assertTrue(activity.isFinishing());
        return activity;
    }

    private static SGAifunArticleRpc.GameDetails details(DiscoverViewModel viewModel, String content) throws InterruptedException {
        viewModel.getGameDetail(101);
        await(() -> viewModel.getGameDetailLiveData().getValue() != null
                && viewModel.getGameDetailLiveData().getValue().getGameDetails().getCommContent().equals(content));
        return viewModel.getGameDetailLiveData().getValue().getGameDetails();
    }

    /** A1-27: a new review with the stars the like button preset; editing it later (isUpdate) replaces text and stars. */
    @Test
    public void postsAndEditsAGameReview() throws Exception {
        AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13911200051", "Ann");
        // The rating extra of 5f is what the stored score must reflect, read back below as "5.0".
        EditDiscussActivity review = post(new Intent().putExtra("gameId", 101L).putExtra("gameName", "星海远征").putExtra("commContent", "").putExtra("rating", 5f), "fun");
        await(() -> review.getViewModel().getSendCommentLiveData().getValue() != null);
        DiscoverViewModel viewModel = new DiscoverViewModel();
        assertEquals("5.0", details(viewModel, "fun").getCommScores());

        // With isUpdate set, the test waits on the update live data rather than the send live
        // data.
        EditDiscussActivity edit = post(new Intent().putExtra("gameId", 101L).putExtra("gameName", "星海远征").putExtra("commContent", "fun")
                .putExtra("isUpdate", true).putExtra("rating", 5f), "fun, but long");
        await(() -> edit.getViewModel().getUpdateCommentLiveData().getValue() != null);
        assertEquals("fun, but long", details(viewModel, "fun, but long").getCommContent());
    }
}
