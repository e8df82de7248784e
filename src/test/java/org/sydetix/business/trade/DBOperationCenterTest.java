package org.sydetix.business.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.db.greendao.bean.User;
import org.sydetix.foundation.db.wcdb.WCDBDaoHelper;

import java.util.List;
import java.util.stream.Collectors;

/** C46: the user's own database keeps messages with their text encrypted, friends apart from strangers, and favourites. */
@RunWith(RobolectricTestRunner.class)
public class DBOperationCenterTest {

    private static User user(long uin, String nick, byte contactStatus) {
        User u = new User();
        u.uin = uin;
        u.nickName = nick;
        u.contactStatus = contactStatus;
        return u;
    }

    @Test
    public void storesMessagesEncryptedFriendsAndFavouritesPerUser() {
        DBOperationCenter db = DBOperationCenter.getInstance();
        db.init(RuntimeEnvironment.getApplication(), 7001L);

        LMessage in = new LMessage();
        in.srcUin = 1001;
        in.destUin = 7001;
        in.msgId = 55;
        in.msgSendTime = 1000;
        in.senderCategory = 8;
        in.msgCategory = 1;
        in.msgPostContent = "Hello there";
        in.initDialogIdAndLocalId();
        db.insertMessageToDB(in);

        try (Cursor c = WCDBDaoHelper.getInstance().getDatabase().rawQuery("SELECT MSG_POST_CONTENT FROM LMESSAGE WHERE DIALOG_ID=?", new String[]{"1001"})) {
            assertTrue(c.moveToNext());
            assertNotEquals("Hello there", c.getString(0));
        }
        LMessage stored = db.getMessageById(55);
        assertEquals("Hello there", stored.msgPostContent);
        assertEquals(1001, stored.dialogId);

        db.insertOrReplaceUser(user(1001, "Bob", (byte) 5));
        db.insertOrReplaceUser(user(1002, "Eve", (byte) 1));
        assertEquals(List.of("Bob"), db.getAllFriends().stream().map(u -> u.nickName).collect(Collectors.toList()));

        db.addCollection(stored);
        assertTrue(db.isCollectionExist(stored.localId));
        assertEquals("Hello there", db.loadFirstCollections(10).get(0).msgContent);

        // another user's database holds none of it
        db.init(RuntimeEnvironment.getApplication(), 7002L);
        assertEquals(0, db.getAllFriends().size());
        assertEquals(0, db.getMsgCount());
    }
}
