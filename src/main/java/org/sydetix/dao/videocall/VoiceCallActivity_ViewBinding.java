/*
 * Binds a VoiceCallActivity's icon, name, call-state and call-time views into its fields by
 * resource id, and makes the hide view call closeActivity through a debounced click listener;
 * unbind undoes both and may run only once per binding.
 */
package org.sydetix.dao.videocall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

public class VoiceCallActivity_ViewBinding implements Unbinder {
    private VoiceCallActivity target;

    private View viewHide;

    /**
     * Uses the activity window's decor view as the root, so every lookup searches the whole
     * activity layout.
     */
    public VoiceCallActivity_ViewBinding(VoiceCallActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VoiceCallActivity_ViewBinding(final VoiceCallActivity target, View source) {
        this.target = target;
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.img_oncall_icon, "field 'ivIcon'", ImageView.class);
        target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_oncall_name, "field 'tvNick'", TextView.class);
        target.tvCallState = Utils.findRequiredViewAsType(source, R.id.tv_oncall_state, "field 'tvCallState'", TextView.class);
        target.tvChatTime = Utils.findRequiredViewAsType(source, R.id.tv_chattime, "field 'tvChatTime'", TextView.class);
        View view;
        // The hide view is kept in a field only so unbind can detach its listener later.
        view = Utils.findRequiredView(source, R.id.iv_hide, "method 'closeActivity'");
        viewHide = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeActivity();
            }
        });
    }

    @Override
    public void unbind() {
        VoiceCallActivity target = this.target;
        // A second unbind throws because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIcon = null;
        target.tvNick = null;
        target.tvCallState = null;
        target.tvChatTime = null;

        viewHide.setOnClickListener(null);
        viewHide = null;
    }
}
