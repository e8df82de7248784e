/*
 * Callback pair bracketing a camera focus operation; the begin call carries the focus point's x
 * and y.
 */
package org.sydetix.foundation.ui.camera;

public interface CameraFocusListener {
    void onFocusBegin(float x, float y);

    void onFocusEnd();
}
