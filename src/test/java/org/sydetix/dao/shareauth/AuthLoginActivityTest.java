/*
 * Drives a partner app's login request through AuthLoginActivity under Robolectric and checks the
 * reply intent sent back to the partner.
 */
package org.sydetix.dao.shareauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.R;
import org.sydetix.base.ExternalEntryTest;
import org.sydetix.base.ShareTextInTest;

/** D2-51: a partner app's SDK auth request: the app is checked, the user consents, the partner gets an auth code. */
@RunWith(RobolectricTestRunner.class)
public class AuthLoginActivityTest {

    @Test
    public void consentReturnsAnAuthCodeToThePartner() throws Exception {
        ShareTextInTest.loggedIn("13912000801");
        // ExternalEntryTest.delivered supplies the intent the activity starts with. Its extras
        // name the command type, app id, partner package and a state value the reply must echo.
        Intent request = ExternalEntryTest.delivered(new Intent(Intent.ACTION_SEND)
                .setClassName(RuntimeEnvironment.getApplication(), "org.sydetix.dao.shareauth.AuthLoginActivity")
                .putExtra("sg_token_key", "org.sydetix_im_openapi.token").putExtra("sgapi_command_type", 10002)
                .putExtra("action_auth_third", "third_login").putExtra("appId", "app1001")
                .putExtra("third_packageName", "com.partner.game").putExtra("sgapi_sendauth_req_state", "s1"));
        AuthLoginActivity screen = Robolectric.buildActivity(AuthLoginActivity.class, request).setup().get();
        TextView appName = screen.findViewById(R.id.tv_authlogin_appname);
        // The app name shows only after the app id has been looked up, so it is polled for.
        await(() -> "Star Puzzle".contentEquals(appName.getText()));
        screen.findViewById(R.id.tv_authlogin_login).performClick();
        await(screen::isFinishing);
        // The reply goes to the partner package's SGEntryActivity. An errcode of 0 is expected,
        // and the -1 default makes a missing extra fail.
        Intent result = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.partner.game.sgapi.SGEntryActivity", result.getComponent().getClassName());
        assertEquals(0, result.getIntExtra("sgapi_baseresp_errcode", -1));
        assertEquals("s1", result.getStringExtra("sgapi_sendauth_resp_state"));
        // Only the token's presence is checked, not its value.
        assertNotNull(result.getStringExtra("sgapi_sendauth_resp_token"));
    }
}
