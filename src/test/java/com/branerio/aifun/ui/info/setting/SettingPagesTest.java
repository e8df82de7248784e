package com.branerio.aifun.ui.info.setting;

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
public class SettingPagesTest {

    /** A2-14: the message and download settings pages open from Settings and close with back. */
    @Test
    public void messageAndDownloadPages() throws Exception {
        MeTab.login("13911800506");
        MeTab.open().getBinding().ivSetting.performClick();
        SettingActivity settings = MeTab.next(SettingActivity.class);
        settings.findViewById(R.id.constraintLayout2).performClick();
        MsgActivity msg = MeTab.next(MsgActivity.class);
        msg.findViewById(R.id.imgBack).performClick();
        assertTrue(msg.isFinishing());
        settings.findViewById(R.id.constraintLayout3).performClick();
        DownloadActivity download = MeTab.next(DownloadActivity.class);
        download.findViewById(R.id.imgBack).performClick();
        assertTrue(download.isFinishing());
    }
}
