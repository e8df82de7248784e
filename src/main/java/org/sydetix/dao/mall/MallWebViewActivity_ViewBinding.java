/*
 * Binds the five @BindView fields of MallWebViewActivity by view id, each required to exist and
 * match its type, and clears them again on unbind.
 */
package org.sydetix.dao.mall;

import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;

public class MallWebViewActivity_ViewBinding implements Unbinder {
    private MallWebViewActivity target;

    public MallWebViewActivity_ViewBinding(MallWebViewActivity target) {
        // Searches the whole window by using its decor view as the root.
        this(target, target.getWindow().getDecorView());
    }

    public MallWebViewActivity_ViewBinding(MallWebViewActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'mToolbar'", Toolbar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_webview, "field 'mWebView'", WebView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.webview_pb, "field 'mProgressBar'", ProgressBar.class);
        target.mErrorViewStub = Utils.findRequiredViewAsType(source, R.id.viewstub_webview_error, "field 'mErrorViewStub'", ViewStub.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        MallWebViewActivity target = this.target;
        // Unbinding works once; a second call throws because the target reference is already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mWebView = null;
        target.mProgressBar = null;
        target.mErrorViewStub = null;
        target.tvTitle = null;
    }
}
