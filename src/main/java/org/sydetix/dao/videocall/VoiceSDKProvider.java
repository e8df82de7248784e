/*
 * Owns one Agora RtcEngine and turns each of its callbacks into a VoiceCallEvent posted on the
 * default EventBus, so listeners learn of joins, leaves, errors, network quality and audio route
 * changes without touching the engine. The constructor creates the engine at once; callers then
 * join a channel, toggle mute or speakerphone, leave, and finally call onDestroy. Mute and
 * hands-free live in local flags that flip on each toggle, and the last reported audio route is
 * cached for getAudioRoute.
 */
package org.sydetix.dao.videocall;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import org.greenrobot.eventbus.EventBus;
import org.sydetix.foundation.utils.CommonUtil;
import org.sydetix.foundation.utils.LogUtil;

public class VoiceSDKProvider {
    private static final String AGORA_APPID = "YOUR_AGORA_APP_ID";
    private Context context;
    private RtcEngine mRtcEngine;
    /**
     * Stays -1 until the engine first reports a route through onAudioRouteChanged.
     */
    private int audioRoute = -1;
    private boolean isMuteAudio = false;
    private boolean isHandFree = false;

    VoiceSDKProvider(Context context) {
        this.context = context;
        initializeAgoraEngine();
    }

    /**
     * Instance field initializers run before the constructor body, so this handler already exists
     * when initializeAgoraEngine passes it to RtcEngine.create.
     */
    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onLastmileQuality(int quality) {
            LogUtil.e("rd96", "声网---onLastmileQuality");
            // Only the event type is posted; the quality value itself is dropped.
            EventBus.getDefault().post(new VoiceCallEvent(VoiceCallEvent.EVENT_NETWORK_QUALITY));
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            LogUtil.e("rd96", "声网---onJoinChannelSuccess");
            EventBus.getDefault().post(new VoiceCallEvent(VoiceCallEvent.EVENT_JOIN_CHANNEL_SELF));
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            LogUtil.e("rd96", "声网---onLeaveChannel");
            EventBus.getDefault().post(new VoiceCallEvent(VoiceCallEvent.EVENT_LEAVE_CHANNEL_SELF));
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            LogUtil.e("rd96", "声网---onUserJoined");
            EventBus.getDefault().post(new VoiceCallEvent(VoiceCallEvent.EVENT_JOIN_CHANNEL_OTHER));
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            LogUtil.e("rd96", "声网---onUserOffline");
            EventBus.getDefault().post(new VoiceCallEvent(VoiceCallEvent.EVENT_LEAVE_CHANNEL_OTHER));
        }

        @Override
        public void onAudioRouteChanged(int routing) {
            LogUtil.e("rd96", "声网---onAudioRouteChanged " + routing);
            audioRouteChange(routing);
        }

        @Override
        public void onError(int err) {
            LogUtil.e("rd96", "声网---onError");
            // Only a few codes get a specific log line; every code, listed or not, still ends in
            // the error event below.
            switch (err) {
                case 101:
                    LogUtil.e("rd96", "声网SDK---无效的 App ID");
                    break;

                case 102:
                    LogUtil.e("rd96", "声网SDK---无效的频道名");
                    break;

                case 105:
                    LogUtil.e("rd96", "声网SDK---查找频道失败，意味着服务器主动拒绝了请求");
                    break;

                case 107:
                    LogUtil.e("rd96", "声网SDK---加入频道失败，意味着媒体服务器主动拒绝了请");
                    break;

                case 1002:
                    LogUtil.e("rd96", "声网SDK---打开本地音视频设备、启动通话失败");
                    break;

                default:
                    break;
            }
            EventBus.getDefault().post(new VoiceCallEvent(VoiceCallEvent.EVENT_VOICE_CALL_ERROR));
        }
    };

    private void initializeAgoraEngine() {
        try {
            mRtcEngine = RtcEngine.create(context, AGORA_APPID, mRtcEventHandler);
        } catch (Exception e) {
            // The error event goes out before the rethrow so subscribers hear of the failure even
            // though construction aborts.
            EventBus.getDefault().post(new VoiceCallEvent(VoiceCallEvent.EVENT_VOICE_CALL_ERROR));
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    public int getAudioRoute() {
        return audioRoute;
    }

    public void joinChannel(String channelKey, String channelName, String encryptionSecret, int uid) {
        if (mRtcEngine == null) return;
        // A null or empty secret is passed on as an empty string, so null never reaches the
        // engine.
        if (!TextUtils.isEmpty(encryptionSecret)) {
            mRtcEngine.setEncryptionSecret(encryptionSecret);
        } else {
            mRtcEngine.setEncryptionSecret("");
        }

        // Channel profile, audio profile and earpiece-by-default routing are applied on every
        // join, before joinChannel itself.
        mRtcEngine.setChannelProfile(0);
        mRtcEngine.setAudioProfile(2, 5);
        mRtcEngine.setDefaultAudioRoutetoSpeakerphone(false);
        mRtcEngine.joinChannel(channelKey, channelName, "", uid);
    }

    public void leaveChannel() {
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
        }
    }

    public void renewKey(String newKey) {
        mRtcEngine.renewToken(newKey);
    }

    public boolean isMuteAudio() {
        return isMuteAudio;
    }

    public void updateVoiceMute() {
        if (mRtcEngine != null) {
            // The flag flips only when an engine exists, so toggles after onDestroy leave it
            // unchanged.
            isMuteAudio = !isMuteAudio;
            mRtcEngine.muteLocalAudioStream(isMuteAudio);
        }
    }

    public boolean isHandFree() {
        return isHandFree;
    }

    public void updateHandFree() {
        if (mRtcEngine == null) return;
        // Each call inverts the flag and asks the engine for that state, e.g. false becomes true
        // and the speakerphone is turned on.
        isHandFree = !isHandFree;
        setEnableSpeakerphone(isHandFree);
    }

    /**
     * Returns true only when an engine exists and it answers 0; a missing engine or any nonzero
     * result gives false.
     */
    public boolean setEnableSpeakerphone(boolean enabled) {
        boolean isSuccess = false;
        if (mRtcEngine != null) {
            int result = mRtcEngine.setEnableSpeakerphone(enabled);
            LogUtil.e("rd96", "setEnableSpeakerphone ;" + result);
            if (result == 0) {
                isSuccess = true;
            }
        }
        return isSuccess;
    }

    private void audioRouteChange(int routing) {
        audioRoute = routing;
        // The new route travels as the event's payload, so subscribers need not call
        // getAudioRoute.
        EventBus.getDefault().post(new VoiceCallEvent(VoiceCallEvent.EVENT_AUDIO_ROUTE_CHANGED, routing));
    }

    private boolean isXiaomi() {
        return CommonUtil.getMobileManufacturer().toLowerCase().equals("xiaomi");
    }

    public void onDestroy() {
        // The reference is cleared first so the methods that check for null become no-ops once the
        // engine is destroyed.
        mRtcEngine = null;
        RtcEngine.destroy();
    }
}
