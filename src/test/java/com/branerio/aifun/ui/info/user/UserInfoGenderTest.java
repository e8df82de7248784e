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
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import java.lang.reflect.Method;
import stubserver.ServerView;

@RunWith(RobolectricTestRunner.class)
public class UserInfoGenderTest {

    /** A2-16: the gender sheet's "男" is sent and shown. */
    @Test
    public void setsTheGender() throws Exception {
        UserInfoActivity activity = MeTab.profile("13911800502");
        activity.findViewById(R.id.constraintLayout3).performClick();
        MeTab.sheet(activity, R.id.mTakePhotosTv);
        await(() -> ServerView.user(MeTab.uid).getGender() == 1);
        await(() -> "男".contentEquals(MeTab.text(activity, R.id.tv_sex).getText()));
    }
}
