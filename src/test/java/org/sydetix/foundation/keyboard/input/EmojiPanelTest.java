package org.sydetix.foundation.keyboard.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubserver.AppUser.await;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branerio.aifun.ui.news.post.PostMomentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.sydetix.foundation.R;
import org.sydetix.foundation.keyboard.emoji.Emoji;
import org.sydetix.foundation.keyboard.emoji.ui.EmojiFragment;
import org.sydetix.foundation.keyboard.emoji.ui.EmojiGridAdapter;

/** F16: on the post screen (Home's post button) the emoji panel shows its pictures and types an emoji, which then heads the recent tab. */
@RunWith(RobolectricTestRunner.class)
public class EmojiPanelTest {

    @Test
    public void emojiFromThePanelIsTypedAndRecent() throws Exception {
        PostMomentActivity screen = Robolectric.buildActivity(PostMomentActivity.class).setup().get();
        screen.findViewById(com.branerio.aifun.R.id.sImgEmoji).performClick();
        await(() -> screen.getSupportFragmentManager().getFragments().stream().anyMatch(EmojiFragment.class::isInstance));
        Fragment panel = screen.getSupportFragmentManager().getFragments().stream().filter(EmojiFragment.class::isInstance).findFirst().get();
        RecyclerView grid = panel.getView().findViewById(R.id.emoji_grid);
        await(() -> grid.getAdapter() != null);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        int first = 0;
        while (grid.getAdapter().getItemViewType(first) != 0) first++;
        String code = ((EmojiGridAdapter) grid.getAdapter()).getItem(first).getCode();
        grid.findViewHolderForAdapterPosition(first).itemView.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
        await(() -> Emoji.getEmojiBitmap(code) != null); // the key's picture, from the app's emoji assets
        grid.findViewHolderForAdapterPosition(first).itemView.performClick();
        EditText edit = screen.findViewById(com.branerio.aifun.R.id.edit);
        assertTrue(edit.getText().length() > 0);
        Emoji.reloadRecentEmoji(); // as the panel does when it shows again: the recent tab heads the grid
        assertEquals(code, Emoji.getEmojiRecentInfo(1).getCode());
    }
}
