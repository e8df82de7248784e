package org.sydetix.dao.login.adapter;

import static org.junit.Assert.assertEquals;
import static stubserver.AppUser.await;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** D1-7: the country list the picker shows, from the cached server list, grouped and indexed by the first pinyin letter of the native name. */
@RunWith(RobolectricTestRunner.class)
public class CountrySlideAdapterTest {

    @Test
    public void groupsCountriesUnderTheFirstLetterOfTheirNativeName() throws Exception {
        Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "country.txt").toPath(),
                "10001;86;China;中国;\n10033;33;France;France;\n10049;49;Germany;德国;\n10045;45;Denmark;丹麦;\n10081;81;Japan;日本;\n".getBytes(StandardCharsets.UTF_8));
        CountrySlideAdapter adapter = new CountrySlideAdapter(RuntimeEnvironment.getApplication());
        await(() -> adapter.getCount() == 5);

        assertEquals(new HashSet<>(Arrays.asList("D", "F", "R", "Z")), new HashSet<>(adapter.getLetterChars()));
        // one run of rows per letter, sorted by pinyin inside it
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(adapter.getItem(i).getEnglishName());
        }
        assertEquals(rows.indexOf("Denmark") + 1, rows.indexOf("Germany"));
    }
}
