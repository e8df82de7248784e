/*
 * Wires OnCallFragment's views and click handlers from an inflated layout and undoes that wiring
 * in unbind. The constructor finds each view by id, requires it to exist with the expected type
 * and stores it in the fragment's fields. It also keeps its own references to the three clickable
 * views so unbind can detach their listeners. Clicks pass through DebouncingOnClickListener before
 * they reach the fragment's handler methods.
 */
package org.sydetix.dao.videocall.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

public class OnCallFragment_ViewBinding implements Unbinder {
    private OnCallFragment target;

    /**
     * Held only so unbind can clear the listeners set in the constructor.
     */
    private View viewShutDown;
    private View viewVoiceMute;
    private View viewHandFree;

    public OnCallFragment_ViewBinding(final OnCallFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // string names the field in that error.
        target.muteLayout = Utils.findRequiredViewAsType(source, R.id.layout_mute, "field 'muteLayout'", RelativeLayout.class);
        target.handsFreeLayout = Utils.findRequiredViewAsType(source, R.id.layout_handsfree, "field 'handsFreeLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.img_shutdown, "field 'mShutDown' and method 'clickReject'");
        target.mShutDown = Utils.castView(view, R.id.img_shutdown, "field 'mShutDown'", ImageView.class);
        viewShutDown = view;
        // Each listener captures target and keeps calling the fragment method until unbind removes
        // it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickReject();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_mute, "field 'imgVoiceMute' and method 'clickVoiceMute'");
        target.imgVoiceMute = Utils.castView(view, R.id.img_mute, "field 'imgVoiceMute'", ImageView.class);
        viewVoiceMute = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickVoiceMute();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_handsfree, "field 'imgHandFree' and method 'clickHandFree'");
        target.imgHandFree = Utils.castView(view, R.id.img_handsfree, "field 'imgHandFree'", ImageView.class);
        viewHandFree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickHandFree();
            }
        });
    }

    @Override
    public void unbind() {
        OnCallFragment target = this.target;
        // Only one unbind may run; a second call throws because target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the fragment's references to views that are being released.
        target.muteLayout = null;
        target.handsFreeLayout = null;
        target.mShutDown = null;
        target.imgVoiceMute = null;
        target.imgHandFree = null;

        viewShutDown.setOnClickListener(null);
        viewShutDown = null;
        viewVoiceMute.setOnClickListener(null);
        viewVoiceMute = null;
        viewHandFree.setOnClickListener(null);
        viewHandFree = null;
    }
}
