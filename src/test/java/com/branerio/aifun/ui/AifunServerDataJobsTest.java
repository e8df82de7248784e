/*
 * Logs a user in and checks that seed data reaches the screens and models. SearchActivity's three
 * lists must fill to 3, 4 and 3 rows. NewsRepository must return recommended groups.
 * GiftDetailActivity must show a date for pack 7001. GameModel's entries for groups "101" and
 * "102" must point at addresses whose fetched bodies hold the expected game text.
 */
package com.branerio.aifun.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static stubserver.AppUser.await;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branerio.aifun.R;
import com.branerio.aifun.ui.chat.gift.GiftDetailActivity;
import com.branerio.aifun.ui.news.NewsRepository;
import com.branerio.aifun.ui.search.SearchActivity;
import com.branerio.aifun.ui.search.game.model.GameModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.dao.login.LoginActivity;
import org.telegram.sgnet.SGAifunGameRpc;

import java.io.InputStream;
import java.net.URL;

import stubserver.AppUser;

/** What the AiFun screens read from the stand-in's seed data: search categories, the link label, pack dates, game addresses. */
@RunWith(RobolectricTestRunner.class)
public class AifunServerDataJobsTest {

    /**
     * Counts 0 while a list has no adapter yet, so the await below can poll before data arrives
     * without a null dereference.
     */
    private static int count(SearchActivity a, int id) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(id)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** A1-40 hot keyword categories, A1-10 groups to link a post to, A1-38 gift pack dates, A1-37/A1-41 H5 and download addresses. */
    @Test
    public void seedDataReachesTheScreens() throws Exception {
        AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13900001401", "Ann");

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // All three counts are checked in one condition, so the wait ends only once every list has
        // loaded.
        await(() -> count(search, R.id.rvHotSearch) == 3 && count(search, R.id.rvGameType) == 4 && count(search, R.id.rvHotGroup) == 3);

        // blockingFirst waits for the first emission, so an empty list here means the data came
        // back empty, not that it came back late.
        assertFalse(new NewsRepository().getRecommendGroupList().blockingFirst().isEmpty());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiftDetailActivity.class).putExtra("packId", 7001L).putExtra("groupId", 10000000001L);
        GiftDetailActivity gift = Robolectric.buildActivity(GiftDetailActivity.class, intent).setup().get();
        // The text of tv5 is polled until it contains "2022", a year taken from the pack's dates.
        await(() -> ((TextView) gift.findViewById(R.id.tv5)).getText().toString().contains("2022"));

        SGAifunGameRpc.Game h5 = new GameModel().getGroupGame("101").blockingFirst();
        SGAifunGameRpc.Game apk = new GameModel().getGroupGame("102").blockingFirst();
        // The H5 game's redirect address and the APK game's download address are fetched over the
        // network, and their bodies are compared.
        assertTrue(read(h5.getRedirectUrl()).contains("星海远征"));
        assertEquals("方块小镇 3.0.1", read(apk.getDownloadUrl()));
    }

    /**
     * Reads the whole body as one string: with "\A" as the delimiter, Scanner returns the rest of
     * the stream as one token, and next throws on an empty body. The try block closes the stream.
     */
    private static String read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
