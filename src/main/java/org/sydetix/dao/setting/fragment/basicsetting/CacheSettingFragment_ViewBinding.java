/*
 * Binds a cache settings fragment to its layout: the constructor looks up five views, stores them
 * in the fragment's fields, and routes clicks on the select-all and delete texts to the fragment's
 * single onClick handler. unbind reverses this and may run only once; the fragment's view fields
 * must not be used after it.
 */
package org.sydetix.dao.setting.fragment.basicsetting;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;
import org.telegram.ui.Components.RecyclerListView;

public class CacheSettingFragment_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the fragment's fields; unbind sets it to null, which marks the
     * binding as spent.
     */
    private CacheSettingFragment target;

    /**
     * Kept only so unbind can later remove the click listener from this same view instance.
     */
    private View tvSelectAllView;
    private View tvDeleteView;

    public CacheSettingFragment_ViewBinding(final CacheSettingFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an IllegalStateException naming the quoted field if the id
        // is absent or the view has another type, so a layout change fails here at bind time
        // rather than later.
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.section_header_listView, "field 'mListView'", RecyclerListView.class);
        view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'selectAll' and method 'onClick'");
        target.selectAll = Utils.castView(view, R.id.tv_select_all, "field 'selectAll'", TextView.class);
        tvSelectAllView = view;
        // The debouncing listener drops a click that arrives while an earlier debounced click, on
        // this or any other debounced view, is still being handled, so a double tap calls onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
        target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        tvDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CacheSettingFragment target = this.target;
        // A second unbind fails at once instead of reaching the already nulled view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDes = null;
        target.mProgressBar = null;
        target.mListView = null;
        target.selectAll = null;
        target.tvDelete = null;

        // Listeners are detached so the views no longer reference the fragment through the
        // anonymous listener classes.
        tvSelectAllView.setOnClickListener(null);
        tvSelectAllView = null;
        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;
    }
}
