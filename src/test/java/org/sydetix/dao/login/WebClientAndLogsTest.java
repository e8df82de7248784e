package org.sydetix.dao.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.content.Intent;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.sydetix.R;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.dao.common.ReportLogCenter;
import org.sydetix.dao.contacts.view.MyQrCodeActivity;

import stubserver.AppUser;
import stubserver.ServerSide;
import stubserver.Screen;

/** The web client's login and logout, and the upload of the app's logs. */
@RunWith(RobolectricTestRunner.class)
public class WebClientAndLogsTest {

    /** D1-10 confirm a scanned web login, D1-11 log the web client out (WebLogoutActivity: nothing in the code starts it,
     *  started by its own intent), D1-18 my QR card shown, D1-57 a stored crash log goes to the server on request and is deleted. */
    @Test
    public void webClientLoginLogoutAndLogUpload() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        long me = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800001530", "Ada");

        WebLoginActivity web = Robolectric.buildActivity(WebLoginActivity.class, new Intent().putExtra("data", ServerSide.webQrcode())).setup().get();
        web.findViewById(R.id.tv_login).performClick();
        await(() -> ServerSide.webLoggedIn(me));
        await(web::isFinishing);

        WebLogoutActivity logout = Robolectric.buildActivity(WebLogoutActivity.class).setup().get();
        logout.findViewById(R.id.tv_log_out).performClick();
        Screen.withText(ShadowDialog.getLatestDialog(), logout.getString(R.string.OK)).performClick();
        await(logout::isFinishing);
        assertFalse(ServerSide.webLoggedIn(me));
        assertEquals(2, shadowOf(logout).getResultCode());

        MyQrCodeActivity card = Robolectric.buildActivity(MyQrCodeActivity.class).setup().get();
        assertEquals("Ada", ((TextView) card.findViewById(R.id.tv_qrcode_info_name)).getText().toString());
        assertNotNull(((ImageView) card.findViewById(R.id.iv_qrcode_info_qrcode)).getDrawable());

        ReportLogCenter logs = ReportLogCenter.getInstance();
        logs.addLogContent(ReportLogCenter.LOGTYPE_ERROR, "boom at start");
        assertTrue(logs.getLogFile(ReportLogCenter.LOGTYPE_ERROR).exists());
        logs.uploadLogToServer(ReportLogCenter.LOGTYPE_ERROR);
        await(() -> ServerSide.logged(0, "boom at start"));
        await(() -> !logs.getLogFile(ReportLogCenter.LOGTYPE_ERROR).exists());
    }
}
