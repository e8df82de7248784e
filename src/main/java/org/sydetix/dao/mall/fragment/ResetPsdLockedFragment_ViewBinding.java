/*
 * Binds three display views of ResetPsdLockedFragment by id and routes taps on the confirm button
 * to its onClick. unbind clears those fields and the click listener, and it throws if called a
 * second time.
 */
package org.sydetix.dao.mall.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

public class ResetPsdLockedFragment_ViewBinding implements Unbinder {
    private ResetPsdLockedFragment target;

    private View view7f08025b;

    public ResetPsdLockedFragment_ViewBinding(final ResetPsdLockedFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view is not of the given class, naming the
        // field in the message.
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon_status, "field 'icon'", ImageView.class);
        target.tvRestSuccess = Utils.findRequiredViewAsType(source, R.id.tv_reset_success, "field 'tvRestSuccess'", TextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_top_des, "field 'tvDes'", TextView.class);
        // Only a method is bound to this view, so it is kept in a field purely to clear its
        // listener later.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
        view7f08025b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        ResetPsdLockedFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon = null;
        target.tvRestSuccess = null;
        target.tvDes = null;

        view7f08025b.setOnClickListener(null);
        view7f08025b = null;
    }
}
