/*
 * Sends a 1604-character private text through SendMsgFactory and checks it splits into two stored
 * messages at the "[smile]" token. Both pieces must be stored with sendState 1 and a server msgId
 * before their contents are compared. The pieces are sorted by localId to get their order of
 * creation. What Bob received is compared as a set, since the pieces may arrive in either order.
 */
package org.sydetix.business.sendmsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.Manifest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.foundation.db.greendao.bean.LMessage;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import stubserver.AppUser;
import stubserver.Peer;

/** C6: a long private text goes out in pieces, cut before an emoji token, encrypted with the dialog key. */
@RunWith(RobolectricTestRunner.class)
public class SendMsgFactoryTest {

    /**
     * new char[n] is filled with '\0', and each of those is replaced by c; n = 0 gives "".
     */
    private static String repeat(char c, int n) {
        return new String(new char[n]).replace('\0', c);
    }

    @Test
    public void sendsALongTextInPiecesThatTheOtherUserReads() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS);
        long me = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13900000301", "Ann");
        try (Peer bob = new Peer("13900000302", "Bob")) {
            // 997 'a's plus 7 token chars and 600 'b's make 1604; the cut is expected at 997, just
            // before "[smile]", so the token stays whole in piece two.
            String first = repeat('a', 997), second = "[smile]" + repeat('b', 600);
            SendMsgFactory.getInstance().sendTextMsg(bob.uid, first + second, null);

            // Exactly two messages, both sent and given a server msgId; a third piece or an unsent
            // one keeps the wait going.
            await(() -> {
                List<LMessage> sent = DBOperationCenter.getInstance().loadFirstMessage(bob.uid, 10);
                return sent.size() == 2 && sent.stream().allMatch(m -> m.sendState == 1 && m.msgId > 0);
            });
            List<LMessage> sent = DBOperationCenter.getInstance().loadFirstMessage(bob.uid, 10);
            // The load order is not relied on; localId gives the order the pieces were created.
            sent.sort(Comparator.comparingLong(m -> m.localId));
            assertEquals(first, sent.get(0).msgPostContent);
            assertEquals(second, sent.get(1).msgPostContent);
            assertTrue(sent.get(0).isOut);
            // each piece goes through its own pipeline, so they may reach the server in either order
            assertEquals(new HashSet<>(Arrays.asList(first, second)), new HashSet<>(bob.textsFrom(me)));
        }
    }
}
