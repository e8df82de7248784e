/*
 * Operations a voice call screen relies on: placing, answering and ending a call, plus mute and
 * speakerphone toggles.
 */
package org.sydetix.dao.videocall;

public interface VoiceCallImpl {
    void call();

    void receiveCall();

    void hangup(boolean isForce);

    boolean isCaller();

    void updateMuteState();

    boolean isMute();

    boolean isHandFree();

    void updateHandsFree();
}
