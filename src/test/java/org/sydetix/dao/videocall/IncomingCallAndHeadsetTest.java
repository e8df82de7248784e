package org.sydetix.dao.videocall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.dao.dialogs.voice.VoiceManager;
import org.sydetix.dao.login.LoginActivity;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGContactRpc;
import org.telegram.sgnet.SGPrivateChatRpc;

import stubserver.AppUser;
import stubserver.ServerSide;

/** A friend's call reaching this app, and a headset plugged in during a voice message. */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallAndHeadsetTest {

    /** D1-27 headset: plugging a headset in while a voice message plays on the earpiece moves it to the speaker route.
     *  D1-46: a friend's call notice is broadcast to this app's own receiver, which starts the call service ringing for that channel. */
    @Test
    public void headsetPlugAndAFriendsCall() throws Exception {
        VoiceManager voice = VoiceManager.getInstance();
        voice.acquireScreenLock(); // as playback starts
        voice.changeToFocusEarpieceMode();
        assertEquals(VoiceManager.MODE_FOCUS_EARPIECE, voice.currentMode);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VoiceManager.MODE_SPEAKER, voice.currentMode);
        voice.releaseScreenLock();

        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        long bea = TestSGApplication.server.accounts.register("13800001541", "Bea");
        long me = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800001540", "Ada");
        ServerSide.call(me, CmdId.AddFriendReqCmdId_VALUE, SGContactRpc.AddFriendReq.newBuilder().setUid(bea).build());
        SGPrivateChatRpc.StartPrivateAudioCallResp call = (SGPrivateChatRpc.StartPrivateAudioCallResp) ServerSide.call(bea,
                CmdId.StartPrivateAudioCallReqCmdId_VALUE, SGPrivateChatRpc.StartPrivateAudioCallReq.newBuilder().setDestId(me).build());
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(VoiceCallService.class.getName(), service.getComponent().getClassName());
        assertEquals(call.getChannelName(), service.getStringExtra("channelName"));
        assertEquals(call.getChannelKey(), service.getStringExtra("channelKey"));
        assertEquals(bea, service.getLongExtra("userId", 0));
    }
}
