package org.sydetix.dao.dialogs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.sydetix.R;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.business.sendmsg.SendMsgBean;
import org.sydetix.business.sendmsg.SendMsgFactory;
import org.sydetix.dao.dialogs.audio.AudioRecordButton;
import org.sydetix.dao.dialogs.model.ChatDiaLogBuilder;
import org.sydetix.dao.dialogs.model.ChatItemClickModel;
import org.sydetix.dao.dialogs.model.ChatModel;
import org.sydetix.dao.dialogs.model.bean.ChatAction;
import org.sydetix.dao.dialogs.view.CameraActivity;
import org.sydetix.dao.dialogs.view.FileListActivity;
import org.sydetix.dao.expression.ExpressionManager;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.foundation.aliyun.AliyunManager;
import org.sydetix.foundation.cryptography.IsaacCipher;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.ui.camera.CameraView;
import org.sydetix.foundation.ui.imagepicker.bean.ImageItem;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.ui.Cells.chat.ChatAudioMessageCell;
import org.telegram.ui.Cells.chat.ChatFileCell;
import org.telegram.ui.Cells.chat.ChatImageCell;
import org.telegram.ui.Cells.chat.ChatLocationCell;
import org.telegram.ui.Cells.chat.ChatVideoCell;

import stubserver.AppUser;
import stubserver.Peer;
import stubserver.Rows;
import stubserver.ServerView;

/**
 * Media sent from a private chat opened in the app, each as the user sends it: photos from the attach panel at full
 * size and from the camera (C11), a video from the attach panel and from the camera (C12), a voice message held on
 * the record button, and one slid away (C13), a saved sticker from the sticker tab (C14), a file from the file list
 * (C16), a location with its map snapshot (C17). Each is stored as sent, its files are uploaded to the stand-in's
 * object storage, Bob receives it, and the chat shows it in its cell.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMediaMessagesTest {
    /** The OSS endpoint's host name, which stands for its bucket on the stand-in (see TestSGApplication). */
    private static final String BUCKET = "oss.stub.example";

    private SGChatActivity chat;
    private Peer bob;
    private long me;
    private final Map<Integer, Integer> counts = new HashMap<>();

    /** The device's media table as the attach panel reads it: one photo and one video on the card. */
    public static class MediaTable extends ContentProvider {
        static File photo, video;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            File file = uri.getPath().contains("video") ? video : photo;
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case MediaStore.MediaColumns.DATA: row[i] = file.getPath(); break;
                    case MediaStore.MediaColumns.DISPLAY_NAME: row[i] = file.getName(); break;
                    case MediaStore.MediaColumns.SIZE: row[i] = file.length(); break;
                    case MediaStore.MediaColumns.MIME_TYPE: row[i] = file == video ? "video/mp4" : "image/png"; break;
                    case MediaStore.MediaColumns.DATE_ADDED: row[i] = file == video ? 200 : 100; break;
                    case MediaStore.Video.VideoColumns.DURATION: row[i] = 2000; break;
                    case MediaStore.Video.VideoColumns.RESOLUTION: row[i] = "320x240"; break;
                    case MediaStore.MediaColumns.WIDTH: row[i] = file == video ? 320 : 400; break;
                    case MediaStore.MediaColumns.HEIGHT: row[i] = file == video ? 240 : 300; break;
                    default: row[i] = 1;
                }
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A photo on the card, larger than the app sends uncompressed (150 KB). */
    private static File picture(File file) throws Exception {
        file.getParentFile().mkdirs();
        BufferedImage noise = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(1);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 300; y++) {
                noise.setRGB(x, y, random.nextInt());
            }
        }
        ImageIO.write(noise, "png", file);
        assertTrue(file.length() > 150 * 1024);
        return file;
    }

    /** A recorded video at the path: its bytes, and the size, length and frame its metadata gives. */
    private static void video(String path) throws Exception {
        new File(path).getParentFile().mkdirs();
        Files.write(new File(path).toPath(), new byte[4096]);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        ShadowMediaMetadataRetriever.addFrame(path, 1000000L, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 0, y, 0));
    }

    /** Holds the record button for over a second; the microphone's recording is the file returned. */
    private static File hold(AudioRecordButton record) throws Exception {
        touch(record, MotionEvent.ACTION_DOWN, 0);
        record.performLongClick();
        MediaRecorder recorder = (MediaRecorder) field(field(record, "mAudioManager"), "mRecorder");
        File voice = new File(shadowOf(recorder).getOutputPath());
        Files.write(voice.toPath(), new byte[1600]);
        await(() -> {
            try {
                return (long) field(record, "mTime") >= 1000;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        return voice;
    }

    /**
     * One more message of this media went out: stored as sent, the files its media names are on the stand-in, Bob has
     * it, and the chat shows it in the cell. Returns it.
     */
    private LMessage sent(int constructor, Class<?> cell, String... uploaded) throws Exception {
        int n = counts.merge(constructor, 1, Integer::sum);
        await(() -> SGChatActivityTest.stored(bob.uid).stream().filter(m -> m.isOut && m.mediaConstructor == constructor && m.sendState == 1).count() == n);
        await(() -> bob.messagesFrom(me).stream().filter(m -> m.getSrcId() == me && m.getMediaConstructor() == constructor).count() == n);
        LMessage message = SGChatActivityTest.stored(bob.uid).stream().filter(m -> m.isOut && m.mediaConstructor == constructor).findFirst().get();
        JSONObject media = JSON.parseObject(message.mediaAttribute);
        for (String key : uploaded) {
            assertNotNull(key, ServerView.object(BUCKET, media.getString(key)));
        }
        assertEquals(cell, ChatMessageKindsTest.lastCell(chat).getClass());
        return message;
    }

    /** The strip of the attach panel: ticks the item with this file, then sends. */
    private void sendFromStrip(File file, boolean fullSize) throws Exception {
        await(() -> chat.findViewById(R.id.local_img_list) != null && ((RecyclerView) chat.findViewById(R.id.local_img_list)).getAdapter().getItemCount() == 3);
        RecyclerView strip = chat.findViewById(R.id.local_img_list);
        List<ImageItem> items = ((ChatModel.LocalImgAdapter) strip.getAdapter()).getData();
        int position = 1;
        while (!file.getPath().equals(items.get(position).path)) {
            position++;
        }
        Rows.row(strip, position).findViewById(R.id.layout_select).performClick();
        if (fullSize) {
            chat.findViewById(R.id.cb_origin).performClick();
        }
        chat.findViewById(R.id.btn_send).performClick();
    }

    @Test
    public void eachMediaGoesOutAndShowsInItsCell() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File sd = Environment.getExternalStorageDirectory();
        MediaTable.photo = picture(new File(sd, "DCIM/Camera/p1.png"));
        MediaTable.video = new File(sd, "DCIM/Camera/clip.mp4");
        video(MediaTable.video.getPath());
        Robolectric.setupContentProvider(MediaTable.class, MediaStore.AUTHORITY);
        me = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13900001321", "Ann");
        bob = new Peer("13900001322", "Bob");
        try {
            bob.sendText(me, "Hi Ann");
            await(() -> !SGChatActivityTest.stored(bob.uid).isEmpty());
            chat = SGChatActivityTest.open(bob.uid);

            // C11: a photo ticked in the attach panel's strip and sent at full size: the uploaded original is the photo itself
            chat.findViewById(R.id.cb_plus).performClick();
            sendFromStrip(MediaTable.photo, true);
            LMessage photo = sent(SGMediaObject.Image.constructor, ChatImageCell.class, "thumbnailObjectKey", "originalObjectKey");
            SGMediaObject.Image image = JSON.parseObject(photo.mediaAttribute, SGMediaObject.Image.class);
            File original = new File(RuntimeEnvironment.getApplication().getCacheDir(), "original");
            Files.write(original.toPath(), ServerView.object(BUCKET, image.originalObjectKey));
            File plain = new File(RuntimeEnvironment.getApplication().getCacheDir(), "plain");
            IsaacCipher.decrypt(image.encryptKey, original, plain);
            assertArrayEquals(Files.readAllBytes(MediaTable.photo.toPath()), Files.readAllBytes(plain.toPath()));

            // C12: the video in the strip
            sendFromStrip(MediaTable.video, false);
            sent(SGMediaObject.Video.constructor, ChatVideoCell.class, "thumbnailObjectKey", "videoObjectKey");

            // C11: the strip's camera tile opens the camera, whose shutter takes a photo
            SGChatActivityTest.drain(chat);
            Rows.row(chat.findViewById(R.id.local_img_list), 0).performClick();
            Intent camera = shadowOf(chat).getNextStartedActivity();
            CameraActivity shot = Robolectric.buildActivity(CameraActivity.class, camera).setup().get();
            CameraView view = shot.findViewById(R.id.cameraview);
            view.getChildAt(1).performClick();
            assertTrue(shot.isFinishing());
            sent(SGMediaObject.Image.constructor, ChatImageCell.class, "thumbnailObjectKey", "originalObjectKey");

            // C12: holding the shutter records a video, sent when released
            CameraActivity clip = Robolectric.buildActivity(CameraActivity.class, camera).setup().get();
            View shutter = ((ViewGroup) clip.findViewById(R.id.cameraview)).getChildAt(1);
            shutter.performLongClick();
            video(shadowOf((MediaRecorder) field(clip.findViewById(R.id.cameraview), "recorder")).getOutputPath());
            touch(shutter, MotionEvent.ACTION_UP, 0);
            sent(SGMediaObject.Video.constructor, ChatVideoCell.class, "thumbnailObjectKey", "videoObjectKey");

            // C13: a voice message held for over a second on the record button
            chat.findViewById(R.id.voice_text_switch_iv).performClick();
            AudioRecordButton record = chat.findViewById(R.id.send_voice_btn);
            hold(record);
            touch(record, MotionEvent.ACTION_UP, 0);
            LMessage audio = sent(SGMediaObject.Audio.constructor, ChatAudioMessageCell.class, "audioObjectKey");
            assertTrue(audio.mediaAttribute, JSON.parseObject(audio.mediaAttribute, SGMediaObject.Audio.class).length >= 1000);
            // C13: sliding the finger off the button before letting go drops the recording
            File dropped = hold(record);
            touch(record, MotionEvent.ACTION_MOVE, -500);
            touch(record, MotionEvent.ACTION_UP, -500);
            assertFalse(dropped.exists());
            assertEquals(1, SGChatActivityTest.stored(bob.uid).stream().filter(m -> m.mediaConstructor == SGMediaObject.Audio.constructor).count());

            // C14: the first photo saved as a sticker from its menu, then tapped in the sticker tab
            new ChatItemClickModel(chat, photo, new ChatDiaLogBuilder(chat, 0, 0)).onItemClick(0, new ChatAction(chat.getString(R.string.SaveExpression), 0));
            await(() -> ExpressionManager.getInstance().getExpressionList(ExpressionManager.Category.GIF) != null
                    && !ExpressionManager.getInstance().getExpressionList(ExpressionManager.Category.GIF).isEmpty());
            chat.findViewById(R.id.inputbox_emoji).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            chat.findViewById(R.id.cb_tab_collection).performClick();
            await(() -> chat.findViewById(R.id.gif_recycler_view) != null);
            Rows.row(chat.findViewById(R.id.gif_recycler_view), 1).findViewById(R.id.iv_image).performClick();
            sent(SGMediaObject.Image.constructor, ChatImageCell.class, "thumbnailObjectKey", "originalObjectKey");

            // C16: a text file picked in the file list the attach panel's File button opens
            File notes = new File(sd, "notes.txt");
            Files.write(notes.toPath(), "meeting at 10".getBytes());
            File report = new File(sd, "report.txt");
            Files.write(report.toPath(), new byte[2560]);
            chat.findViewById(R.id.cb_plus).performClick();
            await(() -> chat.findViewById(R.id.panel_viewpager) != null);
            View fileButton = chat.findViewById(R.id.panel_viewpager).findViewWithTag(chat.getString(R.string.File));
            while (shadowOf(chat).getNextStartedActivityForResult() != null) {
                // the screens started before
            }
            fileButton.performClick();
            ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
            FileListActivity files = Robolectric.buildActivity(FileListActivity.class, pick.intent).setup().get();
            RecyclerView list = files.findViewById(R.id.rv_file_list);
            await(() -> list.getAdapter().getItemCount() > 0);
            // each file shows its size in kilobytes: 2560 bytes is 2.5KB
            String reportSize = null;
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                View row = Rows.row(list, i);
                if (report.getPath().equals(((TextView) row.findViewById(R.id.tv_file_name)).getText().toString())) {
                    reportSize = ((TextView) row.findViewById(R.id.tv_file_size)).getText().toString();
                }
            }
            assertEquals("2.5KB", reportSize);
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                View row = Rows.row(list, i);
                if (notes.getPath().equals(((TextView) row.findViewById(R.id.tv_file_name)).getText().toString())) {
                    row.findViewById(R.id.rl_file_item_root).performClick();
                    break;
                }
            }
            assertTrue(files.isFinishing());
            chat.onActivityResult(pick.requestCode, shadowOf(files).getResultCode(), shadowOf(files).getResultIntent());
            sent(SGMediaObject.File.constructor, ChatFileCell.class, "fileKey");

            // C17: a place with its map snapshot, fetched over HTTP (nothing in the code picks a place: sent as the bean builds it)
            ServerView.putObject("maps", "park.png", Files.readAllBytes(MediaTable.photo.toPath()));
            SGMediaObject.Location place = new SGMediaObject.Location();
            place.title = "Park";
            place.lat = 39.9;
            place.lon = 116.4;
            place.locationType = 1;
            place.thumbnailObjectKey = AliyunManager.getInstance().generateObjectKey();
            place.encryptKey = IsaacCipher.KeyBuilder.getKey();
            SendMsgFactory.getInstance().sendMessage(SendMsgBean.createLocationMsg(bob.uid, TestSGApplication.server.http.baseUrl() + "maps/park.png", place));
            sent(SGMediaObject.Location.constructor, ChatLocationCell.class, "thumbnailObjectKey");
        } finally {
            bob.close();
        }
    }
}
