// Stand-in for Agora RTC's RtcEngine (io.agora.rtc:full-sdk), which loads native code: voice calls are a
// device service. Nothing is sent or heard; joining, leaving and speaker changes are reported to the
// handler on the main thread, as the engine reports them. A second user's device joining the same channel
// is reported through remoteUserJoined.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RtcEngine {
    private static final int AUDIO_ROUTE_EARPIECE = 1;
    private static final int AUDIO_ROUTE_SPEAKERPHONE = 3;

    private final IRtcEngineEventHandler handler;
    private final Handler main = new Handler(Looper.getMainLooper());
    /** The engine create() made (the SDK keeps one until destroy()), and the channel it is in. */
    private static RtcEngine engine;
    private String channel;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        return engine = new RtcEngine(handler);
    }

    public static synchronized void destroy() {
        engine = null;
    }

    /** Another user joins the channel (the other side of a call): the engine in it reports the user joined. */
    public static synchronized void remoteUserJoined(String channelName, int uid) {
        RtcEngine e = engine;
        if (e != null && channelName.equals(e.channel)) {
            e.main.post(() -> e.handler.onUserJoined(uid, 0));
        }
    }

    public int setEncryptionSecret(String secret) {
        return 0;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setAudioProfile(int profile, int scenario) {
        return 0;
    }

    public int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) {
        return 0;
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        channel = channelName;
        main.post(() -> handler.onJoinChannelSuccess(channelName, uid, 0));
        return 0;
    }

    public int leaveChannel() {
        channel = null;
        main.post(() -> handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats()));
        return 0;
    }

    public int renewToken(String token) {
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        int route = enabled ? AUDIO_ROUTE_SPEAKERPHONE : AUDIO_ROUTE_EARPIECE;
        main.post(() -> handler.onAudioRouteChanged(route));
        return 0;
    }
}
