/*
 * Binds a ChatRecordFragment's record button and first hint label from a source view into the
 * fragment's fields, and clears them again in unbind. The constructor must run before unbind, and
 * a second unbind throws.
 */
package org.sydetix.dao.dialogs.audio;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;

public class ChatRecordFragment_ViewBinding implements Unbinder {
    private ChatRecordFragment target;

    public ChatRecordFragment_ViewBinding(ChatRecordFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has a different type.
        // The quoted field name goes into that failure message.
        target.recordButton = Utils.findRequiredViewAsType(source, R.id.ib_record, "field 'recordButton'", ImageButton.class);
        target.hintView1 = Utils.findRequiredViewAsType(source, R.id.tv_hint_1, "field 'hintView1'", TextView.class);
    }

    @Override
    public void unbind() {
        ChatRecordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind fail the null check above.
        this.target = null;

        target.recordButton = null;
        target.hintView1 = null;
    }
}
