/*
 * Defines the socket address contract: choose the next server, report connect results, take pushed
 * address and escape-door lists, save and load each list locally, and expose the current address
 * and environment flag.
 */
package org.sydetix.foundation.net.socket.address;

import android.content.Context;

import java.util.List;

public interface AddressManager {
    /**
     * These are update sources passed as updateAddressList's updateType; AbstractAddressManager
     * only includes the value in the reconnect message.
     */
    int IP_UPDATE_NORMAL = 0;
    int IP_UPDATE_GETWAY = 1;
    int IP_UPDATE_ESCAPE = 2;

    void init();

    SocketAddress getNext();

    void setConnectedResult(boolean result, long successTime);

    void updateAddressList(List<SocketAddress> socketAddresses, int updateType);
    void updateAntiDosAttackIpList(List<SocketAddress> socketAddresses);
    void updateForeignIpList(List<SocketAddress> socketAddresses);
    void updateEscapeDoorUrl(List<String> escapeDoorUrl);

    String getPowerfulAddress();

    boolean saveSocketAddressToLocal(Context context);
    boolean getSocketAddressFromLocal(Context context);
    boolean saveAntiDosAttackAddressToLocal(Context context);
    boolean getAntiDosAttackAddressFromLocal(Context context);
    boolean saveEscapeDoorUrlToLocal(Context context);
    boolean getEscapeDoorUrlFromLocal(Context context);
    boolean saveForeignIpListToLocal(Context context);
    boolean getForeignIpListFromLocal(Context context);

    void getAllAddressFromLocal(Context context);

    String getCurrentAddressString();
    List<String> getEscapeDoorUrl();

    boolean isDebugEnv();
}
