/*
 * Writes a small PNG, encrypts it with a fresh key and puts the encrypted bytes on the stub
 * storage server under a message object key. It then asks the image loader to display a
 * CryptoImage whose local path does not exist yet. The listener records either the bitmap or the
 * failure. The test waits for one of them, requires the bitmap, and checks that the downloaded
 * file matches the encrypted upload byte for byte.
 */
package org.sydetix.foundation.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubserver.AppUser.await;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.foundation.aliyun.AliyunManager;
import org.sydetix.foundation.cryptography.IsaacCipher;
import org.sydetix.foundation.image.module.CryptoImage;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.ServerSide;

/** F25 (with F24's download): an encrypted image missing locally is fetched from cloud storage, decrypted with its key and shown. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=";

    @Test
    public void encryptedImageIsFetchedDecryptedAndShown() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File plain = new File(dir, "plain.png");
        File sent = new File(dir, "sent.enc");
        try (FileOutputStream out = new FileOutputStream(plain)) {
            // The decoded bytes are written to plain.png, which is the file that gets encrypted
            // below.
            out.write(Base64.getDecoder().decode(PNG)); // a 1 x 1 PNG
        }
        // As a sender leaves it on cloud storage: encrypted with the message's key.
        String key = IsaacCipher.KeyBuilder.getKey();
        assertTrue(IsaacCipher.encrypt(key, plain, sent));
        AliyunManager.getInstance().init(RuntimeEnvironment.getApplication());
        // The object key is built by the storage client from the two ids. The stub holds the
        // object under it, and the loader later fetches by aliyunPath.
        String objectKey = AliyunManager.getInstance().generateObjectKey(1001, 1002);
        ServerSide.putObject(AliyunManager.BUCKETNAME_MSG, objectKey, Files.readAllBytes(sent.toPath()));

        CryptoImage image = new CryptoImage();
        // This path starts out absent, so the loader has to download the object before it can
        // decrypt anything.
        image.cryptoPath = new File(dir, "received").getPath();
        image.cryptoKey = key;
        image.aliyunPath = objectKey;
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ImageView view = new ImageView(host);
        // The layout params give the view a size even though it is never attached or laid out.
        view.setLayoutParams(new ViewGroup.LayoutParams(60, 40));
        AtomicReference<Bitmap> shown = new AtomicReference<>();
        AtomicBoolean failed = new AtomicBoolean();
        ImageLoader.getInstance().displayImage(host, image, view, 0, new ImageLoader.DisplayListener() {
            @Override
            public void onLoadCompleted(String path, ImageView imageView, Bitmap bitmap) {
                shown.set(bitmap);
            }

            @Override
            public void onLoadFailed(String path, ImageView imageView) {
                failed.set(true);
            }
        });
        // Waiting on either flag lets a failed load end the wait at once, instead of waiting for a
        // bitmap that will not come.
        await(() -> shown.get() != null || failed.get());
        // The message says whether the file was downloaded, which tells a failed fetch apart from
        // a failed decryption.
        assertTrue("load failed, fetched: " + new File(image.cryptoPath).exists(), shown.get() != null);
        // The fetched copy stays encrypted on disk; what is shown was decrypted from it.
        assertTrue(new File(image.cryptoPath).exists());
        // ISO-8859-1 maps each byte to exactly one char, so equal strings mean equal bytes.
        assertEquals(new String(Files.readAllBytes(sent.toPath()), "ISO-8859-1"), new String(Files.readAllBytes(new File(image.cryptoPath).toPath()), "ISO-8859-1"));
    }
}
