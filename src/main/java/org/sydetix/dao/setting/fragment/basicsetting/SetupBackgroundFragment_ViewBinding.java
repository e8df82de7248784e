/*
 * Connects SetupBackgroundFragment to its layout. The gallery entry is stored in mLayoutSelect
 * and, through a debounced listener, calls clickSelect; the grid is stored in mListBg. Lookups
 * fail if an id is missing, and unbind clears the fields and the listener and throws if called
 * twice.
 */
package org.sydetix.dao.setting.fragment.basicsetting;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

public class SetupBackgroundFragment_ViewBinding implements Unbinder {
    private SetupBackgroundFragment target;

    private View layoutSelectView;

    public SetupBackgroundFragment_ViewBinding(final SetupBackgroundFragment target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler, so the same view is cast and
        // given the listener.
        view = Utils.findRequiredView(source, R.id.rl_select_sdcard, "field 'mLayoutSelect' and method 'clickSelect'");
        target.mLayoutSelect = Utils.castView(view, R.id.rl_select_sdcard, "field 'mLayoutSelect'", RelativeLayout.class);
        layoutSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickSelect();
            }
        });

        target.mListBg = Utils.findRequiredViewAsType(source, R.id.bg_list, "field 'mListBg'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SetupBackgroundFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutSelect = null;
        target.mListBg = null;

        layoutSelectView.setOnClickListener(null);
        layoutSelectView = null;
    }
}
