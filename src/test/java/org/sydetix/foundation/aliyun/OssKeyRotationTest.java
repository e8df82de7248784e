/*
 * Logs a user in, has the stub server rotate its cloud-storage key pair, and waits until both new
 * values are stored in the app's shared preferences under accessKeyId and accessKeySecret. Only
 * then does it upload a small temp file through the storage client, so the upload runs with the
 * rotated pair.
 */
package org.sydetix.foundation.aliyun;

import static org.junit.Assert.assertTrue;
import static stubserver.AppUser.await;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.foundation.utils.SharedpreferencesUtil;

import stubserver.AppUser;
import stubserver.ServerView;

/** C35: cloud-storage keys the server rotates reach the app by notice; it keeps them, and its storage client, rebuilt with them, still uploads. */
@RunWith(RobolectricTestRunner.class)
public class OssKeyRotationTest {

    @Test
    public void rotatedKeysAreTakenAndUsed() throws Exception {
        AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13900003501", "Ann");
        // keys[0] is read as the new key id and keys[1] as the new secret, as the comparison below
        // uses them.
        String[] keys = ServerView.rotateStorageKeys();
        // Both preferences must match together; the upload below must not start while only one of
        // them has been replaced.
        await(() -> keys[0].equals(SharedpreferencesUtil.getString(RuntimeEnvironment.getApplication(), "accessKeyId", ""))
                && keys[1].equals(SharedpreferencesUtil.getString(RuntimeEnvironment.getApplication(), "accessKeySecret", "")));

        File avatar = File.createTempFile("avatar", ".png");
        Files.write(avatar.toPath(), new byte[]{1, 2, 3});
        // Three bytes are enough: what is checked is that the client accepts an upload under the
        // avatar object key, not the content.
        assertTrue(AliyunManager.getInstance().syncUploadAvatarFile(avatar.getPath(), "avatar/ann"));
    }
}
