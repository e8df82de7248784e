package com.branerio.aifun.ui.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;
import android.view.View;
import android.widget.EditText;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.info.safe.SafeActivity;
import com.branerio.aifun.ui.info.safe.activity.ChangePhoneActivity;
import com.branerio.aifun.ui.info.safe.activity.ChangePhoneCodeActivity;
import com.branerio.aifun.ui.info.safe.activity.ScanPhoneActivity;
import com.branerio.aifun.ui.info.setting.SettingActivity;
import java.lang.reflect.Field;
import com.branerio.aifun.PerfectClickListener;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.sydetix.base.core.TestSGApplication;
import stubserver.ServerSide;

public class ChangePhoneTest extends MeTabJobs {

    /** D2-12: Safety, change phone: a wrong code is refused with a message; the SMS code sent to the new number moves my account to it on the server. */
    @Test
    public void changesMyPhoneBySms() throws Exception {
        me();
        MeTab.open().getBinding().ivSetting.performClick();
        MeTab.next(SettingActivity.class).findViewById(R.id.constraintLayout1).performClick();
        MeTab.next(SafeActivity.class).findViewById(R.id.constraintLayout2).performClick();
        MeTab.next(ScanPhoneActivity.class).findViewById(R.id.rela_change_phone).performClick();
        ChangePhoneActivity change = MeTab.next(ChangePhoneActivity.class);
        assertFalse(change.findViewById(R.id.btn_login_register_sms_next).isEnabled()); // no number typed yet
        ((EditText) change.findViewById(R.id.et_login_register_sms_phone)).setText("13911900209");
        change.findViewById(R.id.btn_login_register_sms_next).performClick();
        ChangePhoneCodeActivity code = MeTab.next(ChangePhoneCodeActivity.class);
        await(() -> TestSGApplication.server.lastCode("13911900209") != null);
        String sent = TestSGApplication.server.lastCode("13911900209");
        View next = code.findViewById(R.id.btn_login_register_sms_next);
        ((EditText) code.findViewById(R.id.pc_1)).setText(sent.substring(0, 3));
        assertFalse(next.isEnabled()); // an incomplete code cannot be submitted
        ((EditText) code.findViewById(R.id.pc_1)).setText(sent.equals("000000") ? "111111" : "000000");
        next.performClick();
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())); // a wrong code is refused with a message
        Field last = PerfectClickListener.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        Object guard = shadowOf(next).getOnClickListener();
        await(() -> { // the button drops a tap within 1 s (wall clock) of the last one
            try {
                return System.currentTimeMillis() - last.getLong(guard) > 1000;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        ((EditText) code.findViewById(R.id.pc_1)).setText(sent);
        next.performClick();
        await(() -> "13911900209".equals(ServerSide.user(MeTab.uid).getPhone()));
    }
}
