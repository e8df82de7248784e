/*
 * Searches from the Home tab's search icon and waits for the keyword's articles and groups to load
 * from the server. It then joins a found group and checks that the chat screen started with that
 * group and that the server recorded the membership. Finally it rebuilds the result screen from
 * its intent to see both lists come back.
 */
package com.branerio.aifun.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.branerio.aifun.R;
import com.branerio.aifun.ui.info.MeTab;
import com.branerio.aifun.ui.search.SearchActivity;
import com.branerio.aifun.ui.search.result.SearchResultActivity;
import com.branerio.aifun.ui.search.result.group.SearchGroupFragment;
import com.branerio.aifun.ui.search.result.news.SearchNewsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.sydetix.dao.dialogs.SGChatActivity;

import stubserver.ServerSide;

public class SearchJoinTest extends HomeJobs {

    /** A1-40: Home's search finds the keyword's articles and groups on the server; joining a found group makes me a member and opens its chat. */
    @Test
    public void searchesAKeywordAndJoinsAFoundGroup() throws Exception {
        ann();
        home().requireView().findViewById(R.id.ivSearch).performClick();
        SearchActivity search = MeTab.next(SearchActivity.class);
        EditText box = search.findViewById(R.id.etSearch);
        box.setText("星海");
        // The keyboard's search action, not a button, submits the keyword.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchResultActivity result = MeTab.next(SearchResultActivity.class);
        View articles = MeTab.list(result, SearchNewsFragment.class), groups = MeTab.list(result, SearchGroupFragment.class);
        // Both lists load asynchronously, so the test waits for one known row in each.
        await(() -> MeTab.rows(articles).contains("星海远征新版本前瞻") && MeTab.rows(groups).contains("星海舰队"));
        // clAdd is the join control inside the found group's row.
        MeTab.row(groups, "星海舰队").findViewById(R.id.clAdd).performClick();
        await(() -> {
            // peek leaves the intent queued, so getNextStartedActivity below still takes the same
            // chat intent.
            Intent chat = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return chat != null && chat.getComponent() != null && SGChatActivity.class.getName().equals(chat.getComponent().getClassName());
        });
        // The chat's dialogId extra must be the joined group's id, which is the same id checked
        // for membership next.
        assertEquals(10000000001L, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getLongExtra("dialogId", 0));
        assertTrue(ServerSide.members(10000000001L).contains(MeTab.uid));

        // the result screen recreated (a rotation) brings its pages back with the keyword's results
        ActivityController<SearchResultActivity> shown = Robolectric.buildActivity(SearchResultActivity.class, result.getIntent()).setup().recreate();
        View articlesAgain = MeTab.list(shown.get(), SearchNewsFragment.class), groupsAgain = MeTab.list(shown.get(), SearchGroupFragment.class);
        await(() -> MeTab.rows(articlesAgain).contains("星海远征新版本前瞻") && MeTab.rows(groupsAgain).contains("星海舰队"));
    }
}
