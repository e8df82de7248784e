/*
 * Callback for headset plug changes with untyped extra arguments.
 */
package org.sydetix.dao.videocall.headset;

public interface IHeadsetPlugListener {
    void notifyHeadsetPlugged(boolean isPlugged, Object... args);
}
