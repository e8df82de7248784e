package org.sydetix.dao.videocall.headset;

import android.content.Intent;
import android.content.IntentFilter;

import org.sydetix.base.core.SGApplication;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes headset plug events from HeadsetBroadcastReceiver to the registered players, and tells
 * whether a Bluetooth headset is connected.
 */
public class HeadsetPlugManager {
    private static final HeadsetPlugManager INSTANCE = new HeadsetPlugManager();

    private final List<IHeadsetPlugListener> mListeners = new CopyOnWriteArrayList<>();

    private HeadsetPlugManager() {
        // Headset plugs reach only receivers registered at run time, so the manifest's receiver
        // is registered here, when the first player asks.
        SGApplication.applicationContext.registerReceiver(new HeadsetBroadcastReceiver(), new IntentFilter(Intent.ACTION_HEADSET_PLUG));
    }

    public static HeadsetPlugManager getInstance() {
        return INSTANCE;
    }

    public void registerHeadsetPlugListener(IHeadsetPlugListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unregisterHeadsetPlugListener(IHeadsetPlugListener listener) {
        mListeners.remove(listener);
    }

    public void notifyHeadsetPlugged(boolean plugged, Object... args) {
        for (IHeadsetPlugListener listener : mListeners) {
            listener.notifyHeadsetPlugged(plugged, args);
        }
    }

    public boolean hasConnectBluetoothHeadset() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        try {
            return adapter != null && adapter.isEnabled()
                    && adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED;
        } catch (SecurityException e) {
            // Without the Bluetooth permission no headset can be seen.
            return false;
        }
    }
}
