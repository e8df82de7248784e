/*
 * Binds the activity's annotated fields to its views for ButterKnife. The constructor looks up
 * each view by id in source, which defaults to the window's decor view, and fails with the quoted
 * field name when a view is missing. unbind clears the fields and the target.
 */
package org.sydetix.dao.user;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;
import org.telegram.ui.Cells.InputCell;

public class UserRemarkActivity_ViewBinding implements Unbinder {
    private UserRemarkActivity target;

    public UserRemarkActivity_ViewBinding(UserRemarkActivity target) {
        // Used when no separate root view is given.
        this(target, target.getWindow().getDecorView());
    }

    public UserRemarkActivity_ViewBinding(UserRemarkActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'mToolbar'", Toolbar.class);
        target.mICAlias = Utils.findRequiredViewAsType(source, R.id.ic_user_remark_alias, "field 'mICAlias'",
                InputCell.class);
        target.mICPhone1 = Utils.findRequiredViewAsType(source, R.id.ic_user_remark_phone1, "field 'mICPhone1'",
                InputCell.class);
        target.mPhone2Seperator = Utils.findRequiredView(source, R.id.line_user_remark_phone2_seperator,
                "field 'mPhone2Seperator'");
        target.mICPhone2 = Utils.findRequiredViewAsType(source, R.id.ic_user_remark_phone2, "field 'mICPhone2'",
                InputCell.class);
        target.mICDesc = Utils.findRequiredViewAsType(source, R.id.ic_user_remark_desc, "field 'mICDesc'",
                InputCell.class);
        target.mTvError = Utils.findRequiredViewAsType(source, R.id.tv_user_remark_error, "field 'mTvError'",
                TextView.class);
    }

    @Override
    public void unbind() {
        UserRemarkActivity target = this.target;
        // A second unbind call throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mICAlias = null;
        target.mICPhone1 = null;
        target.mPhone2Seperator = null;
        target.mICPhone2 = null;
        target.mICDesc = null;
        target.mTvError = null;
    }
}
