package org.sydetix.dao.dialogs.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static stubserver.AppUser.await;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.dao.login.LoginActivity;

import stubserver.AppUser;
import stubserver.ServerSide;

/** The group switches of the chat info page (ChatDetailActivity) through DetailModel. */
@RunWith(RobolectricTestRunner.class)
public class DetailModelTest {

    /** D1-30 mute, D1-31 save/remove contact, D1-32 message lifetime, D1-33 burn-after-reading, D1-35 delete and leave. */
    @Test
    public void groupSwitchesReachTheServerAndLeavingHandsTheGroupOn() throws Exception {
        long bea = TestSGApplication.server.accounts.register("13800003002", "Bea");
        long me = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800003001", "Ada");
        long groupId = ServerSide.createGroup(me, bea);

        DetailModel.updateDialogMuteConfig(groupId, true);
        await(() -> ServerSide.muted(me, groupId));
        DetailModel.saveGroupChatToContact(groupId);
        await(() -> ServerSide.saved(me, groupId));
        DetailModel.removeGroupChatToContact(groupId);
        await(() -> !ServerSide.saved(me, groupId));

        AtomicReference<Object> result = new AtomicReference<>();
        DetailModel.updateChatDialogMsgLifetimeConfig(groupId, true).subscribe(result::set);
        await(() -> result.get() != null);
        assertEquals(true, result.getAndSet(null));
        assertTrue(ServerSide.lifetime(groupId));
        DetailModel.updateChatDialogBurnAfterReadingConfig(groupId, true, true, 30).subscribe(result::set);
        await(() -> result.get() != null);
        assertEquals(true, result.getAndSet(null));

        DetailModel.deleteAndLeaveDialog(groupId).subscribe(result::set);
        await(() -> result.get() != null);
        assertEquals(0, result.get());
        assertEquals(Arrays.asList(bea), ServerSide.members(groupId));
        assertFalse(ServerSide.admins(groupId).contains(me));
    }
}
