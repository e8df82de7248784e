/*
 * Binds three views of a CollectionAudioFragment by id and routes clicks on the iv_btn view to its
 * clickIvBtn method, and unbind undoes both. The clickable view is kept in its own field because
 * its listener must still be removed after the target's fields are cleared.
 */
package org.sydetix.dao.collection.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

public class CollectionAudioFragment_ViewBinding implements Unbinder {
    private CollectionAudioFragment target;

    private View ivBtnView;

    public CollectionAudioFragment_ViewBinding(final CollectionAudioFragment target, View source) {
        this.target = target;

        View view;
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.iv_btn, "field 'ivBtn' and method 'clickIvBtn'");
        target.ivBtn = Utils.castView(view, R.id.iv_btn, "field 'ivBtn'", ImageView.class);
        ivBtnView = view;
        // ButterKnife's debouncing listener drops further clicks until a re-enable task queued by
        // the first click has run on the main thread, so a fast double tap calls clickIvBtn once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickIvBtn();
            }
        });
    }

    @Override
    public void unbind() {
        CollectionAudioFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTime = null;
        target.progressBar = null;
        target.ivBtn = null;

        // Removing the listener keeps a later click from calling into the fragment after
        // unbinding.
        ivBtnView.setOnClickListener(null);
        ivBtnView = null;
    }
}
