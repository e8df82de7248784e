/*
 * Binds four views of a WebViewActivity to its fields and clears them again, in ButterKnife's
 * generated-binding form. Construction looks up each view by id under a source view and assigns it
 * straight to the activity's fields. unbind nulls those same fields and the stored target, so each
 * binding can be unbound once.
 */
package org.sydetix.dao.common;

import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    /**
     * With no source given, views are searched under the activity window's decor view, so the
     * content view must already be set when this runs.
     */
    public WebViewActivity_ViewBinding(WebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted string names the field in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'mToolbar'", Toolbar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_webview, "field 'mWebView'", WebView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.webview_pb, "field 'mProgressBar'", ProgressBar.class);
        target.mErrorViewStub = Utils.findRequiredViewAsType(source, R.id.viewstub_webview_error, "field 'mErrorViewStub'", ViewStub.class);
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        // A second unbind call ends up here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mWebView = null;
        target.mProgressBar = null;
        target.mErrorViewStub = null;
    }
}
