/*
 * Drives the friend-search screen against the stub server. The helper opens the screen in a given
 * mode, types text, waits for the first result and clicks it, then returns the intent that click
 * started. The server test checks a phone-number search and then paging through results by name.
 * The other test checks how the cancel button reacts to two typed texts, read through a static
 * debug flag. Test order is fixed by method name, and the server test's name sorts first.
 */
package org.sydetix.dao.contacts.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.sydetix.R;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.dao.login.LoginActivity;
import org.telegram.ui.Cells.chat.interfaces.MsgBaseCell;

import stubserver.AppUser;
import stubserver.Screen;

/** The socket test runs first: a later app instance in the same JVM cannot reach the server again. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class SearchFriendActivityTest {

    private static Intent searchAndOpenFirst(int mode, String text) throws InterruptedException {
        SearchFriendActivity activity = Robolectric.buildActivity(SearchFriendActivity.class,
                new Intent().putExtra("search_mode", mode)).setup().get();
        ((EditText) activity.findViewById(R.id.et_search_friend)).setText(text);
        RecyclerView list = activity.findViewById(R.id.search_list);
        // A nonzero count alone is not enough: the first row must also be laid out before it can
        // be clicked.
        await(() -> list.getAdapter().getItemCount() > 0 && list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** D1-14: a server search by phone number finds a user and opens the friend-request page. */
    @Test
    public void serverSearchByPhoneNumberOpensTheRequestPage() throws Exception {
        long pia = TestSGApplication.server.accounts.register("13800001403", "Pia");
        AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800001401", "Max");

        Intent stranger = searchAndOpenFirst(2, "13800001403");
        // The default of 0 makes a missing extra fail this check rather than pass it.
        assertEquals((byte) 3, stranger.getByteExtra("from_where", (byte) 0));
        assertEquals("org.sydetix.dao.user.UserRequestActivity", stranger.getAction());
        assertEquals(pia, stranger.getLongExtra("userId", 0));

        // page by page: 17 users of one name come as 15 and then 2, and the count row then counts all 17
        for (int i = 10; i < 27; i++) {
            TestSGApplication.server.accounts.register("138000014" + i, "Tennisfan" + i);
        }
        SearchFriendActivity byName = Robolectric.buildActivity(SearchFriendActivity.class, new Intent().putExtra("search_mode", 2)).setup().get();
        ((EditText) byName.findViewById(R.id.et_search_friend)).setText("Tennisfan");
        RecyclerView list = byName.findViewById(R.id.search_list);
        // 16 rows: the first 15 users plus one more row after them.
        await(() -> list.getAdapter().getItemCount() == 16);
        list.scrollToPosition(15);
        // Idling lets the jump to the last row settle before the swipe.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.smoothScrollBy(0, 100); // a swipe at the list's end asks for the next page
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // 18 rows after the second page: all 17 users plus the row at position 17, whose text
        // holds the total.
        await(() -> list.getAdapter().getItemCount() == 18);
        list.scrollToPosition(17);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Screen.text(list.findViewHolderForAdapterPosition(17).itemView).contains("17"));
    }

    /** D1-16: leaving the search with the magic text turns on chat-cell debugging; other text does not. */
    @Test
    public void theMagicTextTurnsOnCellDebugging() {
        SearchFriendActivity activity = Robolectric.buildActivity(SearchFriendActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_search_friend)).setText("&668&&");
        activity.findViewById(R.id.tv_search_cancel).performClick();
        // The first text leaves the static flag off while still finishing the screen.
        assertFalse(MsgBaseCell.debug);
        assertTrue(activity.isFinishing());

        activity = Robolectric.buildActivity(SearchFriendActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_search_friend)).setText("&667&&");
        activity.findViewById(R.id.tv_search_cancel).performClick();
        // The flag is static, so it stays on for anything run later in this JVM.
        assertTrue(MsgBaseCell.debug);
    }
}
