/*
 * Binds UserPhoneActivity's two phone InputCells, their two SwipeLayouts, two divider views and
 * the add row to the activity's fields. The constructor wires five clickable views, namely the add
 * row, two delete buttons and two ib_delete buttons, to the single target.onClick(View). That
 * handler must therefore tell them apart by the view it receives. Each clickable view is also kept
 * in a field here, so unbind can remove its listener after nulling the activity's fields, and a
 * second unbind throws.
 */
package org.sydetix.dao.user;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import org.sydetix.R;
import org.telegram.ui.Cells.InputCell;

public class UserPhoneActivity_ViewBinding implements Unbinder {
    private UserPhoneActivity target;

    private View layoutAddView;
    private View btnDeletePhone1View;
    private View btnDeletePhone2View;
    private View ibDeletePhone1View;
    private View ibDeletePhone2View;

    public UserPhoneActivity_ViewBinding(UserPhoneActivity target) {
        // The search root is the activity window's decor view, so setContentView must have run
        // first; any missing id makes findRequiredView throw.
        this(target, target.getWindow().getDecorView());
    }

    public UserPhoneActivity_ViewBinding(final UserPhoneActivity target, View source) {
        this.target = target;

        View view;
        target.phoneNum1 = Utils.findRequiredViewAsType(source, R.id.phone_num_1, "field 'phoneNum1'", InputCell.class);
        target.phoneNum2 = Utils.findRequiredViewAsType(source, R.id.phone_num_2, "field 'phoneNum2'", InputCell.class);
        // layout_add is both a field (addLayout) and a click source, so one lookup serves both and
        // the plain View is kept for unbind.
        view = Utils.findRequiredView(source, R.id.layout_add, "field 'addLayout' and method 'onClick'");
        target.addLayout = Utils.castView(view, R.id.layout_add, "field 'addLayout'", LinearLayout.class);
        layoutAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view, which lets the one onClick method branch on its id.
                target.onClick(p0);
            }
        });
        target.phoneLayout1 = Utils.findRequiredViewAsType(source, R.id.swipe_phone_layout_1, "field 'phoneLayout1'", SwipeLayout.class);
        target.phoneLayout2 = Utils.findRequiredViewAsType(source, R.id.swipe_phone_layout_2, "field 'phoneLayout2'", SwipeLayout.class);
        target.dividerView1 = Utils.findRequiredView(source, R.id.divider_view_1, "field 'dividerView1'");
        target.dividerView2 = Utils.findRequiredView(source, R.id.divider_view_2, "field 'dividerView2'");
        // The delete buttons and the ib_delete buttons for the same phone slot are separate views;
        // each gets its own debounced listener but all reach the same onClick.
        view = Utils.findRequiredView(source, R.id.btn_delete_phone_1, "method 'onClick'");
        btnDeletePhone1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_delete_phone_2, "method 'onClick'");
        btnDeletePhone2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Debouncing applies per listener, so taps on two different buttons in quick succession
        // can both reach onClick.
        view = Utils.findRequiredView(source, R.id.ib_delete_phone_1, "method 'onClick'");
        ibDeletePhone1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_delete_phone_2, "method 'onClick'");
        ibDeletePhone2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UserPhoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first means a repeated unbind fails at the check above rather than
        // touching released views.
        this.target = null;

        target.phoneNum1 = null;
        target.phoneNum2 = null;
        target.addLayout = null;
        target.phoneLayout1 = null;
        target.phoneLayout2 = null;
        target.dividerView1 = null;
        target.dividerView2 = null;

        // Listeners are removed from the views kept here, because the activity's fields have just
        // been cleared and can no longer reach them.
        layoutAddView.setOnClickListener(null);
        layoutAddView = null;
        btnDeletePhone1View.setOnClickListener(null);
        btnDeletePhone1View = null;
        btnDeletePhone2View.setOnClickListener(null);
        btnDeletePhone2View = null;
        ibDeletePhone1View.setOnClickListener(null);
        ibDeletePhone1View = null;
        ibDeletePhone2View.setOnClickListener(null);
        ibDeletePhone2View = null;
    }
}
