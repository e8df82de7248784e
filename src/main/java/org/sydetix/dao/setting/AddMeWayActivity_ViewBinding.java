/*
 * Binds AddMeWayActivity's screen. Four Switch views, for phone, group chat, QR code and contact
 * card, become fields, and four row views with their own ids send taps to clickEvent. The switches
 * themselves get no listener here; only the rows do, and clickEvent receives the tapped row.
 * unbind clears the switch fields and the row listeners and may run only once.
 */
package org.sydetix.dao.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;
import org.telegram.ui.Components.Switch;

public class AddMeWayActivity_ViewBinding implements Unbinder {
    private AddMeWayActivity target;

    private View lvAddmewayPhoneView;
    private View lvAddmewayGroupchatView;
    private View lvAddmewayQrcodeView;
    private View lvAddmewayContactcardView;

    /**
     * Binds against the decor view, so call it after the content view has been set.
     */
    public AddMeWayActivity_ViewBinding(AddMeWayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddMeWayActivity_ViewBinding(final AddMeWayActivity target, View source) {
        this.target = target;

        View view;
        // Switch here is the class from org.telegram.ui.Components, not the framework widget, and
        // the cast fails for any other class.
        target.mSwitchPhone = Utils.findRequiredViewAsType(source, R.id.iv_addmeway_phone, "field 'mSwitchPhone'", Switch.class);
        target.mSwitchGroupChat = Utils.findRequiredViewAsType(source, R.id.iv_addmeway_groupchat, "field 'mSwitchGroupChat'", Switch.class);
        target.mSwitchQrcode = Utils.findRequiredViewAsType(source, R.id.iv_addmeway_qrcode, "field 'mSwitchQrcode'", Switch.class);
        target.mSwitchContactCard = Utils.findRequiredViewAsType(source, R.id.iv_addmeway_contactcard, "field 'mSwitchContactCard'", Switch.class);
        // clickEvent receives the tapped row rather than a switch, and the same method handles all
        // four rows, so it has to tell them apart by the view it gets.
        view = Utils.findRequiredView(source, R.id.lv_addmeway_phone, "method 'clickEvent'");
        lvAddmewayPhoneView = view;
        // The listener is debounced like every Butter Knife click binding, so a tap that arrives
        // before the shared flag is reset on the main thread is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lv_addmeway_groupchat, "method 'clickEvent'");
        lvAddmewayGroupchatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lv_addmeway_qrcode, "method 'clickEvent'");
        lvAddmewayQrcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lv_addmeway_contactcard, "method 'clickEvent'");
        lvAddmewayContactcardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddMeWayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwitchPhone = null;
        target.mSwitchGroupChat = null;
        target.mSwitchQrcode = null;
        target.mSwitchContactCard = null;

        lvAddmewayPhoneView.setOnClickListener(null);
        lvAddmewayPhoneView = null;
        lvAddmewayGroupchatView.setOnClickListener(null);
        lvAddmewayGroupchatView = null;
        lvAddmewayQrcodeView.setOnClickListener(null);
        lvAddmewayQrcodeView = null;
        lvAddmewayContactcardView.setOnClickListener(null);
        lvAddmewayContactcardView = null;
    }
}
