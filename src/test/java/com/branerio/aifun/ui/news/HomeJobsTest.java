package com.branerio.aifun.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.branerio.aifun.R;
import com.branerio.aifun.ui.MainAifunActivity;
import com.branerio.aifun.ui.guide.GuideActivity;
import com.branerio.aifun.ui.info.MeTab;
import com.branerio.aifun.ui.info.collect.CollectActivity;
import com.branerio.aifun.ui.info.collect.EssayListFragment;
import com.branerio.aifun.ui.news.detail.DetailActivity;
import com.branerio.aifun.ui.news.follow.FollowingFragment;
import com.branerio.aifun.ui.news.recommend.model.RecommendModel;
import com.branerio.aifun.ui.news.tag.EditTagActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.dao.login.UserSPManager;
import org.telegram.sgnet.SGAifunArticleRpc;
import org.telegram.sgnet.SGAifunTrendsRpc;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGUserRpc;

import stubserver.AifunView;
import stubserver.ServerSide;

/** Jobs of the Home tab (followed feed, tags), an article opened from my collection, and the first-login guide. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /** The app keeps its login for the process: the first test after the guide logs Ann in, the others go on as her. */
    private static void ann() throws Exception {
        if (MeTab.uid == 0) {
            MeTab.login("13911201021");
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.CAMERA);
    }

    private static NewsFragment home() {
        MainAifunActivity main = Robolectric.buildActivity(MainAifunActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainAifunActivity.class)).setup().get();
        return (NewsFragment) main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof NewsFragment).findFirst().get();
    }

    /** A1-2: the 关注 tab shows the followed user in its row and their new moment in the feed. */
    @Test
    public void b_followingTabShowsFollowedUsersMoments() throws Exception {
        long bea = TestSGApplication.server.accounts.register("13912201021", "Bea");
        ServerSide.call(bea, CmdId.AddTrendsReqCmdId_VALUE, SGAifunTrendsRpc.AddTrendsReq.newBuilder().setTrendsType(1)
                .setTrendsTitle("Bea's moment").setTrendsContent("Bea's moment").build());
        ann();
        ServerSide.call(MeTab.uid, CmdId.UserFocusReqCmdId_VALUE, SGUserRpc.UserFocusReq.newBuilder().setFocusUserId(bea).setType("1").build());
        NewsFragment home = home();
        ViewPager tabs = home.requireView().findViewById(R.id.viewPager);
        await(() -> tabs.getAdapter() != null && tabs.getAdapter().getCount() >= 3);
        tabs.setCurrentItem(0);
        await(() -> home.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FollowingFragment && f.isResumed()));
        FollowingFragment tab = (FollowingFragment) home.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FollowingFragment).findFirst().get();
        // the user pulls the list down (the placeholder refresh layout has no header whose animation would end in a refresh)
        SmartRefreshLayout pull = tab.getBinding().smartRefresh;
        ((OnRefreshListener) ReflectionHelpers.getField(pull, "mRefreshListener")).onRefresh(pull);
        await(() -> tab.getBinding().rvFollowing.getAdapter().getItemCount() == 1 && MeTab.rows(tab.getBinding().rvMoments).contains("Bea's moment"));
    }

    /** A1-6: an article opened from my collection shows its group; a comment sent from it reaches the server and is listed. */
    @Test
    public void c_articleFromMyCollectionTakesAComment() throws Exception {
        ann();
        MeTab.get(new RecommendModel().addCollect(MeTab.uid, 9001L, 1));
        MeTab.open().getBinding().clCollection.performClick();
        CollectActivity collect = MeTab.next(CollectActivity.class);
        View essays = MeTab.list(collect, EssayListFragment.class);
        await(() -> MeTab.rows(essays).contains("星海远征新版本前瞻"));
        MeTab.row(essays, "星海远征新版本前瞻").findViewById(R.id.clContent).performClick();
        DetailActivity detail = MeTab.next(DetailActivity.class);
        await(() -> "星海舰队".contentEquals(MeTab.text(detail, R.id.tvCardGameName).getText()));
        EditText comment = detail.findViewById(R.id.etComment);
        comment.setText("Great news");
        comment.onEditorAction(EditorInfo.IME_ACTION_SEND);
        await(() -> "共1条评论".contentEquals(MeTab.text(detail, R.id.tvCommentNum).getText()));
        assertTrue(MeTab.rows(detail.findViewById(R.id.rvDiscuss)).contains("Great news"));
    }

    /** A1-11: Home's more button edits my followed tags; a tag added in edit mode is saved on the server when done. */
    @Test
    public void d_editTagsAddsATagOnTheServer() throws Exception {
        ann();
        ServerSide.call(MeTab.uid, CmdId.UpdateUserTagsReqCmdId_VALUE, SGAifunArticleRpc.UpdateUserTagsReq.newBuilder().addAddTags("卡牌").build());
        home().requireView().findViewById(R.id.ivMore).performClick();
        EditTagActivity edit = MeTab.next(EditTagActivity.class);
        await(() -> "已添加(1/10)".contentEquals(MeTab.text(edit, R.id.tv1).getText()));
        edit.findViewById(R.id.btnEdit).performClick();
        MeTab.row(edit.findViewById(R.id.rvAllTag), "射击").findViewById(R.id.clTag).performClick();
        edit.findViewById(R.id.btnEdit).performClick();
        await(() -> AifunView.tags(MeTab.uid) != null && AifunView.tags(MeTab.uid).equals(java.util.Arrays.asList("卡牌", "射击")));
    }

    /** A1-42: on the first start of the login screen the guide opens; its pages are swiped to the last, whose Join ends the guide for good. */
    @Test
    public void a_guideShowsOnFirstLoginOnly() throws Exception {
        assertTrue(UserSPManager.isFirstLogin());
        Robolectric.buildActivity(LoginActivity.class).setup();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("org.sydetix.guide.GuideActivity", started.getAction());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, started).setup().get();
        ViewPager pages = guide.findViewById(R.id.viewPager);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(View.INVISIBLE, guide.findViewById(R.id.btnJoin).getVisibility());
        pages.setCurrentItem(1);
        pages.setCurrentItem(2);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.btnJoin).getVisibility());
        guide.findViewById(R.id.btnJoin).performClick();
        assertTrue(guide.isFinishing());
        assertFalse(UserSPManager.isFirstLogin());
    }
}
