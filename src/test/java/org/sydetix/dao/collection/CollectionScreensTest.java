/*
 * Covers the favourites list, its search screen and its detail screen within one logged-in
 * session. Twenty-five text favourites are stored one at a time with rising send times. That puts
 * the newest, "water", at the top of the list and the oldest, "note 0", at the end. The list first
 * shows a page of 20. The test then gives the RecyclerView a fixed size and scrolls far past its
 * end, so the remaining 5 load. The search screen filters to the one matching text, and a row of
 * the list opens a detail screen whose long-press menu copies the text.
 */
package org.sydetix.dao.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.sydetix.R;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.dao.collection.model.CollectionModel;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.foundation.db.greendao.bean.LMessage;

import stubserver.AppUser;
import stubserver.Rows;
import stubserver.Screen;

@RunWith(RobolectricTestRunner.class)
public class CollectionScreensTest {

    /**
     * D2-22, D2-23 and D2-26 (one login, the favourites of the user's database): the favourites list newest first, 20 a
     * page and the next page once scrolled to its end,
     * a text search finds the matching one, and a saved text opens and is copied from its long-press menu.
     */
    @Test
    public void favouritesAreListedSearchedOpenedAndCopied() throws Exception {
        long uid = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800002201", "Ann");
        // 22 older notes, then three texts: 25 favourites, more than the list's page of 20
        String[] texts = new String[25];
        // Indices 0 to 21 are filler notes. The three texts take 22 to 24, so "tea with milk" has
        // the third-newest send time and sits at list position 2.
        for (int i = 0; i < 22; i++) {
            texts[i] = "note " + i;
        }
        texts[22] = "tea with milk";
        texts[23] = "coffee black";
        texts[24] = "water";
        for (int i = 0; i < texts.length; i++) {
            LMessage m = new LMessage();
            m.srcUin = uid;
            m.destUin = 1001;
            m.msgId = 2200 + i;
            m.msgSendTime = i;
            m.msgCategory = 1;
            m.msgPostContent = texts[i];
            m.initDialogIdAndLocalId();
            CollectionModel.addCollection(m);
            int n = i + 1;
            // Waiting for count n after each insert keeps the stored order equal to the insert
            // order. The query limit of 30 is above the total of 25, so it never caps the count.
            await(() -> DBOperationCenter.getInstance().loadFirstCollections(30).size() == n);
        }
        CollectionActivity favourites = Robolectric.buildActivity(CollectionActivity.class,
                new SGIntent(".dao.collection.CollectionActivity")).setup().get();
        RecyclerView list = favourites.findViewById(R.id.listView);
        // Only the first page is bound at first: 20 of the 25.
        assertEquals(20, list.getAdapter().getItemCount());
        assertTrue(Screen.text(Rows.row(list, 0)).contains("water"));
        // scrolled to its end, the list loads the next page
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.smoothScrollBy(0, 100_000);
        // Each poll moves the main looper on by 500 ms, letting the smooth scroll and the page
        // load run until 20 + 5 = 25 rows are present.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return list.getAdapter().getItemCount() == 25;
        });
        // Position 24, the last row, holds the oldest note, the one with send time 0.
        assertTrue(Screen.text(Rows.row(list, 24)).contains("note 0"));

        CollectionSearchActivity search = Robolectric.buildActivity(CollectionSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search_input)).setText("milk");
        RecyclerView found = search.findViewById(R.id.listView);
        // Of the 25 texts, only "tea with milk" contains "milk", so the search shows exactly one
        // row.
        await(() -> found.getAdapter().getItemCount() == 1);
        assertTrue(Screen.text(Rows.row(found, 0)).contains("tea with milk"));
        // with a type picked, a backspace that deletes the one typed letter keeps the type
        search.findViewById(R.id.search_link).performClick();
        EditText input = search.findViewById(R.id.et_search_input);
        input.setText("m");
        input.setSelection(1);
        // Both halves of the key press are sent, as a keyboard would send them. The check is that
        // removing the only letter leaves the picked type key visible.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        assertEquals("", input.getText().toString());
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_title_key).getVisibility());

        ((ViewGroup) Rows.row(list, 2)).getChildAt(0).performClick();
        Intent open = shadowOf(favourites).getNextStartedActivity();
        CollectionDetailActivity detail = Robolectric.buildActivity(CollectionDetailActivity.class, open).setup().get();
        detail.findViewById(R.id.emoji_textView).performLongClick();
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        // Menu entry 0 is the one under test. Its result is checked through the clipboard, which
        // must then hold the note's text.
        menu.performItemClick(null, 0, 0);
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("tea with milk", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
