/*
 * Wires a general settings screen to its layout: one icon view is stored in the fragment, and
 * eight clickable rows (language, font, background, cache, upgrade, about, clear history, logout)
 * all forward to the fragment's single onClick. That handler receives the clicked view and must
 * tell the rows apart by its id. The rows are not stored in the fragment; this binding keeps them
 * only to detach their listeners in unbind, which may run once.
 */
package org.sydetix.dao.setting.fragment.basicsetting;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

public class GenderFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the binding has already been
     * released.
     */
    private GenderFragment target;

    /**
     * One field per clickable row; none is exposed to the fragment, and they exist only so unbind
     * can reach the same view instances.
     */
    private View tvLanSettingView;
    private View tvFontSettingView;
    private View tvBgSettingView;
    private View tvCacheSettingView;
    private View layoutGeneralUpgradeView;
    private View tvGeneralAboutView;
    private View tvClearHistoryView;
    private View tvGeneralLogoutView;

    public GenderFragment_ViewBinding(final GenderFragment target, View source) {
        this.target = target;

        View view;
        // Only the icon is injected into the fragment; if the id is missing or is not an
        // ImageView, binding throws at once with the quoted field name in the message.
        target.ivNotify = Utils.findRequiredViewAsType(source, R.id.iv_notify, "field 'ivNotify'", ImageView.class);
        // findRequiredView throws when the id is absent from the inflated view tree; the
        // description names the handler, so the error points at onClick.
        view = Utils.findRequiredView(source, R.id.tv_lan_setting, "method 'onClick'");
        tvLanSettingView = view;
        // Every row gets its own debouncing listener, but all of them forward to the same method,
        // so adding a row means adding both a block here and an id check in onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_font_setting, "method 'onClick'");
        tvFontSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bg_setting, "method 'onClick'");
        tvBgSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cache_setting, "method 'onClick'");
        tvCacheSettingView = view;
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
        view = Utils.findRequiredView(source, R.id.tv_general_about, "method 'onClick'");
        tvGeneralAboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clear_history, "method 'onClick'");
        tvClearHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This is the last row bound; the order of these blocks does not matter, because each
        // block only reads its own id.
        view = Utils.findRequiredView(source, R.id.tv_general_logout, "method 'onClick'");
        tvGeneralLogoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GenderFragment target = this.target;
        // Guards against a double unbind, which would otherwise call setOnClickListener on the
        // already nulled row fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivNotify = null;

        // Removing each listener breaks the link from the view back to the fragment, so a view
        // that outlives the fragment does not keep it in memory.
        tvLanSettingView.setOnClickListener(null);
        tvLanSettingView = null;
        tvFontSettingView.setOnClickListener(null);
        tvFontSettingView = null;
        tvBgSettingView.setOnClickListener(null);
        tvBgSettingView = null;
        tvCacheSettingView.setOnClickListener(null);
        tvCacheSettingView = null;
        layoutGeneralUpgradeView.setOnClickListener(null);
        layoutGeneralUpgradeView = null;
        tvGeneralAboutView.setOnClickListener(null);
        tvGeneralAboutView = null;
        tvClearHistoryView.setOnClickListener(null);
        tvClearHistoryView = null;
        tvGeneralLogoutView.setOnClickListener(null);
        tvGeneralLogoutView = null;
    }
}
