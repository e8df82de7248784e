package org.sydetix.dao.shareauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.R;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.im.sdk.SGConstants;

import stubserver.AppUser;

@RunWith(RobolectricTestRunner.class)
public class AuthLoginActivityTest {

    /**
     * D2-51 (started by a partner app's SDK intent; nothing in the app starts it): the consent screen names the
     * partner app and, agreed, returns an auth code with the partner's state.
     */
    @Test
    public void aPartnerAppGetsAnAuthCodeAfterConsent() throws Exception {
        AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800005101", "Ann");
        Intent sdk = new Intent(Intent.ACTION_SEND).setComponent(new ComponentName(RuntimeEnvironment.getApplication(), SGConstants.SG_START_AUTH_ACTIVITY))
                .putExtra("action_auth_third", "third_login").putExtra("appId", "app1001")
                .putExtra("third_packageName", "com.example.starpuzzle").putExtra("sgapi_sendauth_req_state", "s1");
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(sdk.getComponent(), 0).exported);
        AuthLoginActivity activity = Robolectric.buildActivity(AuthLoginActivity.class, sdk).setup().get();
        TextView name = activity.findViewById(R.id.tv_authlogin_appname);
        await(() -> "Star Puzzle".contentEquals(name.getText()));

        activity.findViewById(R.id.tv_authlogin_login).performClick();
        await(activity::isFinishing);
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.example.starpuzzle", back.getComponent().getPackageName());
        assertEquals(0, back.getIntExtra("sgapi_baseresp_errcode", -1));
        assertFalse(back.getStringExtra("sgapi_sendauth_resp_token").isEmpty());
        assertEquals("s1", back.getStringExtra("sgapi_sendauth_resp_state"));
    }
}
