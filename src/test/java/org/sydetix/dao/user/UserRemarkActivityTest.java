package org.sydetix.dao.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.sydetix.R;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.dao.setting.GeneralActivity;
import org.sydetix.foundation.db.greendao.bean.User;
import org.telegram.ui.Cells.InputCell;

import stubserver.AppUser;
import stubserver.ServerView;

@RunWith(RobolectricTestRunner.class)
public class UserRemarkActivityTest {

    /** D2-55: the remark screen starts from the contact's name; Finish saves alias and description on the server and returns OK. */
    @Test
    public void editingAContactsRemark_savesAliasAndDescriptionOnTheServer() throws Exception {
        long bob = TestSGApplication.server.accounts.register("13800000552", "Bob");
        long me = AppUser.login(Robolectric.buildActivity(GeneralActivity.class).setup().get(), "13800000551", "Ann");
        User contact = new User();
        contact.uin = bob;
        contact.nickName = "Bob";

        UserRemarkActivity activity = Robolectric.buildActivity(UserRemarkActivity.class, new Intent()
                .putExtra("userId", bob).putExtra("result", contact)).setup().get();
        EditText alias = ((InputCell) activity.findViewById(R.id.ic_user_remark_alias)).getWrapEditText();
        assertEquals("Bob", alias.getText().toString());
        alias.setText("Bobby");
        ((InputCell) activity.findViewById(R.id.ic_user_remark_desc)).getWrapEditText().setText("met at work");
        shadowOf(activity).clickMenuItem(R.id.toolbar_right_icon);

        await(activity::isFinishing);
        assertEquals("Bobby", ServerView.seenBy(me, bob).getAlias());
        assertEquals("met at work", ServerView.seenBy(me, bob).getAliasDesp());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
