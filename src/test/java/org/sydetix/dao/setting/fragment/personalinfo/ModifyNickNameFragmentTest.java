package org.sydetix.dao.setting.fragment.personalinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.sydetix.R;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.setting.GeneralActivity;

import stubserver.AppUser;
import stubserver.ServerView;

@RunWith(RobolectricTestRunner.class)
public class ModifyNickNameFragmentTest {

    /** D2-8: typing is cut to 32 GBK bytes (16 Chinese characters or 32 letters); a blank name is refused; Finish saves on the server and on the profile. */
    @Test
    public void editingTheNickname_keepsItWithin32GbkBytes_refusesBlank_andSaves() throws Exception {
        long uid = AppUser.login(Robolectric.buildActivity(GeneralActivity.class).setup().get(), "13800000181", "Ann");
        // PersonalInfoFragment, which pushes this screen, has no view binding in the build yet: push it as its lv_nick row does
        GeneralActivity activity = Robolectric.buildActivity(GeneralActivity.class, new Intent()
                .putExtra(GeneralActivity.BASE_FRAGMENT_TAG, GeneralActivity.TYPE_PRIVACY)).setup().get();
        ModifyNickNameFragment fragment = new ModifyNickNameFragment();
        activity.pushFragment(fragment, ModifyNickNameFragment.class.getSimpleName());
        shadowOf(Looper.getMainLooper()).idle();
        EditText field = fragment.getView().findViewById(R.id.et_nick_email);
        assertEquals("Ann", field.getText().toString());

        field.getText().append("一二三四五六七八九十一二三四五六七八");
        assertEquals("Ann一二三四五六七八九十一二三四", field.getText().toString());
        field.setText("abcdefghijklmnopqrstuvwxyz0123456789");
        assertEquals("abcdefghijklmnopqrstuvwxyz012345", field.getText().toString());

        field.setText("   ");
        fragment.mHeaderView.getMenu().performIdentifierAction(R.id.toolbar_right_icon, 0);
        TextView error = fragment.getView().findViewById(R.id.tv_empty_notify);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("Ann", ServerView.user(uid).getNickName());

        field.setText("李四五");
        fragment.mHeaderView.getMenu().performIdentifierAction(R.id.toolbar_right_icon, 0);
        await(() -> "李四五".equals(UserConfigCenter.getInstance().getUser().nickName));
        assertEquals("李四五", ServerView.user(uid).getNickName());
        assertTrue(fragment.isRemoving() || !fragment.isAdded());
    }
}
