/*
 * Wires GroupNoticeEditFragment's notice EditText from its layout and clears it again; unbind may
 * run only once, since a second call throws IllegalStateException.
 */
package org.sydetix.dao.dialogs.view.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;

public class GroupNoticeEditFragment_ViewBinding implements Unbinder {
    private GroupNoticeEditFragment target;

    public GroupNoticeEditFragment_ViewBinding(GroupNoticeEditFragment target, View source) {
        this.target = target;

        // Fails if the id is absent from the layout or is not an EditText.
        target.mEtNotice = Utils.findRequiredViewAsType(source, R.id.et_groupnotice_edit_notice, "field 'mEtNotice'", EditText.class);
    }

    @Override
    public void unbind() {
        GroupNoticeEditFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtNotice = null;
    }
}
