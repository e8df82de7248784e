/*
 * Checks that a tag the user follows gets its own Home tab. The tag is added on the server and the
 * main screen is opened. The pager is then moved to the tag's tab and a refresh is fired on its
 * list, after which a single article for that tag is expected.
 */
package com.branerio.aifun.ui.news;

import static org.junit.Assert.assertEquals;
import static stubserver.AppUser.await;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.branerio.aifun.R;
import com.branerio.aifun.ui.MainAifunActivity;
import com.branerio.aifun.ui.news.binder.bean.ArticleSingleImg;
import com.branerio.aifun.ui.news.default_.DefaultFragment;
import com.chad.library.adapter.base.BaseBinderAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.dao.login.LoginActivity;
import org.telegram.sgnet.SGAifunArticleRpc;
import org.telegram.sgnet.SGCmd.CmdId;

import stubserver.AppUser;
import stubserver.ServerSide;

@RunWith(RobolectricTestRunner.class)
public class HomeTagTabTest {

    /** A1-1, A1-5: Home shows 关注/推荐/精选 and a tab per followed tag; swiping to the tag's tab loads that tag's articles. */
    @Test
    public void aFollowedTagHasItsOwnFeed() throws Exception {
        long uid = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13911201011", "Ann");
        // The tag is followed on the server before the main screen opens, so the tab list that
        // Home loads already includes it.
        ServerSide.call(uid, CmdId.UpdateUserTagsReqCmdId_VALUE, SGAifunArticleRpc.UpdateUserTagsReq.newBuilder().addAddTags("端游").build());
        MainAifunActivity main = Robolectric.buildActivity(MainAifunActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainAifunActivity.class)).setup().get();
        NewsFragment home = (NewsFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NewsFragment).findFirst().get();
        ViewPager tabs = home.requireView().findViewById(R.id.viewPager);
        // Four pages means the three fixed tabs plus one for the followed tag, which therefore
        // sits at index 3.
        await(() -> tabs.getAdapter() != null && tabs.getAdapter().getCount() == 4);
        assertEquals("端游", tabs.getAdapter().getPageTitle(3).toString());

        tabs.setCurrentItem(3);
        // The pager creates the tag's page only after the move, so the test waits until a
        // DefaultFragment is resumed.
        await(() -> home.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DefaultFragment && f.isResumed()));
        DefaultFragment tag = (DefaultFragment) home.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DefaultFragment).findFirst().get();
        // the user pulls the list down (the placeholder refresh layout has no header whose animation would end in a refresh)
        com.scwang.smart.refresh.layout.SmartRefreshLayout pull = tag.getBinding().smartRefresh;
        ((com.scwang.smart.refresh.layout.listener.OnRefreshListener) org.robolectric.util.ReflectionHelpers.getField(pull, "mRefreshListener")).onRefresh(pull);
        // Rows arrive asynchronously after the refresh; exactly one row is expected, and it is
        // read as an ArticleSingleImg.
        BaseBinderAdapter rows = (BaseBinderAdapter) tag.getBinding().recyclerView.getAdapter();
        await(() -> rows.getData().size() == 1);
        assertEquals("剑影江湖门派选择指南", ((ArticleSingleImg) rows.getData().get(0)).getTitle());
    }
}
