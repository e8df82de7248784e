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
public class UserInfoBirthdayTest {

    /** A2-17: a year turned on the wheel picker becomes the birthday the server gives back on the next visit. */
    @Test
    public void setsTheBirthdayWithTheWheel() throws Exception {
        UserInfoActivity activity = MeTab.profile("13911800503");
        activity.findViewById(R.id.constraintLayout4).performClick();
        NumberPicker year = ShadowDialog.getLatestDialog().findViewById(R.id.year);
        Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        turn.setAccessible(true);
        turn.invoke(year, 1995, true); // as a fling of the wheel does
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        await(() -> "1995-7-6".contentEquals(MeTab.text(activity, R.id.tv_birthDay).getText()));
        activity.finish();
        UserInfoActivity again = Robolectric.buildActivity(UserInfoActivity.class, activity.getIntent()).setup().get();
        await(() -> "1995-7-6".contentEquals(MeTab.text(again, R.id.tv_birthDay).getText()));
    }
}
