/*
 * Binding used by ButterKnife.bind for the incoming cell. It fills the cell's package-private
 * @BindView fields from the inflated root when constructed and nulls them on unbind. Views inside
 * ViewStubs are not covered here; the cell looks those up itself after inflating.
 */
package org.telegram.ui.Cells.chat;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;
import org.telegram.ui.Components.WidthLimitFrameLayout;

public class ChatMsgInCell_ViewBinding implements Unbinder {
    /**
     * Becomes null on unbind, which is how a second unbind is detected.
     */
    private ChatMsgInCell target;

    public ChatMsgInCell_ViewBinding(ChatMsgInCell target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, naming the field
        // in the error. A layout that lacks any of these views therefore fails at bind time.
        target.container = Utils.findRequiredViewAsType(source, R.id.layout_chat_basein_container, "field 'container'", WidthLimitFrameLayout.class);
        target.dateStub = Utils.findRequiredViewAsType(source, R.id.stub_date, "field 'dateStub'", ViewStub.class);
        target.avatarImage = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'avatarImage'", ImageView.class);
        target.nameText = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'nameText'", TextView.class);
        target.fireStub = Utils.findRequiredViewAsType(source, R.id.stub_fire, "field 'fireStub'", ViewStub.class);
        target.stateStub = Utils.findRequiredViewAsType(source, R.id.stub_state, "field 'stateStub'", ViewStub.class);
        target.moreModeStub = Utils.findRequiredViewAsType(source, R.id.stub_selected, "field 'moreModeStub'", ViewStub.class);
    }

    @Override
    public void unbind() {
        ChatMsgInCell target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.dateStub = null;
        target.avatarImage = null;
        target.nameText = null;
        target.fireStub = null;
        target.stateStub = null;
        target.moreModeStub = null;
    }
}
