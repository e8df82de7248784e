package com.branerio.aifun.ui.news.post;

import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.branerio.aifun.R;
import com.branerio.aifun.ui.news.link.LinkActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.sydetix.foundation.net.http.HttpFactory;
import org.telegram.sgnet.SGAifunTrendsRpc;
import org.telegram.sgnet.SGCmd.CmdId;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import okhttp3.Request;
import okhttp3.Response;
import stubserver.Rows;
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

    /** Picks a tag and then a group in LinkActivity (request 1), as its two modes open, and hands its own results back. */
    static void link(Activity activity, ShadowActivity shadow, int tagView, int groupView) throws InterruptedException {
        pick(activity, shadow, tagView, R.id.cvTag);
        pick(activity, shadow, groupView, R.id.clGroup);
        shadowOf(Looper.getMainLooper()).idle(); // the lists lay out the picks before the user taps post
    }

    /** The link screen that the view opens: its first row is picked and confirmed, and its result goes back to the caller. */
    private static void pick(Activity activity, ShadowActivity shadow, int view, int row) throws InterruptedException {
        activity.findViewById(view).performClick();
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        LinkActivity link = Robolectric.buildActivity(LinkActivity.class, started.intent).setup().get();
        RecyclerView list = link.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() > 0);
        Rows.row(list, 0).findViewById(row).performClick();
        link.findViewById(R.id.btnSure).performClick();
        shadow.receiveResult(started.intent, shadowOf(link).getResultCode(), shadowOf(link).getResultIntent());
    }

    static SGAifunTrendsRpc.GetMyTrendsResp mine(long uid) {
        try {
            return (SGAifunTrendsRpc.GetMyTrendsResp) ServerSide.call(uid, CmdId.GetMyTrendsReqCmdId_VALUE, SGAifunTrendsRpc.GetMyTrendsReq.getDefaultInstance());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
