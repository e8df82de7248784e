/*
 * Assigns the four views that TextSizeFragment uses, and each lookup fails if its id is missing
 * from the layout. No click listeners are attached because the fragment sets up the seek bar and
 * the menu itself. unbind nulls the fields and throws when called a second time.
 */
package org.sydetix.dao.setting.fragment.basicsetting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;
import org.telegram.ui.Components.ScaleSeekBar;

public class TextSizeFragment_ViewBinding implements Unbinder {
    private TextSizeFragment target;


    public TextSizeFragment_ViewBinding(TextSizeFragment target, View source) {
        this.target = target;

        target.tSizeBar = Utils.findRequiredViewAsType(source, R.id.tSize_seekBar, "field 'tSizeBar'", ScaleSeekBar.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'icon'", ImageView.class);
        target.tvOut = Utils.findRequiredViewAsType(source, R.id.tv_out, "field 'tvOut'", TextView.class);
        target.tvIn = Utils.findRequiredViewAsType(source, R.id.tv_in, "field 'tvIn'", TextView.class);
    }

    @Override
    public void unbind() {
        TextSizeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what makes a repeated unbind fail at the check
        // above.
        this.target = null;

        target.tSizeBar = null;
        target.icon = null;
        target.tvOut = null;
        target.tvIn = null;


    }
}
