/*
 * Receives panel height updates and keyboard showing changes; reports its height.
 */
package org.sydetix.foundation.ui.inputbox;

public interface IPanelHeightTarget {

    void refreshHeight(int h);

    int getHeight();

    void onKeyboardShowing(boolean showing);
}
