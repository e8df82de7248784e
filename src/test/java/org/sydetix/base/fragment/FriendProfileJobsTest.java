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

/** A friend's profile, reached from the Chat tab's friends, their chat and its details; and my own email from Mine. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class FriendProfileJobsTest {

    private static long bob1, bob2;
    private static ShadowApplication app;

    /** Ann with her friends Bob1 and Bob2 (Bob2 with an avatar), logged in once: the app keeps the login for the process. */
    private static void ann() throws Exception {
        if (bob1 == 0) {
            long me = TestSGApplication.server.accounts.register("13912005301", "Ann");
            bob1 = TestSGApplication.server.accounts.register("13912005302", "Bob1");
            bob2 = TestSGApplication.server.accounts.register("13912005702", "Bob2");
            ServerView.putObject(AliyunManager.BUCKETNAME_USER, "avatar/bob", new byte[]{1, 2, 3});
            ServerView.putObject(AliyunManager.BUCKETNAME_USER, "avatar/bob-big", new byte[]{4, 5, 6, 7});
            ServerSide.call(bob2, CmdId.UpdateUserAvatarReqCmdId_VALUE, SGUserRpc.UpdateUserAvatarReq.newBuilder()
                    .setSmallAvatarUrl("avatar/bob").setOrginAvatarUrl("avatar/bob-big").build());
            ServerSide.call(me, CmdId.AddFriendReqCmdId_VALUE, SGContactRpc.AddFriendReq.newBuilder().setUid(bob1).build());
            ServerSide.call(me, CmdId.AddFriendReqCmdId_VALUE, SGContactRpc.AddFriendReq.newBuilder().setUid(bob2).build());
            ShareTextInTest.loggedIn("13912005301");
        }
        app = shadowOf(RuntimeEnvironment.getApplication());
        app.grantPermissions(android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.READ_CONTACTS);
    }

    /** Chat tab, friends, the friend's chat, its details, the friend's profile. */
    private static UserInfoActivity profile(long bob) throws Exception {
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
                if (((User) friends.mAdapter.getItem(i)).uin == bob) row[0] = i;
            }
            return row[0] >= 0;
        });
        while (app.getNextStartedActivity() != null) ;
        friends.sidebarListViewModel.listView.getWrappedList().performItemClick(null, row[0] + 1, 0); // list row 0 is the header
        SGChatActivity screen = Robolectric.buildActivity(SGChatActivity.class, ShareTextInTest.started(app, ".dao.dialogs.SGChatActivity")).setup().get();
        while (app.getNextStartedActivity() != null) ;
        screen.findViewById(R.id.header_bar).performClick();
        ChatDetailActivity detail = Robolectric.buildActivity(ChatDetailActivity.class, ShareTextInTest.started(app, "ChatDetailActivity")).setup().get();
        detail.findViewById(R.id.rela_group_data).performClick();
        return Robolectric.buildActivity(UserInfoActivity.class, ShareTextInTest.started(app, ".dao.user.UserInfoActivity")).setup().get();
    }

    /** D2-53: Block on Bob's profile blocks him on the server; tapping it again unblocks him. */
    @Test
    public void a_blocksAndUnblocksAFriend() throws Exception {
        ann();
        long bob = bob1;
        UserInfoActivity profile = profile(bob);
        long me = UserConfigCenter.getInstance().getClientUserUin();
        profile.findViewById(R.id.tic_userinfo_block).performClick();
        await(() -> ServerView.blocks(me).contains(bob));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the click debouncer
        profile.findViewById(R.id.tic_userinfo_block).performClick();
        await(() -> !ServerView.blocks(me).contains(bob));
    }

    /** D2-57: Bob's avatar opens full screen, fetches the original from cloud storage, and a long press saves it. */
    @Test
    public void b_showsAFriendsAvatarAndSavesIt() throws Exception {
        UserInfoActivity profile = profile(bob2);
        profile.findViewById(R.id.iv_avatar).performClick();
        UserImageActivity image = Robolectric.buildActivity(UserImageActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        File original = new File(SGFileLoader.getInstance().getAvatarPath("avatar/bob-big"));
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the download starts 300 ms after opening
            return original.length() == 4;
        });
        image.findViewById(R.id.img_user_img).performLongClick();
        await(() -> LocaleController.getString("SaveSuccess", R.string.SaveSuccess).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** D2-10: Mine, personal info, email: a valid address is saved on the server and shown. */
    @Test
    public void c_setsMyEmail() throws Exception {
        ann();
        long me = UserConfigCenter.getInstance().getClientUserUin();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.lv_personal_info).performClick();
        GeneralActivity general = Robolectric.buildActivity(GeneralActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        general.findViewById(R.id.lv_email).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ModifyEmailFragment email = (ModifyEmailFragment) general.getSupportFragmentManager().findFragmentByTag(ModifyEmailFragment.class.getSimpleName());
        ((EditText) email.getView().findViewById(R.id.et_nick_email)).setText("ann@example.org");
        email.mHeaderView.getMenu().performIdentifierAction(R.id.toolbar_right_icon, 0);
        await(() -> "ann@example.org".equals(ServerView.user(me).getEmail()));
        await(() -> "ann@example.org".contentEquals(((TextView) general.findViewById(R.id.tv_person_email)).getText()));
        assertFalse(email.isAdded() && !email.isRemoving());
    }
}
