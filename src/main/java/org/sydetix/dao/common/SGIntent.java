package org.sydetix.dao.common;

import android.content.Intent;
import android.text.TextUtils;

import org.sydetix.base.core.SGApplication;

/**
 * Intent whose action may be rewritten from a built-in package prefix or a leading dot onto the
 * app channel package name.
 */
public class SGIntent extends Intent {
    private static String mAppChannel;

    public SGIntent(String action) {
        super(action);
    }

    public SGIntent() {
    }

    @Override
    public Intent setAction(String action) {
        return super.setAction(interceptAction(action));
    }

    private static String interceptAction(String action) {
        if (action.startsWith("org.sydetix") || action.startsWith("org.xianliao")) {
            // The channel name is cached in a static field after the first lookup; an empty result
            // is looked up again next time.
            if (TextUtils.isEmpty(mAppChannel)) {
                mAppChannel = SGApplication.getAppChannelPackageName();
            }
            // Searching from index 5 finds the dot that ends the second segment, so "org.sydetix.X"
            // gives the prefix "org.sydetix".
            int finalIndex = action.indexOf(".", 5);
            // Every occurrence of that prefix becomes the channel name, e.g. "org.sydetix.X"
            // becomes the channel name plus ".X".
            action = action.replace(action.substring(0, finalIndex), mAppChannel);
        } else if (action.startsWith(".")) {
            if (TextUtils.isEmpty(mAppChannel)) {
                mAppChannel = SGApplication.getAppChannelPackageName();
            }
            action = mAppChannel + action;
        }
        return action;
    }
}
