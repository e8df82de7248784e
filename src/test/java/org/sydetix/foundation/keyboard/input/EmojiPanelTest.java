/*
 * Logs in, opens a chat with a newly registered user and opens the emoji panel fragment, laying
 * out its recycler views by hand so that their view holders exist. It types the first emoji key
 * into the input, switches to the GIF tab and back, opens the first table tab and checks that the
 * grid starts with a "Recent" title followed by that emoji. Finally it drives the delete key with
 * raw touch events on the main looper's clock, checking that a tap deletes one character and a
 * held press deletes nothing more within 300 ms.
 */
package org.sydetix.foundation.keyboard.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.sydetix.R;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.dao.dialogs.MediaSteps;
import org.sydetix.dao.dialogs.SGChatActivity;
import org.sydetix.dao.dialogs.SGChatActivityTest;
import org.sydetix.foundation.keyboard.emoji.Emoji;
import org.sydetix.foundation.keyboard.emoji.ui.EmojiFragment;
import org.sydetix.foundation.keyboard.emoji.ui.EmojiGridAdapter;
import org.sydetix.foundation.keyboard.emoji.view.EmojiImageView;

import java.time.Duration;

/**
 * F16: in a chat, the emoji panel (the input's emoji button) shows its pictures and types an emoji into the input;
 * shown again, its recent tab leads to the emoji under "Recent" at the head of the grid.
 */
@RunWith(RobolectricTestRunner.class)
public class EmojiPanelTest {

    /**
     * Finds the panel fragment in the chat's panel container and returns the recycler view with
     * the given id after a forced 1080 x 4000 measure and layout. Without a layout pass the list
     * has no child views, so findViewHolderForAdapterPosition would return null.
     */
    private static RecyclerView laidOut(SGChatActivity chat, int id) throws InterruptedException {
        // Runs the pending main-looper work first, so that the panel fragment and its view exist
        // before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        EmojiFragment panel = (EmojiFragment) chat.getSupportFragmentManager().findFragmentById(R.id.layout_chat_panel);
        RecyclerView list = panel.getView().findViewById(id);
        await(() -> list.getAdapter() != null);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    @Test
    public void emojiFromTheChatsPanelIsTypedAndRecent() throws Exception {
        MediaSteps.login("13912001601", "Ann");
        long bob = TestSGApplication.server.accounts.register("13912001602", "Bob");
        SGChatActivity chat = SGChatActivityTest.open(bob);
        chat.findViewById(R.id.inputbox_emoji).performClick();
        RecyclerView grid = laidOut(chat, R.id.emoji_grid);
        int first = 0;
        while (grid.getAdapter().getItemViewType(first) != 0) first++;
        String code = ((EmojiGridAdapter) grid.getAdapter()).getItem(first).getCode();
        View key = grid.findViewHolderForAdapterPosition(first).itemView;
        // The key is drawn into a throwaway 200 x 200 bitmap before the wait for its picture
        // below.
        key.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
        await(() -> Emoji.getEmojiBitmap(code) != null); // the key's picture, from the app's emoji assets
        key.performClick();
        EditText input = chat.findViewById(R.id.send_edt);
        assertTrue(input.getText().length() > 0);

        // the panel shown again (after the GIF tab): its first tab, recent, shows the emoji under "Recent"
        chat.findViewById(R.id.cb_tab_gif).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        chat.findViewById(R.id.cb_tab_emoji).performClick();
        // The tab strip is laid out again because the panel was shown again; position 0 is the
        // first tab.
        laidOut(chat, R.id.emoji_tables).findViewHolderForAdapterPosition(0).itemView.performClick();
        RecyclerView recent = laidOut(chat, R.id.emoji_grid);
        assertEquals("Recent", ((TextView) recent.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_emoji_title)).getText().toString());
        // The emoji sits at position 1, right after the title at position 0, and it is compared in
        // its Emoji.fixEmoji form.
        assertEquals(Emoji.fixEmoji(code), ((EmojiImageView) recent.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_emoji)).getEmojiCode());

        // the delete key tapped, then pressed again at once and held: by 300 ms into the hold only the tap has deleted
        input.setText("hello");
        input.setSelection(5);
        EmojiFragment panel = (EmojiFragment) chat.getSupportFragmentManager().findFragmentById(R.id.layout_chat_panel);
        View delete = panel.getView().findViewById(R.id.iv_emoji_delete);
        // Each event is stamped with the looper's current uptime, so the down and up happen at the
        // test clock's present time.
        long t = SystemClock.uptimeMillis();
        delete.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        delete.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        // The tap deletes the one character before the cursor, which was placed at position 5.
        assertEquals("hell", input.getText().toString());
        // 100 ms pass between the end of the tap and the second press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        t = SystemClock.uptimeMillis();
        delete.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The second ACTION_DOWN gets no matching ACTION_UP, so the key counts as held while the
        // clock advances by 300 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("hell", input.getText().toString());
    }
}
