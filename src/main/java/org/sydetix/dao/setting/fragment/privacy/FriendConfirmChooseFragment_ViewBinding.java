/*
 * Connects FriendConfirmChooseFragment's three view fields to views found by id in the given
 * layout, and clears them again on unbind.
 */
package org.sydetix.dao.setting.fragment.privacy;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class FriendConfirmChooseFragment_ViewBinding implements Unbinder {
    private FriendConfirmChooseFragment target;

    public FriendConfirmChooseFragment_ViewBinding(FriendConfirmChooseFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has the wrong type; the
        // quoted text names the field in that error.
        target.rvEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_choose_friendconfirm_empty, "field 'rvEmptyView'", RelativeLayout.class);
        target.lvFriendConfirm = Utils.findRequiredViewAsType(source, R.id.layout_choose_friendconfirm_content, "field 'lvFriendConfirm'", LinearLayout.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.lv_choose_friendconfirm_stickyList, "field 'mList'", StickyListHeadersListView.class);
    }

    @Override
    public void unbind() {
        FriendConfirmChooseFragment target = this.target;
        // A second unbind throws, because the first one nulls target. Nulling the fields drops the
        // fragment's references to the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvEmptyView = null;
        target.lvFriendConfirm = null;
        target.mList = null;
    }
}
