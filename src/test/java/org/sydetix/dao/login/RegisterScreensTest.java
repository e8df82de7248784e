/*
 * Covers the registration screens. A registered account with an empty name logs in by code and
 * goes on to the profile step. A picked avatar is uploaded there; submitting the profile must send
 * the uploaded URL, not the local file. The birthday typed must then show on the profile page. A
 * second test opens the already-registered page straight from an intent and checks its name and
 * the link back to login.
 */
package org.sydetix.dao.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.branerio.aifun.ui.info.MeTab;
import com.branerio.aifun.ui.info.user.UserInfoActivity;
import org.sydetix.R;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.dao.login.fragment.RegisterAlreadyFragment;
import org.sydetix.dao.login.fragment.RegisterInfoNewFragment;
import org.sydetix.dao.login.model.LoginModel;

import stubserver.ServerSide;

/** The profile step after sign-up, and the "already registered" page. */
@RunWith(RobolectricTestRunner.class)
public class RegisterScreensTest {

    /** D1-5: a new account goes to the profile step; the picked avatar is uploaded and its URL, not the local file, is sent with the profile. */
    @Test
    public void theNewProfileSendsTheUploadedAvatar() throws Exception {
        // The login requests carry the device's Android id, so one is set.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        String phone = "13800001501";
        // An empty nickname leaves a profile to fill in, and the login goes on to the register
        // screen.
        long uid = TestSGApplication.server.accounts.register(phone, "");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(login).clearNextStartedActivities(); // the first-run guide
        // "86" is the country code sent with the number; the code itself is read back from the
        // stub server.
        LoginModel.getCode(phone, "86").subscribe();
        await(() -> TestSGApplication.server.lastCode(phone) != null);
        // Calls the model directly instead of typing into the screen; the started intent opens the
        // register screen.
        LoginModel.loginByCode(login, phone, "86", TestSGApplication.server.lastCode(phone), "").subscribe();
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        // The profile step is found by its tag.
        RegisterInfoNewFragment fragment = (RegisterInfoNewFragment) activity.findFragmentByTag("RegisterInfoNewFragment");

        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A blank 40×40 PNG is enough to upload.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        fragment.updatePhotoNumber(Uri.fromFile(picture), picture.getPath()); // what the album pick hands on
        // The upload is done once the server holds a URL under the CDN prefix.
        await(() -> ServerSide.user(uid).getSmallAvatarUrl().startsWith("https://avatar.cdn.example/"));
        String url = ServerSide.user(uid).getSmallAvatarUrl();

        activity.findViewById(R.id.tvfemale).performClick();
        ((EditText) activity.findViewById(R.id.etNickname)).setText("Iva");
        ((TextView) activity.findViewById(R.id.etbirthday)).setText("2000-01-02");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // past the double-tap guard
        activity.findViewById(R.id.mbtSubmit).performClick();
        await(() -> "Iva".equals(ServerSide.user(uid).getNickName()));
        // Both the small and the original avatar must be the uploaded URL.
        assertEquals(url, ServerSide.user(uid).getSmallAvatarUrl());
        assertEquals(url, ServerSide.user(uid).getOriginalAvatarUrl());

        // the birthday typed here is the one the profile shows
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS);
        // Goes through the Me tab's edit button, the same way a user reaches the profile.
        MeTab.open().getBinding().ivEditInfo.performClick();
        UserInfoActivity info = MeTab.next(UserInfoActivity.class);
        // contentEquals compares with the view's CharSequence without converting it to a String
        // first.
        await(() -> "2000-01-02".contentEquals(MeTab.text(info, R.id.tv_birthDay).getText()));
    }

    /** D1-6 (nothing in the code names this page: RegisterActivity started for it by its own intent): the registered user's name, and the way back to login. */
    @Test
    public void theAlreadyRegisteredPageLeadsToLogin() {
        // The "result" extra names the fragment the register screen shows; the username extra
        // fills it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class)
                .putExtra("result", RegisterAlreadyFragment.class.getSimpleName()).putExtra("login.KEY_USERNAME", "Ola");
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        assertEquals("Ola", ((TextView) activity.findViewById(R.id.tv_register_already_name)).getText().toString());
        activity.findViewById(R.id.tv_register_already_login).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The login link must lead back to the login screen and close this one.
        assertEquals(LoginActivity.class.getName(), activity.getPackageManager().resolveActivity(next, 0).activityInfo.name);
        assertTrue(activity.isFinishing());
    }
}
