package org.sydetix.dao.videocall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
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
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowApplication;
import org.sydetix.R;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.dao.dialogs.MediaSteps;
import org.sydetix.dao.dialogs.SGChatActivity;
import org.sydetix.dao.dialogs.SGChatActivityTest;
import org.sydetix.dao.dialogs.voice.VoiceManager;
import org.sydetix.foundation.cryptography.IsaacCipher;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.utils.SharedpreferencesUtil;
import org.telegram.messenger.SGFileLoader;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGContactRpc;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGPrivateChatRpc;
import org.telegram.xlnet.XLNotificationObject;

import stubserver.Peer;
import stubserver.ServerSide;

/** Voice messages played in turn in a chat, and a friend's call reaching this app. */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallAndHeadsetTest {

    /** D1-27: Bea's two voice messages, received in her chat; the first is tapped and plays on the speaker, held to the ear (a near
     *  proximity reading) it moves to the earpiece, a headset plugged in moves it to the speaker route, and when it ends the next one
     *  plays on the earpiece (the chat's earpiece mode), and when it ends the route is back on the speaker; both are marked played.
     *  The second, played again, stops at its end: a third, not yet played, does not follow it.
     *  D1-46: a friend's call notice is broadcast to this app's own receiver, which starts the call service ringing for that channel;
     *  its screen rejects the call (the friend is told, the chat keeps a record) and answers the next one (joined, the call connects). */
    @Test
    public void voiceMessagesPlayInTurnAndAFriendsCall() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor proximity = sensors.getDefaultSensor(Sensor.TYPE_PROXIMITY); // the phone's (TestSGApplication)
        long me = MediaSteps.login("13800001540", "Ada");
        Peer bea = new Peer("13800001541", "Bea");
        ServerSide.call(me, CmdId.AddFriendReqCmdId_VALUE, SGContactRpc.AddFriendReq.newBuilder().setUid(bea.uid).build());
        long[] voices = {MediaSteps.send(bea, me, voice()), MediaSteps.send(bea, me, voice())};
        for (long v : voices) // stored, and decrypted once the dialog's key is in
            await(() -> DBOperationCenter.getInstance().getMessageById(v) != null && !DBOperationCenter.getInstance().getMessageById(v).undisposedFlag);
        SGChatActivity chat = SGChatActivityTest.open(bea.uid);
        LMessage played = DBOperationCenter.getInstance().getMessageById(voices[0]), following = DBOperationCenter.getInstance().getMessageById(voices[1]);
        for (LMessage m : new LMessage[]{played, following}) {
            MediaSteps.cell(chat, m.localId); // shown, its file downloaded
            String path = SGFileLoader.getInstance().getMediaFilePath(bea.uid, 2, JSON.parseObject(m.mediaAttribute, SGMediaObject.Audio.class).audioObjectKey);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path + "dt"), new ShadowMediaPlayer.MediaInfo(CLIP, 0)); // its decrypted copy plays
        }
        VoiceManager voice = VoiceManager.getInstance();
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        MediaSteps.tap(chat, played.localId);
        await(() -> voice.isCurrentTaskPlaying(bea.uid, played.localId));
        assertEquals(true, audio.isSpeakerphoneOn()); // the speaker
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(proximity).setValues(new float[]{0f}).build());
        assertEquals(false, audio.isSpeakerphoneOn()); // held to the ear: the earpiece
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
        assertEquals(true, voice.isCurrentTaskPlaying(bea.uid, played.localId));
        SharedpreferencesUtil.putBoolean(chat, "audio_mode", true); // the chat's earpiece mode, for the next one
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VoiceManager.MODE_SPEAKER, voice.currentMode);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CLIP)); // the first ends
        await(() -> voice.isCurrentTaskPlaying(bea.uid, following.localId));
        assertEquals(VoiceManager.MODE_FOCUS_EARPIECE, voice.currentMode);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CLIP));
        await(() -> !voice.isPlaying() && DBOperationCenter.getInstance().getMessageById(voices[1]).readState == 1
                && DBOperationCenter.getInstance().getMessageById(voices[0]).readState == 1);
        assertEquals(VoiceManager.MODE_SPEAKER, voice.currentMode); // ended on the earpiece, the route is back on the speaker
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        assertEquals(true, audio.isSpeakerphoneOn());
        long newer = MediaSteps.send(bea, me, voice()); // a third, not yet played
        await(() -> DBOperationCenter.getInstance().getMessageById(newer) != null && !DBOperationCenter.getInstance().getMessageById(newer).undisposedFlag);
        LMessage unplayed = DBOperationCenter.getInstance().getMessageById(newer);
        MediaSteps.cell(chat, unplayed.localId);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SGFileLoader.getInstance().getMediaFilePath(bea.uid, 2,
                JSON.parseObject(unplayed.mediaAttribute, SGMediaObject.Audio.class).audioObjectKey) + "dt"), new ShadowMediaPlayer.MediaInfo(CLIP, 0));
        MediaSteps.tap(chat, following.localId); // the second, heard before, played again
        await(() -> voice.isCurrentTaskPlaying(bea.uid, following.localId));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CLIP));
        await(() -> !voice.isCurrentTaskPlaying(bea.uid, following.localId));
        assertEquals(false, voice.isPlaying()); // it ends there: the third is left for its own tap
        chat.finish();

        SGPrivateChatRpc.StartPrivateAudioCallResp call = (SGPrivateChatRpc.StartPrivateAudioCallResp) ServerSide.call(bea.uid,
                CmdId.StartPrivateAudioCallReqCmdId_VALUE, SGPrivateChatRpc.StartPrivateAudioCallReq.newBuilder().setDestId(me).build());
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(VoiceCallService.class.getName(), service.getComponent().getClassName());
        assertEquals(call.getChannelName(), service.getStringExtra("channelName"));
        assertEquals(call.getChannelKey(), service.getStringExtra("channelKey"));
        assertEquals(bea.uid, service.getLongExtra("userId", 0));

        ServiceController<VoiceCallService> first = Robolectric.buildService(VoiceCallService.class, service);
        VoiceCallActivity ringing = ring(first, service);
        ringing.findViewById(R.id.img_reject).performClick();
        await(() -> ServerSide.notices(bea.uid, XLNotificationObject.RejectPrivateAudioCallNotification.constructor).size() == 1 && ringing.isFinishing());
        assertEquals(VoiceCallService.CallType.AlreadyReject.id, JSON.parseObject(DBOperationCenter.getInstance().loadFirstMessage(bea.uid, 1).get(0).mediaAttribute,
                SGMediaObject.VoiceChat.class).stringId);

        first.destroy(); // the stopped service goes
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.clearStartedServices();
        ServerSide.call(bea.uid, CmdId.StartPrivateAudioCallReqCmdId_VALUE, SGPrivateChatRpc.StartPrivateAudioCallReq.newBuilder().setDestId(me).build());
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
        RtcEngine.remoteUserJoined(again.getStringExtra("channelName"), (int) bea.uid); // Bea's app is in the channel
        await(() -> VoiceCallService.isConnection() && answering.findViewById(R.id.tv_chattime).isShown());
    }

    /** How long each clip plays on the app's clock: long beside the time the clock moves by itself while the test waits. */
    private static final int CLIP = 10 * 60 * 1000;

    /** A voice clip of Bea's on the message storage, encrypted with its key. */
    private static SGMediaObject.Audio voice() {
        SGMediaObject.Audio audio = new SGMediaObject.Audio();
        audio.encryptKey = IsaacCipher.KeyBuilder.getKey();
        audio.extension = ".amr";
        audio.length = 3000;
        audio.audioObjectKey = MediaSteps.upload(new byte[]{'#', '!', 'A', 'M', 'R', '\n', 1, 2, 3}, audio.encryptKey);
        return audio;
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
