/*
 * Binds SafePasswordFragment's views the ButterKnife way. The constructor looks up four views by
 * id and assigns them to the fragment's fields. It then looks up four clickable views and routes
 * each one's clicks to a fragment handler through DebouncingOnClickListener, which collapses rapid
 * repeated clicks. unbind reverses both steps and may run only once.
 */
package org.sydetix.dao.setting.fragment.privacy;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;
import org.telegram.ui.Components.Switch;

public class SafePasswordFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses it to detect a second call.
     */
    private SafePasswordFragment target;

    /**
     * Click targets are kept only here, not on the fragment, so unbind can detach their listeners.
     */
    private View viewSafePsd;
    private View viewSafeProtect;
    private View viewNetSwitch;
    private View viewModifySafePsd;

    public SafePasswordFragment_ViewBinding(final SafePasswordFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the inflated layout or has
        // another type; the quoted text names the field in that error.
        target.lvProtect = Utils.findRequiredViewAsType(source, R.id.lv_protect, "field 'lvProtect'", LinearLayout.class);
        target.switchSafePsd = Utils.findRequiredViewAsType(source, R.id.switch_safe_psd, "field 'switchSafePsd'", Switch.class);
        target.switchSafeProtect = Utils.findRequiredViewAsType(source, R.id.switch_safe_protect, "field 'switchSafeProtect'", Switch.class);
        target.switchNetLock = Utils.findRequiredViewAsType(source, R.id.switch_net_lock, "field 'switchNetLock'", Switch.class);
        // A binding fails fast if the layout lacks this row, instead of leaving the handler
        // silently unreachable.
        viewSafePsd = Utils.findRequiredView(source, R.id.lv_safe_psd, "method 'onClickSafePsdSwitch'");
        viewSafePsd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Each anonymous listener captures the final target, so the fragment is reachable
                // from the view until unbind clears the listener.
                target.onClickSafePsdSwitch();
            }
        });
        viewSafeProtect = Utils.findRequiredView(source, R.id.lv_safe_protect, "method 'onClickSafeProtect'");
        viewSafeProtect.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSafeProtect();
            }
        });
        viewNetSwitch = Utils.findRequiredView(source, R.id.lv_net_switch, "method 'onClickNetLock'");
        viewNetSwitch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNetLock();
            }
        });
        // Example: tapping tv_modify_safe_psd calls onClickSetSafePsd, which pushes
        // SetSafePsdFragment with type 1.
        viewModifySafePsd = Utils.findRequiredView(source, R.id.tv_modify_safe_psd, "method 'onClickSetSafePsd'");
        viewModifySafePsd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSetSafePsd();
            }
        });
    }

    @Override
    public void unbind() {
        // Reads into a local first so the field can be nulled before teardown; a second unbind
        // then throws IllegalStateException.
        SafePasswordFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fragment's fields drops its references to the detached view tree.
        target.lvProtect = null;
        target.switchSafePsd = null;
        target.switchSafeProtect = null;
        target.switchNetLock = null;

        // Removing each listener releases the captured fragment reference held by the view.
        viewSafePsd.setOnClickListener(null);
        viewSafePsd = null;
        viewSafeProtect.setOnClickListener(null);
        viewSafeProtect = null;
        viewNetSwitch.setOnClickListener(null);
        viewNetSwitch = null;
        viewModifySafePsd.setOnClickListener(null);
        viewModifySafePsd = null;
    }
}
