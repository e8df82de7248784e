/*
 * Fills JoinGroupActivity's eight view fields from a root view and nulls them on unbind, so the
 * activity's code may rely on them only between the two. Each lookup is required and typed, so a
 * missing id or a view of another class fails at construction, with the quoted field name in the
 * message.
 */
package org.sydetix.dao.common;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;

public class JoinGroupActivity_ViewBinding implements Unbinder {
    private JoinGroupActivity target;

    public JoinGroupActivity_ViewBinding(JoinGroupActivity target) {
        // The one-argument form searches the whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    public JoinGroupActivity_ViewBinding(JoinGroupActivity target, View source) {
        this.target = target;

        // Each id must be present in the layout that onCreate inflates before ButterKnife.bind, or
        // construction throws.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'mToolbar'", Toolbar.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_join_group_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_join_group_title, "field 'tvTitle'", TextView.class);
        target.tvMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_join_group_membercount, "field 'tvMemberCount'", TextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_join_group_tips, "field 'tvTips'", TextView.class);
        target.tvInvitationStatus = Utils.findRequiredViewAsType(source, R.id.tv_join_group_status, "field 'tvInvitationStatus'", TextView.class);
        target.tvGroupAuthFlagTips = Utils.findRequiredViewAsType(source, R.id.tv_join_group_groupauthflag, "field 'tvGroupAuthFlagTips'", TextView.class);
        target.btnJoin = Utils.findRequiredViewAsType(source, R.id.btn_join_group_confirm, "field 'btnJoin'", Button.class);
    }

    @Override
    public void unbind() {
        JoinGroupActivity target = this.target;
        // The target reference is cleared before the fields, so a repeated unbind throws instead
        // of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.ivAvatar = null;
        target.tvTitle = null;
        target.tvMemberCount = null;
        target.tvTips = null;
        target.tvInvitationStatus = null;
        target.tvGroupAuthFlagTips = null;
        target.btnJoin = null;
    }
}
