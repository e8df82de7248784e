/*
 * Drives the feedback screen end to end. It logs in, opens the screen from the Me tab, and checks
 * that a submit with no category only shows a toast and sends nothing. It then writes a small PNG
 * into the cache, hands it back as the picker's result, picks a category and submits again. It
 * reads the recorded request, then fetches the stored image by its key and compares it byte for
 * byte with the file. Uploading and sending run asynchronously, so each later check waits through
 * await.
 */
package com.branerio.aifun.ui.info.feedback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.branerio.aifun.R;
import com.branerio.aifun.ui.info.MeTab;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.sydetix.foundation.net.http.HttpFactory;
import org.telegram.sgnet.SGUserRpc;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import okhttp3.Request;
import okhttp3.Response;

import stubserver.AifunView;
import stubserver.Rows;
import stubserver.Screen;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    /** A2-19: feedback (from the Me tab) needs a category; with one picked, a gallery photo is uploaded to storage, the text and the photo's key reach the server, and a thank-you closes the screen. */
    @Test
    public void sendsFeedbackWithItsCategoryAndAPhoto() throws Exception {
        MeTab.login("13911200191");
        MeTab.open().getBinding().clFeedback.performClick();
        FeedBackActivity activity = MeTab.next(FeedBackActivity.class);
        View root = activity.getWindow().getDecorView();
        // With the idea box empty, submit is disabled.
        assertFalse(activity.findViewById(R.id.btnSubmit).isEnabled()); // nothing written yet
        ((EditText) activity.findViewById(R.id.etIdea)).setText("聊天页面偶尔卡顿");
        View submit = activity.findViewById(R.id.btnSubmit);
        // Any text enables the button; the category is checked only when it is clicked.
        assertTrue(submit.isEnabled());
        submit.performClick();
        // The toast is posted to the main looper, so the looper is drained before the latest toast
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Screen.text(ShadowToast.getLatestToast().getView()).contains("请选择所属分类"));
        // The refused submit sent no request, so the recorded feedback list is still empty.
        assertTrue(AifunView.feedback().isEmpty());

        // a photo picked from the gallery (the picker hands back its compressed file)
        File photo = new File(activity.getCacheDir(), "screen.png");
        // An 8×8 ARGB bitmap compressed to PNG gives a small, real image file for the upload.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Clicking the image view in the first photo row starts the picker for a result, which the
        // test answers below.
        Rows.row(activity.findViewById(R.id.rvPostPhoto), 0).findViewById(R.id.fiv).performClick();
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        // Path and compress path name the same file, so whichever one the screen uploads, its
        // bytes equal the file's.
        media.setCompressPath(photo.getPath());
        ShadowActivity shadow = shadowOf(activity);
        // receiveResult has to be given the intent the activity started, so the pending start is
        // taken only after the click above.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));

        Screen.withText(root, "新功能建议").performClick();
        submit.performClick();
        // The upload comes first and the request after it, so this waits until exactly one request
        // is recorded.
        await(() -> AifunView.feedback().size() == 1);
        SGUserRpc.SendUserFeedbackReq sent = AifunView.feedback().get(0);
        assertEquals("5", sent.getFeedbackType());
        assertEquals("聊天页面偶尔卡顿", sent.getFeedbackContent());
        // The image field carries the storage key that the upload returned.
        assertFalse(sent.getImage().isEmpty());
        // The storage URL is built from that key and fetched with the app's own HTTP client. Equal
        // bytes show the picked file was stored unchanged.
        try (Response stored = HttpFactory.getInstance().getOkHttpClient()
                .newCall(new Request.Builder().url("https://img-b.example/" + sent.getImage()).build()).execute()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), stored.body().bytes());
        }
        // The thank-you dialog appears only after the server replies. Confirming it must finish
        // the activity.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Screen.withText(ShadowDialog.getLatestDialog(), "确定").performClick();
        await(activity::isFinishing);
    }
}
