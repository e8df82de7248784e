package com.branerio.aifun.ui.info.mygame;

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
public class MyGameActivityTest {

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
}
