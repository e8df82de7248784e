package org.sydetix.dao.common;

import static stubserver.AppUser.await;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.base.ShareTextInTest;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.dao.contacts.ContactsManager;


/** F9: the phone book's numbers are matched with registered users, listed for the match screen (opened by its action, as "add friend" does). */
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
        long bob = TestSGApplication.server.accounts.register("13912001402", "Bob");
        ShareTextInTest.loggedIn("13912001401");
        Robolectric.buildActivity(ContactMatchActivity.class, new Intent("org.sydetix.dao.common.ContactMatchActivity")
                .setClass(RuntimeEnvironment.getApplication(), ContactMatchActivity.class)).setup();
        await(() -> ContactsManager.getInstance().getContactsMatchUsers().stream().anyMatch(u -> u.uin == bob));
    }
}
