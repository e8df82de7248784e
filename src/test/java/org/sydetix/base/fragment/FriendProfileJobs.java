package org.sydetix.base.fragment;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.branerio.aifun.ui.MainAifunActivity;
import com.branerio.aifun.ui.chat.ChatFragment;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;
import org.sydetix.R;
import org.sydetix.base.MainActivity;
import org.sydetix.base.ShareTextInTest;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.dialogs.ChatDetailActivity;
import org.sydetix.dao.dialogs.SGChatActivity;
import org.sydetix.dao.setting.GeneralActivity;
import org.sydetix.dao.setting.fragment.personalinfo.ModifyEmailFragment;
import org.sydetix.dao.user.UserImageActivity;
import org.sydetix.dao.user.UserInfoActivity;
import org.sydetix.foundation.aliyun.AliyunManager;
import org.sydetix.foundation.db.greendao.bean.User;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.SGFileLoader;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGContactRpc;
import org.telegram.sgnet.SGUserRpc;

import java.io.File;
import java.time.Duration;

import stubserver.ServerSide;
import stubserver.ServerView;

/** A friend's profile, reached from the Chat tab's friends, their chat and its details. */
@RunWith(RobolectricTestRunner.class)
public abstract class FriendProfileJobs {

    static long bob2;
    static ShadowApplication app;

    /** Ann with her friend Bob2 (with an avatar), logged in once: the app keeps the login for the process. */
    static void ann() throws Exception {
        if (bob2 == 0) {
            long me = TestSGApplication.server.accounts.register("13912005301", "Ann");
            bob2 = TestSGApplication.server.accounts.register("13912005702", "Bob2");
            ServerView.putObject(AliyunManager.BUCKETNAME_USER, "avatar/bob", new byte[]{1, 2, 3});
            ServerView.putObject(AliyunManager.BUCKETNAME_USER, "avatar/bob-big", new byte[]{4, 5, 6, 7});
            ServerSide.call(bob2, CmdId.UpdateUserAvatarReqCmdId_VALUE, SGUserRpc.UpdateUserAvatarReq.newBuilder()
                    .setSmallAvatarUrl("avatar/bob").setOrginAvatarUrl("avatar/bob-big").build());
            ServerSide.call(me, CmdId.AddFriendReqCmdId_VALUE, SGContactRpc.AddFriendReq.newBuilder().setUid(bob2).build());
            ShareTextInTest.loggedIn("13912005301");
        }
        app = shadowOf(RuntimeEnvironment.getApplication());
        app.grantPermissions(android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.READ_CONTACTS);
    }

    /** Chat tab, friends, the friend's chat, its details, the friend's profile. */
    static UserInfoActivity profile(long bob) throws Exception {
        ann();
        MainAifunActivity main = Robolectric.buildActivity(MainAifunActivity.class, new Intent("org.sydetix.main.MainAifunActivity")
                .setClass(RuntimeEnvironment.getApplication(), MainAifunActivity.class)).setup().get();
        main.findViewById(com.branerio.aifun.R.id.clChat).performClick();
        ChatFragment chat = (ChatFragment) main.getSupportFragmentManager().getFragments().stream().filter(ChatFragment.class::isInstance).findFirst().get();
        ((ViewPager) chat.getView().findViewById(com.branerio.aifun.R.id.viewPager)).setCurrentItem(2);
        await(() -> chat.getChildFragmentManager().getFragments().stream().anyMatch(ContactsFragment.class::isInstance));
        ContactsFragment friends = (ContactsFragment) chat.getChildFragmentManager().getFragments().stream().filter(ContactsFragment.class::isInstance).findFirst().get();
        int[] row = {-1};
        await(() -> {
            for (int i = 0; i < friends.mAdapter.getCount(); i++) {
                if ("Bob2".equals(((User) friends.mAdapter.getItem(i)).nickName)) row[0] = i;
            }
            return row[0] >= 0;
        });
        while (app.getNextStartedActivity() != null) ;
        friends.sidebarListViewModel.listView.getWrappedList().performItemClick(null, row[0] + 1, 0); // list row 0 is the header
        new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Pictures/Screenshots").mkdirs(); // watched by the chat's screenshot observer
        SGChatActivity screen = Robolectric.buildActivity(SGChatActivity.class, ShareTextInTest.started(app, ".dao.dialogs.SGChatActivity")).setup().get();
        while (app.getNextStartedActivity() != null) ;
        screen.findViewById(R.id.header_bar).performClick();
        ChatDetailActivity detail = Robolectric.buildActivity(ChatDetailActivity.class, ShareTextInTest.started(app, "ChatDetailActivity")).setup().get();
        detail.findViewById(R.id.rela_group_data).performClick();
        return Robolectric.buildActivity(UserInfoActivity.class, ShareTextInTest.started(app, ".dao.user.UserInfoActivity")).setup().get();
    }
}
