package org.sydetix.dao.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.sydetix.R;
import org.telegram.xlnet.XLNotificationObject;

import stubserver.ServerSide;

/**
 * D1-47: in a call the friend answered, the screen counts the call time, mute and the speaker act on the call and
 * hanging up ends it with a record of its length; a phone call going off-hook ends the next call.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"org.sydetix.base.core", PlacedCall.CLOCK})
public class OnCallTest {
    private static final int CANCEL = XLNotificationObject.CancelPrivateAudioCallNotification.constructor;

    /** Time passes on the main looper's clock (the call's timer runs there), past the double-tap guard of the buttons. */
    private static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void anAnsweredCallIsMutedPutOnTheSpeakerAndHungUp() throws Exception {
        long bob = PlacedCall.loginWithFriend("13900004701", "13900004702");
        PlacedCall call = new PlacedCall(bob);
        call.answer();
        TextView time = call.screen.findViewById(R.id.tv_chattime);
        wait(65);
        assertEquals("01:05", time.getText().toString());

        call.screen.findViewById(R.id.img_mute).performClick();
        assertTrue(call.service.get().isMute());
        wait(1);
        call.screen.findViewById(R.id.img_handsfree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(call.service.get().getSystemService(AudioManager.class).isSpeakerphoneOn());
        assertEquals(call.screen.getString(R.string.voice_call_sound_loudspeaker), ShadowToast.getTextOfLatestToast());

        wait(1);
        call.screen.findViewById(R.id.img_shutdown).performClick();
        assertEquals(VoiceCallService.CallType.ChatLength.id, call.records().get(0).stringId);
        assertEquals("01:07", call.records().get(0).text);
        await(() -> ServerSide.notices(bob, CANCEL).size() == 1 && call.screen.isFinishing());

        // the stopped service goes; the next call ends when a phone call goes off-hook
        call.service.destroy();
        PlacedCall next = new PlacedCall(bob);
        shadowOf(next.service.get().getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_OFFHOOK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VoiceCallService.CallType.AlreadyCancel.id, next.records().get(0).stringId);
        await(() -> ServerSide.notices(bob, CANCEL).size() == 2 && next.screen.isFinishing());
    }
}
