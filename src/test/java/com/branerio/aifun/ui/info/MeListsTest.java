package com.branerio.aifun.ui.info;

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

/** The Me tab's lists: packs, games, game-group bindings, collections, comments and likes on my content. */
@RunWith(RobolectricTestRunner.class)
public class MeListsTest {

    /** A2-20: a bought pack and an expired one sit in their tabs; search filters, clearing removes the expired. */
    @Test
    public void boughtAndExpiredPacks() throws Exception {
        MeTab.login("13911800601");
        String coins = "" + MeTab.account(1).getAccountId();
        MeTab.get(new WalletModel().accountCharge(coins, "10", ""));
        MeTab.get(new GiftModel().consumes("0", "7001", coins, 1));
        MeTab.get(new GiftModel().consumes("0", "7004", coins, 1));
        MeTab.open().getBinding().clGift.performClick();
        MineGiftActivity gifts = MeTab.next(MineGiftActivity.class);
        View bought = MeTab.list(gifts, HaveBuyGiftListFragment.class), lost = MeTab.list(gifts, LostGiftListFragment.class);
        await(() -> MeTab.rows(bought).contains("新手舰长礼包") && MeTab.rows(lost).contains("周年纪念包"));
        assertFalse(MeTab.rows(bought).contains("周年纪念包"));
        ((EditText) gifts.findViewById(R.id.etSearch)).setText("补给");
        assertFalse(MeTab.rows(bought).contains("新手舰长礼包"));
        ((EditText) gifts.findViewById(R.id.etSearch)).setText("");
        gifts.findViewById(R.id.tvTitleRight).performClick();
        Screen.withText(ShadowDialog.getLatestDialog(), "确定").performClick();
        await(() -> !MeTab.rows(lost).contains("周年纪念包"));
        assertEquals(true, MeTab.rows(bought).contains("新手舰长礼包"));
    }

    /** A2-21: a released game I downloaded is under "downloaded", one not yet released under "booked". */
    @Test
    public void downloadedAndBookedGames() throws Exception {
        MeTab.login("13911800602");
        MeTab.get(new GameModel().sendGameDownloadRecord("" + MeTab.uid, "0", "102"));
        MeTab.get(new GameModel().sendGameDownloadRecord("" + MeTab.uid, "0", "104"));
        MeTab.open().getBinding().clGame.performClick();
        MyGameActivity games = MeTab.next(MyGameActivity.class);
        View down = MeTab.list(games, DownloadFragment.class), booked = MeTab.list(games, AppointmentFragment.class);
        await(() -> MeTab.rows(down).contains("方块小镇") && MeTab.rows(booked).contains("雾港谜案"));
        assertFalse(MeTab.rows(down).contains("雾港谜案"));
    }

    /** A2-22: my game's related group is joined, bound (its title shows) and unbound again. */
    @Test
    public void bindsAndUnbindsAGroupToMyGame() throws Exception {
        MeTab.login("13911800603");
        MeTab.get(new GameModel().sendGameDownloadRecord("" + MeTab.uid, "0", "101"));
        MeTab.open().getBinding().clGame.performClick();
        MyGameActivity games = MeTab.next(MyGameActivity.class);
        ((ViewPager) games.findViewById(R.id.viewPager)).setCurrentItem(1);
        games.findViewById(R.id.tvTitleRight).performClick();
        GroupBindGameActivity bind = MeTab.next(GroupBindGameActivity.class);
        View mine = bind.findViewById(R.id.recyclerView);
        await(() -> MeTab.rows(mine).contains("星海远征") && MeTab.rows(mine).contains("重新绑定"));
        MeTab.tap(mine, "重新绑定");
        View groups = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview);
        await(() -> MeTab.rows(groups).contains("星海舰队"));
        MeTab.tap(groups, "加入");
        await(() -> MeTab.rows(groups).contains("绑定"));
        MeTab.tap(groups, "绑定");
        await(() -> MeTab.rows(mine).contains("解绑") && MeTab.rows(mine).contains("星海舰队"));
        MeTab.tap(mine, "解绑");
        Screen.withText(ShadowDialog.getLatestDialog(), "确定").performClick();
        await(() -> MeTab.rows(mine).contains("重新绑定"));
    }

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

    /** A2-25: another user's comment and like on my moment show under comments and likes; the moment under my moments. */
    @Test
    public void commentsAndLikesOnMyMoment() throws Exception {
        MeTab.login("13911800605");
        long me = MeTab.uid, bob = TestSGApplication.server.accounts.register("13911800606", "Bob");
        ServerSide.call(me, CmdId.AddTrendsReqCmdId_VALUE, SGAifunTrendsRpc.AddTrendsReq.newBuilder()
                .setTrendsType(1).setTrendsContent("今晚开黑").build());
        long trend = ((SGAifunTrendsRpc.GetMyTrendsResp) ServerSide.call(me, CmdId.GetMyTrendsReqCmdId_VALUE,
                SGAifunTrendsRpc.GetMyTrendsReq.newBuilder().setPageSize(10).build())).getTrends(0).getId();
        ServerSide.call(bob, CmdId.SendCommentReqCmdId_VALUE, SGAifunArticleRpc.SendCommentReq.newBuilder()
                .setCommType(3).setCommTypeId(trend).setCommContent("带我一个").build());
        ServerSide.call(bob, CmdId.SendLikeReqCmdId_VALUE, SGAifunArticleRpc.SendLikeReq.newBuilder()
                .setLikeType(3).setLikeTypeId(trend).setAuthorId(me).setOp(true).build());
        MeTab.open().getBinding().clCard.performClick();
        DynamicActivity dynamic = MeTab.next(DynamicActivity.class);
        View comments = MeTab.list(dynamic, MyCommentFragment.class), likes = MeTab.list(dynamic, GiveLikeFragment.class);
        await(() -> MeTab.rows(comments).contains("带我一个") && MeTab.rows(likes).contains("Bob"));
        ((ViewPager) dynamic.findViewById(R.id.viewPager)).setCurrentItem(2);
        await(() -> MeTab.rows(MeTab.list(dynamic, PublicFragment.class)).contains("今晚开黑"));
    }
}
