package com.branerio.aifun.ui.info.collect;

import static stubserver.AppUser.await;

import android.view.View;
import com.branerio.aifun.databinding.FragmentPersonalBinding;
import com.branerio.aifun.ui.info.collect.CollectActivity;
import com.branerio.aifun.ui.info.collect.EssayListFragment;
import com.branerio.aifun.ui.info.collect.GameListFragment;
import com.branerio.aifun.ui.news.recommend.model.RecommendModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import com.branerio.aifun.ui.info.MeTab;

@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {

    /** A2-24: a collected article and game are listed in their tabs, and counted on the Me tab. */
    @Test
    public void collectedArticleAndGame() throws Exception {
        MeTab.login("13911800604");
        MeTab.get(new RecommendModel().addCollect(MeTab.uid, 9002L, 1));
        MeTab.get(new RecommendModel().addCollect(MeTab.uid, 103L, 2));
        FragmentPersonalBinding me = MeTab.open().getBinding();
        await(() -> "2".contentEquals(me.tvAiMoney.getText()));
        me.clCollection.performClick();
        CollectActivity collect = MeTab.next(CollectActivity.class);
        View essays = MeTab.list(collect, EssayListFragment.class), games = MeTab.list(collect, GameListFragment.class);
        await(() -> MeTab.rows(essays).contains("方块小镇建造技巧十则") && MeTab.rows(games).contains("剑影江湖"));
    }
}
