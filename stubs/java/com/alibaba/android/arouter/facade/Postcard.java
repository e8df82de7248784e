// Stand-in for ARouter's Postcard (com.alibaba:arouter-api): a path, its extras and, after an
// interceptor stopped it, the interrupt message as tag.
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Holds a path, an extras bundle, a tag and a green-channel flag, and hands itself to the ARouter
 * singleton. Unlike the library's Postcard, it has no destination, route type, flags or timeout,
 * and navigation always returns null, even where the library returns a fragment or provider.
 */
public final class Postcard {
    private final String path;
    private final Bundle extras = new Bundle();
    private Object tag;
    private boolean greenChannel;

    public Postcard(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public Bundle getExtras() {
        return extras;
    }

    public Object getTag() {
        return tag;
    }

    public Postcard setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public boolean isGreenChannel() {
        return greenChannel;
    }

    /** Skips the interceptors. */
    public Postcard greenChannel() {
        greenChannel = true;
        return this;
    }

    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Postcard withLong(String key, long value) {
        extras.putLong(key, value);
        return this;
    }

    public Postcard withInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public Postcard withFloat(String key, float value) {
        extras.putFloat(key, value);
        return this;
    }

    public Postcard withBoolean(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    public Object navigation() {
        return navigation(null);
    }

    public Object navigation(Context context) {
        return navigation(context, null);
    }

    public Object navigation(Context context, NavigationCallback callback) {
        return ARouter.getInstance().navigation(context, this, -1, callback);
    }

    public void navigation(Activity activity, int requestCode) {
        ARouter.getInstance().navigation(activity, this, requestCode, null);
    }
}
