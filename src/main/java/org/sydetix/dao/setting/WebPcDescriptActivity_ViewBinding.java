/*
 * Attaches debouncing click listeners to WebPcDescriptActivity's scan button, which calls
 * clickScan, and to its feedback text, which calls clickFeedback. No fields are assigned on the
 * activity. The two views are kept only so unbind can clear their listeners, and a second unbind
 * throws.
 */
package org.sydetix.dao.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

public class WebPcDescriptActivity_ViewBinding implements Unbinder {
    private WebPcDescriptActivity target;

    private View view7f0800b3;
    private View view7f0800cf;

    public WebPcDescriptActivity_ViewBinding(WebPcDescriptActivity target) {
        // The decor view is the lookup root, so the content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public WebPcDescriptActivity_ViewBinding(final WebPcDescriptActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_web_pcdesc_scan, "method 'clickScan'");
        view7f0800b3 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickScan();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_web_pcdesc_feedback, "method 'clickFeedback'");
        view7f0800cf = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickFeedback();
            }
        });
    }

    @Override
    public void unbind() {
        WebPcDescriptActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        view7f0800b3.setOnClickListener(null);
        view7f0800b3 = null;
        view7f0800cf.setOnClickListener(null);
        view7f0800cf = null;
    }
}
