package org.sydetix.dao.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.media.AudioManager;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGPrivateChatRpc;
import org.telegram.xlnet.XLNotificationObject;

import stubserver.ServerSide;

/** D1-45: a call to a friend placed from their profile rings, counts 60 s unanswered, then ends with a record; a rejected one leaves one record. */
@RunWith(RobolectricTestRunner.class)
public class OutgoingCallTest {

    @Test
    public void anUnansweredCallRingsAndTimesOutWithARecord() throws Exception {
        long bob = PlacedCall.loginWithFriend("13900004501", "13900004502");
        PlacedCall call = new PlacedCall(bob);
        // the call screen rings back in the call's audio stream
        AudioManager audio = call.service.get().getSystemService(AudioManager.class);
        assertEquals(AudioManager.STREAM_VOICE_CALL, shadowOf(audio).getLastAudioFocusRequest().streamType);

        // the service's own one-second count, from joining the channel: the 60th tick times the call out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(58));
        assertTrue(call.records().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(VoiceCallService.CallType.OtherNoAnswer.id, call.records().get(0).stringId);
        await(() -> ServerSide.notices(bob, XLNotificationObject.TimeOutPrivateAudioCallNotification.constructor).size() == 1);
        await(() -> call.screen.isFinishing());

        // the next call the friend rejects leaves one record of the rejection
        call.service.destroy();
        int records = call.records().size();
        PlacedCall next = new PlacedCall(bob);
        List<String> notices = ServerSide.notices(bob, XLNotificationObject.StartPrivateAudioCallNotification.constructor);
        JSONObject notice = JSON.parseObject(notices.get(notices.size() - 1));
        ServerSide.call(bob, CmdId.RejectPrivateAudioCallReqCmdId_VALUE, SGPrivateChatRpc.RejectPrivateAudioCallReq.newBuilder()
                .setDestId(notice.getLongValue("destId")).setChannelName(notice.getString("channelName")).setChannelKey(notice.getString("channelKey")).build());
        await(() -> shadowOf(next.service.get()).isStoppedBySelf());
        assertEquals(records + 1, next.records().size());
        assertEquals(VoiceCallService.CallType.OtherAlreadyReject.id, next.records().get(0).stringId);
    }
}
