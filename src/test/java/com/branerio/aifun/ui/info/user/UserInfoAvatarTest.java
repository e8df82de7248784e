/*
 * Tests changing the avatar with the camera on three profile screens. On the first, storage
 * refuses uploads: the failure dialog shows and the server keeps no avatar. On the second, uploads
 * are allowed: the captured photo becomes retrievable under its MD5 and the server records a small
 * avatar URL. On the third, the camera permission is denied, and no image-capture intent may be
 * started.
 */
package com.branerio.aifun.ui.info.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.info.MeTab;
import org.junit.Test;
import org.sydetix.foundation.net.http.HttpFactory;
import org.sydetix.foundation.permission.PermissionRequestManager;
import com.blankj.utilcode.util.EncryptUtils;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import stubserver.Screen;
import stubserver.ServerView;
import stubserver.ServerSide;

@RunWith(RobolectricTestRunner.class)
public class UserInfoAvatarTest {

    /** A2-15: a camera photo goes up through the app's COS upload to the stand-in's storage, and the server keeps it as the avatar. */
    @Test
    public void changesTheAvatarFromTheCamera() throws Exception {
        // This screen is kept for the accepted upload, which runs after the refused case.
        UserInfoActivity activity = MeTab.profile("13911800501");
        // first, on a second profile screen, the storage refuses the photo: the user is told, and the server keeps no avatar
        ServerView.refuseUploads("avatar.cdn.example", true);
        UserInfoActivity refused = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        refused.findViewById(R.id.constraintLayout1).performClick();
        MeTab.sheet(refused, R.id.mTakePhotosTv);
        // The camera's result is a 4×4 bitmap in the "data" extra, as a thumbnail result carries.
        shadowOf(refused).receiveResult(shadowOf(refused).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        // Waits for a showing dialog whose text is the failure string.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Screen.withText(ShadowDialog.getLatestDialog(), refused.getString(R.string.UpdateAvatarFail)) != null);
        // A refused upload leaves the server's avatar URL empty.
        assertTrue(ServerSide.user(MeTab.uid).getSmallAvatarUrl().isEmpty());
        // The refusal is shared state, so it is turned off before the first screen uploads.
        ServerView.refuseUploads("avatar.cdn.example", false);
        activity.findViewById(R.id.constraintLayout1).performClick();
        MeTab.sheet(activity, R.id.mTakePhotosTv);
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Taking a photo starts an image-capture intent.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        // Waits until a JPEG written in the external cache can be fetched from storage.
        await(() -> photoStored(activity.getExternalCacheDir()));
        // then the thumbnail goes to OSS and the server keeps the new avatar (SettingModel.updateUserIconNew)
        await(() -> !ServerSide.user(MeTab.uid).getSmallAvatarUrl().isEmpty());

        // the user denies the camera: taking a photo starts no camera
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        UserInfoActivity denied = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        denied.findViewById(R.id.constraintLayout1).performClick();
        MeTab.sheet(denied, R.id.mTakePhotosTv);
        ((PermissionRequestManager.RequestFragment) denied.getSupportFragmentManager().findFragmentByTag("PermissionRequest"))
                .onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        // Drains the main looper so the denial's callbacks run before started intents are
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();
        // Pops every activity started for a result until none is left; none of them may be image
        // capture.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(denied).getNextStartedActivityForResult()) != null; ) {
            assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
        }
    }

    /** The camera photo is in the stand-in's COS avatar bucket under its MD5, as the app's Cos names it. */
    private static boolean photoStored(File dir) {
        // Walks the whole directory tree and, for each .jpg, hashes its bytes to MD5 hex and
        // fetches the avatar URL under that name. The first successful fetch returns true; the
        // stream and each response are closed.
        try (Stream<Path> files = Files.walk(dir.toPath())) {
            for (Path photo : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".jpg"))::iterator) {
                String url = "https://avatar.cdn.example/" + EncryptUtils.encryptMD5ToString(Files.readAllBytes(photo));
                try (Response r = HttpFactory.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                    if (r.isSuccessful()) {
                        return true;
                    }
                }
            }
        } catch (IOException e) {
            // A walk or read error counts as not stored yet, so the await tries again.
            return false;
        }
        // No JPEG found, or none fetched, so not stored yet.
        return false;
    }
}
