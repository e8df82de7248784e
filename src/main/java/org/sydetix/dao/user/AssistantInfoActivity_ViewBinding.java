/*
 * Looks up the four view fields of AssistantInfoActivity under a root view and clears them again
 * on unbind. A binding can be unbound only once, because it drops its target reference at that
 * point.
 */
package org.sydetix.dao.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;

public class AssistantInfoActivity_ViewBinding implements Unbinder {
    private AssistantInfoActivity target;

    public AssistantInfoActivity_ViewBinding(AssistantInfoActivity target) {
        // With no explicit source, the activity window's decor view is used as the root for every
        // lookup.
        this(target, target.getWindow().getDecorView());
    }

    public AssistantInfoActivity_ViewBinding(AssistantInfoActivity target, View source) {
        this.target = target;

        // Each lookup is a required one, so a view that is absent or of another type fails here
        // rather than leaving a null field.
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_assistant_info_nickname, "field 'tvNickName'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_assistant_info_avatar, "field 'ivAvatar'", ImageView.class);
        target.mType = Utils.findRequiredViewAsType(source, R.id.tv_ass_type, "field 'mType'", TextView.class);
        target.mDesc = Utils.findRequiredViewAsType(source, R.id.tv_ass_desc, "field 'mDesc'", TextView.class);
    }

    @Override
    public void unbind() {
        AssistantInfoActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNickName = null;
        target.ivAvatar = null;
        target.mType = null;
        target.mDesc = null;
    }
}
