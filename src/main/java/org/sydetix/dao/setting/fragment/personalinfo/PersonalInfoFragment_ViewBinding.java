/*
 * Binds a personal information screen. Six display views (icon, phone number, nickname, gender,
 * email, address) are injected into the fragment, and seven clickable rows forward to its single
 * onClick, which receives the tapped row and must branch on its id. The row views stay private to
 * this binding and are kept only so unbind can detach their listeners. unbind also nulls the
 * display fields and can run only once.
 */
package org.sydetix.dao.setting.fragment.personalinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

public class PersonalInfoFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null here means the bindings are gone.
     */
    private PersonalInfoFragment target;

    /**
     * These are row containers, separate from the display fields: for example, the gender row is
     * lv_gender, while the text inside it is tv_person_gender.
     */
    private View lvPersonalIconView;
    private View lvPhonenumberView;
    private View lvNickView;
    private View lvGenderView;
    private View lvAddressView;
    private View lvQrCodeView;
    private View lvEmailView;

    public PersonalInfoFragment_ViewBinding(final PersonalInfoFragment target, View source) {
        this.target = target;

        View view;
        // Display views are looked up by type; a missing id or a wrong class throws during
        // construction, with the quoted field name, before any listener is set.
        target.icon = Utils.findRequiredViewAsType(source, R.id.iv_person_icon, "field 'icon'", ImageView.class);
        target.phoneNum = Utils.findRequiredViewAsType(source, R.id.tv_person_phonenumber, "field 'phoneNum'", TextView.class);
        target.nick = Utils.findRequiredViewAsType(source, R.id.tv_person_nickname, "field 'nick'", TextView.class);
        target.gender = Utils.findRequiredViewAsType(source, R.id.tv_person_gender, "field 'gender'", TextView.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.tv_person_email, "field 'email'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'address'", TextView.class);
        // Rows are found without a type check, because only their click events are needed.
        view = Utils.findRequiredView(source, R.id.lv_personal_icon, "method 'onClick'");
        lvPersonalIconView = view;
        // Debouncing drops a quick second tap on this or any other debounced row while the first
        // is still being handled, so onClick runs once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lv_phonenumber, "method 'onClick'");
        lvPhonenumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lv_nick, "method 'onClick'");
        lvNickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lv_gender, "method 'onClick'");
        lvGenderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lv_address, "method 'onClick'");
        lvAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The QR code row has no display field; only its clicks are bound.
        view = Utils.findRequiredView(source, R.id.lv_qr_code, "method 'onClick'");
        lvQrCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lv_email, "method 'onClick'");
        lvEmailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PersonalInfoFragment target = this.target;
        // A second unbind throws instead of running into the already nulled row fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Display fields are cleared first, so the fragment holds no views after unbind.
        target.icon = null;
        target.phoneNum = null;
        target.nick = null;
        target.gender = null;
        target.email = null;
        target.address = null;

        // Each row's listener is removed before the reference is dropped, so a view that lingers
        // does not keep the fragment reachable.
        lvPersonalIconView.setOnClickListener(null);
        lvPersonalIconView = null;
        lvPhonenumberView.setOnClickListener(null);
        lvPhonenumberView = null;
        lvNickView.setOnClickListener(null);
        lvNickView = null;
        lvGenderView.setOnClickListener(null);
        lvGenderView = null;
        lvAddressView.setOnClickListener(null);
        lvAddressView = null;
        lvQrCodeView.setOnClickListener(null);
        lvQrCodeView = null;
        lvEmailView.setOnClickListener(null);
        lvEmailView = null;
    }
}
