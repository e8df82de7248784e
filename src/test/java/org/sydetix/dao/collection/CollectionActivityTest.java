/*
 * Drives the favourites screen under Robolectric and checks its multi-select bar. The test logs a
 * user in through the login screen and stores three text messages as favourites through the
 * collection model. After each write it waits on the stored count, so the list opens only once all
 * three rows can be read back. A shared helper puts the list into selection mode from a row's
 * long-press menu and ticks a second row. The test runs that helper twice: first to forward the
 * two rows, then to delete them.
 */
package org.sydetix.dao.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.telegram.messenger.LocaleController;

import java.util.ArrayList;
import java.util.List;

import stubserver.AppUser;

@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest {

    /**
     * Returns the first child of the item view bound at that adapter position. It throws if no
     * holder is bound there yet, so callers wait for the holders before using it.
     */
    private static View row(RecyclerView list, int position) {
        return ((ViewGroup) list.findViewHolderForAdapterPosition(position).itemView).getChildAt(0);
    }

    /** Long-presses a row, picks "Multiple" and ticks the next row too, as the selection mode offers. */
    private static void selectTwo(CollectionActivity activity, RecyclerView list) {
        row(list, 0).performLongClick();
        // The long-press menu is the latest dialog. Its entries are read as strings so that
        // "Multiple" is found by its localized label, not by a fixed position.
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            labels.add(String.valueOf(menu.getAdapter().getItem(i)));
        }
        menu.performItemClick(null, labels.indexOf(LocaleController.getString("Multiple", R.string.Multiple)), 0);
        // Idling lets the menu click take effect, so the list is in selection mode before the
        // second row is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        row(list, 1).performClick();
    }

    /** D2-24: "Multiple" from the long-press menu selects several; the bar forwards them together, then deletes them. */
    @Test
    public void severalFavouritesAreForwardedAndDeletedFromTheSelectionBar() throws Exception {
        long uid = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800002401", "Ann");
        // Send times run from 1 to 3, one per note, so each favourite has its own place in the
        // newest-first order.
        for (int i = 1; i <= 3; i++) {
            LMessage m = new LMessage();
            m.srcUin = uid;
            m.destUin = 1001;
            m.msgId = 2400 + i;
            m.msgSendTime = i;
            m.msgCategory = 1;
            m.msgPostContent = "note " + i;
            m.initDialogIdAndLocalId();
            CollectionModel.addCollection(m);
            // The lambda can capture only an effectively final variable, so the counter is copied;
            // each wait ends once i favourites are stored.
            int n = i;
            await(() -> DBOperationCenter.getInstance().loadFirstCollections(10).size() == n);
        }
        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class,
                new SGIntent(".dao.collection.CollectionActivity")).setup().get();
        RecyclerView list = activity.findViewById(R.id.listView);
        // Waiting for the holder at position 2 means all three rows are bound before the helper
        // reaches rows 0 and 1.
        await(() -> list.findViewHolderForAdapterPosition(2) != null);

        selectTwo(activity, list);
        activity.findViewById(R.id.image_more_resend).performClick();
        // Forwarding starts an activity whose action names the forward screen and whose "data"
        // extra holds both selected messages. The bar is hidden once the action is used.
        Intent forward = shadowOf(activity).getNextStartedActivity();
        assertEquals("org.sydetix.dao.common.ForwardActivity", forward.getAction());
        assertEquals(2, forward.getParcelableArrayListExtra("data").size());
        assertEquals(View.GONE, activity.findViewById(R.id.more_bar_container).getVisibility());

        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The third entry in load order is the one the two selected rows leave out; its content is
        // kept to compare after the delete.
        String kept = DBOperationCenter.getInstance().loadFirstCollections(10).get(2).msgContent;
        selectTwo(activity, list);
        activity.findViewById(R.id.image_more_delete).performClick();
        // The wait covers both the adapter and the database dropping to one row, because the two
        // are updated separately.
        await(() -> list.getAdapter().getItemCount() == 1 && DBOperationCenter.getInstance().loadFirstCollections(10).size() == 1);
        assertEquals(kept, DBOperationCenter.getInstance().loadFirstCollections(10).get(0).msgContent);
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.more_bar_container).getVisibility());
    }
}
