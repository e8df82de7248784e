/*
 * Opens the file info screen for a document the way a file cell does, with the media object in the
 * "result" extra. The document is first written to the collection path for its type and title.
 * With no in-app preview on this host, the test expects the open button to be shown and the screen
 * to stay open. Tapping the button starts a chooser that wraps a send intent carrying the file as
 * a stream.
 */
package org.sydetix.dao.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.R;
import org.telegram.messenger.SGFileLoader;
import org.telegram.sgnet.SGMediaObject;

import java.io.FileOutputStream;

/**
 * F14: a downloaded document, opened by FileInfoActivity's own intent (as a file cell does): where the X5 core does
 * not load, as on this host, it is not previewed in-app and "open" hands it to another app.
 */
@RunWith(RobolectricTestRunner.class)
public class FileInfoActivityTest {

    @Test
    public void withoutX5TheDocumentOpensInAnotherApp() throws Exception {
        SGMediaObject.File file = new SGMediaObject.File();
        file.title = "notes.pdf";
        file.extension = "pdf";
        file.size = 5;
        // The screen looks the file up by type and title, so it is written to that same path. The
        // five bytes of "%PDF-" match the size field of 5.
        try (FileOutputStream out = new FileOutputStream(SGFileLoader.getInstance().getCollectionPath(4, file.title))) {
            out.write("%PDF-".getBytes());
        }
        FileInfoActivity screen = Robolectric.buildActivity(FileInfoActivity.class, new Intent("org.sydetix.dao.common.FileInfoActivity")
                .setClass(RuntimeEnvironment.getApplication(), FileInfoActivity.class).putExtra("result", file)).setup().get();
        View open = screen.findViewById(R.id.btn_fileinfo_open);
        assertEquals(View.VISIBLE, open.getVisibility());
        // The screen must not finish itself when it cannot preview the file.
        assertFalse(screen.isFinishing());
        open.performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real intent in EXTRA_INTENT. That inner intent is a send with
        // the document attached as EXTRA_STREAM.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
