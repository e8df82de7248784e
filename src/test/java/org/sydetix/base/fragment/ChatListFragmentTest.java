/*
 * Checks that ChatListFragment lists the dialogs saved through DBOperationCenter with the pinned
 * one first, then the rest by newest top-message time, and shows an unread count only where it is
 * nonzero. The test opens the database for user 1001 and writes three dialogs. It then hosts the
 * fragment in a bare activity and waits for the adapter to hold all three. Finally it binds each
 * row by hand and reads the visible texts that texts collects.
 */
package org.sydetix.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.R;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.foundation.db.greendao.bean.LDialog;

/** The Chats page lists the chats stored in the user's database: pinned first, then newest, with unread counts. */
@RunWith(RobolectricTestRunner.class)
public class ChatListFragmentTest {

    /**
     * Sets only the fields the list shows or sorts by. The avatar url comes from the id so each
     * row differs; for example, id 2001 gives avatar2001.
     */
    private static LDialog dialog(long id, String title, long sendTime, boolean sticky, int unread) {
        LDialog d = new LDialog();
        d.dialogId = id;
        d.dialogTitle = title;
        d.topMessageSendTime = sendTime;
        d.stickyFlag = sticky;
        d.unreadCount = unread;
        d.smallAvatarUrl = "avatar" + id;
        return d;
    }

    /**
     * Walks the tree depth-first in child order and appends the text of each visible TextView to
     * out, then returns out. A hidden TextView matches neither branch, so it is skipped, which
     * keeps a hidden unread badge out of the result. A ViewGroup's own visibility is not checked,
     * so its children are always visited.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void listsStoredChatsPinnedFirstThenNewest() throws InterruptedException {
        // The database is opened for a user before any dialog is written to it; cleanUp then
        // clears DistributionCenter before the dialogs are added.
        DBOperationCenter.getInstance().init(RuntimeEnvironment.getApplication(), 1001L);
        DistributionCenter.getInstance().cleanUp();
        DBOperationCenter.getInstance().syncReplaceDialogToDB(dialog(2001L, "Old", 1000L, false, 0));
        DBOperationCenter.getInstance().syncReplaceDialogToDB(dialog(2002L, "New", 3000L, false, 3));
        // Pinned has the oldest send time, 500, so only its sticky flag can put it first; of the
        // other two, New at 3000 comes before Old at 1000.
        DBOperationCenter.getInstance().syncReplaceDialogToDB(dialog(2003L, "Pinned", 500L, true, 0));

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its view, including the RecyclerView
        // looked up next, exists right away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ChatListFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.dialogs_list_view);
        RecyclerView.Adapter adapter = list.getAdapter();
        stubserver.AppUser.await(() -> adapter.getItemCount() == 3); // the list is read on an io thread
        String[] titles = {"Pinned", "New", "Old"};
        for (int position = 0; position < 3; position++) {
            // Each row is created and bound directly from the adapter, so every position is
            // checked no matter what the RecyclerView itself laid out.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
            adapter.bindViewHolder(row, position);
            List<String> shown = texts(row.itemView, new ArrayList<>());
            // Position 1 is New, the only dialog with an unread count (3), so only that row may
            // contain the text 3.
            assertTrue(shown.toString(), shown.contains(titles[position]));
            // Only the chat with unread messages shows a count.
            assertEquals(shown.toString(), position == 1, shown.contains("3"));
        }
    }
}
