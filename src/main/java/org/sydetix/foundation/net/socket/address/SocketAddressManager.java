/*
 * A process-wide facade that chooses one AddressManager on first use and sends every call on to
 * it. The choice is debug or release, based on BuildConfig.SOCKET_DEBUG, and init is called once.
 * Only setConnectedResult adds its own logic: a connect result reaches the manager only when
 * NetworkUtil reports a connection. Otherwise the result is logged and dropped.
 */
package org.sydetix.foundation.net.socket.address;

import android.content.Context;

import java.util.List;

import org.sydetix.foundation.BuildConfig;
import org.sydetix.foundation.net.NetworkUtil;
import org.sydetix.foundation.utils.LogUtil;

/**
 * 获取主链Socket地址
 */
public class SocketAddressManager {
    private Context context;
    private AddressManager manager;
    private volatile static SocketAddressManager sInstance;

    /**
     * Double-checked locking on a volatile field, so only one instance is ever built. Any context
     * passed after the first call is ignored.
     */
    public static SocketAddressManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SocketAddressManager.class) {
                if (sInstance == null) {
                    // Keeps the application context, so the singleton does not hold on to an
                    // activity.
                    sInstance = new SocketAddressManager(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    private SocketAddressManager(Context context) {
        this.context = context;
        if (BuildConfig.SOCKET_DEBUG) {
            manager = new DebugAddressManager(context);
        } else {
            manager = new ReleaseAddressManager(context);
        }
        // Runs inside the constructor, so init happens exactly once per process and before any
        // call is forwarded.
        manager.init();
    }

    public boolean isDebugEnv() {
        return manager.isDebugEnv();
    }

    public SocketAddress getNext() {
        return manager.getNext();
    }

    public void setConnectedResult(boolean isSuccess, long duration) {
        // Results reported while the device is offline are discarded, so they do not change any
        // address's failure count.
        if (NetworkUtil.isConnected(context)) {
            manager.setConnectedResult(isSuccess, duration);
        } else {
            LogUtil.e("AbstractAddressManager.java", " 网络不可用, 不用更改地址连接");
        }
    }

    /**
     * 更新socket地址列表
     *
     * @param socketAddresses 新的地址
     * @param updateType      更新类型
     */
    public void updateAddressList(List<SocketAddress> socketAddresses, int updateType) {
        // updateType is passed on unchanged; its values are interpreted by the manager.
        manager.updateAddressList(socketAddresses, updateType);
    }


    public void updateAntiDosAttackIpList(List<SocketAddress> socketAddresses) {
        manager.updateAntiDosAttackIpList(socketAddresses);
    }

    public void updateEscapeDoorUrl(List<String> urls) {
        manager.updateEscapeDoorUrl(urls);
    }

    public void updateForeignIpList(List<SocketAddress> socketAddresses) {
        manager.updateForeignIpList(socketAddresses);
    }

    public String getCurrentAddressString() {
        return manager.getCurrentAddressString();
    }

    public List<String> getEscapeDoorUrl() {
        return manager.getEscapeDoorUrl();
    }

    public String getPowerfulAddress() {
        return manager.getPowerfulAddress();
    }

}
