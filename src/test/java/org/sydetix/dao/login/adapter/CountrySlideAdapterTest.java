package org.sydetix.dao.login.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubserver.AppUser.await;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.dao.login.model.CountryModel;

/** D1-7: the country list the picker shows, from the server's list, grouped and indexed by the first pinyin letter of the native name. */
@RunWith(RobolectricTestRunner.class)
public class CountrySlideAdapterTest {

    @Test
    public void groupsCountriesUnderTheFirstLetterOfTheirNativeName() throws Exception {
        // the list the server gives (cached as the app caches it), then the picker's own load and refresh
        assertTrue(CountryModel.getInstance().getCountryListFromServer().blockingFirst());
        CountrySlideAdapter adapter = new CountrySlideAdapter(RuntimeEnvironment.getApplication());
        await(() -> adapter.getCount() == 8);

        assertTrue(adapter.getLetterChars().containsAll(Arrays.asList("A", "D", "R", "T", "X", "Z")));
        // one run of rows per letter, sorted by pinyin inside it
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(adapter.getItem(i).getEnglishName());
        }
        assertEquals(rows.indexOf("Denmark") + 1, rows.indexOf("Germany"));
    }
}
