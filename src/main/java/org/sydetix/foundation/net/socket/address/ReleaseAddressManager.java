/*
 * Holds the address set for release builds: two built-in socket addresses, plus saving and loading
 * of the server, anti-DoS, escape-door and foreign lists. Each list is turned into JSON with
 * fastjson and encrypted with AESCryptor, using its preference key as the second argument. The
 * result is stored as a string through SharedpreferencesUtil under that same key, and loading
 * reverses these steps. The list fields come from AbstractAddressManager and are changed in place,
 * so a load updates the lists the base class already uses.
 */
package org.sydetix.foundation.net.socket.address;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.util.Iterator;
import java.util.List;

import org.sydetix.foundation.cryptography.AESCryptor;
import org.sydetix.foundation.utils.SharedpreferencesUtil;

public class ReleaseAddressManager extends AbstractAddressManager {
    private static final String SAVE_NAME = "servers_address";
    private static final String SAVE_ADDR = "SER_AR";
    private static final String SAVE_ANTI_DOS = "SER_ANTI_DOS";
    private static final String SAVE_ESCAPE_URL = "SER_ESCAPE_URL";
    private static final String SAVE_FOREIGN_IP = "SER_FOREIGN_AR";

    /**
     * The defaults are added after super(context), so servers is filled before any load. A later
     * successful getSocketAddressFromLocal clears these entries and replaces them.
     */
    ReleaseAddressManager(Context context) {
        super(context);
        servers.add(new SmartAddress("203.0.113.10", 12000));
        servers.add(new SmartAddress("203.0.113.11", 12001));
    }

    @Override
    public boolean isDebugEnv() {
        // The release manager reports a non-debug environment in every case.
        return false;
    }

    @Override
    public boolean getSocketAddressFromLocal(Context context) {
        return getAddressFromLocal(context, servers, SAVE_ADDR);
    }

    @Override
    public boolean saveSocketAddressToLocal(Context context) {
        // Returns true whatever happens, because putAddressToLocal reports no result.
        putAddressToLocal(context, servers, SAVE_ADDR);
        return true;
    }

    @Override
    public boolean saveAntiDosAttackAddressToLocal(Context context) {
            putAddressToLocal(context, antiDosAttackIpList, SAVE_ANTI_DOS);
        return true;
    }

    @Override
    public boolean getAntiDosAttackAddressFromLocal(Context context) {
        return getAddressFromLocal(context, antiDosAttackIpList, SAVE_ANTI_DOS);
    }

    @Override
    public boolean saveEscapeDoorUrlToLocal(Context context) {
        putAddressToLocal(context, escapeDoorUrl, SAVE_ESCAPE_URL);
        return true;
    }

    @Override
    public boolean getEscapeDoorUrlFromLocal(Context context) {
        // Escape-door URLs are stored as a JSON array of plain strings, so they skip the
        // SmartAddress filtering in getAddressFromLocal.
        String localEscapeAddrString = SharedpreferencesUtil
                .getString(context, SAVE_ESCAPE_URL, "");
        if (TextUtils.isEmpty(localEscapeAddrString)) {
            return false;
        }
        String addr = AESCryptor.decryptDBText(localEscapeAddrString, SAVE_ESCAPE_URL);
        Log.e("http", " local " + SAVE_ESCAPE_URL + " addr: " + addr);

        List<String> urlList = JSON.parseArray(addr, String.class);

        // Appends to the current escapeDoorUrl and does not clear it first, unlike
        // getAddressFromLocal, which replaces the list.
        escapeDoorUrl.addAll(urlList);
        return true;
    }

    @Override
    public boolean saveForeignIpListToLocal(Context context) {
        putAddressToLocal(context, foreignIpList, SAVE_FOREIGN_IP);
        return true;
    }

    @Override
    public boolean getForeignIpListFromLocal(Context context) {
        return getAddressFromLocal(context, foreignIpList, SAVE_FOREIGN_IP);
    }

    /**
     * Fixed in release builds and never read from or written to preferences.
     */
    @Override
    public String getPowerfulAddress() {
        return "http://api.messenger.example";
    }

    /**
     * Takes a raw List so the same code can store both the SmartAddress lists and the List<String>
     * of escape URLs.
     */
    private void putAddressToLocal(Context context, List addressList, String savedName) {
        String addrString = JSON.toJSONString(addressList);
        String encAddrString = AESCryptor.encryptDBText(addrString, savedName);
        SharedpreferencesUtil.putString(context, savedName, encAddrString);
    }

    /**
     * Returns false only when nothing is stored under savedName. If the stored list is empty, or
     * every entry is dropped, it still returns true and leaves addressList unchanged.
     */
    private boolean getAddressFromLocal(Context context, List<SocketAddress> addressList, String savedName) {
        String localAddrString = SharedpreferencesUtil
                .getString(context, savedName, "");
        if (TextUtils.isEmpty(localAddrString)) {
            return false;
        }
        String addr = AESCryptor.decryptDBText(localAddrString, savedName);
        Log.e("http", " local Address " + savedName + " addr: " + addr);
        // fastjson rebuilds each entry with SmartAddress's no-arg constructor and setters.
        List<SmartAddress> socketAddressList = JSON.parseArray(addr, SmartAddress.class);
        if (socketAddressList != null && socketAddressList.size() > 0) {
            Iterator<SmartAddress> iterator = socketAddressList.iterator();
            while (iterator.hasNext()) {
                SmartAddress socketAddress = iterator.next();
                // Drops entries with an empty ip or a port of exactly 0. For example,
                // [{"ip":"","port":12000},{"ip":"a","port":0}] loses both entries.
                if (TextUtils.isEmpty(socketAddress.getIp()) ||
                        socketAddress.getPort() == 0) {
                    iterator.remove();
                }
            }
            // Replaces the list only when at least one entry is left, so an empty or fully
            // filtered stored list never wipes the built-in defaults.
            if (socketAddressList.size() > 0) {
                addressList.clear();
                addressList.addAll(socketAddressList);
            }
        }
        return true;
    }

}
