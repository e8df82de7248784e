/*
 * Covers two settings features. The cache size shows and is cleared after a confirm: a file is
 * written into the cache, the label must not read zero, and after clearing the file is gone and
 * the label reads zero. Separately, the server offers a newer optional version. The update dialog
 * must list its features, be cancelable and open the download URL in a view intent.
 */
package com.branerio.aifun.ui.info.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.branerio.aifun.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.dao.common.view.UpgradeDialog;
import org.sydetix.dao.setting.GeneralActivity;
import org.telegram.sgnet.SGLoginRpc;

import java.io.File;
import java.nio.file.Files;

import stubserver.AppUser;
import stubserver.Screen;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * D2-4 and D2-5 (one socket per test class): the cache size shows and is cleared after confirming; a newer
     * version the server offers (optional, type 3) is shown with its features and its download opens.
     */
    @Test
    public void clearsTheCache_andOffersTheServersNewerVersion() throws Exception {
        // With the largest int as the latest code, any installed version counts as older.
        TestSGApplication.server.profiles.latestVersionCode = Integer.MAX_VALUE;
        // The offered version's name, URL and two features come from this response.
        TestSGApplication.server.profiles.latest = SGLoginRpc.CheckForNewVersionResp.newBuilder().setUpdateType(3)
                .setNewVersionName("9.9").setNewVersionUrl("https://dl.example/app.apk")
                .addNewVersionFeature("Faster").addNewVersionFeature("Safer").build();
        // Logs in through a general screen first, so the settings screen has a user.
        AppUser.login(Robolectric.buildActivity(GeneralActivity.class).setup().get(), "13800000041", "Ann");
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "chat.jpg");
        // 2048 zero bytes make the cache size nonzero.
        Files.write(cached.toPath(), new byte[2048]);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView size = activity.findViewById(R.id.tv_cache);
        // Compares with the formatter's own text for 0 bytes, so the unit format does not matter.
        assertNotEquals(ConvertUtils.byte2FitMemorySize(0), size.getText().toString());

        activity.findViewById(R.id.constraintLayout6).performClick();
        Screen.withText(ShadowDialog.getLatestDialog(), "确定").performClick();
        // After confirming, the file is deleted and the label drops to zero.
        assertFalse(cached.exists());
        assertEquals(ConvertUtils.byte2FitMemorySize(0), size.getText().toString());

        // The version check is asynchronous; isUpdate turns true once the newer version is known.
        await(() -> activity.isUpdate());
        activity.findViewById(R.id.constraintLayout4).performClick();
        // A confirm dialog comes first, and the upgrade dialog replaces it.
        Screen.withText(ShadowDialog.getLatestDialog(), "确定").performClick();
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertTrue(upgrade instanceof UpgradeDialog);
        // Each feature appears on its own line, prefixed with "-".
        assertTrue(Screen.text(upgrade).contains("-Faster\n-Safer"));
        // Update type 3 is the optional kind, so the dialog can be cancelled.
        assertTrue(shadowOf(upgrade).isCancelable());
        upgrade.findViewById(R.id.btn_update).performClick();
        // The update button starts a view intent for the version's download URL.
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://dl.example/app.apk", download.getDataString());
    }
}
