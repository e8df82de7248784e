/*
 * Message object posted on the EventBus to report voice call state; actionType holds one of the
 * EVENT_ constants and obj an optional payload.
 */
package org.sydetix.dao.videocall;

public class VoiceCallEvent {
    public static final int EVENT_NETWORK_QUALITY = 1;
    public static final int EVENT_JOIN_CHANNEL_SELF = 2;
    public static final int EVENT_LEAVE_CHANNEL_SELF = 3;

    public static final int EVENT_JOIN_CHANNEL_OTHER = 4;
    public static final int EVENT_LEAVE_CHANNEL_OTHER = 5;
    public static final int EVENT_VOICE_CALL_ERROR = 6;
    public static final int EVENT_AUDIO_ROUTE_CHANGED = 7;
    public static final int EVENT_START_CALL_ACTIVITY = 8;

    private int actionType;
    /**
     * Null unless the two-argument constructor is used; the audio route event carries the route
     * here as a boxed Integer.
     */
    private Object obj;

    public VoiceCallEvent(int actionType) {
        this.actionType = actionType;
    }

    public VoiceCallEvent(int actionType, Object obj) {
        this.actionType = actionType;
        this.obj = obj;
    }

    public int getActionType() {
        return actionType;
    }

    public Object getObj() {
        return obj;
    }
}
