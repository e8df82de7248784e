package com.branerio.aifun.ui.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static stubserver.AppUser.await;
import android.view.View;
import android.widget.EditText;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.info.safe.SafeActivity;
import com.branerio.aifun.ui.info.safe.activity.ChangePhoneActivity;
import com.branerio.aifun.ui.info.safe.activity.ChangePhoneCodeActivity;
import com.branerio.aifun.ui.info.safe.activity.ScanPhoneActivity;
import com.branerio.aifun.ui.info.setting.SettingActivity;
import org.junit.Test;
import org.sydetix.base.core.TestSGApplication;
import stubserver.ServerSide;

public class ChangePhoneTest extends MeTabJobs {

    /** D2-12: Safety, change phone: the SMS code sent to the new number moves my account to it on the server. */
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
        ((EditText) code.findViewById(R.id.pc_1)).setText(TestSGApplication.server.lastCode("13911900209"));
        code.findViewById(R.id.btn_login_register_sms_next).performClick();
        await(() -> "13911900209".equals(ServerSide.user(MeTab.uid).getPhone()));
    }
}
