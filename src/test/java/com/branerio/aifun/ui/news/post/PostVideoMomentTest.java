/*
 * Posts a video moment end to end. The video post screen is opened with a picked video passed as a
 * Gson-serialised LocalMedia extra. The player's cover is sized and given a pre-draw pass so that
 * a thumbnail gets drawn, then a tag and a group are picked and a title is typed. After posting,
 * the test waits for the moment on the server and checks its title, type, tag and group. It also
 * checks that the video at its URL matches the picked file and that the thumbnail URL serves a
 * file.
 */
package com.branerio.aifun.ui.news.post;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.branerio.aifun.R;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.dao.login.LoginActivity;
import org.telegram.sgnet.SGAifunTrendsRpc;

import stubserver.AppUser;

@RunWith(RobolectricTestRunner.class)
public class PostVideoMomentTest {

    /** A1-9: a picked video and its cover are uploaded to storage and the video moment, with the tag and group picked in LinkActivity, reaches the server. */
    @Test
    public void postsAVideoMoment() throws Exception {
        long me = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13911201091", "Bea");
        LocalMedia video = new LocalMedia();
        video.setPath(Posts.picture("v.mp4"));
        // The screen reads its video from the "LocalMedia" extra as JSON, so the same object is
        // serialised with Gson here.
        PostMomentVideoActivity activity = Robolectric.buildActivity(PostMomentVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostMomentVideoActivity.class).putExtra("LocalMedia", new Gson().toJson(video))).setup().get();
        ImageView cover = (ImageView) ((com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer) activity.findViewById(R.id.gsyVideoPlayer)).getThumbImageView();
        // Exact 64 by 64 specs give the cover a fixed size before it is laid out.
        cover.measure(View.MeasureSpec.makeMeasureSpec(64, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(64, View.MeasureSpec.EXACTLY));
        cover.layout(0, 0, 64, 64); // the player's placeholder layout gives the cover no room: size it as the screen would
        // Dispatching pre-draw runs the listeners waiting on the cover's first draw, and the wait
        // below holds until a drawable has been set.
        cover.getViewTreeObserver().dispatchOnPreDraw();
        await(() -> cover.getDrawable() != null);
        Posts.link(activity, shadowOf(activity), R.id.sImgTag, R.id.clPostSelectGroup);
        ((EditText) activity.findViewById(R.id.edTitle)).setText("通关录像");

        activity.findViewById(R.id.btnPost).performClick();
        await(() -> Posts.mine(me).getTrendsCount() == 1);
        SGAifunTrendsRpc.Trends moment = Posts.mine(me).getTrends(0);
        assertEquals("通关录像", moment.getTrendsTitle());
        // A moment posted from this screen must carry type 2.
        assertEquals(2, moment.getTrendsType());
        assertEquals("手游", moment.getTrendsTag()); // both picks of LinkActivity kept
        assertEquals(10000000001L, moment.getGroupId());
        // The video must match byte for byte, but the thumbnail only has to be fetchable, because
        // stored returns null on a failed response.
        assertArrayEquals(Posts.read(video.getPath()), Posts.stored(moment.getVideoUrl()));
        assertEquals(true, Posts.stored(moment.getThumbnailUrl()) != null);
    }
}
