/*
 * Checks the app-lock PIN entry on SafePasswordActivity: two PIN fields, a mismatch that clears
 * the first and shows an error, storage after a match, and clearing when the switch row is tapped
 * again.
 */
package org.sydetix.dao.setting.fragment.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.sydetix.R;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.setting.GeneralActivity;
import org.sydetix.dao.setting.SafePasswordActivity;
import org.telegram.ui.Components.Switch;

import stubserver.AppUser;

@RunWith(RobolectricTestRunner.class)
public class SetSafePsdFragmentTest {

    /** D2-20: turning the app-lock PIN on asks for it twice (a mismatch starts over), then stores it; turning it off clears it. */
    @Test
    public void theAppLockPin_isSetAfterTwoMatchingEntries_andClearedWhenSwitchedOff() throws Exception {
        AppUser.login(Robolectric.buildActivity(GeneralActivity.class).setup().get(), "13800000201", "Ann");
        SafePasswordActivity activity = Robolectric.buildActivity(SafePasswordActivity.class).setup().get();
        Switch pin = activity.findViewById(R.id.switch_safe_psd);
        assertFalse(pin.isChecked());

        activity.findViewById(R.id.lv_safe_psd).performClick();
        // Lets the PIN entry page that the tap brings up appear before its fields are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        EditText one = activity.findViewById(R.id.et_psd_one), two = activity.findViewById(R.id.et_psd_two);
        // The second field stays disabled until the first has text; typing 123456 into the first
        // enables it.
        assertFalse(two.isEnabled());
        one.setText("123456");
        assertTrue(two.isEnabled());
        // A second entry differing in its last digit shows the error, empties the first field and
        // disables the second again.
        two.setText("123457");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_psd_error).getVisibility());
        assertEquals("", one.getText().toString());
        assertFalse(two.isEnabled());

        one.setText("123456");
        two.setText("123456");
        // The matching PIN is stored once the looper has run; after that the switch is on and the
        // protect row shows.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("123456", UserConfigCenter.getInstance().getCurrentUser().getSafePassword());
        assertTrue(pin.isChecked());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lv_protect).getVisibility());

        activity.findViewById(R.id.lv_safe_psd).performClick();
        // Turning the PIN off takes effect at once, since no looper idle comes between the tap and
        // these checks.
        assertEquals("", UserConfigCenter.getInstance().getCurrentUser().getSafePassword());
        assertFalse(pin.isChecked());
    }
}
