/*
 * Wires AddressNewFragment's seven view fields to the inflated layout. It also forwards two kinds
 * of events to the fragment: text changes on the name field go to onTextChanged, and clicks on the
 * submit view go to clickBtn. unbind nulls every field, removes both listeners, and throws if the
 * binding was already cleared. Both the name view and the button view are bound by lookup and then
 * a cast, since each serves as both a field and an event source.
 */
package org.sydetix.dao.mall.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

public class AddressNewFragment_ViewBinding implements Unbinder {
    private AddressNewFragment target;

    /**
     * The name view and its watcher are kept so that unbind can detach exactly the watcher this
     * binding added.
     */
    private View nameView;
    private TextWatcher nameTextWatcher;
    private View btnView;

    public AddressNewFragment_ViewBinding(final AddressNewFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.et_address_name, "field 'mName' and method 'onTextChanged'");
        target.mName = Utils.castView(view, R.id.et_address_name, "field 'mName'", EditText.class);
        nameView = view;
        // Only onTextChanged forwards to the fragment, matching the TEXT_CHANGED callback it
        // declares. The before and after callbacks do nothing.
        nameTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged(p0, p1, p2, p3);
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(nameTextWatcher);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.et_address_phone, "field 'mPhone'", EditText.class);
        target.mProvince = Utils.findRequiredViewAsType(source, R.id.et_address_province, "field 'mProvince'", EditText.class);
        target.mCity = Utils.findRequiredViewAsType(source, R.id.et_address_city, "field 'mCity'", EditText.class);
        target.mArea = Utils.findRequiredViewAsType(source, R.id.et_address_area, "field 'mArea'", EditText.class);
        target.mAddress = Utils.findRequiredViewAsType(source, R.id.et_address_add, "field 'mAddress'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_address_btn, "field 'mBtn' and method 'clickBtn'");
        target.mBtn = Utils.castView(view, R.id.tv_address_btn, "field 'mBtn'", TextView.class);
        btnView = view;
        // The DebouncingOnClickListener filters rapid repeated taps, so one burst of clicks sends
        // only one add or update request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBtn();
            }
        });
    }

    @Override
    public void unbind() {
        AddressNewFragment target = this.target;
        // A null target means unbind already ran once, so calling it a second time throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mName = null;
        target.mPhone = null;
        target.mProvince = null;
        target.mCity = null;
        target.mArea = null;
        target.mAddress = null;
        target.mBtn = null;

        ((TextView) nameView).removeTextChangedListener(nameTextWatcher);
        nameTextWatcher = null;
        nameView = null;

        btnView.setOnClickListener(null);
        btnView = null;
    }
}
