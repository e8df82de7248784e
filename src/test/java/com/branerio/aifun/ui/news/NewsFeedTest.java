/*
 * Feeds lists straight into each Home tab's view model LiveData and runs the main looper so the
 * tab's observers turn them into adapter rows. Each test then checks those rows. recreateView
 * tears down and rebuilds a tab's view while the fragment and its view model live on, so the tests
 * can check that rows neither vanish nor double.
 */
package com.branerio.aifun.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.branerio.aifun.ui.news.binder.bean.ArticleSelection;
import com.branerio.aifun.ui.news.binder.bean.ArticleSingleImg;
import com.branerio.aifun.ui.news.binder.bean.ArticleThreeImg;
import com.branerio.aifun.ui.news.binder.bean.RecommendBannerList;
import com.branerio.aifun.ui.news.follow.FollowingFragment;
import com.branerio.aifun.ui.news.recommend.RecommendFragment;
import com.branerio.aifun.ui.news.selection.SelectionFragment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.telegram.sgnet.SGAifunArticleRpc;
import org.telegram.sgnet.SGAifunTrendsRpc;

/**
 * The Home feed tabs (the stand-in server does not answer the feed requests yet, so each list is
 * handed to the tab's view model as its request would): rows by item type, followed users, likes.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsFeedTest {

    /**
     * commitNow adds the fragment synchronously, so its view and view model exist when show
     * returns.
     */
    private static <F extends Fragment> F show(F fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Builds one feed entry with dataType 0 whose relImage lists image names separated by commas,
     * for example "a,b,c,d" for four images.
     */
    private static SGAifunArticleRpc.GeneraListInfo article(long id, String images) {
        return SGAifunArticleRpc.GeneraListInfo.newBuilder().setDataType(0).setArticleSimple(
                SGAifunArticleRpc.ArticleSimple.newBuilder().setArticleId(id).setTitle("t" + id).setRelImage(images)).build();
    }

    /**
     * LiveData.postValue hands its value over on the main looper, so observers see nothing until
     * the looper is idled.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Detach destroys the fragment's view and attach builds it again; the fragment instance and
     * its view model are kept.
     */
    private static void recreateView(Fragment fragment) {
        fragment.getFragmentManager().beginTransaction().detach(fragment).commitNow();
        fragment.getFragmentManager().beginTransaction().attach(fragment).commitNow();
        idle();
    }

    @Test
    public void selectionShowsCuratedArticlesAndTakesLikesFromOtherScreens() {
        SelectionFragment tab = show(new SelectionFragment());
        tab.getViewModel().getArticleSimplesGetLiveData().postValue(Arrays.asList(article(7, "a.png,b.png,c.png")));
        idle();
        List<Object> rows = tab.selectionAdapter.getData();
        assertEquals(1, rows.size());
        // Of the three images, a selection row keeps only the first.
        assertEquals("a.png", ((ArticleSelection) rows.get(0)).getRelImage());
        HashMap<Long, Boolean> like = new HashMap<>();
        like.put(7L, true);
        // A map from article id to liked state, posted on the default bus, marks article 7 as
        // liked.
        EventBus.getDefault().post(like);
        idle();
        assertTrue(((ArticleSelection) tab.selectionAdapter.getData().get(0)).isLiked());
        // the tab's view is destroyed and made again (as in a pager) while the tab lives on
        recreateView(tab);
        // Still one row: observing again on the new view must not add the list a second time.
        assertEquals(1, tab.selectionAdapter.getData().size());
    }

    @Test
    public void recommendLaysOutArticlesByImageCountAndAddsTheBanner() {
        RecommendFragment tab = show(new RecommendFragment());
        tab.getViewModel().getArticleSimplesGetLiveData().postValue(Arrays.asList(article(1, "a,b,c,d"), article(2, "a")));
        tab.getViewModel().getBannerGetLiveData().postValue(Collections.singletonList(
                SGAifunArticleRpc.Carousel.getDefaultInstance()));
        idle();
        List<Object> rows = tab.recommendAdapter.getData();
        // An article with four images becomes a three-image row holding only three images; one
        // with a single image becomes a single-image row.
        assertEquals(3, ((ArticleThreeImg) rows.get(0)).getRelImage().size());
        assertTrue(rows.get(1) instanceof ArticleSingleImg);
        // The banner list is added after the articles, as the third row.
        assertEquals(1, ((RecommendBannerList) rows.get(2)).getBannerList().size());
        recreateView(tab);
        assertEquals(3, tab.recommendAdapter.getData().size());
    }

    @Test
    public void followingReplacesTheRowOfFollowedUsers() {
        FollowingFragment tab = show(new FollowingFragment());
        SGAifunTrendsRpc.UserLatestArticle user = SGAifunTrendsRpc.UserLatestArticle.newBuilder().setUserId(5).build();
        tab.getViewModel().getGetFocusUserNewTrendsInformationLiveData().postValue(Arrays.asList(user, user));
        idle();
        tab.getViewModel().getGetFocusUserNewTrendsInformationLiveData().postValue(Collections.singletonList(user));
        idle();
        // Two users are posted, then one. The second value replaces the row instead of adding to
        // it, so the count is one and not three.
        assertEquals(1, tab.getBinding().rvFollowing.getAdapter().getItemCount());
    }
}
