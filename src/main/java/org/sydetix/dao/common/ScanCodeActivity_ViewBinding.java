/*
 * Looks up the scanner screen's camera preview surface, viewfinder overlay and no-network tip by
 * resource id and stores them in the ScanCodeActivity fields. unbind later clears those same
 * fields so the activity no longer holds the views.
 */
package org.sydetix.dao.common;

import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;
import org.telegram.messenger.zxing.view.ViewfinderView;

public class ScanCodeActivity_ViewBinding implements Unbinder {
    private ScanCodeActivity target;

    public ScanCodeActivity_ViewBinding(ScanCodeActivity target) {
        // Searches from the window's decor view, so the three ids may sit anywhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public ScanCodeActivity_ViewBinding(ScanCodeActivity target, View source) {
        this.target = target;

        target.surfaceView = Utils.findRequiredViewAsType(source, R.id.qrcode_preview, "field 'surfaceView'", SurfaceView.class);
        target.viewfinderView = Utils.findRequiredViewAsType(source, R.id.qrcode_viewfinder, "field 'viewfinderView'", ViewfinderView.class);
        target.tvNotNetWork = Utils.findRequiredViewAsType(source, R.id.tv_not_network_tip, "field 'tvNotNetWork'", TextView.class);
    }

    @Override
    public void unbind() {
        ScanCodeActivity target = this.target;
        // Binding and unbinding pair one to one, so a second unbind throws instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.surfaceView = null;
        target.viewfinderView = null;
        target.tvNotNetWork = null;
    }
}
