/*
 * Turns headset plug broadcasts into calls on HeadsetPlugManager's shared instance.
 */
package org.sydetix.dao.videocall.headset;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class HeadsetBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action match ignores case, and broadcasts without a state extra are ignored.
        if ("android.intent.action.HEADSET_PLUG".equalsIgnoreCase(intent.getAction())) {
            if (intent.hasExtra("state")) {
                int state = intent.getIntExtra("state", -1);
                String name = intent.getStringExtra("name");
                int microphone = intent.getIntExtra("microphone", -1);
                // Only state 0 or 1 is forwarded, as unplugged or plugged; -1 or any other value
                // sends nothing.
                if (state == 0 || state == 1) {
                    HeadsetPlugManager.getInstance().notifyHeadsetPlugged(state == 1, 1);
                }
            }
        }

    }


}
