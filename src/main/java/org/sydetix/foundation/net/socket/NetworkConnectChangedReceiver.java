/*
 * Turns connectivity-change broadcasts into listener callbacks with a simplified network type and
 * state. A connected and available Wi-Fi or mobile network is reported as CONNECTED; a connected
 * network of any other type produces no callback. An active network that is not connected or not
 * available is reported as DISCONNECTED with its mapped type, and no active network at all gives
 * DISCONNECTED with a null type. Every exception inside onReceive is swallowed, so a failure
 * simply produces no callback.
 */
package org.sydetix.foundation.net.socket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import org.sydetix.foundation.net.socket.interfaces.Connectivity;

public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    private static final String TAG = NetworkConnectChangedReceiver.class.getSimpleName();
    private NetworkChangeListener listener;

    /**
     * Only mobile and Wi-Fi have their own values; every other ConnectivityManager type, such as
     * Ethernet, maps to UNKNOWN.
     */
    private Connectivity.Type getConnectionType(int type) {
        Connectivity.Type connectionType = Connectivity.Type.UNKNOWN;
        if (type == ConnectivityManager.TYPE_MOBILE) {
            connectionType = Connectivity.Type.TYPE_MOBILE;
        } else if (type == ConnectivityManager.TYPE_WIFI) {
            connectionType = Connectivity.Type.TYPE_WIFI;
        }
        return connectionType;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (!TextUtils.isEmpty(intent.getAction())) {
                String action = intent.getAction();
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    if (networkInfo != null) {
                        // Both checks must pass. A network that is CONNECTED but not available
                        // falls into the disconnected branch.
                        if (NetworkInfo.State.CONNECTED == networkInfo.getState() && networkInfo.isAvailable()) {
                            // Other connected types, such as Ethernet, pass the check above but
                            // reach no callback here.
                            if (networkInfo.getType() == (ConnectivityManager.TYPE_WIFI) || networkInfo.getType() == (ConnectivityManager.TYPE_MOBILE)) {
                                // connect network
                                Log.i(TAG, getConnectionType(networkInfo.getType()).info + "连上");
                                if (listener != null) {
                                    listener.onNetworkChanged(getConnectionType(networkInfo.getType()), Connectivity.State.CONNECTED);
                                }
                            }
                        } else {
                            // disconnect network
                            Log.i(TAG, getConnectionType(networkInfo.getType()).info + "断开");
                            // Any network type can arrive here, so the listener may receive
                            // UNKNOWN with DISCONNECTED.
                            if (listener != null) {
                                listener.onNetworkChanged(getConnectionType(networkInfo.getType()), Connectivity.State.DISCONNECTED);
                            }
                        }
                    } else {
                        // disconnect network
                        if (listener != null) {
                            // No active network at all, so the type passed is null and listeners
                            // must accept a null type.
                            listener.onNetworkChanged(null, Connectivity.State.DISCONNECTED);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    public void setListener(NetworkChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Package-private, so only code in this package can implement it.
     */
    interface NetworkChangeListener {
        void onNetworkChanged(Connectivity.Type type, Connectivity.State state);
    }
}
