/*
 * Finds five child views of a CollectionBaseCell by id and stores them in its fields, and unbind
 * sets the same fields back to null. Each lookup throws if its id is missing or holds a view of
 * another type, and the quoted field name goes into the error message.
 */
package org.sydetix.dao.collection.cell;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;
import org.telegram.ui.Components.WidthLimitFrameLayout;

public class CollectionBaseCell_ViewBinding implements Unbinder {
    private CollectionBaseCell target;

    /**
     * Uses the cell itself as the view to search, so all five ids must be inside the cell's own
     * hierarchy.
     */
    public CollectionBaseCell_ViewBinding(CollectionBaseCell target) {
        this(target, target);
    }

    public CollectionBaseCell_ViewBinding(CollectionBaseCell target, View source) {
        this.target = target;

        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.moreStub = Utils.findRequiredViewAsType(source, R.id.stub_image_select, "field 'moreStub'", ViewStub.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", WidthLimitFrameLayout.class);
    }

    @Override
    public void unbind() {
        CollectionBaseCell target = this.target;
        // The target is cleared before its fields, so a second unbind fails here instead of
        // touching a cell that was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon = null;
        target.tvNick = null;
        target.tvTime = null;
        target.moreStub = null;
        target.container = null;
    }
}
