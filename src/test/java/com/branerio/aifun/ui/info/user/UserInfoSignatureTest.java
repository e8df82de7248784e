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
public class UserInfoSignatureTest {

    /** A2-18: the signature editor sends the text; back on the profile it is read from the server. */
    @Test
    public void editsTheSignature() throws Exception {
        UserInfoActivity activity = MeTab.profile("13911800504");
        activity.findViewById(R.id.constraintLayout6).performClick();
        EditPersonDataActivity edit = MeTab.next(EditPersonDataActivity.class);
        ((EditText) edit.findViewById(R.id.etgroupIntroduce)).setText("  周末剧本杀  ");
        edit.findViewById(R.id.mbtSubmit).performClick();
        await(edit::isFinishing);
        shadowOf(activity).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        await(() -> "周末剧本杀".contentEquals(MeTab.text(activity, R.id.tv_signature).getText()));
    }
}
