/*
 * Binds the activity's required scroll view from the layout and clears it on unbind; the
 * one-argument constructor searches the window's decor view.
 */
package org.sydetix.dao.dialogs;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;

public class MsgDetailActivity_ViewBinding implements Unbinder {
    private MsgDetailActivity target;

    public MsgDetailActivity_ViewBinding(MsgDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MsgDetailActivity_ViewBinding(MsgDetailActivity target, View source) {
        this.target = target;

        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.nsv_msg_detail, "field 'mScrollView'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        MsgDetailActivity target = this.target;
        // A second unbind throws, since target is nulled first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScrollView = null;
    }
}
