/*
 * Checks what the signed-in user's database keeps. A text from Bob is stored, and once readable
 * its raw LMESSAGE column still differs from the plain text, while the DAO returns it decrypted.
 * Writing one message object twice keeps its text intact. The friend list and a favourite made
 * from the stored message are both checked. Re-initialising the same DBOperationCenter singleton
 * for another uid must show no friends and no messages, so that step has to come last.
 */
package org.sydetix.business.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.R;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.dao.user.UserRequestActivity;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.db.wcdb.WCDBDaoHelper;


import stubserver.AppUser;
import stubserver.Peer;

/** C46: the signed-in user's own database keeps a received message with its text encrypted, the new friend, and a favourite. */
@RunWith(RobolectricTestRunner.class)
public class DBOperationCenterTest {

    @Test
    public void storesMessagesEncryptedFriendsAndFavouritesPerUser() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS);
        long me = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13900004601", "Ann");
        // One singleton is used throughout; its later init switches every read after it to the
        // other user's data.
        DBOperationCenter db = DBOperationCenter.getInstance();
        try (Peer bob = new Peer("13900004602", "Bob")) {
            // Ann adds Bob from his profile
            Robolectric.buildActivity(UserRequestActivity.class, new Intent().putExtra("userId", bob.uid).putExtra("from_where", (byte) 3))
                    .setup().get().findViewById(R.id.btn_user_profile_add).performClick();
            // sendText returns the message id, which getMessageById looks up.
            long hello = bob.sendText(me, "Hello there");
            // stored at once; undecrypted until the dialog's key arrives, then rewritten in plain form
            await(() -> db.getMessageById(hello) != null && "Hello there".equals(db.getMessageById(hello).msgPostContent));

            // The raw query skips the DAO, so the column is read as stored on disk.
            try (Cursor c = WCDBDaoHelper.getInstance().getDatabase().rawQuery("SELECT MSG_POST_CONTENT FROM LMESSAGE WHERE MSG_ID=?", new String[]{String.valueOf(hello)})) {
                assertTrue(c.moveToNext());
                // Encrypted at rest: the stored column must not equal the plain text.
                assertNotEquals("Hello there", c.getString(0));
            }
            LMessage stored = db.getMessageById(hello);
            assertEquals("Hello there", stored.msgPostContent);
            // For a private message the dialog id is the sender's uid.
            assertEquals(bob.uid, stored.dialogId);

            // written twice from one object (a state change, then another), a message keeps its text
            long year = bob.sendText(me, "2024");
            await(() -> db.getMessageById(year) != null && "2024".equals(db.getMessageById(year).msgPostContent));
            LMessage read = db.getMessageById(year);
            // The state change makes the two writes real updates of an already stored object.
            read.readState = 1;
            db.updateMessageToDB(read);
            db.updateMessageToDB(read);
            // After the second write the text is still plain, not encrypted twice.
            assertEquals("2024", db.getMessageById(year).msgPostContent);

            // Bob shows among the friends once the add is confirmed.
            await(() -> db.getAllFriends().stream().anyMatch(u -> u.uin == bob.uid));

            db.addCollection(stored);
            // Favourites are keyed by the message's localId.
            assertTrue(db.isCollectionExist(stored.localId));
            assertEquals("Hello there", db.loadFirstCollections(10).get(0).msgContent);

            // another user's database holds none of it
            db.init(RuntimeEnvironment.getApplication(), 7002L);
            // After init for the other uid, both counts are read from that user's empty data.
            assertEquals(0, db.getAllFriends().size());
            assertEquals(0, db.getMsgCount());
        }
    }
}
