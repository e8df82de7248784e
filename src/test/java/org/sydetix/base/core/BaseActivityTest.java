package org.sydetix.base.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static stubserver.AppUser.await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.setting.SafePasswordActivity;
import org.sydetix.foundation.db.greendao.bean.LDialog;
import org.sydetix.foundation.db.greendao.bean.User;
import org.sydetix.foundation.utils.SharedpreferencesUtil;

/** F7: after a crash the next screen that opens restores the signed-in session: its user and its chats from the database. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void aScreenOpenedAfterACrashRestoresTheSession() throws Exception {
        User ann = new User();
        ann.uin = 8301;
        ann.nickName = "Ann";
        UserConfigCenter.getInstance().loginSuccessful(ann);
        LDialog chat = new LDialog();
        chat.dialogId = 1001;
        chat.dialogTitle = "Bob";
        DistributionCenter.getInstance().syncPutDialogAndDB(chat);

        // the crash handler the app installed at start marks the crash; the process's caches are gone
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(new Thread(), new IllegalStateException("crash"));
        assertEquals(true, SharedpreferencesUtil.getBoolean(RuntimeEnvironment.getApplication(), "hadCrash", false));
        DistributionCenter.getInstance().cleanUp();
        assertNull(DistributionCenter.getInstance().getDialogFromCache(1001));

        Robolectric.buildActivity(SafePasswordActivity.class).setup();
        // the user is put back after the caches are cleared, so a dialog seen with it stays
        await(() -> DistributionCenter.getInstance().getUser(8301) != null && DistributionCenter.getInstance().getDialogFromCache(1001) != null
                && !SharedpreferencesUtil.getBoolean(RuntimeEnvironment.getApplication(), "hadCrash", true));
        assertEquals("Bob", DistributionCenter.getInstance().getDialogFromCache(1001).dialogTitle);
        assertEquals("Ann", DistributionCenter.getInstance().getUser(8301).name);
    }
}
