// Stand-in for Agora RTC's IRtcEngineEventHandler (io.agora.rtc:full-sdk), whose engine needs native code.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {

    /**
     * Empty here; Agora's RtcStats carries call statistics.
     */
    public static class RtcStats {
    }

    public void onError(int err) {
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onAudioRouteChanged(int routing) {
    }

    public void onLastmileQuality(int quality) {
    }
}
