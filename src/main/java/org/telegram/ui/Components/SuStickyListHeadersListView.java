/*
 * Extends the sticky-header list view so that an exception thrown while saving instance state is
 * caught and its stack printed instead of propagating. In that case null is returned, so no state
 * is kept for the view. Restoring passes straight to the parent class.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class SuStickyListHeadersListView extends StickyListHeadersListView {
    public SuStickyListHeadersListView(Context context) {
        super(context);
    }

    public SuStickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuStickyListHeadersListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        try {
            return super.onSaveInstanceState();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }
}
