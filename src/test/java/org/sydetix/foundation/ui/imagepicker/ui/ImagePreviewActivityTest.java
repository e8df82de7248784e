/*
 * Writes three small files to the cache folder as picker items, stores the list in DataHolder
 * under the key the preview reads, and starts the preview at position 0. The pager must give a
 * plain image page to the first picture, ImagePreviewSuperFragment to the tall picture and a video
 * page to the third item. Checking the shown item and pressing ok must finish with RESULT_SEND and
 * leave that item first in the picker's selection.
 */
package org.sydetix.foundation.ui.imagepicker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.foundation.R;
import org.sydetix.foundation.ui.imagepicker.ImagePicker;
import org.sydetix.foundation.ui.imagepicker.adapter.ImagePageAdapter;
import org.sydetix.foundation.ui.imagepicker.bean.ImageItem;
import org.sydetix.foundation.ui.imagepicker.data.DataHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * F15 (the preview half; the gallery strip's MediaStore query is not run here): the chat's attach panel opens the
 * preview on the folder's items: a photo, a long photo and a video each get their preview page, and the checked
 * item is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ImagePreviewActivityTest {

    /**
     * Writes 64 zero bytes so the path names an existing file; the type is 1 for the two pictures
     * and 2 for the video, as the calls below pass it.
     */
    private static ImageItem item(String name, int type, int width, int height) throws Exception {
        ImageItem item = new ImageItem();
        item.path = new File(RuntimeEnvironment.getApplication().getCacheDir(), name).getPath();
        try (FileOutputStream out = new FileOutputStream(item.path)) {
            out.write(new byte[64]);
        }
        item.name = name;
        item.type = type;
        item.width = width;
        item.height = height;
        return item;
    }

    @Test
    public void photoLongPhotoAndVideoArePreviewedAndTheCheckedOneSent() throws Exception {
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item("a.jpg", 1, 800, 600));
        // 500 by 3000 is six times taller than wide, the shape the pager must route to
        // ImagePreviewSuperFragment.
        items.add(item("long.jpg", 1, 500, 3000));
        items.add(item("v.mp4", 2, 640, 480));
        // Saved before the activity is built, so the list is in place when the preview sets up its
        // pager.
        DataHolder.getInstance().save("dh_current_image_folder_items", items);
        ImagePreviewActivity screen = Robolectric.buildActivity(ImagePreviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImagePreviewActivity.class).putExtra("selected_image_position", 0)).setup().get();
        ImagePageAdapter pages = (ImagePageAdapter) ((ViewPager) screen.findViewById(R.id.viewpager)).getAdapter();
        assertTrue(pages.getItem(0) instanceof ImagePreviewFragment);
        assertTrue(pages.getItem(1) instanceof ImagePreviewSuperFragment);
        assertTrue(pages.getItem(2) instanceof VideoPreviewFragment);

        // Position 0 is showing, so the check marks a.jpg, which is why the selection's first name
        // must be a.jpg.
        screen.findViewById(R.id.cb_check).performClick();
        screen.findViewById(R.id.btn_ok).performClick();
        assertEquals(ImagePreviewActivity.RESULT_SEND, shadowOf(screen).getResultCode());
        assertEquals("a.jpg", ImagePicker.getInstance().getSelectedImages().get(0).name);
    }
}
