package com.branerio.aifun.ui.info.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static stubserver.AppUser.await;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.sydetix.dao.login.LoginActivity;

import stubserver.AppUser;

@RunWith(RobolectricTestRunner.class)
public class SetPayPasswordActivityTest {

    /** A2-12: the pay password is entered twice; a differing second entry is refused, a matching one is saved and remembered. */
    @Test
    public void setsThePayPasswordEnteredTwice() throws Exception {
        long uid = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13911200081", "Ann");
        SetPayPasswordActivity activity = Robolectric.buildActivity(SetPayPasswordActivity.class).setup().get();
        activity.getBinding().passwordView.setText("123456");
        activity.getBinding().passwordView.setText("654321");
        assertEquals("您两次输入的密码不同，请重新输入。", activity.getBinding().hintPayPasswordText.getText().toString());
        assertFalse(activity.getBinding().sureButton.isEnabled());

        activity.getBinding().passwordView.setText("123456");
        assertTrue(activity.getBinding().sureButton.isEnabled());
        activity.getBinding().sureButton.performClick();
        await(activity::isFinishing);
        assertTrue(SPUtils.getInstance().getBoolean("setPayPassword" + uid));
    }
}
