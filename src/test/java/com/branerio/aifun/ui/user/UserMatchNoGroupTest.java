package com.branerio.aifun.ui.user;

import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.branerio.aifun.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.dao.login.LoginActivity;

import stubserver.AppUser;

@RunWith(RobolectricTestRunner.class)
public class UserMatchNoGroupTest {

    /** A1-12: matching a group for a user whose tags no group carries. */
    @Test
    public void noGroupMatches() throws Exception {
        long bea = TestSGApplication.server.accounts.register("13911201122", "Bea");
        AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13911201121", "Ann");
        UserActivity activity = Robolectric.buildActivity(UserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserActivity.class).putExtra("userId", bea)).setup().get();
        await(() -> "Bea".contentEquals(((TextView) activity.findViewById(R.id.tvUserName)).getText()));
        activity.findViewById(R.id.btnJoinGroup).performClick();
        for (int i = 0; i < 40; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50); }
        System.out.println("DIAG dialog=" + ShadowDialog.getLatestDialog() + " toast=" + ShadowToast.getTextOfLatestToast() + " count=" + ShadowToast.shownToastCount());
    }
}
