/*
 * Binds the six ExpressFragment view fields by ID from the inflated root, and sets them back to
 * null on unbind so the fragment no longer holds the views.
 */
package org.sydetix.dao.mall.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;

public class ExpressFragment_ViewBinding implements Unbinder {
    private ExpressFragment target;

    public ExpressFragment_ViewBinding(ExpressFragment target, View source) {
        this.target = target;

        // Each lookup throws if the ID is missing or the view has the wrong type, and the quoted
        // text names the field in the error.
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.img_express_icon, "field 'mIcon'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.tv_express_name, "field 'mName'", TextView.class);
        target.mNo = Utils.findRequiredViewAsType(source, R.id.tv_express_no, "field 'mNo'", TextView.class);
        target.mTimeUp = Utils.findRequiredViewAsType(source, R.id.tv_express_time_a, "field 'mTimeUp'", TextView.class);
        target.mInfo = Utils.findRequiredViewAsType(source, R.id.tv_express_info, "field 'mInfo'", TextView.class);
        target.mTimeDown = Utils.findRequiredViewAsType(source, R.id.tv_express_time_b, "field 'mTimeDown'", TextView.class);
    }

    @Override
    public void unbind() {
        ExpressFragment target = this.target;
        // A second unbind throws, because target is set to null right below on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIcon = null;
        target.mName = null;
        target.mNo = null;
        target.mTimeUp = null;
        target.mInfo = null;
        target.mTimeDown = null;
    }
}
