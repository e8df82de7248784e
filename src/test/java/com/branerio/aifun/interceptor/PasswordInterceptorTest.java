/*
 * Logs a user in through LoginActivity and then sends three ARouter navigations with one callback
 * that stores the tag of any interrupted postcard. The order of steps matters. The first
 * set-pay-password navigation runs before the per-user flag is written and must start
 * SetPayPasswordActivity. After the flag is put into SPUtils, the same route must start nothing
 * and carry PasswordInterceptor's tag. The withdrawal route must then be interrupted with
 * VerifyInterceptor's tag.
 */
package com.branerio.aifun.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.content.Intent;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.branerio.aifun.ui.info.password.SetPayPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.login.LoginActivity;

import stubserver.AppUser;

@RunWith(RobolectricTestRunner.class)
public class PasswordInterceptorTest {

    /** A1-47: the set-pay-password route opens until a password is recorded for the user, then it is stopped; withdrawal is stopped while no card is bound. */
    @Test
    public void letsThePayPasswordBeSetOnlyOnce() throws Exception {
        AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13911201471", "Ann");
        // A one-element array lets the anonymous callback write a result that the test body then
        // reads, since the callback cannot assign a local variable; it stays null until an
        // interrupt happens.
        String[] interrupted = {null};
        NavigationCallback callback = new NavigationCallback() {
            public void onFound(Postcard postcard) {}
            public void onLost(Postcard postcard) {}
            public void onArrival(Postcard postcard) {}
            public void onInterrupt(Postcard postcard) {
                interrupted[0] = (String) postcard.getTag();
            }
        };
        // No context is passed, so the started activity is checked through the shadow of the
        // application rather than through an activity.
        ARouter.getInstance().build("/info/SetPayPasswordActivity").navigation(null, callback);
        // getNextStartedActivity removes the intent it returns, so the later null check sees only
        // what the second navigation starts.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SetPayPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertNull(interrupted[0]);

        // The key joins "setPayPassword" with the user's uin, so uin 42 gives "setPayPassword42";
        // writing true there is what turns the second navigation into an interrupt.
        SPUtils.getInstance().put("setPayPassword" + UserConfigCenter.getInstance().getClientUserUin(), true);
        ARouter.getInstance().build("/info/SetPayPasswordActivity").navigation(null, callback);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(PasswordInterceptor.passwordExString, interrupted[0]);
        ARouter.getInstance().build("/info/WithdrawActivity").navigation(null, callback);
        // The withdrawal interrupt is awaited instead of asserted at once, because its tag may be
        // set after navigation returns.
        await(() -> VerifyInterceptor.verifyExString.equals(interrupted[0]));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
