package com.branerio.aifun.ui.news.post;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.branerio.aifun.R;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.foundation.net.http.HttpFactory;
import org.telegram.sgnet.SGAifunGroupRpc;
import org.telegram.sgnet.SGAifunTrendsRpc;
import org.telegram.sgnet.SGCmd.CmdId;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import okhttp3.Request;
import okhttp3.Response;
import stubserver.AppUser;
import stubserver.ServerSide;

/** Moments posted through the app's own upload (org.Cos) to the stand-in's storage, then AddTrendsReq. */
@RunWith(RobolectricTestRunner.class)
public class PostVideoMomentTest {

    /** A picture file as a picker hands it on (a file:// address). */
    private static String picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file).toString();
    }

    private static byte[] stored(String url) throws Exception {
        try (Response r = HttpFactory.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return r.isSuccessful() ? r.body().bytes() : null;
        }
    }

    private static byte[] read(String uri) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        RuntimeEnvironment.getApplication().getContentResolver().openInputStream(Uri.parse(uri)).transferTo(out);
        return out.toByteArray();
    }

    /** Answers LinkActivity (request 1) with a tag and then with a group, as its two modes do. */
    private static void link(Activity activity, ShadowActivity shadow, int tagView, int groupView) {
        activity.findViewById(tagView).performClick();
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("type", 0)
                .putExtra("tagList", new Gson().toJson(Collections.singletonList(SGAifunGroupRpc.Tags.newBuilder().setTagName("手游").build()))));
        activity.findViewById(groupView).performClick();
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("type", 1)
                .putExtra("groupList", new Gson().toJson(Collections.singletonList(SGAifunGroupRpc.GroupDescription.newBuilder()
                        .setGroupId(10000000001L).setGroupTitle("星海舰队").build()))));
    }

    private static SGAifunTrendsRpc.GetMyTrendsResp mine(long uid) {
        try {
            return (SGAifunTrendsRpc.GetMyTrendsResp) ServerSide.call(uid, CmdId.GetMyTrendsReqCmdId_VALUE, SGAifunTrendsRpc.GetMyTrendsReq.getDefaultInstance());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A1-9: a picked video and its cover are uploaded to storage and the video moment reaches the server. */
    @Test
    public void postsAVideoMoment() throws Exception {
        long me = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13911201091", "Bea");
        LocalMedia video = new LocalMedia();
        video.setPath(picture("v.mp4"));
        PostMomentVideoActivity activity = Robolectric.buildActivity(PostMomentVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostMomentVideoActivity.class).putExtra("LocalMedia", new Gson().toJson(video))).setup().get();
        ImageView cover = (ImageView) ((com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer) activity.findViewById(R.id.gsyVideoPlayer)).getThumbImageView();
        cover.measure(View.MeasureSpec.makeMeasureSpec(64, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(64, View.MeasureSpec.EXACTLY));
        cover.layout(0, 0, 64, 64); // the player's placeholder layout gives the cover no room: size it as the screen would
        cover.getViewTreeObserver().dispatchOnPreDraw();
        await(() -> cover.getDrawable() != null);
        link(activity, shadowOf(activity), R.id.sImgTag, R.id.clPostSelectGroup);
        ((EditText) activity.findViewById(R.id.edTitle)).setText("通关录像");

        activity.findViewById(R.id.btnPost).performClick();
        try { await(() -> mine(me).getTrendsCount() == 1); } catch (AssertionError e) { throw new AssertionError("toast " + stubserver.Screen.text(org.robolectric.shadows.ShadowToast.getLatestToast().getView())); }
        SGAifunTrendsRpc.Trends moment = mine(me).getTrends(0);
        assertEquals("通关录像", moment.getTrendsTitle());
        assertEquals(2, moment.getTrendsType());
        assertArrayEquals(read(video.getPath()), stored(moment.getVideoUrl()));
        assertEquals(true, stored(moment.getThumbnailUrl()) != null);
    }
}
