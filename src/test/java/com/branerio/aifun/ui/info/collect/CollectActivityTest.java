package com.branerio.aifun.ui.info.collect;

import static stubserver.AppUser.await;

import android.view.View;
import android.view.ViewGroup;

import com.branerio.aifun.databinding.FragmentPersonalBinding;
import com.branerio.aifun.ui.info.MeTab;
import com.branerio.aifun.ui.info.collect.fragment.PlayListFragment;
import com.branerio.aifun.ui.info.collect.fragment.ShopListFragment;
import com.branerio.aifun.ui.news.recommend.model.RecommendModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.sgnet.SGAifunArticleRpc;
import org.telegram.sgnet.SGAifunGameRpc;
import org.telegram.sgnet.SGCmd.CmdId;

import stubserver.ServerSide;

@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {

    /** Items the tab's own adapter holds (the swipe list wraps it). */
    private static int items(View list) {
        return ((BaseQuickAdapter<?, ?>) ((SwipeRecyclerView) list).getOriginAdapter()).getData().size();
    }

    /** Taps "取消收藏" in the right swipe menu of the row showing the text. */
    private static void uncollect(View list, String text) {
        ((ViewGroup) MeTab.row(list, text).findViewById(com.yanzhenjie.recyclerview.x.R.id.swipe_right)).getChildAt(0).performClick();
    }

    /** Articles and games the user has collected on the server. */
    private static int collectedOnServer() {
        try {
            return ((SGAifunArticleRpc.GetCollectedArticleResp) ServerSide.call(MeTab.uid, CmdId.GetCollectedArticleReqCmdId_VALUE,
                    SGAifunArticleRpc.GetCollectedArticleReq.newBuilder().setPageSize(20).build())).getArticleCount()
                    + ((SGAifunGameRpc.GetCollectedGameResp) ServerSide.call(MeTab.uid, CmdId.GetCollectedGameReqCmdId_VALUE,
                    SGAifunGameRpc.GetCollectedGameReq.newBuilder().setUserId(MeTab.uid).build())).getGameCount();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A2-24: a collected article and game are counted on the Me tab and listed in their tabs; the play and shop tabs fill from the collected articles as their code asks; un-collecting from the lists' swipe menus removes both on the server and from the lists. */
    @Test
    public void collectedArticleAndGameListedAndUncollected() throws Exception {
        MeTab.login("13911800604");
        MeTab.get(new RecommendModel().addCollect(MeTab.uid, 9002L, 1));
        MeTab.get(new RecommendModel().addCollect(MeTab.uid, 103L, 2));
        FragmentPersonalBinding me = MeTab.open().getBinding();
        await(() -> "2".contentEquals(me.tvAiMoney.getText()));
        me.clCollection.performClick();
        CollectActivity collect = MeTab.next(CollectActivity.class);
        View essays = MeTab.list(collect, EssayListFragment.class), games = MeTab.list(collect, GameListFragment.class);
        View plays = MeTab.list(collect, PlayListFragment.class), shops = MeTab.list(collect, ShopListFragment.class);
        await(() -> MeTab.rows(essays).contains("方块小镇建造技巧十则") && MeTab.rows(games).contains("剑影江湖"));
        await(() -> items(plays) == 1 && items(shops) == 1);

        uncollect(essays, "方块小镇建造技巧十则");
        uncollect(games, "剑影江湖");
        await(() -> items(essays) == 0 && items(games) == 0);
        await(() -> collectedOnServer() == 0);
    }
}
