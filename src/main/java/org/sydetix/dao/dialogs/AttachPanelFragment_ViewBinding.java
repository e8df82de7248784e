/*
 * Binds AttachPanelFragment's annotated fields to views in its inflated layout. It routes the
 * origin checkbox's changes to onCheckOrigin and send clicks, debounced, to sendImageMessage. The
 * constructor does all lookups and hooks at once, and unbind reverses them and may run only once.
 */
package org.sydetix.dao.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;
import org.sydetix.dao.common.view.RecyclerListView;

public class AttachPanelFragment_ViewBinding implements Unbinder {
    private AttachPanelFragment target;

    /**
     * These two views carry listeners, so they are kept to let unbind detach those listeners after
     * the target's fields are cleared.
     */
    private View view1565;
    private View view152f;

    public AttachPanelFragment_ViewBinding(final AttachPanelFragment target, View source) {
        this.target = target;

        // Each required lookup fails if the id is missing or the view has the wrong type, so the
        // layout must provide every one of these views.
        target.mLocalImgList = Utils.findRequiredViewAsType(source, R.id.local_img_list, "field 'mLocalImgList'", RecyclerListView.class);
        target.mPanelList = Utils.findRequiredViewAsType(source, R.id.panel_list, "field 'mPanelList'", RecyclerView.class);
        target.panelLayout = Utils.findRequiredViewAsType(source, R.id.layout_panel, "field 'panelLayout'", FrameLayout.class);
        target.imageSendLayout = Utils.findRequiredViewAsType(source, R.id.layout_image_send, "field 'imageSendLayout'", FrameLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.cb_origin, "field 'originBox' and method 'onCheckOrigin'");
        target.originBox = Utils.castView(view, R.id.cb_origin, "field 'originBox'", CheckBox.class);
        view1565 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckOrigin(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'sendButton' and method 'sendImageMessage'");
        target.sendButton = Utils.castView(view, R.id.btn_send, "field 'sendButton'", Button.class);
        view152f = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap sends one
        // batch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.sendImageMessage(view);
            }
        });
        target.mLayoutDots = Utils.findRequiredViewAsType(source, R.id.ll_dots, "field 'mLayoutDots'", LinearLayout.class);
        target.mPanelVP = Utils.findRequiredViewAsType(source, R.id.panel_viewpager, "field 'mPanelVP'", ViewPager.class);
    }

    @Override
    public void unbind() {
        AttachPanelFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLocalImgList = null;
        target.mPanelList = null;
        target.panelLayout = null;
        target.imageSendLayout = null;
        target.originBox = null;
        target.sendButton = null;
        target.mLayoutDots = null;
        target.mPanelVP = null;

        ((CompoundButton) view1565).setOnCheckedChangeListener(null);
        view1565 = null;
        view152f.setOnClickListener(null);
        view152f = null;
    }
}
