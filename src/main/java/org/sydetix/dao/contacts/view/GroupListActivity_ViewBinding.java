/*
 * Fills GroupListActivity's group list, empty-state image and empty-state text fields by looking
 * them up in a view tree. The one-argument constructor searches the activity's decor view. unbind
 * nulls those fields and fails if it is called a second time.
 */
package org.sydetix.dao.contacts.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;

public class GroupListActivity_ViewBinding implements Unbinder {
    private GroupListActivity target;

    public GroupListActivity_ViewBinding(GroupListActivity target) {
        // The decor view holds the whole window content, so the lookups succeed once
        // setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    public GroupListActivity_ViewBinding(GroupListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class.
        target.mGroupList = Utils.findRequiredViewAsType(source, R.id.grouplist, "field 'mGroupList'", RecyclerView.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.im_no_friend, "field 'mImageView'", ImageView.class);
        target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.EmptyText, "field 'mEmptyText'", TextView.class);
    }

    @Override
    public void unbind() {
        GroupListActivity target = this.target;
        // target is nulled before the fields are cleared, so a repeated unbind throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGroupList = null;
        target.mImageView = null;
        target.mEmptyText = null;
    }
}
