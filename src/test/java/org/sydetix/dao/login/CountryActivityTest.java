package org.sydetix.dao.login;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.telegram.sgnet.SGLoginRpc.GetCountryListResp.Country;

/** D1-7: the country search. */
@RunWith(RobolectricTestRunner.class)
public class CountryActivityTest {

    private static Country country(String code, String english, String nativeName) {
        return Country.newBuilder().setLangCode(code).setEnglishName(english).setNativeName(nativeName).build();
    }

    @Test
    public void searchMatchesNativeOrEnglishNamesIgnoringCaseOncePerCountry() {
        Country china = country("86", "China", "中国"), germany = country("49", "Germany", "Deutschland"), france = country("33", "France", "France");
        List<Country> all = Arrays.asList(china, germany, france);
        CountryActivity activity = Robolectric.buildActivity(CountryActivity.class).get();

        assertEquals(Arrays.asList(germany), activity.searchCountry(all, "GERM").blockingFirst());
        assertEquals(Arrays.asList(germany), activity.searchCountry(all, "deutsch").blockingFirst());
        assertEquals(Arrays.asList(china), activity.searchCountry(all, "中").blockingFirst());
        assertEquals(Arrays.asList(france), activity.searchCountry(all, "fran").blockingFirst());
        assertEquals(Arrays.asList(), activity.searchCountry(all, "xyz").blockingFirst());
    }
}
