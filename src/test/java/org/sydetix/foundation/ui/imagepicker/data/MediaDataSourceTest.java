/*
 * Logs a user in, registers an in-memory content provider under the MediaStore authority, and
 * saves two pictures and one video into it, each as a file plus a row. A peer then sends a message
 * so that the chat with that peer can be opened. Pressing the plus button fills the attach strip
 * from the provider, and the strip's rows are checked for the video's duration label. Tapping the
 * first gallery item must start the image preview, whose pager holds one page per gallery item:
 * one video page and two picture pages.
 */
package org.sydetix.foundation.ui.imagepicker.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.R;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.dao.dialogs.SGChatActivity;
import org.sydetix.dao.dialogs.SGChatActivityTest;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.foundation.ui.imagepicker.adapter.ImagePageAdapter;
import org.sydetix.foundation.ui.imagepicker.ui.ImagePreviewActivity;
import org.sydetix.foundation.ui.imagepicker.ui.ImagePreviewFragment;
import org.sydetix.foundation.ui.imagepicker.ui.VideoPreviewFragment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;

import stubserver.AppUser;
import stubserver.Peer;
import stubserver.Rows;
import stubserver.Screen;

/** F15: the photos, GIFs and videos of the device's gallery (MediaStore) fill the chat's attach strip and open in the preview. */
@RunWith(RobolectricTestRunner.class)
public class MediaDataSourceTest {
    /**
     * Base64 bytes that save decodes and writes as the body of a file; the video file gets this
     * same body, so only its row marks it as a video.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=";
    private static final String GIF = "R0lGODlhAQABAIAAAP///wAAACH5BAEAAAAALAAAAAABAAEAAAICRAEAOw==";

    /**
     * The device's media store as the system's provider keeps it, images and videos each in their own table, filled by
     * the media scanner (Robolectric's own fake lists every kind under each table).
     */
    public static class DeviceMediaStore extends ContentProvider {
        /**
         * One in-memory database per provider instance, created in onCreate, so rows last only as
         * long as this registered provider.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path gives SQLite an in-memory database; both tables get identical columns,
            // so one insert helper serves images and video alike.
            db = SQLiteDatabase.create(null);
            for (String table : new String[]{"images", "video"}) {
                db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, _size INTEGER,"
                        + " width INTEGER, height INTEGER, mime_type TEXT, date_added INTEGER, duration INTEGER, resolution TEXT)");
            }
            return true;
        }

        /** external/images/media or external/video/media */
        private static String table(Uri uri) {
            // Path segment 1 is the media kind, so external/images/media maps to table images and
            // external/video/media to video; a URI of any other shape names a table that does not
            // exist, and the query then fails.
            return uri.getPathSegments().get(1);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Since Android 11 the system's provider refuses a LIMIT in the sort order (the app targets 34)
            if (sortOrder != null && sortOrder.toUpperCase().contains(" LIMIT ")) {
                throw new IllegalArgumentException("Invalid token LIMIT");
            }
            // Group-by and having are null, so selection, arguments and sort order pass straight
            // to SQLite against the table taken from the URI.
            return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // db.insert returns the new row id, or -1 on failure, and that id is appended to the
            // table URI to form the item's content URI.
            return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** A file in the device's pictures or movies folder, as the media scanner lists it. */
    private static void save(Uri table, String folder, String name, String mime, String base64, int width, int height, long duration) throws Exception {
        // The file goes under the shared public folder; mkdirs creates that folder on first use,
        // and the file's length after writing becomes the size column.
        File file = new File(Environment.getExternalStoragePublicDirectory(folder), name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), Base64.getDecoder().decode(base64));
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getPath());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        values.put(MediaStore.MediaColumns.WIDTH, width);
        values.put(MediaStore.MediaColumns.HEIGHT, height);
        // date_added is kept in seconds, hence the millisecond clock divided by 1000.
        values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        values.put(MediaStore.MediaColumns.DURATION, duration);
        RuntimeEnvironment.getApplication().getContentResolver().insert(table, values);
    }

    @Test
    public void galleryFillsTheAttachStripAndOpensInThePreview() throws Exception {
        // READ_EXTERNAL_STORAGE is granted here on top of the set the other tests grant before
        // login, so the gallery may be read.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS);
        long me = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13900001501", "Ann");
        // Registered before any file is saved, so every insert in save reaches this provider and
        // not Robolectric's own.
        Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
        save(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Environment.DIRECTORY_PICTURES, "sea.png", "image/png", PNG, 800, 600, 0);
        save(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Environment.DIRECTORY_PICTURES, "wave.gif", "image/gif", GIF, 320, 240, 0);
        save(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Environment.DIRECTORY_MOVIES, "surf.mp4", "video/mp4", PNG, 640, 480, 65_000);
        try (Peer bob = new Peer("13900001502", "Bob")) {
            bob.sendText(me, "Hi Ann");
            // Waiting until the message is stored locally means the chat opens with the peer's
            // dialog already present.
            await(() -> DBOperationCenter.getInstance().loadFirstMessage(bob.uid, 50).size() > 0);
            SGChatActivity chat = SGChatActivityTest.open(bob.uid);
            chat.findViewById(R.id.cb_plus).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView strip = chat.findViewById(R.id.local_img_list);
            // Position 0 is the camera tile, so the gallery items sit at positions 1 to 3 and the
            // count is 1 plus the three saved files.
            await(() -> strip.getAdapter().getItemCount() == 4); // the camera tile, then the three
            StringBuilder durations = new StringBuilder();
            for (int i = 1; i < 4; i++) {
                View duration = Rows.row(strip, i).findViewById(R.id.tv_duration);
                // A hidden label adds a dash, so the assertion message shows what every row held
                // when the check fails.
                durations.append(duration.getVisibility() == View.VISIBLE ? Screen.text(duration) : "-\n");
            }
            // The video's 65 000 ms is one minute and five seconds, which the label must render as
            // 01:05.
            assertTrue(durations.toString(), durations.toString().contains("01:05"));

            // Advancing the clock a full second keeps this click clear of the 500 ms window after
            // the earlier plus click.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a tap, not a double tap (the app drops taps within 500 ms)
            Rows.row(strip, 1).findViewById(R.id.item_local_img).performClick();
            // The strip starts the preview for a result, so the intent is taken from the
            // for-result queue and replayed into a fresh activity.
            Intent preview = shadowOf(chat).getNextStartedActivityForResult().intent;
            ImagePreviewActivity screen = Robolectric.buildActivity(ImagePreviewActivity.class, preview).setup().get();
            ImagePageAdapter pages = (ImagePageAdapter) ((ViewPager) screen.findViewById(org.sydetix.foundation.R.id.viewpager)).getAdapter();
            // All three gallery items are paged, not only the tapped one, and the pager chooses
            // the page kind for each item.
            assertEquals(3, pages.getCount());
            int videos = 0, pictures = 0;
            for (int i = 0; i < 3; i++) {
                if (pages.getItem(i) instanceof VideoPreviewFragment) videos++;
                if (pages.getItem(i) instanceof ImagePreviewFragment) pictures++;
            }
            assertEquals(1, videos);
            assertEquals(2, pictures);
        }
    }
}
