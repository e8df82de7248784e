/*
 * Opens the login screen and waits for its country list to load. It then opens the country picker
 * through the country code, filters by typing, and picks the single match. The picker's result is
 * fed back to the login screen, which must show the country's dialling code and save its name.
 */
package org.sydetix.dao.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.sydetix.R;
import org.sydetix.dao.login.model.CountryModel;
import org.telegram.sgnet.SGLoginRpc.GetCountryListResp.Country;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** D1-7: the country picker opened from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class CountryActivityTest {

    /**
     * Waiting for the loaded state first makes the picker's list start from server data.
     */
    @Test
    public void loginScreenPicksACountryBySearchAndShowsItsCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // the login screen loads the server's country list
        await(() -> CountryModel.getInstance().getLoadState() == CountryModel.STATE_LOADED);
        TextView code = login.findViewById(R.id.tv_login_register_sms_country);
        code.performClick();
        // The picker is started for a result, so the login screen can take the chosen country
        // back.
        ShadowActivity.IntentForResult opened = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(CountryActivity.class.getName(), opened.intent.getComponent().getClassName());

        CountryActivity picker = Robolectric.buildActivity(CountryActivity.class, opened.intent).setup().get();
        StickyListHeadersListView list = picker.findViewById(R.id.lv_contact_stickyList);
        // The stub server's list is expected to show 8 rows before filtering.
        await(() -> list.getAdapter().getCount() == 8);
        ((EditText) picker.findViewById(R.id.et_country_select_input)).setText("germ");
        // "germ" must narrow the list to one country.
        await(() -> list.getAdapter().getCount() == 1);
        Country germany = (Country) list.getAdapter().getItem(0);
        assertEquals("Germany", germany.getEnglishName());
        // Clicks the inner list's row 0; the wrapper delegates item clicks to it.
        list.getWrappedList().performItemClick(null, 0, 0);
        assertEquals(true, picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // Returns the picker's own result intent to the login screen as the answer to its request.
        shadowOf(login).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The dialling code is shown with a plus, a space and the number.
        assertEquals("+ 49", code.getText().toString());
        assertEquals("Germany", UserSPManager.getCountryName());
    }
}
