/*
 * Looks up the seven views GroupNoticeShowFragment uses from its inflated layout and assigns them
 * to the fragment's fields, then sets them all back to null in unbind.
 */
package org.sydetix.dao.dialogs.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;

public class GroupNoticeShowFragment_ViewBinding implements Unbinder {
    private GroupNoticeShowFragment target;

    public GroupNoticeShowFragment_ViewBinding(GroupNoticeShowFragment target, View source) {
        this.target = target;

        // The two layout containers are taken as plain Views; the others are also checked to be an
        // ImageView or a TextView.
        target.mLayoutEmpty = Utils.findRequiredView(source, R.id.layout_groupnotice_show_empty, "field 'mLayoutEmpty'");
        target.mLayoutContent = Utils.findRequiredView(source, R.id.layout_groupnotice_show_content, "field 'mLayoutContent'");
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_groupnotice_show_avatar, "field 'mIvAvatar'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_groupnotice_show_name, "field 'mTvName'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_groupnotice_show_time, "field 'mTvTime'", TextView.class);
        target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_groupnotice_show_notice, "field 'mTvNotice'", TextView.class);
        target.mTvAdminEditTips = Utils.findRequiredViewAsType(source, R.id.tv_groupnotice_show_adminedittips, "field 'mTvAdminEditTips'", TextView.class);
    }

    @Override
    public void unbind() {
        GroupNoticeShowFragment target = this.target;
        // Clearing target first makes a second unbind throw IllegalStateException instead of
        // nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any use of these fields by the fragment finds null.
        target.mLayoutEmpty = null;
        target.mLayoutContent = null;
        target.mIvAvatar = null;
        target.mTvName = null;
        target.mTvTime = null;
        target.mTvNotice = null;
        target.mTvAdminEditTips = null;
    }
}
