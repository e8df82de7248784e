/*
 * Attaches debounced click listeners on img_reject and img_answer that call ReceiveCallFragment's
 * reject and answer, and removes them in unbind. It sets no fragment fields and keeps the two
 * views only for unbinding. findRequiredView throws if either id is missing from the layout.
 */
package org.sydetix.dao.videocall.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

public class ReceiveCallFragment_ViewBinding implements Unbinder {
    private ReceiveCallFragment target;

    private View viewReject;
    private View viewAnswer;

    public ReceiveCallFragment_ViewBinding(final ReceiveCallFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_reject, "method 'reject'");
        viewReject = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reject();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_answer, "method 'answer'");
        viewAnswer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.answer();
            }
        });
    }

    @Override
    public void unbind() {
        ReceiveCallFragment target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        viewReject.setOnClickListener(null);
        viewReject = null;
        viewAnswer.setOnClickListener(null);
        viewAnswer = null;
    }
}
