/*
 * Injects the empty-state TextView into a blacklist fragment and clears it again in unbind, which
 * throws if called twice.
 */
package org.sydetix.dao.setting.fragment.privacy;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;

public class BlackListFragment_ViewBinding implements Unbinder {
    private BlackListFragment target;

    public BlackListFragment_ViewBinding(BlackListFragment target, View source) {
        this.target = target;

        // Throws at once if the emptyView id is absent from the layout or the view it names is not
        // a TextView.
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", TextView.class);
    }

    @Override
    public void unbind() {
        BlackListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyView = null;
    }
}
