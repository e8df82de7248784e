package org.sydetix.dao.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static stubserver.AppUser.await;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.base.ShareTextInTest;
import org.sydetix.base.core.TestSGApplication;
import org.robolectric.util.ReflectionHelpers;
import org.sydetix.R;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGContactRpc;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import stubserver.Screen;
import stubserver.ServerSide;


/** F9: the phone book's numbers are matched with registered users, which the match screen (opened by its action, as "add friend" does) lists under their letters, with the letters in its index;
 *  a friend outside the phone book is no match (the friends page keeps him: ContactsFragmentTest, F10). */
@RunWith(RobolectricTestRunner.class)
public class ContactMatchActivityTest {

    /** The device's phone book: two entries, one of them a registered user. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor rows = new MatrixCursor(projection);
            if (uri.getPath().contains("phones") && sortOrder.contains("OFFSET 0")) {
                rows.addRow(new Object[]{"Bob Phone", "+86 139-1200-1402", 0, 1});
                rows.addRow(new Object[]{"Nobody", "13912009999", 0, 2});
                rows.addRow(new Object[]{"Cat Phone", "13912001403", 0, 3});
            }
            return rows;
        }

        @Override
        public boolean onCreate() {
            return true;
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

    @Test
    public void registeredPhoneBookEntriesAreShown() throws Exception {
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        TestSGApplication.server.accounts.register("13912001402", "Bob");
        TestSGApplication.server.accounts.register("13912001403", "Cat");
        // Dan is my friend but not in my phone book: the phone book's reply also names him (F10), yet he is no match
        long me = TestSGApplication.server.accounts.register("13912001401", "Ann");
        ServerSide.call(me, CmdId.AddFriendReqCmdId_VALUE, SGContactRpc.AddFriendReq.newBuilder()
                .setUid(TestSGApplication.server.accounts.register("13912001404", "Dan")).build());
        ShareTextInTest.loggedIn("13912001401");
        ContactMatchActivity screen = Robolectric.buildActivity(ContactMatchActivity.class, new Intent("org.sydetix.dao.common.ContactMatchActivity")
                .setClass(RuntimeEnvironment.getApplication(), ContactMatchActivity.class)).setup().get();
        StickyListHeadersListView list = screen.findViewById(R.id.lv_contact_stickyList);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);
        View root = screen.findViewById(R.id.root);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2000);
        String shown = Screen.text(list);
        // each row shows the name and phone-book entry (its swipe-out Delete under it), and the first row of a letter carries its letter header
        assertTrue(shown, shown.contains("Delete\nBob\nContacts no friend: Bob Phone\nB\nDelete\nCat\nContacts no friend: Cat Phone\nC\n"));
        assertFalse(shown.contains("Nobody"));
        assertFalse(shown, shown.contains("Dan"));
        assertEquals(Arrays.asList("B", "C"), ReflectionHelpers.getField(screen.findViewById(R.id.sidebar), "letterChars"));
    }
}
