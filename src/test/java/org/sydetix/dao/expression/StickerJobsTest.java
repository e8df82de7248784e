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
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class StickerJobsTest {

    private static List<Expression> stored(long uid) throws InterruptedException {
        Object[] list = new Object[1];
        DBOperationCenter.getInstance().queryAllExpressionByIdAndType(uid, ExpressionManager.Category.GIF).subscribe(l -> list[0] = l);
        await(() -> list[0] != null);
        @SuppressWarnings("unchecked") List<Expression> l = (List<Expression>) list[0];
        return l;
    }

    /** A picture picked through the add cell, as the system picker hands it back. */
    private static void add(ExpressionManagerActivity screen, RecyclerView grid, byte[] picture) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "s" + picture[0] + ".gif");
        Files.write(file.toPath(), picture);
        Rows.row(grid, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** D2-30: the sticker screen (opened from the chat's sticker panel) adds two pictures from the gallery, then deletes both together. */
    @Test
    public void a_addsStickersFromTheGalleryAndDeletesSeveral() throws Exception {
        ShareTextInTest.loggedIn("13800003001"); // the app keeps this login for the process: the next test goes on as Ann
        long uid = UserConfigCenter.getInstance().getClientUserUin();
        ExpressionManagerActivity screen = Robolectric.buildActivity(ExpressionManagerActivity.class).setup().get();
        RecyclerView grid = screen.findViewById(R.id.recycler_view);
        add(screen, grid, new byte[]{1, 2, 3});
        await(() -> grid.getAdapter().getItemCount() == 2);
        add(screen, grid, new byte[]{4, 5, 6});
        await(() -> grid.getAdapter().getItemCount() == 3);
        assertEquals(2, stored(uid).size());

        screen.findViewById(R.id.edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Rows.row(grid, 1).performClick();
        Rows.row(grid, 2).performClick();
        screen.findViewById(R.id.delete).performClick();
        await(() -> grid.getAdapter().getItemCount() == 1);
        assertTrue(stored(uid).isEmpty());
        assertEquals(View.GONE, screen.findViewById(R.id.delete_bar_layout).getVisibility());
    }

    /** D2-32: a sticker in my database, not yet in the loaded list, is loaded when the launcher starts logged in. */
    @Test
    public void b_stickersOfMyDatabaseLoadAtStart() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.READ_CONTACTS);
        org.sydetix.foundation.utils.SharedpreferencesUtil.putBoolean(RuntimeEnvironment.getApplication(), "privacyDialog", true);
        long uid = UserConfigCenter.getInstance().getClientUserUin();
        Expression sticker = new Expression();
        sticker.category = ExpressionManager.Category.GIF;
        sticker.userId = uid;
        sticker.localPath = "/sdcard/sticker.gif";
        sticker.md5 = "d41d8cd98f00b204e9800998ecf8427e";
        sticker.fileSuffix = ".gif";
        Object[] done = new Object[1];
        DBOperationCenter.getInstance().insertExpression(sticker).subscribe(e -> done[0] = e);
        await(() -> done[0] != null);
        List<Expression> before = ExpressionManager.getInstance().getExpressionList(ExpressionManager.Category.GIF);
        assertTrue(before == null || before.isEmpty());

        Intent start = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, start).setup().get();
        await(launch::isFinishing);
        await(() -> ExpressionManager.getInstance().getExpressionList(ExpressionManager.Category.GIF) != null
                && ExpressionManager.getInstance().getExpressionList(ExpressionManager.Category.GIF).size() == 1);
        assertEquals("/sdcard/sticker.gif", ExpressionManager.getInstance().getExpressionList(ExpressionManager.Category.GIF).get(0).localPath);
    }
}
