/*
 * Checks editing the nickname from the personal-info page. The field starts with the current name
 * and cuts input to 32 GBK bytes. A blank name shows the notice and leaves the server unchanged. A
 * valid name is saved to the local user and the server, closes the page and appears on the profile
 * row. All steps share one field and one fragment, in order.
 */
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

import java.time.Duration;

import stubserver.AppUser;
import stubserver.ServerView;

@RunWith(RobolectricTestRunner.class)
public class ModifyNickNameFragmentTest {

    /** D2-8: typing is cut to 32 GBK bytes (16 Chinese characters or 32 letters); a blank name is refused; Finish saves on the server and on the profile, which shows it. */
    @Test
    public void editingTheNickname_keepsItWithin32GbkBytes_refusesBlank_andSaves() throws Exception {
        long uid = AppUser.login(Robolectric.buildActivity(GeneralActivity.class).setup().get(), "13800000181", "Ann");
        // my profile's nickname row opens the screen
        GeneralActivity activity = Robolectric.buildActivity(GeneralActivity.class, new Intent()
                .putExtra(GeneralActivity.BASE_FRAGMENT_TAG, GeneralActivity.TYPE_PERSONAL_INFO)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a tap, not a double tap (the app drops taps within 500 ms)
        activity.findViewById(R.id.lv_nick).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ModifyNickNameFragment fragment = (ModifyNickNameFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ModifyNickNameFragment.class.getSimpleName());
        EditText field = fragment.getView().findViewById(R.id.et_nick_email);
        // The field starts with the current nickname, so appending counts its three bytes.
        assertEquals("Ann", field.getText().toString());

        // The three letters take 3 bytes and each Chinese character takes 2, so 3 + 14 × 2 = 31
        // bytes fit and a fifteenth character would make 33. The eighteen appended characters are
        // therefore cut to fourteen.
        field.getText().append("一二三四五六七八九十一二三四五六七八");
        assertEquals("Ann一二三四五六七八九十一二三四", field.getText().toString());
        field.setText("abcdefghijklmnopqrstuvwxyz0123456789");
        // Thirty-six single-byte characters are cut to the first 32.
        assertEquals("abcdefghijklmnopqrstuvwxyz012345", field.getText().toString());

        // Spaces alone count as blank. The notice shows and the server keeps the old name.
        field.setText("   ");
        fragment.mHeaderView.getMenu().performIdentifierAction(R.id.toolbar_right_icon, 0);
        TextView error = fragment.getView().findViewById(R.id.tv_empty_notify);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("Ann", ServerView.user(uid).getNickName());

        field.setText("李四五");
        fragment.mHeaderView.getMenu().performIdentifierAction(R.id.toolbar_right_icon, 0);
        // The local user is updated asynchronously, so the test waits for it. By then the server
        // holds the name and the page is leaving.
        await(() -> "李四五".equals(UserConfigCenter.getInstance().getUser().nickName));
        assertEquals("李四五", ServerView.user(uid).getNickName());
        assertTrue(fragment.isRemoving() || !fragment.isAdded());
        // The profile row updates separately, so it is awaited on its own.
        await(() -> "李四五".contentEquals(((TextView) activity.findViewById(R.id.tv_person_nickname)).getText()));
    }
}
