package org.sydetix.dao.videocall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.alibaba.fastjson.JSON;

import io.agora.rtc.RtcEngine;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.sydetix.R;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.dao.dialogs.voice.VoiceManager;
import org.sydetix.dao.login.LoginActivity;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGContactRpc;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGPrivateChatRpc;
import org.telegram.xlnet.XLNotificationObject;

import stubserver.AppUser;
import stubserver.ServerSide;

/** A friend's call reaching this app, and a headset plugged in during a voice message. */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallAndHeadsetTest {

    /** D1-27 headset: plugging a headset in while a voice message plays on the earpiece moves it to the speaker route.
     *  D1-46: a friend's call notice is broadcast to this app's own receiver, which starts the call service ringing for that channel;
     *  its screen rejects the call (the friend is told, the chat keeps a record) and answers the next one (joined, the call connects). */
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

        ServiceController<VoiceCallService> first = Robolectric.buildService(VoiceCallService.class, service);
        VoiceCallActivity ringing = ring(first, service);
        ringing.findViewById(R.id.img_reject).performClick();
        await(() -> ServerSide.notices(bea, XLNotificationObject.RejectPrivateAudioCallNotification.constructor).size() == 1 && ringing.isFinishing());
        assertEquals(VoiceCallService.CallType.AlreadyReject.id, JSON.parseObject(DBOperationCenter.getInstance().loadFirstMessage(bea, 1).get(0).mediaAttribute,
                SGMediaObject.VoiceChat.class).stringId);

        first.destroy(); // the stopped service goes
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.clearStartedServices();
        ServerSide.call(bea, CmdId.StartPrivateAudioCallReqCmdId_VALUE, SGPrivateChatRpc.StartPrivateAudioCallReq.newBuilder().setDestId(me).build());
        await(() -> {
            while (app.peekNextStartedService() != null && !app.peekNextStartedService().hasExtra("channelName")) {
                app.getNextStartedService(); // the screens' binds
            }
            return app.peekNextStartedService() != null;
        });
        Intent again = app.getNextStartedService();
        ServiceController<VoiceCallService> next = Robolectric.buildService(VoiceCallService.class, again);
        VoiceCallActivity answering = ring(next, again);
        answering.findViewById(R.id.img_answer).performClick();
        await(() -> next.get().isJoined() && answering.getSupportFragmentManager().findFragmentByTag("OnCallFragment") != null);
        RtcEngine.remoteUserJoined(again.getStringExtra("channelName"), (int) bea); // Bea's app is in the channel
        await(() -> VoiceCallService.isConnection() && answering.findViewById(R.id.tv_chattime).isShown());
    }

    /** The call service started for the incoming call, bound to its screen as the system does; returns the ringing screen. */
    private static VoiceCallActivity ring(ServiceController<VoiceCallService> service, Intent start) throws Exception {
        service.create();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, VoiceCallService.class),
                new ComponentName(app, VoiceCallService.class), service.get().onBind(start));
        service.startCommand(0, 1);
        VoiceCallActivity screen = PlacedCall.shown();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the double-tap guard
        return screen;
    }
}
