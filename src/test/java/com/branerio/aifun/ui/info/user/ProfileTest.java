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

/** The Me tab's profile editor (avatar, gender, birthday, signature), settings pages and owner certification. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /** The profile editor, reached from the Me tab's edit button. */
    private static UserInfoActivity profile(String phone) throws InterruptedException {
        MeTab.login(phone);
        MeTab.open().getBinding().ivEditInfo.performClick();
        return MeTab.next(UserInfoActivity.class);
    }

    private static TextView text(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** The row of the bottom sheet the profile editor shows. */
    private static void sheet(UserInfoActivity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.getSupportFragmentManager().findFragmentByTag("BottomDialog").requireView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A2-15: a camera photo goes up through the app's COS upload; the server keeps its address as my avatar. */
    @Test
    public void changesTheAvatarFromTheCamera() throws Exception {
        UserInfoActivity activity = profile("13911800501");
        activity.findViewById(R.id.constraintLayout1).performClick();
        sheet(activity, R.id.mTakePhotosTv);
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        await(() -> ServerView.user(MeTab.uid).getSmallAvatarUrl().startsWith("http"));
        assertEquals(ServerView.user(MeTab.uid).getSmallAvatarUrl(), ServerView.user(MeTab.uid).getOriginalAvatarUrl());
    }

    /** A2-16: the gender sheet's "男" is sent and shown. */
    @Test
    public void setsTheGender() throws Exception {
        UserInfoActivity activity = profile("13911800502");
        activity.findViewById(R.id.constraintLayout3).performClick();
        sheet(activity, R.id.mTakePhotosTv);
        await(() -> ServerView.user(MeTab.uid).getGender() == 1);
        await(() -> "男".contentEquals(text(activity, R.id.tv_sex).getText()));
    }

    /** A2-17: a year turned on the wheel picker becomes the birthday the server gives back on the next visit. */
    @Test
    public void setsTheBirthdayWithTheWheel() throws Exception {
        UserInfoActivity activity = profile("13911800503");
        activity.findViewById(R.id.constraintLayout4).performClick();
        NumberPicker year = ShadowDialog.getLatestDialog().findViewById(R.id.year);
        Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        turn.setAccessible(true);
        turn.invoke(year, 1995, true); // as a fling of the wheel does
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        await(() -> "1995-7-6".contentEquals(text(activity, R.id.tv_birthDay).getText()));
        activity.finish();
        UserInfoActivity again = Robolectric.buildActivity(UserInfoActivity.class, activity.getIntent()).setup().get();
        await(() -> "1995-7-6".contentEquals(text(again, R.id.tv_birthDay).getText()));
    }

    /** A2-18: the signature editor sends the text; back on the profile it is read from the server. */
    @Test
    public void editsTheSignature() throws Exception {
        UserInfoActivity activity = profile("13911800504");
        activity.findViewById(R.id.constraintLayout6).performClick();
        EditPersonDataActivity edit = MeTab.next(EditPersonDataActivity.class);
        ((EditText) edit.findViewById(R.id.etgroupIntroduce)).setText("  周末剧本杀  ");
        edit.findViewById(R.id.mbtSubmit).performClick();
        await(edit::isFinishing);
        shadowOf(activity).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        await(() -> "周末剧本杀".contentEquals(text(activity, R.id.tv_signature).getText()));
    }

    /** A2-10: group-owner certification from the Me tab; without a bound card it leads to the certification form. */
    @Test
    public void ownerCertificationLeadsToTheForm() throws Exception {
        MeTab.login("13911800505");
        MeTab.open().getBinding().groupVerify.performClick();
        GroupManCertActivity cert = MeTab.next(GroupManCertActivity.class);
        cert.findViewById(R.id.btApply).performClick();
        GroupOwnCertActivity form = MeTab.next(GroupOwnCertActivity.class);
        assertEquals(5001L, form.getIntent().getLongExtra("pageFrom", 0));
    }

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
