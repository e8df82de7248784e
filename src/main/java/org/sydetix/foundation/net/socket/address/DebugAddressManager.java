/*
 * Address manager for debug builds. It picks a fixed default server from the app's package name
 * and lets a JSON array in a file on external storage replace the socket server list. When that
 * file parses to a non-empty array, hasLocalIpTxt makes the base class ignore pushed server lists.
 */
package org.sydetix.foundation.net.socket.address;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;

import java.util.Iterator;
import java.util.List;

import org.sydetix.foundation.utils.FileUtil;
import org.sydetix.foundation.utils.LogUtil;

public class DebugAddressManager extends AbstractAddressManager {
    private static final String SAVE_ADDR = "/sdcard/Sydetix/ip.txt";

    DebugAddressManager(Context context) {
        super(context);
        // Unknown package names leave servers empty, so getNext fails unless the local file
        // supplies addresses.
        switch (AppUtils.getAppPackageName()) {
            case "com.branerio.aifun.candy":
                servers.add(new SmartAddress("203.0.113.10", 22100));
                break;
            case "com.branerio.aifun.dev":
                servers.add(new SmartAddress("203.0.113.10", 22100));
                break;
            case "com.branerio.aifun":
                servers.add(new SmartAddress("203.0.113.10", 22100));
                break;
            default:
                break;

        }
    }

    @Override
    public boolean isDebugEnv() {
        return true;
    }

    @Override
    public boolean getSocketAddressFromLocal(Context context) {
        return getAddressFromLocal(context, servers, SAVE_ADDR);
    }

    /**
     * Returns true whenever the file has text, even if it parses to nothing. Entries with an empty
     * IP or port 0 are dropped, and the target list is replaced only if some remain. hasLocalIpTxt
     * is set for any non-empty parse, so a file whose only entry has port 0 keeps the defaults but
     * still blocks pushed updates.
     */
    private boolean getAddressFromLocal(Context context, List<SocketAddress> addresses, String saveName) {
        String fileData = FileUtil.readStringFromFile(saveName);
        if (TextUtils.isEmpty(fileData)) {
            return false;
        }
        LogUtil.e(" local " + saveName + " addr: " + fileData);
        List<SmartAddress> socketAddresses = JSON.parseArray(fileData, SmartAddress.class);
        if (socketAddresses != null && socketAddresses.size() > 0) {
            Iterator<SmartAddress> it = socketAddresses.iterator();
            while (it.hasNext()) {
                SmartAddress a = it.next();
                if (TextUtils.isEmpty(a.getIp()) || a.getPort() == 0) {
                    it.remove();
                }
            }
            if (socketAddresses.size() > 0) {
                addresses.clear();
                addresses.addAll(socketAddresses);
            }
            hasLocalIpTxt = true;
        }
        return true;
    }

    @Override
    public String getPowerfulAddress() {
        return "http://203.0.113.20:23456";
    }

}
