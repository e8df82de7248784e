/*
 * Forwards screen-on and screen-off broadcasts to an optional listener as true and false. Any
 * other action is ignored, and a null listener means the event is only logged.
 */
package org.sydetix.foundation.net.socket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.sydetix.foundation.utils.LogUtil;

class ScreenStatusReceiver extends BroadcastReceiver {

    private static final String TAG = ScreenStatusReceiver.class.getSimpleName();
    /**
     * Package-private and may be null, in which case the callback is skipped.
     */
    ScreenChangeListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {

        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            LogUtil.e(TAG, "SCREEN_ON ....................");
            if (listener != null)
                listener.onScreenChanged(true);

        } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            LogUtil.e(TAG, "SCREEN_OFF ..................");
            if (listener != null)
                listener.onScreenChanged(false);
        }
    }

    public void setListener(ScreenChangeListener listener) {
        this.listener = listener;
    }

    interface ScreenChangeListener {
        void onScreenChanged(boolean on);
    }
}
