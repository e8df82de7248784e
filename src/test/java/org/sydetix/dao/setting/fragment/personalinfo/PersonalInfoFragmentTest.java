/*
 * Checks, under Robolectric, that the personal-info page of the settings screen fills its rows
 * from the account that was logged in just before the screen was built.
 */
package org.sydetix.dao.setting.fragment.personalinfo;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.sydetix.R;
import org.sydetix.dao.setting.GeneralActivity;

import stubserver.AppUser;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoFragmentTest {

    /** D2-7: my profile shows the logged-in user's phone, nickname and gender; no email is "Not set"; the region starts at automatic. */
    @Test
    public void myProfile_showsTheLoggedInUser() throws Exception {
        // The first activity serves only as the context for the login. The screen under test is a
        // second GeneralActivity, and the intent extra tells it which page to show.
        AppUser.login(Robolectric.buildActivity(GeneralActivity.class).setup().get(), "13800000071", "Ann");
        GeneralActivity activity = Robolectric.buildActivity(GeneralActivity.class, new Intent()
                .putExtra(GeneralActivity.BASE_FRAGMENT_TAG, GeneralActivity.TYPE_PERSONAL_INFO)).setup().get();

        assertEquals("13800000071", text(activity, R.id.tv_person_phonenumber));
        assertEquals("Ann", text(activity, R.id.tv_person_nickname));
        // Gender is never set here, so a freshly registered account is expected to show the Male
        // label.
        assertEquals(activity.getString(R.string.Male), text(activity, R.id.tv_person_gender));
        assertEquals(activity.getString(R.string.not_set), text(activity, R.id.tv_person_email));
        assertEquals(activity.getString(R.string.AutomaticMatch), text(activity, R.id.tv_address));
    }

    /**
     * Returns a row's shown text as a String so it can be compared with assertEquals; the view
     * with that id must be a TextView.
     */
    private static String text(GeneralActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
