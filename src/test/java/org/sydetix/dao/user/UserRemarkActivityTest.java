package org.sydetix.dao.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.sydetix.R;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.contacts.ContactsManager;
import org.sydetix.dao.setting.GeneralActivity;
import org.telegram.ui.Cells.InputCell;

import stubserver.AppUser;
import stubserver.ServerView;

@RunWith(RobolectricTestRunner.class)
public class UserRemarkActivityTest {

    /**
     * D2-55: from a friend's profile, the remark row opens the remark screen with his name, whose Finish saves alias and
     * description on the server and returns OK to the profile; the phone row then opens the extra phones, and an added
     * number is saved on the server beside the alias and description.
     */
    @Test
    public void editingAContactsRemarkFromHisProfile_savesAliasPhoneAndDescriptionOnTheServer() throws Exception {
        long bob = TestSGApplication.server.accounts.register("13800000552", "Bob");
        long ann = TestSGApplication.server.accounts.register("13800000551", "Ann");
        ServerView.friends(ann).add(bob);
        ServerView.friends(bob).add(ann);
        long me = AppUser.login(Robolectric.buildActivity(GeneralActivity.class).setup().get(), "13800000551", "Ann");
        await(() -> ContactsManager.getInstance().getUserFormUsersOrBlock(bob) != null);
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class,
                new SGIntent("org.sydetix.dao.user.UserInfoActivity").putExtra("userId", bob)).setup().get();
        ShadowActivity shownProfile = shadowOf(profile);

        profile.findViewById(R.id.tic_userinfo_remark).performClick(); // the remark row UserInfoActivity_ViewBinding binds
        Intent remark = shownProfile.getNextStartedActivityForResult().intent;
        UserRemarkActivity activity = Robolectric.buildActivity(UserRemarkActivity.class, new Intent(remark)).setup().get();
        EditText alias = ((InputCell) activity.findViewById(R.id.ic_user_remark_alias)).getWrapEditText();
        assertEquals("Bob", alias.getText().toString());
        // a letter typed after text that a limit set later leaves too long trims the text to the limit
        InputCell aliasCell = activity.findViewById(R.id.ic_user_remark_alias);
        aliasCell.setMaxLengthBytes(2);
        alias.append("b");
        assertEquals("Bo", alias.getText().toString());
        aliasCell.setMaxLengthBytes(32);
        alias.setText("Bobby");
        ((InputCell) activity.findViewById(R.id.ic_user_remark_desc)).getWrapEditText().setText("met at work");
        shadowOf(activity).clickMenuItem(R.id.toolbar_right_icon);

        await(activity::isFinishing);
        assertEquals("Bobby", ServerView.seenBy(me, bob).getAlias());
        assertEquals("met at work", ServerView.seenBy(me, bob).getAliasDesp());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        shownProfile.receiveResult(remark, Activity.RESULT_OK, shadowOf(activity).getResultIntent());

        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the profile's next click once the main looper has run
        profile.findViewById(R.id.layout_userinfo_phone).performClick();
        UserPhoneActivity phones = Robolectric.buildActivity(UserPhoneActivity.class, shownProfile.getNextStartedActivityForResult().intent).setup().get();
        phones.findViewById(R.id.layout_add).performClick();
        ((InputCell) phones.findViewById(R.id.phone_num_1)).getWrapEditText().setText("13900000553");
        shadowOf(phones).clickMenuItem(R.id.toolbar_right_icon);
        await(phones::isFinishing);
        assertEquals(Collections.singletonList("13900000553"), ServerView.seenBy(me, bob).getAliasMobileList());
        assertEquals("Bobby", ServerView.seenBy(me, bob).getAlias());
        assertEquals("met at work", ServerView.seenBy(me, bob).getAliasDesp());

        // a number typed into the remark screen's phone field replaces the stored one on the server
        UserRemarkActivity again = Robolectric.buildActivity(UserRemarkActivity.class,
                new Intent(remark).putExtra("result", ContactsManager.getInstance().getUserFormUsersOrBlock(bob))).setup().get();
        ((InputCell) again.findViewById(R.id.ic_user_remark_phone1)).getWrapEditText().setText("13900000554");
        shadowOf(again).clickMenuItem(R.id.toolbar_right_icon);
        await(again::isFinishing);
        assertEquals(Collections.singletonList("13900000554"), ServerView.seenBy(me, bob).getAliasMobileList());
    }
}
