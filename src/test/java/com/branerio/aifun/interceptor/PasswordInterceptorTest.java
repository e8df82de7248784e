package com.branerio.aifun.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.branerio.aifun.ui.info.password.SetPayPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.business.trade.UserConfigCenter;

@RunWith(RobolectricTestRunner.class)
public class PasswordInterceptorTest {

    /** A1-47: the set-pay-password route opens until a password is recorded for the user, then it is stopped. */
    @Test
    public void letsThePayPasswordBeSetOnlyOnce() {
        String[] interrupted = {null};
        NavigationCallback callback = new NavigationCallback() {
            public void onFound(Postcard postcard) {}
            public void onLost(Postcard postcard) {}
            public void onArrival(Postcard postcard) {}
            public void onInterrupt(Postcard postcard) {
                interrupted[0] = (String) postcard.getTag();
            }
        };
        ARouter.getInstance().build("/info/SetPayPasswordActivity").navigation(null, callback);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SetPayPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertNull(interrupted[0]);

        SPUtils.getInstance().put("setPayPassword" + UserConfigCenter.getInstance().getClientUserUin(), true);
        ARouter.getInstance().build("/info/SetPayPasswordActivity").navigation(null, callback);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(PasswordInterceptor.passwordExString, interrupted[0]);
    }
}
