/*
 * Declares one hook for recording keyboard status from a window.
 */
package org.sydetix.foundation.ui.inputbox;

import android.view.Window;

public interface IFSPanelConflictLayout {
    void recordKeyboardStatus(final Window window);
}
