/*
 * Logs a user in and opens the sticker screen. It adds two pictures through the shared `add`
 * helper and checks the grid and the database after each step. It then selects both stickers in
 * edit mode and deletes them together. Grid counts include the add cell, so two stickers show as 3
 * items.
 */
package org.sydetix.dao.expression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.R;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.foundation.db.greendao.bean.Expression;
import stubserver.Rows;

public class StickerManagerTest extends StickerJobs {

    /** D2-30: the sticker screen (opened from the chat's sticker panel) adds two pictures from the gallery, then deletes both together. */
    @Test
    public void addsStickersFromTheGalleryAndDeletesSeveral() throws Exception {
        org.sydetix.base.ShareTextInTest.loggedIn("13800003001");
        long uid = UserConfigCenter.getInstance().getClientUserUin();
        // setup() takes the activity through create, start and resume, so the grid is laid out
        // before rows are clicked.
        ExpressionManagerActivity screen = Robolectric.buildActivity(ExpressionManagerActivity.class).setup().get();
        RecyclerView grid = screen.findViewById(R.id.recycler_view);
        add(screen, grid, new byte[]{1, 2, 3});
        await(() -> grid.getAdapter().getItemCount() == 2); // the add cell and the new one
        add(screen, grid, new byte[]{4, 5, 6});
        await(() -> grid.getAdapter().getItemCount() == 3);
        // Both pictures must also be stored for this user, not just shown.
        assertEquals(2, stored(uid).size());

        // Edit mode makes row clicks select stickers instead of opening them.
        screen.findViewById(R.id.edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Rows 1 and 2 are the two stickers; row 0 stays the add cell.
        Rows.row(grid, 1).performClick();
        Rows.row(grid, 2).performClick();
        screen.findViewById(R.id.delete).performClick();
        // A count of 1 means only the add cell is left.
        await(() -> grid.getAdapter().getItemCount() == 1);
        assertTrue(stored(uid).isEmpty());
        // The delete bar is expected to hide once nothing is left to delete.
        assertEquals(View.GONE, screen.findViewById(R.id.delete_bar_layout).getVisibility());
    }
}
