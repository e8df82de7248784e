/*
 * Helpers shared by the sticker tests that extend this abstract class, run under Robolectric.
 * `stored` reads the GIF stickers the database holds for a user and blocks until the query
 * answers. `add` writes the picture bytes to a cache file and taps the grid's add cell. It then
 * checks that a get-content picker was started and hands that file back as the picker's result, so
 * the screen goes on as if the gallery had answered.
 */
package org.sydetix.dao.expression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.R;
import org.sydetix.base.LaunchActivity;
import org.sydetix.base.ShareTextInTest;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.foundation.db.greendao.bean.Expression;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import stubserver.Rows;

/** My saved stickers: managed on the sticker screen, and loaded from my database at start. */
@RunWith(RobolectricTestRunner.class)
public abstract class StickerJobs {

    /**
     * Returns only once the query has emitted; an empty list still ends the wait because it is not
     * null.
     */
    static List<Expression> stored(long uid) throws InterruptedException {
        // A one-element array holds the result because the lambda can only write through an
        // effectively final reference.
        Object[] list = new Object[1];
        DBOperationCenter.getInstance().queryAllExpressionByIdAndType(uid, ExpressionManager.Category.GIF).subscribe(l -> list[0] = l);
        await(() -> list[0] != null);
        @SuppressWarnings("unchecked") List<Expression> l = (List<Expression>) list[0];
        return l;
    }

    /** A picture picked through the add cell, as the system picker hands it back. */
    static void add(ExpressionManagerActivity screen, RecyclerView grid, byte[] picture) throws Exception {
        // The file name comes from the first byte, so {1, 2, 3} gives "s1.gif"; two pictures with
        // the same first byte share one file, and an empty array fails here.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "s" + picture[0] + ".gif");
        Files.write(file.toPath(), picture);
        // Row 0 is taken to be the add cell, which opens the picker.
        Rows.row(grid, 0).performClick();
        // Runs the click's posted work so the picker intent has been started before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Answers the started intent itself, so the screen matches the result to the request it
        // made.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }
}
