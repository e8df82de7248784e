package com.branerio.aifun.ui.news.post;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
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
import stubserver.ServerSide;

/** Moments posted through the app's own upload (org.Cos) to the stand-in's storage, then AddTrendsReq. */
final class Posts {

    /** A picture file as a picker hands it on (a file:// address). */
    static String picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file).toString();
    }

    static byte[] stored(String url) throws Exception {
        try (Response r = HttpFactory.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return r.isSuccessful() ? r.body().bytes() : null;
        }
    }

    static byte[] read(String uri) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        RuntimeEnvironment.getApplication().getContentResolver().openInputStream(Uri.parse(uri)).transferTo(out);
        return out.toByteArray();
    }

    /** Answers LinkActivity (request 1) with a tag and then with a group, as its two modes do. */
    static void link(Activity activity, ShadowActivity shadow, int tagView, int groupView) {
        activity.findViewById(tagView).performClick();
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("type", 0)
                .putExtra("tagList", new Gson().toJson(Collections.singletonList(SGAifunGroupRpc.Tags.newBuilder().setTagName("手游").build()))));
        activity.findViewById(groupView).performClick();
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("type", 1)
                .putExtra("groupList", new Gson().toJson(Collections.singletonList(SGAifunGroupRpc.GroupDescription.newBuilder()
                        .setGroupId(10000000001L).setGroupTitle("星海舰队").build()))));
        shadowOf(Looper.getMainLooper()).idle(); // the lists lay out the picks before the user taps post
    }

    static SGAifunTrendsRpc.GetMyTrendsResp mine(long uid) {
        try {
            return (SGAifunTrendsRpc.GetMyTrendsResp) ServerSide.call(uid, CmdId.GetMyTrendsReqCmdId_VALUE, SGAifunTrendsRpc.GetMyTrendsReq.getDefaultInstance());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
