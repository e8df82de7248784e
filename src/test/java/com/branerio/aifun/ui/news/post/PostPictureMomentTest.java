/*
 * Drives the picture-posting screen end to end. A logged-in user gets a picked image returned
 * through the picker's result intent, picks a tag and a group through the link screen, types text
 * and posts. The test then polls the server for that user's moments and checks the content, tag
 * and group fields. Last, it fetches the uploaded file from both storage hosts by the moment's key
 * and compares the bytes with the picked file.
 */
package com.branerio.aifun.ui.news.post;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.Manifest;
import android.app.Activity;
import android.widget.EditText;

import com.branerio.aifun.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.sydetix.dao.login.LoginActivity;
import org.telegram.sgnet.SGAifunTrendsRpc;

import java.util.Collections;

import stubserver.AppUser;

@RunWith(RobolectricTestRunner.class)
public class PostPictureMomentTest {

    /** A1-8: a picked picture is uploaded to storage and the moment reaches the server with its key, tag and group. */
    @Test
    public void postsAPictureMoment() throws Exception {
        // The storage write permission is granted before any screen starts, so the post flow runs
        // with it already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        long me = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13911201081", "Ann");
        PostMomentActivity activity = Robolectric.buildActivity(PostMomentActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // Clicking the image in the first photo cell starts the picker for a result, and the next
        // started-for-result intent is consumed below.
        stubserver.Rows.row(activity.findViewById(R.id.rvPostPhoto), 0).findViewById(R.id.sImgPost).performClick();
        String photo = Posts.picture("a.png");
        LocalMedia media = new LocalMedia();
        media.setPath(photo);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new java.util.ArrayList<>(Collections.singletonList(media))));
        Posts.link(activity, shadow, R.id.sImgTag, R.id.clPostSelectGroup);
        ((EditText) activity.findViewById(R.id.edit)).setText("新截图");

        activity.findViewById(R.id.btnPost).performClick();
        // Posting uploads and calls the server without blocking, so the checks wait until exactly
        // one moment is listed for this user.
        await(() -> Posts.mine(me).getTrendsCount() == 1);
        SGAifunTrendsRpc.Trends moment = Posts.mine(me).getTrends(0);
        assertEquals("新截图", moment.getTrendsContent());
        assertEquals("手游", moment.getTrendsTag());
        assertEquals(10000000001L, moment.getGroupId());
        // The same key is fetched from each storage host, so the upload must have landed under
        // both and match the picked bytes.
        assertArrayEquals(Posts.read(photo), Posts.stored("https://img-a.example/" + moment.getPkeys()));
        assertArrayEquals(Posts.read(photo), Posts.stored("https://img-b.example/" + moment.getPkeys()));
    }
}
