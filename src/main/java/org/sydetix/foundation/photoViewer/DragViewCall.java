/*
 * Lets a view report its bitmap size, start closing and receive its DragViewLayout.
 */
package org.sydetix.foundation.photoViewer;

public interface DragViewCall {

    void onStartClose();

    int getBitmapWidth();

    int getBitmapHeight();

    void setDragViewLayout(DragViewLayout dragViewLayout);

}
