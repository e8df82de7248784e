/*
 * Callback base for a voice task; subclasses must handle completion, while start and error default
 * to doing nothing.
 */
package org.sydetix.dao.dialogs.voice;

public abstract class VoiceListener {

    public void onStart(VoiceTask voiceTask) {

    }

    public abstract boolean onCompleted(VoiceTask voiceTask);

    public void onError(VoiceTask voiceTask, VoiceError error) {

    }
}
