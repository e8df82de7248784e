/*
 * Resets a forgotten pay password by SMS. It first sets one through the repository so the Safety
 * screen shows the forgot row. It follows that row, requests a code, enters the code the server
 * sent and enters a new password twice. The old one is replaced, and the new one then verifies.
 */
package com.branerio.aifun.ui.info.safe;

import static org.junit.Assert.assertEquals;
import static stubserver.AppUser.await;

import android.view.View;
import android.widget.EditText;
import com.branerio.aifun.R;
import com.branerio.aifun.databinding.FragmentPersonalBinding;
import com.branerio.aifun.ui.info.MeTab;
import com.branerio.aifun.ui.info.PersonalRepository;
import com.branerio.aifun.ui.info.safe.SafeActivity;
import com.branerio.aifun.ui.info.safe.activity.ForgetPayPsdActivity;
import com.branerio.aifun.ui.info.safe.activity.SetPayPsdActivity;
import com.branerio.aifun.ui.info.setting.SettingActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.sydetix.base.core.TestSGApplication;

@RunWith(RobolectricTestRunner.class)
public class ForgetPayPsdActivityTest {

    /** A2-11: Settings, Safety, "forgot pay password": the SMS code sent to my phone lets me set a new pay password twice. */
    @Test
    public void resetsTheForgottenPayPasswordBySms() throws Exception {
        MeTab.login("13911800405");
        // Result 0 means the first password was set; the Safety screen needs it to show row 6.
        assertEquals(0, (int) MeTab.get(new PersonalRepository().setPayPassword("111111", 1, "", "", "")));
        FragmentPersonalBinding me = MeTab.open().getBinding();
        me.ivSetting.performClick();
        MeTab.next(SettingActivity.class).findViewById(R.id.constraintLayout1).performClick();
        SafeActivity safe = MeTab.next(SafeActivity.class);
        // The row appears only after the Safety screen learns that a password exists, so it is
        // awaited before the click.
        await(() -> safe.findViewById(R.id.constraintLayout6).getVisibility() == View.VISIBLE);
        safe.findViewById(R.id.constraintLayout6).performClick();
        ForgetPayPsdActivity forget = MeTab.next(ForgetPayPsdActivity.class);
        forget.findViewById(R.id.tv_login_register_sms_getcode).performClick();
        // The code is sent asynchronously; this waits until the server has recorded one for this
        // phone.
        await(() -> TestSGApplication.server.lastCode("13911800405") != null);
        ((EditText) forget.findViewById(R.id.et_login_register_sms_code)).setText(TestSGApplication.server.lastCode("13911800405"));
        forget.findViewById(R.id.btn_login_register_sms_next).performClick();
        SetPayPsdActivity set = MeTab.next(SetPayPsdActivity.class);
        ((EditText) set.findViewById(R.id.passwordView)).setText("246810");
        ((EditText) set.findViewById(R.id.passwordView)).setText("246810");
        // Two identical entries enable next.
        set.findViewById(R.id.btn_login_register_sms_next).performClick();
        // The wait is on the forget screen: finishing the set screen closes the whole flow.
        await(forget::isFinishing);
        // The new password verifies with result 0.
        assertEquals(0, (int) MeTab.get(new PersonalRepository().verifyPayPassword("246810")));
    }
}
