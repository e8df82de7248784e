/*
 * Injects the fragment's RecyclerView from its layout and clears that field again in unbind, which
 * throws if it is called a second time.
 */
package org.sydetix.dao.setting.fragment.personalinfo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;

public class ModifyPermanentAddressFragment_ViewBinding implements Unbinder {
    private ModifyPermanentAddressFragment target;

    public ModifyPermanentAddressFragment_ViewBinding(ModifyPermanentAddressFragment target, View source) {
        this.target = target;

        // Throws at bind time if the recycler_view id is missing or the view it names is not a
        // RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ModifyPermanentAddressFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
