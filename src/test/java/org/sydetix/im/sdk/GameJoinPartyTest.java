/*
 * Logs a user in, then has a peer send an app invitation whose game fields come from the
 * game-detail lookup for app1001 and whose room id and token are fixed. The game's launcher entry
 * is registered with the package manager so that the game counts as installed. Clicking the
 * invitation's cell in the opened chat starts GameJoinPartyActivity. That screen must finish by
 * itself after starting an intent whose data URI begins with the game's schema URL and carries the
 * room id, the room token and a non-empty openId as query parameters.
 */
package org.sydetix.im.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.dao.dialogs.ChatMessageKindsTest;
import org.sydetix.dao.dialogs.SGChatActivity;
import org.sydetix.dao.dialogs.SGChatActivityTest;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.foundation.net.http.bean.GameBean;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.ui.Cells.chat.ChatAppInvitationCell;

import stubserver.AppUser;
import stubserver.Peer;

/** F13: a partner game's invitation in a chat opens the installed game in the invited room, with the user's openId for it. */
@RunWith(RobolectricTestRunner.class)
public class GameJoinPartyTest {

    @Test
    public void anInvitationOpensTheGameInItsRoom() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS);
        long me = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13900000131", "Ann");
        try (Peer bob = new Peer("13900000132", "Bob")) {
            // Bob's app shares an invitation to a room of the partner game, filled from the game's details
            GameBean[] game = new GameBean[1];
            // The subscription fills a one-element array because a lambda cannot assign a local;
            // await polls until the reply has arrived.
            SDKModel.getGameDetailByAppId("app1001").subscribe(r -> game[0] = r.getData());
            await(() -> game[0] != null);
            SGMediaObject.AppInvitation invitation = new SGMediaObject.AppInvitation();
            invitation.gameId = game[0].getGameId();
            invitation.appId = game[0].getAppId();
            invitation.gameName = game[0].getGameName();
            invitation.androidGamePackageName = game[0].getAndroidGamePackageName();
            invitation.androidSchemaUrl = game[0].getAndroidSchemaUrl();
            invitation.roomId = "room7";
            invitation.roomToken = "token7";
            // The invitation goes out as its JSON text, tagged with the AppInvitation constructor
            // id.
            bob.sendMedia(me, SGMediaObject.AppInvitation.constructor, invitation.toJSONString());
            // Waiting for the stored message means the chat opens with the invitation as its last
            // row.
            await(() -> !DBOperationCenter.getInstance().loadFirstMessage(bob.uid, 10).isEmpty());

            // the game is installed on Ann's phone
            ResolveInfo launcher = new ResolveInfo();
            launcher.activityInfo = new ActivityInfo();
            launcher.activityInfo.packageName = invitation.androidGamePackageName;
            launcher.activityInfo.name = invitation.androidGamePackageName + ".Main";
            // The registered intent is a launcher lookup restricted to the game's package, so only
            // a query of that shape finds the game.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(invitation.androidGamePackageName), launcher);

            SGChatActivity chat = SGChatActivityTest.open(bob.uid);
            ChatAppInvitationCell cell = (ChatAppInvitationCell) ChatMessageKindsTest.lastCell(chat);
            SGChatActivityTest.drain(chat);
            // A second of idle time keeps this click from counting as the second tap of a double
            // tap.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the double-tap guard
            cell.getCellContentRootView().performClick();
            Intent join = shadowOf(chat).getNextStartedActivity();
            GameJoinPartyActivity screen = Robolectric.buildActivity(GameJoinPartyActivity.class, join).setup().get();
            // The join screen works asynchronously; finishing is the sign that it has already
            // started the game.
            await(screen::isFinishing);
            Intent open = shadowOf(screen).getNextStartedActivity();
            Uri room = open.getData();
            assertTrue(room.toString().startsWith(invitation.androidSchemaUrl));
            assertEquals("room7", room.getQueryParameter("roomId"));
            assertEquals("token7", room.getQueryParameter("roomToken"));
            // openId is a per-user value, so only its presence is checked, not its content.
            assertFalse(room.getQueryParameter("openId").isEmpty());
        }
    }
}
