/*
 * Connects a PrivacyPolicyDialog to its layout. The constructor looks up the message text, update
 * button, force layout and cancel image button and stores them in the dialog's fields. Clicks on
 * those two buttons and on a third cancel button all go to the dialog's single onClick. The
 * clickable views are also kept in this binder's fields so that unbind can detach their listeners
 * after nulling the dialog's fields, and unbind works once per binder.
 */
package org.sydetix.dao.common.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

public class PrivacyPolicyDialog_ViewBinding implements Unbinder {
    private PrivacyPolicyDialog target;

    private View view2131298006;
    private View view2131297804;
    private View view2131298134;

    public PrivacyPolicyDialog_ViewBinding(PrivacyPolicyDialog target) {
        // The one-argument form searches the dialog window's decor view, so the dialog must
        // already have a window when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public PrivacyPolicyDialog_ViewBinding(final PrivacyPolicyDialog target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view has the wrong type, and the
        // quoted text names the field in that message.
        target.messageText = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'messageText'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_update, "field 'updateButton' and method 'onClick'");
        target.updateButton = Utils.castView(view, R.id.btn_update, "field 'updateButton'", Button.class);
        view2131298006 = view;
        // A debouncing listener drops a click that arrives before it re-enables itself, so a quick
        // double tap does not reach onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.forceLayout = Utils.findRequiredViewAsType(source, R.id.layout_force, "field 'forceLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ib_cancel, "field 'cancelButton' and method 'onClick'");
        target.cancelButton = Utils.castView(view, R.id.ib_cancel, "field 'cancelButton'", ImageButton.class);
        view2131297804 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This button is wired for clicks alone; the dialog gets no field for it.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
        view2131298134 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PrivacyPolicyDialog target = this.target;
        // A null target marks a binder that was already unbound, so a second call fails here
        // instead of touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.messageText = null;
        target.updateButton = null;
        target.forceLayout = null;
        target.cancelButton = null;

        view2131298006.setOnClickListener(null);
        view2131298006 = null;
        view2131297804.setOnClickListener(null);
        view2131297804 = null;
        view2131298134.setOnClickListener(null);
        view2131298134 = null;
    }
}
