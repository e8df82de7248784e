/*
 * Runs several contact screens against the stub server within one test. A content provider
 * registered under the contacts authority serves a one-entry phone book. Once the match screen is
 * set up, the contacts manager lists the matching registered user, and the friend search screen
 * finds her by name. The test then saves a group chat to contacts, sees it in the saved groups
 * list, and opens that group's member grid with its count and no-result message. Finally it pages
 * the saved groups list twice: first as the server returns it, then from the local cache after the
 * server's handler for that list is replaced with one that returns nothing.
 */
package org.sydetix.dao.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.sydetix.R;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.dao.common.ContactMatchActivity;
import org.sydetix.dao.contacts.view.GroupListActivity;
import org.sydetix.dao.utils.ConfigCenter;
import org.sydetix.dao.contacts.view.SearchFriendActivity;
import org.sydetix.dao.dialogs.model.DetailModel;
import org.sydetix.dao.dialogs.view.AllMemberListActivity;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.foundation.db.greendao.bean.GroupContact;
import org.sydetix.foundation.db.greendao.bean.User;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGContactRpc;

import stubserver.AppUser;
import stubserver.Screen;
import stubserver.ServerSide;
import stubserver.StubServer;

/** The phone book match, saved groups and a group's member grid. */
@RunWith(RobolectricTestRunner.class)
public class ContactsScreensTest {

    /** A phone book of one contact: Bea's number as a person would store it. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor's columns follow the requested projection, so each row gives its values
            // in that column order.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Raw contact queries get one row. Phone queries get the single entry for any sort
            // clause except one containing OFFSET 1000, for which the cursor is empty.
            if (uri.getPath().startsWith("/raw_contacts")) {
                cursor.addRow(new Object[]{"7"});
            } else if (uri.getPath().startsWith("/data/phones") && !sort.contains("OFFSET 1000")) {
                // The number is stored with a country code and dashes, but the account is
                // registered without them, so the match has to see past the formatting.
                cursor.addRow(new Object[]{"Bea Home", "+86 138-0000-1521", 0, 1});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** D1-20 phone-book match, D1-15 its local search, D1-19 saved groups (GroupListActivity: nothing in the code starts it, started by its own intent),
     *  D1-38 member grid (AllMemberListActivity: likewise started by its own intent). */
    @Test
    public void phoneBookMatchSavedGroupsAndMemberGrid() throws Exception {
        // The Android ID is set to a fixed value before login.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Registering the provider under ContactsContract.AUTHORITY makes every query for that
        // authority go through the content resolver to this phone book.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new PhoneBook());
        long bea = TestSGApplication.server.accounts.register("13800001521", "Bea");
        long me = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800001520", "Ada");

        // The screen is only set up, not kept. The test then polls the contacts manager until the
        // registered user appears among the matches.
        Robolectric.buildActivity(ContactMatchActivity.class).setup();
        await(() -> ContactsManager.getInstance().getContactsMatchUsers().stream().anyMatch(u -> u.uin == bea));
        // The phone book has one number that belongs to a registered user, so the first match is
        // that user.
        User match = ContactsManager.getInstance().getContactsMatchUsers().iterator().next();
        assertEquals("Bea", match.nickName);

        SearchFriendActivity search = Robolectric.buildActivity(SearchFriendActivity.class, new Intent().putExtra("search_mode", 7)).setup().get();
        ((EditText) search.findViewById(R.id.et_search_friend)).setText("Bea");
        RecyclerView found = search.findViewById(R.id.search_list);
        // The wait also needs the first holder bound, because its text is read right after.
        await(() -> found.getAdapter().getItemCount() > 0 && found.findViewHolderForAdapterPosition(0) != null);
        assertTrue(Screen.text(found.findViewHolderForAdapterPosition(0).itemView).contains("Bea"));

        // Waiting until the server records the group as saved means the list screen's fetch
        // includes it.
        long groupId = ServerSide.createGroup(me, bea);
        DetailModel.saveGroupChatToContact(groupId);
        await(() -> ServerSide.saved(me, groupId));
        GroupListActivity groups = Robolectric.buildActivity(GroupListActivity.class).setup().get();
        RecyclerView groupList = groups.findViewById(R.id.grouplist);
        await(() -> groupList.getAdapter().getItemCount() > 0 && groupList.findViewHolderForAdapterPosition(0) != null);
        assertTrue(Screen.text(groupList.findViewHolderForAdapterPosition(0).itemView).contains(ServerSide.title(groupId)));

        // The member grid is built only after the group's detail has loaded, so its adapter has
        // both members to show.
        DistributionCenter.getInstance().loadDialogDetail(DistributionCenter.getInstance().getOrCreateDialog(groupId));
        await(() -> DistributionCenter.getInstance().getDialogDetail(groupId) != null);
        AllMemberListActivity members = Robolectric.buildActivity(AllMemberListActivity.class,
                new Intent().putExtra("dialogId", groupId)).setup().get();
        RecyclerView grid = members.findViewById(R.id.rv_allmember_list);
        await(() -> grid.getAdapter().getItemCount() == 2 && grid.findViewHolderForAdapterPosition(1) != null);
        String names = Screen.text(grid);
        assertTrue(names, names.contains("Ada") && names.contains("Bea"));
        // The header bar shows the member count, 2, in parentheses.
        assertTrue(Screen.text(members.findViewById(R.id.header_bar)).contains("(2)"));
        TextView noResult = members.findViewById(R.id.tv_allmember_noresult);
        assertFalse(noResult.isShown());
        ((EditText) members.findViewById(R.id.et_allmember_search)).setText("Zed");
        // No member's name matches "Zed", so the no-result text appears.
        await(noResult::isShown);
        assertEquals(members.getString(R.string.NoResult), noResult.getText().toString());

        // D1-19 page by page: of 16 saved groups the list shows 15; scrolled to its end, it asks for the next page.
        for (int i = 0; i < 15; i++) {
            // Fifteen more groups are created and saved through direct server calls, making 16
            // saved groups.
            ServerSide.call(me, CmdId.SaveGroupChatToContactReqCmdId_VALUE,
                    SGContactRpc.SaveGroupChatToContactReq.newBuilder().setGroupId(ServerSide.createGroup(me, bea)).build());
        }
        RecyclerView pages = Robolectric.buildActivity(GroupListActivity.class).setup().get().findViewById(R.id.grouplist);
        // Sixteen items are the first page of 15 groups plus the load-more footer at position 15.
        await(() -> pages.getAdapter().getItemCount() == 16 && pages.findViewHolderForAdapterPosition(0) != null);
        pages.scrollToPosition(15);
        // One second of looper time lets the scroll finish and the footer bind before its size and
        // child are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView.ViewHolder footer = pages.findViewHolderForAdapterPosition(15); // the load-more row shows its spinner
        assertTrue(footer != null && footer.itemView.getHeight() > 0 && ((ViewGroup) footer.itemView).getChildAt(0) instanceof ProgressBar);
        // The next page is requested only after a swipe at the end; two seconds of looper time let
        // it load.
        pages.smoothScrollBy(0, 100); // a swipe at the list's end asks for the next page
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(() -> pages.getAdapter().getItemCount() == 17); // the 16th group and the count row
        pages.scrollToPosition(16);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 16 is the count row, and its text contains the total of 16.
        assertTrue(Screen.text(pages.findViewHolderForAdapterPosition(16).itemView).contains("16"));

        // D1-19 from the local cache: the server lists no saved group, so the 16 cached and one more show 15 a page too
        await(() -> !ConfigCenter.checkEnable("OtherConfig.KEY_GET_GROUP_CONTACT_LIST_TIME")); // the login's own refill of the cache is done
        GroupContact cached = new GroupContact();
        // Group id 99 is not used by the groups above, so this row adds a seventeenth group to the
        // 16 already cached.
        cached.groupId = 99;
        cached.groupTitle = "Cached";
        DBOperationCenter.getInstance().insertGroupContactList(new ArrayList<>(Collections.singletonList(cached)));
        // The handler map is a private field of StubServer, so it is read through reflection.
        // Replacing the entry for the group list request makes the server answer with an empty
        // list from then on, leaving the cache as the only source.
        Field f = StubServer.class.getDeclaredField("handlers");
        f.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<Integer, StubServer.Handler> handlers = (Map<Integer, StubServer.Handler>) f.get(TestSGApplication.server);
        handlers.put(CmdId.GetGroupContactListReqCmdId_VALUE, (c, b) -> SGContactRpc.GetGroupContactListResp.getDefaultInstance());
        RecyclerView cache = Robolectric.buildActivity(GroupListActivity.class).setup().get().findViewById(R.id.grouplist);
        // Sixteen items again: 15 cached groups plus the load-more footer.
        await(() -> cache.getAdapter().getItemCount() == 16);
        cache.scrollToPosition(15);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        cache.smoothScrollBy(0, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(() -> cache.getAdapter().getItemCount() == 18); // all 17 and the count row
    }
}
