/*
 * Assigns FileListActivity's toolbar and file list from the given view, which defaults to the
 * window's decor view, and clears both in unbind. A missing id fails at construction with the
 * quoted field description. A second unbind throws because the target is already null.
 */
package org.sydetix.dao.dialogs.view;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;

public class FileListActivity_ViewBinding implements Unbinder {
    private FileListActivity target;

    public FileListActivity_ViewBinding(FileListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FileListActivity_ViewBinding(FileListActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'mToolbar'", Toolbar.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_file_list, "field 'mRvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FileListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mRvList = null;

    }
}
