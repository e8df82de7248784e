/*
 * Sets a pay password through the app's own repository, then walks from the Me tab through
 * settings to the safety screen. It checks which password rows show there and that the phone
 * number is masked.
 */
package com.branerio.aifun.ui.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubserver.AppUser.await;
import android.view.View;
import com.branerio.aifun.R;
import com.branerio.aifun.databinding.FragmentPersonalBinding;
import com.branerio.aifun.ui.info.safe.SafeActivity;
import com.branerio.aifun.ui.info.setting.SettingActivity;
import org.junit.Test;

public class SafetyPasswordsTest extends MeTabJobs {

    /** A2-13: Safety shows "set login password" and "change pay password" as the server's user has none and one. */
    @Test
    public void safetyShowsWhichPasswordsAreSet() throws Exception {
        me();
        // Zero is the success code. The pay password has to be set before the safety screen loads
        // the user info it shows.
        assertEquals(0, (int) MeTab.get(new PersonalRepository().setPayPassword("111111", 1, "", "", "")));
        FragmentPersonalBinding me = MeTab.open().getBinding();
        me.ivSetting.performClick();
        MeTab.next(SettingActivity.class).findViewById(R.id.constraintLayout1).performClick();
        SafeActivity safe = MeTab.next(SafeActivity.class);
        await(() -> safe.findViewById(R.id.constraintLayout5).getVisibility() == View.GONE); // the server's user info has come
        // These rows are read only after the wait above, so they reflect the server's reply.
        assertEquals(View.VISIBLE, safe.findViewById(R.id.constraintLayout6).getVisibility());
        assertEquals(View.VISIBLE, safe.findViewById(R.id.constraintLayout3).getVisibility());
        // The mask keeps the first three and last four digits of 13911900201, giving 139****0201.
        assertEquals("139****0201", MeTab.text(safe, R.id.tvPhoneNum).getText().toString());
    }
}
