/*
 * Drives voice calls through VoiceCallService and VoiceCallActivity against the stub server,
 * moving time forward on the main looper. One test runs three calls in a fixed order, and each
 * call starts only after the previous service has been destroyed. First comes an answered outgoing
 * call, whose timer, mute, speaker and hang-up are checked together with a length record and a
 * cancel notice to the friend. Second is an outgoing call ended by an off-hook phone-state
 * broadcast. Third is an incoming call from the friend, bound to its service by hand, answered,
 * connected and then ended by the same broadcast. Cancel notices are counted across the whole
 * test, so the expected count goes from one to two.
 */
package org.sydetix.dao.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import io.agora.rtc.RtcEngine;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;
import org.sydetix.R;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.business.trade.UserConfigCenter;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGPrivateChatRpc;
import org.telegram.xlnet.XLNotificationObject;

import stubserver.ServerSide;

/**
 * D1-47: in a call the friend answered, the screen counts the call time, mute and the speaker act on the call and
 * hanging up ends it with a record of its length; a phone call going off-hook ends the next call, and ends an answered
 * incoming call with a record of its length.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"org.sydetix.base.core", PlacedCall.CLOCK})
public class OnCallTest {
    // The notice constructor id used to count the cancel notices the friend has received.
    private static final int CANCEL = XLNotificationObject.CancelPrivateAudioCallNotification.constructor;

    /** Time passes on the main looper's clock (the call's timer runs there), past the double-tap guard of the buttons. */
    private static void wait(int seconds) {
        // idleFor runs every task due within the interval, so the call timer steps through each
        // second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void anAnsweredCallIsMutedPutOnTheSpeakerAndHungUp() throws Exception {
        long bob = PlacedCall.loginWithFriend("13900004701", "13900004702");
        PlacedCall call = new PlacedCall(bob);
        call.answer();
        TextView time = call.screen.findViewById(R.id.tv_chattime);
        // 65 seconds show as minutes and seconds: 01:05.
        wait(65);
        assertEquals("01:05", time.getText().toString());

        call.screen.findViewById(R.id.img_mute).performClick();
        assertTrue(call.service.get().isMute());
        // One second between clicks keeps the next button press clear of the guard.
        wait(1);
        call.screen.findViewById(R.id.img_handsfree).performClick();
        // Posted work is drained so that the speaker route and its toast can be checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(call.service.get().getSystemService(AudioManager.class).isSpeakerphoneOn());
        assertEquals(call.screen.getString(R.string.voice_call_sound_loudspeaker), ShadowToast.getTextOfLatestToast());

        wait(1);
        call.screen.findViewById(R.id.img_shutdown).performClick();
        // The record is read straight after the click, with no wait in between.
        assertEquals(VoiceCallService.CallType.ChatLength.id, call.records().get(0).stringId);
        // The 65 seconds plus the two one-second waits give 67 seconds, so the recorded length is
        // 01:07.
        assertEquals("01:07", call.records().get(0).text);
        // This hang-up produces exactly one cancel notice for the friend.
        await(() -> ServerSide.notices(bob, CANCEL).size() == 1 && call.screen.isFinishing());

        // the stopped service goes; the next call ends when a phone call goes off-hook
        call.service.destroy();
        PlacedCall next = new PlacedCall(bob);
        // The TelephonyManager state and the broadcast extra both report off-hook.
        shadowOf(next.service.get().getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_OFFHOOK));
        shadowOf(Looper.getMainLooper()).idle();
        // The unanswered call is recorded as cancelled, not as a call length.
        assertEquals(VoiceCallService.CallType.AlreadyCancel.id, next.records().get(0).stringId);
        // The count is cumulative: the earlier hang-up plus this one make two.
        await(() -> ServerSide.notices(bob, CANCEL).size() == 2 && next.screen.isFinishing());

        // the phone call is over; the friend calls, the call is answered and connects, and a phone call goes off-hook again
        next.service.destroy();
        // The phone state returns to idle before the friend calls, and is set to off-hook again
        // only in the last step.
        shadowOf(next.service.get().getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_IDLE);
        ServerSide.call(bob, CmdId.StartPrivateAudioCallReqCmdId_VALUE, SGPrivateChatRpc.StartPrivateAudioCallReq.newBuilder()
                .setDestId(UserConfigCenter.getInstance().getClientUserUin()).build());
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Started-service intents without a channelName are skipped, so the first one that has a
        // channelName is the incoming call's start.
        await(() -> {
            while (app.peekNextStartedService() != null && !app.peekNextStartedService().hasExtra("channelName")) {
                app.getNextStartedService();
            }
            return app.peekNextStartedService() != null;
        });
        Intent start = app.getNextStartedService();
        ServiceController<VoiceCallService> service = Robolectric.buildService(VoiceCallService.class, start).create();
        Application application = RuntimeEnvironment.getApplication();
        // The binder from onBind is registered for binds to VoiceCallService, so the call screen
        // binds to this same service instance.
        app.setComponentNameAndServiceForBindServiceForIntent(new Intent(application, VoiceCallService.class),
                new ComponentName(application, VoiceCallService.class), service.get().onBind(start));
        // Start id 1, because this service is new.
        service.startCommand(0, 1);
        VoiceCallActivity screen = PlacedCall.shown();
        // Two seconds pass before answering, which clears the buttons' double-tap guard.
        wait(2);
        screen.findViewById(R.id.img_answer).performClick();
        await(() -> service.get().isJoined());
        // Simulates the friend joining the RTC channel, which the connection check waits for.
        RtcEngine.remoteUserJoined(start.getStringExtra("channelName"), (int) bob);
        await(VoiceCallService::isConnection);

        shadowOf(service.get().getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        application.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_OFFHOOK));
        shadowOf(Looper.getMainLooper()).idle();
        // An answered incoming call that the phone cuts off ends with a length record, unlike the
        // unanswered call above.
        assertEquals(VoiceCallService.CallType.ChatLength.id, JSON.parseObject(DBOperationCenter.getInstance().loadFirstMessage(bob, 1).get(0).mediaAttribute,
                SGMediaObject.VoiceChat.class).stringId);
    }
}
