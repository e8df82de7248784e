/*
 * Checks the followed-tags editor. Taps on the full tag grid add a tag only in edit mode, only
 * once per tag, and never past ten. Cells are reached by laying the grid out so that its view
 * holders exist. The main looper is idled wherever a change is posted rather than applied at once.
 * Leaving the screen after a change must set result code 1002.
 */
package com.branerio.aifun.ui.news.tag;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.branerio.aifun.R;
import com.google.protobuf.LazyStringArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Followed tags: in edit mode a tap adds a tag once, at most 10; leaving reports the change. */
@RunWith(RobolectricTestRunner.class)
public class EditTagActivityTest {

    /**
     * The grid is laid out at 1080 by 4000 so view holders are bound before one is looked up;
     * without a layout, findViewHolderForAdapterPosition returns null and the lookup throws.
     */
    private static View tagCell(RecyclerView grid, int position) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.clTag);
    }

    private static EditTagActivity open() {
        EditTagActivity activity = Robolectric.buildActivity(EditTagActivity.class).setup().get();
        return activity;
    }

    @Test
    public void addsATagOnceAndReportsTheChange() {
        EditTagActivity activity = open();
        // The first tap on the edit button enters edit mode, and the button's label changes to
        // show it.
        activity.getBinding().btnEdit.performClick();
        assertEquals("完成", activity.getBinding().btnEdit.getText().toString());
        tagCell(activity.getBinding().rvAllTag, 0).performClick();
        assertEquals(TagUtils.Companion.getTagName()[0], activity.getAddAdapter().getData().get(0).getTagName());
        // A second tap on the same tag must not add a duplicate, and idling lets any posted update
        // land before the size check.
        tagCell(activity.getBinding().rvAllTag, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.getAddAdapter().getData().size());
        // after leaving edit mode a tap on a tag changes nothing
        activity.getBinding().btnEdit.performClick();
        tagCell(activity.getBinding().rvAllTag, 1).performClick();
        assertEquals(1, activity.getAddAdapter().getData().size());
        // Tapping the followed tag outside edit mode must not remove it either.
        tagCell(activity.getBinding().rvAddTag, 0).performClick();
        assertEquals(1, activity.getAddAdapter().getData().size());
        activity.onBackPressed();
        // Going back after the add must leave result code 1002.
        assertEquals(1002, shadowOf(activity).getResultCode());
    }

    @Test
    public void refusesAnEleventhTag() {
        EditTagActivity activity = open();
        // Tag names at indexes 1 through 10 fill the list up to the cap, which leaves index 0 free
        // to try as an eleventh tag.
        LazyStringArrayList mine = new LazyStringArrayList();
        for (int i = 1; i <= 10; i++) {
            mine.add(TagUtils.Companion.getTagName()[i]);
        }
        // The list is posted through the view model's LiveData, as a server answer would be, and
        // idling delivers it to the screen.
        activity.getViewModel().getGetUserTagsSuccessLD().postValue(mine);
        shadowOf(Looper.getMainLooper()).idle();
        // The counter must read 10 of 10 once the posted list is shown.
        assertEquals("已添加(10/10)", activity.getBinding().tv1.getText().toString());
        activity.getBinding().btnEdit.performClick();
        // With the list full, tapping a tag that is not yet followed in edit mode must leave the
        // count at ten.
        tagCell(activity.getBinding().rvAllTag, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, activity.getAddAdapter().getData().size());
    }
}
