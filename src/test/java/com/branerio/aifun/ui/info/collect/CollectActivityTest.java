package com.branerio.aifun.ui.info.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static stubserver.AppUser.await;

import android.view.View;
import android.widget.EditText;
import androidx.viewpager.widget.ViewPager;
import com.branerio.aifun.R;
import com.branerio.aifun.databinding.FragmentPersonalBinding;
import com.branerio.aifun.ui.chat.gift.model.GiftModel;
import com.branerio.aifun.ui.info.collect.CollectActivity;
import com.branerio.aifun.ui.info.collect.EssayListFragment;
import com.branerio.aifun.ui.info.collect.GameListFragment;
import com.branerio.aifun.ui.info.dynamic.DynamicActivity;
import com.branerio.aifun.ui.info.dynamic.fragment.GiveLikeFragment;
import com.branerio.aifun.ui.info.dynamic.fragment.MyCommentFragment;
import com.branerio.aifun.ui.info.dynamic.fragment.PublicFragment;
import com.branerio.aifun.ui.info.gift.MineGiftActivity;
import com.branerio.aifun.ui.info.gift.fragment.HaveBuyGiftListFragment;
import com.branerio.aifun.ui.info.gift.fragment.LostGiftListFragment;
import com.branerio.aifun.ui.info.mygame.GroupBindGameActivity;
import com.branerio.aifun.ui.info.mygame.MyGameActivity;
import com.branerio.aifun.ui.info.mygame.fragment.AppointmentFragment;
import com.branerio.aifun.ui.info.mygame.fragment.DownloadFragment;
import com.branerio.aifun.ui.info.wallet.model.WalletModel;
import com.branerio.aifun.ui.news.recommend.model.RecommendModel;
import com.branerio.aifun.ui.search.game.model.GameModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.sydetix.base.core.TestSGApplication;
import org.telegram.sgnet.SGAifunArticleRpc;
import org.telegram.sgnet.SGAifunTrendsRpc;
import org.telegram.sgnet.SGCmd.CmdId;
import stubserver.Screen;
import stubserver.ServerSide;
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
