package com.branerio.aifun.ui.discovery;

import static org.junit.Assert.assertEquals;
import static stubserver.AppUser.await;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.login.LoginActivity;

import stubserver.AppUser;

@RunWith(RobolectricTestRunner.class)
public class GameDetailActivityTest {

    private static GameDetailActivity open(long gameId) throws InterruptedException {
        // as a game card in a chat opens it
        Intent intent = new SGIntent(".ui.discovery.GameDetailActivity").setClass(RuntimeEnvironment.getApplication(), GameDetailActivity.class);
        intent.putExtra("gameId", gameId);
        GameDetailActivity activity = Robolectric.buildActivity(GameDetailActivity.class, intent).setup().get();
        await(() -> activity.getBinding().toolbarTitle.getText().length() > 0);
        return activity;
    }

    /** A1-19: a game's page shows its name and grade; the star collects it, and the server keeps it for the next visit. */
    @Test
    public void showsAGameAndCollectsIt() throws Exception {
        AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13911300002", "Ann");
        GameDetailActivity activity = open(101);
        assertEquals("星海远征", activity.getBinding().includeCoordinator.tvGameTitle.getText().toString());
        assertEquals("8.6", activity.getBinding().includeCoordinator.tvScore.getText().toString());
        assertEquals("收藏", activity.getBinding().tvCollect.getText().toString());

        activity.getBinding().sbImgStar.performClick();
        await(() -> activity.getViewModel().getAddCollectLiveData().getValue() != null);
        assertEquals("已收藏", open(101).getBinding().tvCollect.getText().toString());
    }
}
