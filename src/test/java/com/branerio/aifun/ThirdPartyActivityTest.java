package com.branerio.aifun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.content.Intent;

import com.branerio.aifun.ui.discovery.GameDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.sydetix.dao.login.LoginActivity;

import stubserver.AppUser;
import stubserver.Screen;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyActivityTest {

    /** A1-45: another app's intent for a game page reaches that game's page (the game id travels on). */
    @Test
    public void opensTheGamePageAnotherAppAsksFor() throws Exception {
        AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13911201451", "Ann");
        Robolectric.buildActivity(ThirdPartyActivity.class, new Intent(RuntimeEnvironment.getApplication(), ThirdPartyActivity.class)
                .putExtra("path", "/discovery/GameDetailActivity").putExtra("gameId", 102L)).setup();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        await(() -> app.peekNextStartedActivity() != null);
        Intent page = app.getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), page.getComponent().getClassName());
        GameDetailActivity game = Robolectric.buildActivity(GameDetailActivity.class, page).setup().get();
        await(() -> Screen.text(game.getWindow().getDecorView()).contains("方块小镇"));
    }
}
