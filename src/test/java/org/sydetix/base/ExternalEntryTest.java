package org.sydetix.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.branerio.aifun.ThirdPartyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.foundation.utils.SharedpreferencesUtil;
import org.sydetix.im.sdk.SDKManager;

/** What other apps send in, as the system delivers it: resolved against the manifest to an exported activity. */
@RunWith(RobolectricTestRunner.class)
public class ExternalEntryTest {

    /** The intent as the package manager delivers it: to the one exported activity of the app that matches it. */
    public static Intent delivered(Intent sent) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ResolveInfo hit = sent.getComponent() != null ? pm.resolveActivity(sent, 0)
                : pm.queryIntentActivities(sent.setPackage(RuntimeEnvironment.getApplication().getPackageName()), PackageManager.MATCH_DEFAULT_ONLY).get(0);
        ActivityInfo target = hit.activityInfo;
        assertTrue(target.name + " exported", target.exported);
        return new Intent(sent).setClassName(target.packageName, target.name);
    }

    /** S7: a sugramlogin:// link reaches the launcher, which keeps it in SDKManager for the third-party login. */
    @Test
    public void loginLinkIsKeptForTheThirdPartyLogin() {
        SharedpreferencesUtil.putBoolean(RuntimeEnvironment.getApplication(), "privacyDialog", true);
        Uri link = Uri.parse("sugramlogin://open.messenger.example/auth?appId=app1001");
        Intent intent = delivered(new Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals(LaunchActivity.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(LaunchActivity.class, intent).setup();
        assertEquals(link, SDKManager.getInstance().getShareAuthUri());
    }

    /** A1-45: another app opens a game page by path and gameId; a gift pack while logged out asks for login. */
    @Test
    public void otherAppOpensAGamePageOrLogsInForAGiftPack() throws Exception {
        Intent game = delivered(new Intent().setClassName(RuntimeEnvironment.getApplication(), ThirdPartyActivity.class.getName())
                .putExtra("path", "/discovery/GameDetailActivity").putExtra("gameId", 501L));
        Robolectric.buildActivity(ThirdPartyActivity.class, game).setup();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.branerio.aifun.ui.discovery.GameDetailActivity", opened.getComponent().getClassName());
        assertEquals(501L, opened.getLongExtra("gameId", 0));

        Intent gift = delivered(new Intent(game).putExtra("path", "/chat/GiftDetailActivity").putExtra("userId", 7L).putExtra("packId", 3L));
        ThirdPartyActivity screen = Robolectric.buildActivity(ThirdPartyActivity.class, gift).setup().get();
        await(screen::isFinishing);
        assertEquals("org.sydetix.dao.login.LoginActivity", shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
