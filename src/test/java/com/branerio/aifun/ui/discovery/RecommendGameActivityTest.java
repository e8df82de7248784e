/*
 * Seeds a recommendation on the stub server through DiscoverViewModel, reads it back from the
 * discover list, and hands it to the recommendation screen as Gson JSON. The test then checks that
 * the screen shows the game and the review text. It also checks that sending a reply with the
 * keyboard's send action adds that reply to the reply adapter.
 */
package com.branerio.aifun.ui.discovery;

import static org.junit.Assert.assertEquals;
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
import org.telegram.sgnet.SGAifunGameRpc;

import stubserver.AppUser;

@RunWith(RobolectricTestRunner.class)
public class RecommendGameActivityTest {

    /** A1-25: a recommendation from the discover wall (passed as JSON) shows the game and review and takes a reply. */
    @Test
    public void showsARecommendationAndTakesAReply() throws Exception {
        AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13911200071", "Ann");
        // The view model is used here outside any screen, only to create and fetch the test data.
        DiscoverViewModel viewModel = new DiscoverViewModel();
        // Posts the review text that the screen later shows; awaiting its LiveData makes sure the
        // server has stored it before the list is fetched.
        viewModel.sendComment(103, 2, 3f, "classic", 0, 0, "", "", 0);
        await(() -> viewModel.getSendCommentLiveData().getValue() != null);
        // The list is requested only after the review is stored, so its first entry is expected to
        // be that review.
        viewModel.getDiscoverList(3, "", "", 0);
        await(() -> viewModel.getDiscoverListLiveData().getValue() != null);
        SGAifunGameRpc.AmwayWallGame wall = viewModel.getDiscoverListLiveData().getValue().getAmwayWallGame(0);

        // The screen reads its data from this JSON extra, so the proto message is serialized with
        // Gson.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecommendGameActivity.class).putExtra("amwayWallGame", new Gson().toJson(wall));
        RecommendGameActivity activity = Robolectric.buildActivity(RecommendGameActivity.class, intent).setup().get();
        assertEquals("剑影江湖", activity.getBinding().includeCoordinator.tvGameName.getText().toString());
        assertEquals("classic", activity.getBinding().includeCoordinator.include.tvDiscussContent.getText().toString());
        activity.getBinding().includeCoordinator.include.etComment.setText("me too");
        // Fires the editor action the way the keyboard's send key would; the reply is sent
        // asynchronously and is expected to become the adapter's only entry.
        activity.getBinding().includeCoordinator.include.etComment.onEditorAction(EditorInfo.IME_ACTION_SEND);
        await(() -> activity.discussAdapter.getData().size() == 1);
        assertEquals("me too", activity.discussAdapter.getData().get(0).getReplyContent());
    }
}
