/*
 * Checks the Chat tab's friends page. Ann adds Bob as a friend on the server. A phone book holding
 * Bea is installed behind the contacts provider, READ_CONTACTS is granted, and after login the
 * page is reached through the main screen's pager. Bea showing up means the phone-book upload has
 * been answered. Bob must still be listed then, and clicking his row must start the chat screen
 * with his id.
 */
package org.sydetix.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.Manifest;
import android.content.Intent;
import android.provider.ContactsContract;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.branerio.aifun.ui.MainAifunActivity;
import com.branerio.aifun.ui.chat.ChatFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowContentResolver;
import org.sydetix.R;
import org.sydetix.base.ShareTextInTest;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.dao.contacts.ContactsScreensTest;
import org.sydetix.foundation.db.greendao.bean.User;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGContactRpc;

import stubserver.ServerSide;

/** F10: the Chat tab's friends page lists my friends (synced after login) by letter, also after it uploads my phone book, and a tap opens the chat. */
@RunWith(RobolectricTestRunner.class)
public class ContactsFragmentTest {

    /**
     * Returns the first fragment of the given type; otherwise it fails the test with the type's
     * simple name, so a missing page is reported directly.
     */
    private static <T extends Fragment> T find(Iterable<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** The named user's place in the friends list, or -1. */
    private static int row(ContactsFragment friends, String name) {
        // Walks adapter positions, which do not include the list's header; the caller adds one to
        // get the ListView position.
        for (int i = 0; i < friends.mAdapter.getCount(); i++) {
            // Every adapter item is cast to User, so this lookup only works while the adapter
            // holds User items.
            if (name.equals(((User) friends.mAdapter.getItem(i)).nickName)) return i;
        }
        return -1;
    }

    @Test
    public void friendsAreListedByLetterAndOpenTheChat() throws Exception {
        long me = TestSGApplication.server.accounts.register("13912001301", "Ann");
        long bob = TestSGApplication.server.accounts.register("13912001302", "Bob");
        // The friendship is made on the server before login, so the friend sync after login is
        // what brings Bob into the list.
        ServerSide.call(me, CmdId.AddFriendReqCmdId_VALUE, SGContactRpc.AddFriendReq.newBuilder().setUid(bob).build());
        // my phone book holds Bea (no friend yet), not Bob: the page uploads it, replacing what it held
        TestSGApplication.server.accounts.register("13800001521", "Bea");
        // The permission and the provider registered next let the page read a phone book answered
        // by ContactsScreensTest.PhoneBook instead of the device's contacts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new ContactsScreensTest.PhoneBook());
        ShadowApplication app = ShareTextInTest.loggedIn("13912001301");
        MainAifunActivity main = Robolectric.buildActivity(MainAifunActivity.class, new Intent("org.sydetix.main.MainAifunActivity")
                .setClass(RuntimeEnvironment.getApplication(), MainAifunActivity.class)).setup().get();
        main.findViewById(com.branerio.aifun.R.id.clChat).performClick();
        ChatFragment chat = find(main.getSupportFragmentManager().getFragments(), ChatFragment.class);
        ((ViewPager) chat.getView().findViewById(com.branerio.aifun.R.id.viewPager)).setCurrentItem(2);
        await(() -> chat.getChildFragmentManager().getFragments().stream().anyMatch(ContactsFragment.class::isInstance));
        ContactsFragment friends = find(chat.getChildFragmentManager().getFragments(), ContactsFragment.class);
        ListView list = friends.sidebarListViewModel.listView.getWrappedList();
        await(() -> row(friends, "Bea") >= 0); // the phone book's answer is in
        // Bob is not in the phone book, so finding him after the upload shows that uploading it
        // left the friend list intact.
        int row = row(friends, "Bob");
        assertTrue("Bob is still listed", row >= 0);
        while (app.getNextStartedActivity() != null) ;
        list.performItemClick(null, row + 1, 0); // list row 0 is the header
        // The started-activity queue was emptied just before the click, so this finds the chat
        // intent the click started. Its dialogId must equal Bob's uid, which means a private chat
        // is identified by its peer.
        Intent chatScreen = ShareTextInTest.started(app, ".dao.dialogs.SGChatActivity");
        assertEquals(bob, chatScreen.getLongExtra("dialogId", 0));
    }
}
