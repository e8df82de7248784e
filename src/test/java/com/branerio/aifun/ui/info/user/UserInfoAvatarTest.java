package com.branerio.aifun.ui.info.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.discovery.jgroup.cert.GroupOwnCertActivity;
import com.branerio.aifun.ui.info.MeTab;
import com.branerio.aifun.ui.info.down.DownloadActivity;
import com.branerio.aifun.ui.info.msg.MsgActivity;
import com.branerio.aifun.ui.info.setting.SettingActivity;
import com.branerio.aifun.ui.info.verify.GroupManCertActivity;
import org.junit.Test;
import org.sydetix.business.trade.UserConfigCenter;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import java.lang.reflect.Method;
import stubserver.ServerView;

@RunWith(RobolectricTestRunner.class)
public class UserInfoAvatarTest {

    /** A2-15: a camera photo goes up through the app's COS upload; the server keeps its address as my avatar. */
    @Test
    public void changesTheAvatarFromTheCamera() throws Exception {
        UserInfoActivity activity = MeTab.profile("13911800501");
        activity.findViewById(R.id.constraintLayout1).performClick();
        MeTab.sheet(activity, R.id.mTakePhotosTv);
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        await(() -> UserConfigCenter.getInstance().getUser().smallAvatarUrl.startsWith("http")); // the COS upload's address
        await(() -> ServerView.user(MeTab.uid).getSmallAvatarUrl().startsWith("http"));
        assertEquals(ServerView.user(MeTab.uid).getSmallAvatarUrl(), ServerView.user(MeTab.uid).getOriginalAvatarUrl());
    }
}
