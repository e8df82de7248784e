/*
 * Checks that starting the app loads stickers from the database into memory. A GIF sticker row is
 * inserted for the logged-in user, and the manager's in-memory list is confirmed empty beforehand.
 * Then the launcher activity is started. The test waits for it to finish and for the manager to
 * hold exactly that sticker. The empty check comes first, so the later load can only have come
 * from startup.
 */
package org.sydetix.dao.expression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;
import android.app.Activity;
import android.content.Intent;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.sydetix.R;
import org.sydetix.base.LaunchActivity;
import org.sydetix.base.ShareTextInTest;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.foundation.db.greendao.bean.Expression;
import java.util.List;

public class StickerSyncTest extends StickerJobs {

    /** D2-32: a sticker in my database, not yet in the loaded list, is loaded when the launcher starts logged in. */
    @Test
    public void stickersOfMyDatabaseLoadAtStart() throws Exception {
        org.sydetix.base.ShareTextInTest.loggedIn("13800003201");
        long uid = UserConfigCenter.getInstance().getClientUserUin();
        // Only the fields the loader needs are set; the path is checked again at the end.
        Expression sticker = new Expression();
        sticker.category = ExpressionManager.Category.GIF;
        sticker.userId = uid;
        sticker.localPath = "/sdcard/sticker.gif";
        sticker.md5 = "d41d8cd98f00b204e9800998ecf8427e";
        sticker.fileSuffix = ".gif";
        Object[] done = new Object[1];
        // Inserting runs asynchronously; the one-element holder and await wait until the row is
        // written.
        DBOperationCenter.getInstance().insertExpression(sticker).subscribe(e -> done[0] = e);
        await(() -> done[0] != null);
        List<Expression> before = ExpressionManager.getInstance().getExpressionList(ExpressionManager.Category.GIF);
        // null and an empty list both count as not loaded.
        assertTrue(before == null || before.isEmpty());

        // The same action and category a home-screen tap sends, so the launcher takes its normal
        // start path.
        Intent start = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, start).setup().get();
        // The launcher finishes itself once it has handed off.
        await(launch::isFinishing);
        // The list is read twice in this condition, since it may still be null on the first poll.
        await(() -> ExpressionManager.getInstance().getExpressionList(ExpressionManager.Category.GIF) != null
                && ExpressionManager.getInstance().getExpressionList(ExpressionManager.Category.GIF).size() == 1);
        assertEquals("/sdcard/sticker.gif", ExpressionManager.getInstance().getExpressionList(ExpressionManager.Category.GIF).get(0).localPath);
    }
}
