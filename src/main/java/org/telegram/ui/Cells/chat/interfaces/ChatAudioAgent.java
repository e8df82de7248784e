package org.telegram.ui.Cells.chat.interfaces;

/**
 * Drives an audio message view: it starts and stops an animation, switches the play state and
 * reports play progress, each with a duration.
 */
public interface ChatAudioAgent {
    void startAnimation(boolean direction, long duration);

    void stopAnimation(long duration);

    void switchPlatStatus(boolean stopping, long playProgress);

    void setPlayProgress(float progress, long duration);
}
