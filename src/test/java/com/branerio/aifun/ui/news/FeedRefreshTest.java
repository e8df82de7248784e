package com.branerio.aifun.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import org.telegram.sgnet.SGAifunTrendsRpc;
import org.telegram.sgnet.SGCmd.CmdId;
import stubserver.ServerSide;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.branerio.aifun.ui.news.binder.bean.ArticleSelection;
import com.branerio.aifun.ui.news.binder.bean.ArticleSingleImg;
import com.branerio.aifun.ui.news.recommend.RecommendFragment;
import com.branerio.aifun.ui.news.selection.SelectionFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.sydetix.dao.login.LoginActivity;

import com.branerio.aifun.ui.info.MeTab;
import com.branerio.aifun.ui.news.recommend.model.RecommendModel;

import stubserver.AppUser;
import stubserver.Screen;

/** Home feed tabs whose SmartRefreshLayout now wraps the list: opening a tab refreshes it and the server's feed fills the list. */
@RunWith(RobolectricTestRunner.class)
public class FeedRefreshTest {

    private static <F extends Fragment> F show(F fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the refresh starts after its delay and animation
        return fragment;
    }

    /** A1-4 curated articles, A1-3 recommendations: newest article first; an unanswered recommended page shows as failed. */
    @Test
    public void openingATabLoadsTheServersFeedOnRefresh() throws Exception {
        long me = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800010401", "Fay");
        ServerSide.call(me, CmdId.AddTrendsReqCmdId_VALUE, SGAifunTrendsRpc.AddTrendsReq.newBuilder().setTrendsContent("今晚开黑").build());

        SelectionFragment selection = show(new SelectionFragment());
        await(() -> !selection.selectionAdapter.getData().isEmpty());
        // the curated list holds articles only (it has no cell for a moment), and is drawn
        assertTrue(selection.selectionAdapter.getData().stream().allMatch(a -> a instanceof ArticleSelection));
        RecyclerView list = selection.requireView().findViewById(com.branerio.aifun.R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertTrue(list.getChildCount() > 0);
        assertEquals("雾港谜案开本预告", ((ArticleSelection) selection.selectionAdapter.getData().get(0)).getTitle());

        RecommendFragment recommend = show(new RecommendFragment());
        await(() -> recommend.recommendAdapter.getData().stream().anyMatch(r -> r instanceof ArticleSingleImg));
        assertEquals("雾港谜案开本预告", ((ArticleSingleImg) recommend.recommendAdapter.getData().stream()
                .filter(r -> r instanceof ArticleSingleImg).findFirst().get()).getTitle());

        // the recommended articles' request goes unanswered: the model says the request failed and gives no articles
        Runnable answer = ServerSide.unanswered(CmdId.GetArticlePagesReqCmdId_VALUE);
        try {
            assertTrue(MeTab.get(new RecommendModel().addRecommendList()).isEmpty());
            await(() -> ShadowToast.getLatestToast() != null && Screen.text(ShadowToast.getLatestToast().getView()).contains("Request failed"));
        } finally {
            answer.run();
        }

        // likes on two articles tapped before either answers each turn their own heart; a later tap waits for its own
        // answer, not for the answer the tab keeps from before
        ArticleSelection first = (ArticleSelection) selection.selectionAdapter.getData().get(0);
        ArticleSelection second = (ArticleSelection) selection.selectionAdapter.getData().get(1);
        MeTab.row(list, first.getTitle()).findViewById(com.branerio.aifun.R.id.imgLike).performClick();
        MeTab.row(list, second.getTitle()).findViewById(com.branerio.aifun.R.id.imgLike).performClick();
        await(() -> first.isLiked() && second.isLiked());
        Runnable held = ServerSide.unanswered(CmdId.SendLikeReqCmdId_VALUE);
        try {
            MeTab.row(list, first.getTitle()).findViewById(com.branerio.aifun.R.id.imgLike).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(first.isLiked());
        } finally {
            held.run();
        }
    }
}
