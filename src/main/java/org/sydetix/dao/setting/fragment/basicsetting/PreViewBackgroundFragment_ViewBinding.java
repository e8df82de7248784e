/*
 * Connects PreViewBackgroundFragment to its inflated layout. The constructor looks up the preview
 * image and the two buttons, failing if any id is missing, and routes the button clicks to
 * clickCancel and clickSet. unbind undoes all of this and may run only once.
 */
package org.sydetix.dao.setting.fragment.basicsetting;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

public class PreViewBackgroundFragment_ViewBinding implements Unbinder {
    private PreViewBackgroundFragment target;

    /**
     * Kept so unbind can detach the listeners attached in the constructor.
     */
    private View btnCancelView;
    private View btnSetView;

    public PreViewBackgroundFragment_ViewBinding(final PreViewBackgroundFragment target, View source) {
        this.target = target;

        target.mPreView = Utils.findRequiredViewAsType(source, R.id.img_preview_bg, "field 'mPreView'", ImageView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'clickCancel'");
        btnCancelView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread's next pass, so a
        // double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickCancel();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_set, "method 'clickSet'");
        btnSetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickSet();
            }
        });
    }

    @Override
    public void unbind() {
        PreViewBackgroundFragment target = this.target;
        // Because target is cleared on the first call, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPreView = null;

        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
        btnSetView.setOnClickListener(null);
        btnSetView = null;
    }
}
