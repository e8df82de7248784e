/*
 * Singleton created on first getInstance through the holder class. Its first init call registers
 * one connectivity receiver and one screen on/off receiver and forwards their callbacks to a
 * single listener, as an EventType plus a payload. Calls to init after the first do nothing.
 */
package org.sydetix.foundation.net.socket;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import org.sydetix.foundation.net.socket.interfaces.Connectivity;

/**
 * Registers the network and screen receivers once and forwards their changes to one listener:
 * Network with a Connectivity.State, Screen with a Boolean (on).
 */
public class SysNotificationEventCenter implements NetworkConnectChangedReceiver.NetworkChangeListener,
        ScreenStatusReceiver.ScreenChangeListener {

    public enum EventType {
        Network, Screen
    }

    public interface SysNotificationEventChangedListener {
        void onSysNotificationEventChanged(EventType eventType, Object object);
    }

    /**
     * Only one listener is held; a new one replaces the old, and while it is null events are
     * dropped.
     */
    private SysNotificationEventChangedListener listener;
    /**
     * Read and set only inside the synchronized init, so concurrent first calls register the
     * receivers once.
     */
    private boolean initialized;

    private SysNotificationEventCenter() {
    }

    public static SysNotificationEventCenter getInstance() {
        return Holder.INSTANCE;
    }

    public synchronized void init(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
        NetworkConnectChangedReceiver networkReceiver = new NetworkConnectChangedReceiver();
        networkReceiver.setListener(this);
        context.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        ScreenStatusReceiver screenReceiver = new ScreenStatusReceiver();
        screenReceiver.setListener(this);
        IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        // Both actions share one filter, so a single receiver gets screen-on and screen-off.
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        context.registerReceiver(screenReceiver, screenFilter);
    }

    public void setSysNotificationEventChangedListener(SysNotificationEventChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNetworkChanged(Connectivity.Type type, Connectivity.State state) {
        if (listener != null) {
            listener.onSysNotificationEventChanged(EventType.Network, state);
        }
    }

    @Override
    public void onScreenChanged(boolean on) {
        if (listener != null) {
            // The boolean is boxed, so the listener receives a Boolean payload.
            listener.onSysNotificationEventChanged(EventType.Screen, on);
        }
    }

    /**
     * The JVM initialises this class only on first use, which gives thread-safe lazy creation
     * without locking.
     */
    static class Holder {
        static final SysNotificationEventCenter INSTANCE = new SysNotificationEventCenter();
    }
}
