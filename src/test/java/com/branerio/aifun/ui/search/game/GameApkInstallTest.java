/*
 * Follows a group game's page from the group's game list through to installing its APK. The APK
 * bytes are first stored at a URL, and the game's download address is pointed at that URL with an
 * empty redirect address. The test then posts a comment from the keyboard action and collects the
 * game, checking the collect on the server. Last, it downloads the APK and checks the installer
 * intent and the saved file. Every step that waits on a load or a server call is polled with
 * await.
 */
package com.branerio.aifun.ui.search.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branerio.aifun.R;
import com.branerio.aifun.ui.chat.game.list.GameListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.foundation.net.http.HttpFactory;
import org.telegram.sgnet.SGAifunGameRpc;
import org.telegram.sgnet.SGCmd.CmdId;

import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.AifunView;
import stubserver.AppUser;
import stubserver.Rows;
import stubserver.Screen;
import stubserver.ServerSide;

/** GameListActivity is started by nothing in the code (the chat screen's entry is gone): the test starts it by its intent. */
@RunWith(RobolectricTestRunner.class)
public class GameApkInstallTest {

    /** The game page of the group's first game, opened from the group's game list. */
    private static GameResultActivity open(long groupId) throws Exception {
        // The group id is passed as the dialogId extra, which the list uses to load that group's
        // games.
        GameListActivity games = Robolectric.buildActivity(GameListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GameListActivity.class).putExtra("dialogId", groupId)).setup().get();
        RecyclerView list = games.findViewById(R.id.recyclerView);
        // The adapter may be set late, once loading finishes, so the wait checks it for null
        // before counting rows.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        Rows.row(list, 0).findViewById(R.id.constraintLayout).performClick();
        // The game page is built from the intent that the row click started, so it gets the extras
        // that the list puts there.
        return Robolectric.buildActivity(GameResultActivity.class, shadowOf(games).getNextStartedActivity()).setup().get();
    }

    /** A1-41: a group game's page shows the game, takes a comment and a collect, then downloads the APK from the server and hands it to the installer. */
    @Test
    public void commentsCollectsAndInstallsTheApk() throws Exception {
        long uid = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13911201411", "Ann");
        byte[] apk = "PK-apk".getBytes();
        // A PUT stores the APK bytes at this URL, so the download below fetches these same bytes.
        HttpFactory.getInstance().getOkHttpClient().newCall(new Request.Builder().url("https://apk.example/star.apk")
                .put(RequestBody.create(null, apk)).build()).execute().close();
        // Game 101's download address is pointed at the stored APK.
        AifunView.game(101, "downloadUrl", "https://apk.example/star.apk");
        AifunView.game(101, "redirectUrl", ""); // an app game, not an H5 one
        // The package manager is set to allow install requests before the page opens.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        GameResultActivity page = open(10000000001L);
        ShadowActivity shadow = shadowOf(page);
        // Waits until the page shows the game's name, which means the game has loaded.
        await(() -> "星海远征".contentEquals(((TextView) page.findViewById(R.id.tvGameName)).getText()));

        EditText box = page.findViewById(R.id.etComment);
        box.setText("好玩");
        // The send action from the keyboard posts the comment, and the list must then hold exactly
        // one row containing the text.
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        RecyclerView comments = page.findViewById(R.id.rvDiscuss);
        await(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 1);
        assertTrue(Screen.text(Rows.row(comments, 0)).contains("好玩"));
        page.findViewById(R.id.ivCollect).performClick();
        // The collect is checked on the server: GetGroupGame for game "101" must report
        // isCollected 1 for this user, and a failed call fails the test at once.
        await(() -> {
            try {
                return ((SGAifunGameRpc.GetGroupGameResp) ServerSide.call(uid, CmdId.GetGroupGameReqCmdId_VALUE,
                        SGAifunGameRpc.GetGroupGameReq.newBuilder().setGameId("101").build())).getGame().getIsCollected() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        page.findViewById(R.id.btnDownload).performClick();
        // peek waits without consuming the intent, and get then takes it for the checks.
        await(() -> shadow.peekNextStartedActivity() != null);
        Intent install = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is saved under the app's external download path with the URL's file name, and
        // its content must equal the stored bytes.
        byte[] saved = java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(com.blankj.utilcode.util.PathUtils.getExternalAppDownloadPath() + "star.apk"));
        assertEquals(new String(apk), new String(saved));
    }
}
