/*
 * Fills InfoOverdueActivity's two view fields by looking them up by id under a root view, and
 * nulls them again on unbind.
 */
package org.sydetix.dao.common;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;

public class InfoOverdueActivity_ViewBinding implements Unbinder {
    private InfoOverdueActivity target;

    public InfoOverdueActivity_ViewBinding(InfoOverdueActivity target) {
        // With no root view given, the lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public InfoOverdueActivity_ViewBinding(InfoOverdueActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'mToolbar'", Toolbar.class);
        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_info_overdue_tips, "field 'mTvTips'", TextView.class);
    }

    @Override
    public void unbind() {
        InfoOverdueActivity target = this.target;
        // unbind may run only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvTips = null;
    }
}
