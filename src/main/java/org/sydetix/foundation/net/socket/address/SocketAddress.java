/*
 * Contract for a server ip and port that takes connect results with their duration, exposes a
 * clearable failure count, a validity flag and a test-connect elapsed time.
 */
package org.sydetix.foundation.net.socket.address;

public interface SocketAddress {
    String getIp();

    int getPort();

    void setConnectResult(boolean isSuccess, long duration);

    int getContConnFailTimes();

    void clearContConnFailTimes();

    boolean isValid();

    int getTestConnectElapsed();

    void setTestConnectElapsed(int testConnectElapsed);
}
