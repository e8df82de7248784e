/*
 * Binds AddressListFragment's list and empty-layout fields to views in the inflated layout, and
 * routes clicks on the tv_address_list_btn view to clickBtn. unbind nulls those fields, detaches
 * the click listener, and throws if called a second time.
 */
package org.sydetix.dao.mall.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

public class AddressListFragment_ViewBinding implements Unbinder {
    private AddressListFragment target;

    private View btnView;

    public AddressListFragment_ViewBinding(final AddressListFragment target, View source) {
        this.target = target;

        target.mAddressList = Utils.findRequiredViewAsType(source, R.id.address_list, "field 'mAddressList'", ListView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_address_empty, "field 'mEmptyView'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_address_list_btn, "method 'clickBtn'");
        btnView = view;
        // The DebouncingOnClickListener filters rapid repeated taps, so one burst of clicks pushes
        // the add-address fragment only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBtn();
            }
        });
    }

    @Override
    public void unbind() {
        AddressListFragment target = this.target;
        // A cleared target marks the binding as already unbound, so a second unbind fails fast
        // here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mAddressList = null;
        target.mEmptyView = null;

        btnView.setOnClickListener(null);
        btnView = null;
    }
}
