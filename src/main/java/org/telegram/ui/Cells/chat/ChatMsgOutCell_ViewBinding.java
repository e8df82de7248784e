/*
 * Binding used by ButterKnife.bind for the outgoing cell. It fills the @BindView fields from the
 * inflated root and clears them on unbind. Unlike the incoming binding it binds the avatar stub
 * and has no avatar image or name text.
 */
package org.telegram.ui.Cells.chat;

import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;
import org.telegram.ui.Components.WidthLimitFrameLayout;

public class ChatMsgOutCell_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which marks the bindings as cleared.
     */
    private ChatMsgOutCell target;

    public ChatMsgOutCell_ViewBinding(ChatMsgOutCell target, View source) {
        this.target = target;

        // Throws if a view is missing or of the wrong type, naming the field in the message.
        target.container = Utils.findRequiredViewAsType(source, R.id.layout_chat_baseout_container, "field 'container'", WidthLimitFrameLayout.class);
        target.dateStub = Utils.findRequiredViewAsType(source, R.id.stub_date, "field 'dateStub'", ViewStub.class);
        target.avatarStub = Utils.findRequiredViewAsType(source, R.id.stub_avatar, "field 'avatarStub'", ViewStub.class);
        target.fireStub = Utils.findRequiredViewAsType(source, R.id.stub_fire, "field 'fireStub'", ViewStub.class);
        target.stateStub = Utils.findRequiredViewAsType(source, R.id.stub_state, "field 'stateStub'", ViewStub.class);
        target.moreModeStub = Utils.findRequiredViewAsType(source, R.id.stub_selected, "field 'moreModeStub'", ViewStub.class);
    }

    @Override
    public void unbind() {
        ChatMsgOutCell target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.dateStub = null;
        target.avatarStub = null;
        target.fireStub = null;
        target.stateStub = null;
        target.moreModeStub = null;
    }
}
