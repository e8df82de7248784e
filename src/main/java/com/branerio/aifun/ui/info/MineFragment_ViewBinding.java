/*
 * Connects MineFragment to its layout. The constructor looks up five display views into the
 * fragment's fields and puts one listener on each of nine clickable rows, all forwarding to the
 * fragment's single onClick with the clicked view. The row views are held in fields here so unbind
 * can detach their listeners later. unbind runs once after the constructor, and a second call
 * throws.
 */
package com.branerio.aifun.ui.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branerio.aifun.R;

public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;

    /**
     * Kept only so unbind can remove each row's listener, since the fragment has no field for
     * these rows.
     */
    private View lvPersonalInfoView;
    private View lvNotifyView;
    private View lvSecurityView;
    private View lvPrivacyView;
    private View lvCommonView;
    private View lvCollectionView;
    private View layoutMineMacauView;
    private View lvAboutView;
    private View lvShareView;

    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given class, and the quoted text names the field in that error.
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", TextView.class);
        target.ivSecurityNotify = Utils.findRequiredViewAsType(source, R.id.iv_security_notify, "field 'ivSecurityNotify'", ImageView.class);
        target.ivGeneralNotify = Utils.findRequiredViewAsType(source, R.id.iv_general_notify, "field 'ivGeneralNotify'", ImageView.class);
        target.ivAboutNotify = Utils.findRequiredViewAsType(source, R.id.iv_about_notify, "field 'ivAboutNotify'", ImageView.class);
        // Each row repeats the same three steps: look up the view, keep it in its field, and set a
        // DebouncingOnClickListener, which drops a click that arrives while an earlier click from
        // any such listener is still being handled.
        view = Utils.findRequiredView(source, R.id.lv_personal_info, "method 'onClick'");
        lvPersonalInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The same onClick serves all nine rows, so the fragment tells them apart by the
                // passed view's id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lv_notify, "method 'onClick'");
        lvNotifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lv_security, "method 'onClick'");
        lvSecurityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lv_privacy, "method 'onClick'");
        lvPrivacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lv_common, "method 'onClick'");
        lvCommonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lv_collection, "method 'onClick'");
        lvCollectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_mine_macau, "method 'onClick'");
        layoutMineMacauView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lv_about, "method 'onClick'");
        lvAboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // lv_share is the last of nine rows. Adding a row needs a new field, a block like this
        // one, and a matching pair of lines in unbind.
        view = Utils.findRequiredView(source, R.id.lv_share, "method 'onClick'");
        lvShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        // Guards against a second unbind: the target is taken and cleared first, so a repeat call
        // finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields drops its references to views that are being torn down.
        target.icon = null;
        target.nick = null;
        target.ivSecurityNotify = null;
        target.ivGeneralNotify = null;
        target.ivAboutNotify = null;

        // Removing each listener breaks the path from the view to the anonymous listener, which
        // holds the fragment.
        lvPersonalInfoView.setOnClickListener(null);
        lvPersonalInfoView = null;
        lvNotifyView.setOnClickListener(null);
        lvNotifyView = null;
        lvSecurityView.setOnClickListener(null);
        lvSecurityView = null;
        lvPrivacyView.setOnClickListener(null);
        lvPrivacyView = null;
        lvCommonView.setOnClickListener(null);
        lvCommonView = null;
        lvCollectionView.setOnClickListener(null);
        lvCollectionView = null;
        layoutMineMacauView.setOnClickListener(null);
        layoutMineMacauView = null;
        lvAboutView.setOnClickListener(null);
        lvAboutView = null;
        lvShareView.setOnClickListener(null);
        lvShareView = null;
    }
}
