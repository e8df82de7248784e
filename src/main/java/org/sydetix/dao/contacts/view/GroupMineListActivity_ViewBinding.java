/*
 * Fills GroupMineListActivity's list, empty-text and image fields from a view tree; the
 * one-argument form searches the activity's decor view. unbind clears the three fields and throws
 * if it is called again.
 */
package org.sydetix.dao.contacts.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;

public class GroupMineListActivity_ViewBinding implements Unbinder {
    private GroupMineListActivity target;

    public GroupMineListActivity_ViewBinding(GroupMineListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GroupMineListActivity_ViewBinding(GroupMineListActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent or its view has another type, so the layout must
        // contain all three ids.
        target.mGroupList = Utils.findRequiredViewAsType(source, R.id.groupList, "field 'mGroupList'", RecyclerView.class);
        target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mEmptyText'", TextView.class);
        // mImageView is taken from the view with id waveSideBar, which must be an ImageView for
        // the cast check to pass.
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.waveSideBar, "field 'mImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        GroupMineListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind throw IllegalStateException.
        this.target = null;

        target.mGroupList = null;
        target.mEmptyText = null;
        target.mImageView = null;
    }
}
