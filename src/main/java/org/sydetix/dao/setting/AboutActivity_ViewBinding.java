/*
 * Binds AboutActivity's views. The name-and-version text and the update marker image are stored on
 * the activity, and five rows (help, feedback, terms, privacy, upgrade) forward their clicks to
 * its one onClick. The one-argument constructor binds against the window's decor view, while the
 * two-argument one works on any root. Every clickable view is kept so that unbind can take its
 * listener off.
 */
package org.sydetix.dao.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    private View tvGeneralHelpView;
    private View tvGeneralFeedbackView;
    private View tvLoginRegisterSmsTermsView;
    private View tvLoginRegisterSmsPrivacyView;
    private View layoutGeneralUpgradeView;

    /**
     * Searches from the activity's decor view, so it must be called after setContentView, or the
     * required lookups throw.
     */
    public AboutActivity_ViewBinding(AboutActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        target.nameVersionView = Utils.findRequiredViewAsType(source, R.id.tv_name_version, "field 'nameVersionView'", TextView.class);
        target.versionNotifyView = Utils.findRequiredViewAsType(source, R.id.image_notify_update, "field 'versionNotifyView'", ImageView.class);
        // These five rows have no fields on the activity, so onClick can tell them apart only
        // through the view passed to it.
        view = Utils.findRequiredView(source, R.id.tv_general_help, "method 'onClick'");
        tvGeneralHelpView = view;
        // The listener is debounced, so a quick second tap on any of these rows is dropped until
        // the shared flag is re-enabled on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_general_feedback, "method 'onClick'");
        tvGeneralFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_register_sms_terms, "method 'onClick'");
        tvLoginRegisterSmsTermsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_register_sms_privacy, "method 'onClick'");
        tvLoginRegisterSmsPrivacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_general_upgrade, "method 'onClick'");
        layoutGeneralUpgradeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        // The first call set target to null, so a repeated call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameVersionView = null;
        target.versionNotifyView = null;

        // Each listener is cleared before its reference is dropped, and the order among the five
        // rows does not matter.
        tvGeneralHelpView.setOnClickListener(null);
        tvGeneralHelpView = null;
        tvGeneralFeedbackView.setOnClickListener(null);
        tvGeneralFeedbackView = null;
        tvLoginRegisterSmsTermsView.setOnClickListener(null);
        tvLoginRegisterSmsTermsView = null;
        tvLoginRegisterSmsPrivacyView.setOnClickListener(null);
        tvLoginRegisterSmsPrivacyView = null;
        layoutGeneralUpgradeView.setOnClickListener(null);
        layoutGeneralUpgradeView = null;
    }
}
