/*
 * Panel layout contract: keyboard and visibility state, plus show and hide handling.
 */
package org.sydetix.foundation.ui.inputbox;

public interface IPanelConflictLayout {
    boolean isKeyboardShowing();

    void setIgnoreRecommendHeight(boolean ignore);

    boolean isVisible();

    void handleShow();

    void handleHide();
}
