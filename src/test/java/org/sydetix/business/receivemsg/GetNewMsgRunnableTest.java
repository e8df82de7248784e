package org.sydetix.business.receivemsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.Manifest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.foundation.db.greendao.bean.LMessage;

import java.util.List;

import stubserver.AppUser;
import stubserver.Peer;

/** C25, C27: a new-message notice makes the app fetch from its offset, decrypt, store and count the messages as unread. */
@RunWith(RobolectricTestRunner.class)
public class GetNewMsgRunnableTest {

    @Test
    public void fetchesNoticedMessagesStoresThemDecryptedAndCountsThemUnread() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS);
        AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13900000401", "Ann");
        long me = UserConfigCenter.getInstance().getClientUserUin();
        try (Peer bob = new Peer("13900000402", "Bob")) {
            long before = UserConfigCenter.getInstance().getCurrentUser().msgLastOffset;
            long first = bob.sendText(me, "Hello Ann");
            // the offset is saved after the fetched messages are stored
            await(() -> DBOperationCenter.getInstance().loadFirstMessage(bob.uid, 10).size() == 1
                    && UserConfigCenter.getInstance().getCurrentUser().msgLastOffset > before);
            long offset = UserConfigCenter.getInstance().getCurrentUser().msgLastOffset;
            long second = bob.sendText(me, "Are you there?");
            await(() -> DBOperationCenter.getInstance().loadFirstMessage(bob.uid, 10).size() == 2
                    && UserConfigCenter.getInstance().getCurrentUser().msgLastOffset != offset);

            List<LMessage> got = DBOperationCenter.getInstance().loadFirstMessage(bob.uid, 10);
            assertEquals(second, got.get(0).msgId);
            assertEquals("Are you there?", got.get(0).msgPostContent);
            assertEquals(first, got.get(1).msgId);
            assertEquals("Hello Ann", got.get(1).msgPostContent);
            assertFalse(got.get(0).isOut);
            assertEquals(bob.uid, got.get(0).srcUin);
            assertEquals(offset + 1, UserConfigCenter.getInstance().getCurrentUser().msgLastOffset);
            await(() -> DistributionCenter.getInstance().getOrCreateDialog(bob.uid).unreadCount == 2);
            assertEquals("Are you there?", DistributionCenter.getInstance().getOrCreateDialog(bob.uid).topMessagePostContent);
        }
    }
}
