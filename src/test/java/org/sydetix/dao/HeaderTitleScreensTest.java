package org.sydetix.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static stubserver.AppUser.await;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.sydetix.R;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.dao.setting.AboutActivity;
import org.sydetix.dao.setting.AddMeWayActivity;
import org.sydetix.dao.user.AssistantInfoActivity;
import org.sydetix.dao.user.UserInfoActivity;
import org.telegram.ui.Components.Switch;

import stubserver.AppUser;
import stubserver.ServerView;

/** Screens whose title sits in the header the code binds (tv_header_title inside header_bar): each opens under its title and shows its content. */
@RunWith(RobolectricTestRunner.class)
public class HeaderTitleScreensTest {

    private static <A extends Activity> A open(Class<A> screen, Intent intent, String title) {
        A activity = Robolectric.buildActivity(screen, intent).setup().get();
        assertEquals(title, ((TextView) activity.findViewById(R.id.header_bar).findViewById(R.id.tv_header_title)).getText().toString());
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** D2-6 About, D2-58 the assistant's page, D2-52 my own profile card, D2-14 a way to add me switched off on the server. */
    @Test
    public void signedInScreensOpenUnderTheirTitles() throws Exception {
        long me = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800010001", "Hal");

        AboutActivity about = open(AboutActivity.class, new Intent(), "About");
        assertTrue(text(about, R.id.tv_name_version).startsWith("App name lite  "));

        AssistantInfoActivity assistant = open(AssistantInfoActivity.class, new Intent(), "Info");
        assertEquals("App assistant", text(assistant, R.id.tv_ass_type));

        UserInfoActivity card = open(UserInfoActivity.class, new Intent().putExtra("userId", me), "Info");
        assertEquals("Hal", text(card, R.id.tv_userinfo_name));
        assertEquals(View.GONE, card.findViewById(R.id.tic_userinfo_delete).getVisibility());

        AddMeWayActivity ways = open(AddMeWayActivity.class, new Intent(), "Add me way");
        Switch qrcode = ways.findViewById(R.id.iv_addmeway_qrcode);
        await(qrcode::isChecked);
        ways.findViewById(R.id.lv_addmeway_qrcode).performClick();
        await(() -> !qrcode.isChecked());
        assertFalse(ServerView.flag(me, "addByQrcode"));
    }
}
