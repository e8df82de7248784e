/*
 * Connects ChatFileActivity's view fields to the views in its layout and sends clicks on the two
 * tabs to clickImgVideoPage and clickFilePage. The one-argument constructor searches the window's
 * decor view. Each lookup is required, so a missing id fails with the quoted field description.
 * unbind clears every field and listener, and it throws if it is called again.
 */
package org.sydetix.dao.dialogs.view;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

public class ChatFileActivity_ViewBinding implements Unbinder {
    private ChatFileActivity target;

    /**
     * The tab views are also kept here so unbind can remove their click listeners after the
     * activity's fields are nulled.
     */
    private View viewTabImgVideo;

    private View viewTabFile;

    public ChatFileActivity_ViewBinding(ChatFileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChatFileActivity_ViewBinding(final ChatFileActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'mToolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.tab_chatfile_imgvideo, "field 'mTabImgVideo' and method 'clickImgVideoPage'");
        target.mTabImgVideo = view;
        viewTabImgVideo = view;
        // The debouncing listener ignores further clicks until the current one has been handled on
        // the main thread, so a rapid double tap runs the tab switch once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickImgVideoPage();
            }
        });
        target.mLineImgVideoSelected = Utils.findRequiredView(source, R.id.line_chatfile_imgvideo, "field 'mLineImgVideoSelected'");
        view = Utils.findRequiredView(source, R.id.tab_chatfile_file, "field 'mTabFile' and method 'clickFilePage'");
        target.mTabFile = view;
        viewTabFile = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickFilePage();
            }
        });
        target.mLineFileSelected = Utils.findRequiredView(source, R.id.line_chatfile_file, "field 'mLineFileSelected'");
    }

    @Override
    public void unbind() {
        ChatFileActivity target = this.target;
        // The target reference serves as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTabImgVideo = null;
        target.mLineImgVideoSelected = null;
        target.mTabFile = null;
        target.mLineFileSelected = null;

        viewTabImgVideo.setOnClickListener(null);
        viewTabImgVideo = null;
        viewTabFile.setOnClickListener(null);
        viewTabFile = null;
    }
}
