/*
 * Checks choosing a region from the personal-info page. Clicking the address row opens
 * ModifyPermanentAddressFragment, and clicking a row of its list saves the zone id under
 * selectedZoneId in shared preferences. The profile's address label must then show that zone's
 * string.
 */
package org.sydetix.dao.setting.fragment.personalinfo;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.sydetix.R;
import org.sydetix.dao.setting.GeneralActivity;
import org.sydetix.foundation.utils.SharedpreferencesUtil;

import java.time.Duration;

import stubserver.AppUser;
import stubserver.Rows;

@RunWith(RobolectricTestRunner.class)
public class ModifyPermanentAddressFragmentTest {

    /** D2-9: a region picked from my profile is kept and shown on the profile. */
    @Test
    public void aPickedRegionIsKeptAndShown() throws Exception {
        AppUser.login(Robolectric.buildActivity(GeneralActivity.class).setup().get(), "13800000901", "Ann");
        GeneralActivity activity = Robolectric.buildActivity(GeneralActivity.class, new Intent()
                .putExtra(GeneralActivity.BASE_FRAGMENT_TAG, GeneralActivity.TYPE_PERSONAL_INFO)).setup().get();
        TextView shown = activity.findViewById(R.id.tv_address);
        // Two seconds of looper time clears the double-tap guard before the row is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the double-tap guard
        activity.findViewById(R.id.lv_address).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment regions = activity.getSupportFragmentManager().findFragmentByTag(ModifyPermanentAddressFragment.class.getSimpleName());
        RecyclerView list = regions.getView().findViewById(R.id.recycler_view);
        // Row 3 of the region list is expected to be the SoutheastAsia zone.
        Rows.row(list, 3).findViewById(R.id.root).performClick();

        // Reads 0 when nothing is stored, and the test then requires the stored value to be
        // SoutheastAsia's id.
        int zone = SharedpreferencesUtil.getInt(activity, "selectedZoneId", 0);
        assertEquals(ModifyPermanentAddressFragment.PZone.SoutheastAsia.id, zone);
        // The zone id is used as an index into PZone.values(), which works only while each zone's
        // id equals its position. The shown label must match that zone's string.
        assertEquals(activity.getString(ModifyPermanentAddressFragment.PZone.values()[zone].stringId), shown.getText().toString());
    }
}
