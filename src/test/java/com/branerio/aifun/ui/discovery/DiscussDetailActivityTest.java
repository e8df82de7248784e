package com.branerio.aifun.ui.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubserver.AppUser.await;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.dao.login.LoginActivity;
import org.telegram.sgnet.SGAifunArticleRpc;

import stubserver.AppUser;

@RunWith(RobolectricTestRunner.class)
public class DiscussDetailActivityTest {

    /** A1-26: a review opened from the game's comments (passed as JSON) takes a reply and a like. */
    @Test
    public void repliesToAndLikesAReview() throws Exception {
        AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13911200061", "Ann");
        DiscoverViewModel viewModel = new DiscoverViewModel();
        viewModel.sendComment(102, 2, 4f, "nice town", 0, 0, "", "", 0);
        await(() -> viewModel.getSendCommentLiveData().getValue() != null);
        viewModel.getGameComments(102, 0, 10);
        await(() -> viewModel.getGetGameCommentsLiveData().getValue() != null);
        SGAifunArticleRpc.Comment comment = viewModel.getGetGameCommentsLiveData().getValue().getComments(0);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscussDetailActivity.class).putExtra("comment", new Gson().toJson(comment));
        DiscussDetailActivity activity = Robolectric.buildActivity(DiscussDetailActivity.class, intent).setup().get();
        assertEquals("nice town", activity.getBinding().include.tvDiscussContent.getText().toString());
        activity.getBinding().include.etComment.setText("agreed");
        activity.getBinding().include.etComment.onEditorAction(EditorInfo.IME_ACTION_SEND);
        DiscussDetailActivity.DiscussAdapter replies = (DiscussDetailActivity.DiscussAdapter) activity.getBinding().include.rvDiscuss.getAdapter();
        await(() -> replies.getData().size() == 1);
        assertEquals("agreed", replies.getData().get(0).getReplyContent());

        activity.getBinding().include.ivLike.performClick();
        await(activity::getDiscussLike);
    }
}
