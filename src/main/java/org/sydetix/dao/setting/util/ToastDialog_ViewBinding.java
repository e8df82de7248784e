/*
 * Finds the description text and the icon image under the ToastDialog's root and assigns them to
 * the dialog's fields. unbind nulls those fields again and can run only once.
 */
package org.sydetix.dao.setting.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;

public class ToastDialog_ViewBinding implements Unbinder {
    private ToastDialog target;

    public ToastDialog_ViewBinding(ToastDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public ToastDialog_ViewBinding(ToastDialog target, View source) {
        this.target = target;

        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        ToastDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // After this, a second unbind throws at the check above.
        this.target = null;

        target.tvDes = null;
        target.imgIcon = null;
    }
}
