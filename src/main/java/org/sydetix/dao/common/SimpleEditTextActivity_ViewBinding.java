/*
 * Assigns the toolbar, tips text, input cell and error text of the edit screen into
 * SimpleEditTextActivity's protected fields by resource id, and unbind clears them again.
 * SimpleEditTextActivity gets this binding from ButterKnife.bind(this) after setContentView.
 */
package org.sydetix.dao.common;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;
import org.telegram.ui.Cells.InputCell;

public class SimpleEditTextActivity_ViewBinding implements Unbinder {
    private SimpleEditTextActivity target;

    public SimpleEditTextActivity_ViewBinding(SimpleEditTextActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SimpleEditTextActivity_ViewBinding(SimpleEditTextActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing or the view has a different
        // type. The layout must therefore contain all four views.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'mToolbar'", Toolbar.class);
        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_simple_edittext_tips, "field 'mTvTips'", TextView.class);
        target.mInputCell = Utils.findRequiredViewAsType(source, R.id.ic_simple_edittext, "field 'mInputCell'", InputCell.class);
        target.mTvError = Utils.findRequiredViewAsType(source, R.id.tv_simple_edittext_error, "field 'mTvError'", TextView.class);
    }

    @Override
    public void unbind() {
        SimpleEditTextActivity target = this.target;
        // A second unbind on the same binding throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvTips = null;
        target.mInputCell = null;
        target.mTvError = null;
    }
}
