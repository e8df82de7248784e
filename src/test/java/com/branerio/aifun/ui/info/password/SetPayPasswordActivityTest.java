package com.branerio.aifun.ui.info.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static stubserver.AppUser.await;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.branerio.aifun.R;
import com.branerio.aifun.ui.info.MeTab;
import com.branerio.aifun.ui.info.PersonalRepository;
import com.branerio.aifun.ui.info.safe.SafeActivity;
import com.branerio.aifun.ui.info.safe.activity.SetPayPsdActivity;
import com.branerio.aifun.ui.info.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SetPayPasswordActivityTest {

    /** A2-12: Me tab, Settings, Safety, "set pay password": a differing second entry is refused, a matching one is sent; the server keeps its hash, so the app's pay-password check passes with it and fails with another. */
    @Test
    public void setsThePayPasswordEnteredTwice() throws Exception {
        MeTab.login("13911200081");
        MeTab.open().getBinding().ivSetting.performClick();
        MeTab.next(SettingActivity.class).findViewById(R.id.constraintLayout1).performClick();
        SafeActivity safe = MeTab.next(SafeActivity.class);
        await(() -> safe.findViewById(R.id.constraintLayout6).getVisibility() == View.GONE);
        safe.findViewById(R.id.constraintLayout5).performClick();
        SetPayPsdActivity set = MeTab.next(SetPayPsdActivity.class);
        EditText password = set.findViewById(R.id.passwordView);
        View next = set.findViewById(R.id.btn_login_register_sms_next);
        password.setText("123456");
        password.setText("654321");
        assertEquals("您两次输入的密码不同，请重新输入。", ((TextView) set.findViewById(R.id.tv_psd_warn)).getText().toString());
        assertFalse(next.isEnabled());

        password.setText("123456");
        assertTrue(next.isEnabled());
        next.performClick();
        await(set::isFinishing);
        assertEquals(0, (int) MeTab.get(new PersonalRepository().verifyPayPassword("123456")));
        assertNotEquals(0, (int) MeTab.get(new PersonalRepository().verifyPayPassword("654321")));
    }
}
