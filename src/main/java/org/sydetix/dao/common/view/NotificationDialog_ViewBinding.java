/*
 * Connects NotificationDialog's annotated fields and its onClick method to views found under a
 * source view, and undoes this in unbind. Both buttons get debouncing listeners that call
 * target.onClick, and the button views are kept so that their listeners can be removed later.
 * unbind clears the fields and listeners and can succeed only once.
 */
package org.sydetix.dao.common.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

public class NotificationDialog_ViewBinding implements Unbinder {
    private NotificationDialog target;

    private View viewAgree;
    private View viewCancel;

    public NotificationDialog_ViewBinding(NotificationDialog target) {
        // This constructor uses the dialog window's decor view as the root for looking up views.
        this(target, target.getWindow().getDecorView());
    }

    public NotificationDialog_ViewBinding(final NotificationDialog target, View source) {
        this.target = target;

        View view;
        // The required-view lookup throws if the id is missing, and the message names the field
        // and method being bound.
        view = Utils.findRequiredView(source, R.id.btn_agree, "field 'updateButton' and method 'onClick'");
        target.updateButton = Utils.castView(view, R.id.btn_agree, "field 'updateButton'", Button.class);
        // The view is kept so that unbind can detach its listener.
        viewAgree = view;
        // The debouncing listener drops rapid repeat taps before passing the click on to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.forceLayout = Utils.findRequiredViewAsType(source, R.id.layout_force, "field 'forceLayout'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.ib_cancel, "field 'cancelButton' and method 'onClick'");
        target.cancelButton = Utils.castView(view, R.id.ib_cancel, "field 'cancelButton'", ImageButton.class);
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NotificationDialog target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.updateButton = null;
        target.forceLayout = null;
        target.cancelButton = null;
        // Removing the listeners stops them from keeping a reference to the dialog after
        // unbinding.
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewAgree.setOnClickListener(null);
        viewAgree = null;
    }
}
