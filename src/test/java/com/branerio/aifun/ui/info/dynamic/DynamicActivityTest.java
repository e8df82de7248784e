/*
 * Seeds the server with one moment of the user's, plus a comment and a like on it from a second
 * account. It then opens the moments screen from the Me tab and checks the comments and likes
 * pages. Finally it rebuilds that screen with the third page selected and checks that the
 * recreated moments page still carries the same user id.
 */
package com.branerio.aifun.ui.info.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubserver.AppUser.await;

import android.view.View;
import androidx.viewpager.widget.ViewPager;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.info.dynamic.DynamicActivity;
import com.branerio.aifun.ui.info.dynamic.fragment.GiveLikeFragment;
import com.branerio.aifun.ui.info.dynamic.fragment.MyCommentFragment;
import com.branerio.aifun.ui.info.dynamic.fragment.PublicFragment;
import org.junit.Test;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.sydetix.base.core.TestSGApplication;
import org.telegram.sgnet.SGAifunArticleRpc;
import org.telegram.sgnet.SGAifunTrendsRpc;
import org.telegram.sgnet.SGCmd.CmdId;
import stubserver.ServerSide;
import com.branerio.aifun.ui.info.MeTab;

@RunWith(RobolectricTestRunner.class)
public class DynamicActivityTest {

    /** A2-25: another user's comment and like on my moment show under comments and likes (like rows bind no text). */
    @Test
    public void commentsAndLikesOnMyMoment() throws Exception {
        MeTab.login("13911800605");
        // Bob is registered on the server without logging in, so his requests go through
        // ServerSide.call under his id.
        long me = MeTab.uid, bob = TestSGApplication.server.accounts.register("13911800606", "Bob");
        ServerSide.call(me, CmdId.AddTrendsReqCmdId_VALUE, SGAifunTrendsRpc.AddTrendsReq.newBuilder()
                .setTrendsType(1).setTrendsContent("今晚开黑").build());
        // Takes the moment's id from the first entry of the user's moments, on the assumption that
        // the one just posted is listed first.
        long trend = ((SGAifunTrendsRpc.GetMyTrendsResp) ServerSide.call(me, CmdId.GetMyTrendsReqCmdId_VALUE,
                SGAifunTrendsRpc.GetMyTrendsReq.newBuilder().setPageSize(10).build())).getTrends(0).getId();
        // The comment and the like both point at the moment by its id with type 3. The like also
        // names the author and sets op to true.
        ServerSide.call(bob, CmdId.SendCommentReqCmdId_VALUE, SGAifunArticleRpc.SendCommentReq.newBuilder()
                .setCommType(3).setCommTypeId(trend).setCommContent("带我一个").build());
        ServerSide.call(bob, CmdId.SendLikeReqCmdId_VALUE, SGAifunArticleRpc.SendLikeReq.newBuilder()
                .setLikeType(3).setLikeTypeId(trend).setAuthorId(me).setOp(true).build());
        MeTab.open().getBinding().clCard.performClick();
        DynamicActivity dynamic = MeTab.next(DynamicActivity.class);
        View comments = MeTab.list(dynamic, MyCommentFragment.class), likes = MeTab.list(dynamic, GiveLikeFragment.class);
        // Like rows bind no text, so likes are counted through the adapter's data, while comments
        // are matched by text.
        await(() -> MeTab.rows(comments).contains("带我一个") && ((BaseQuickAdapter<?, ?>) ((RecyclerView) likes).getAdapter()).getData().size() == 1);
        // The comment row must also show its author's nickname.
        assertTrue(MeTab.rows(comments).contains("Bob"));

        // with the moments tab shown, the screen recreated (a rotation) brings that page back for the same user
        ActivityController<DynamicActivity> shown = Robolectric.buildActivity(DynamicActivity.class, dynamic.getIntent()).setup();
        ((ViewPager) shown.get().findViewById(R.id.viewPager)).setCurrentItem(2);
        // recreate() rebuilds the activity as a configuration change would. getAsLong() below
        // throws if no PublicFragment came back, and the assertion fails if it came back for a
        // different user.
        shown.recreate();
        assertEquals(me, shown.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof PublicFragment)
                .mapToLong(f -> ((PublicFragment) f).getUserId()).findFirst().getAsLong());
    }
}
