/*
 * Events that a SocketDispatcher registers handlers for and posts. Each one carries a fixed int
 * value, which equals its ordinal in this order.
 */
package org.sydetix.foundation.net.socket.dispatcher;

public enum DispatcherId {
    SocketStartConnectServer(0),
    SocketReconnectServer(1),
    SocketStopConnectServer(2),
    SocketStartHandshake(3),
    SocketReHandshake(4),
    LoginChange(5),
    LoginCheck(6),
    AppSetup(7),
    CalibrateServerTime(8),
    CheckCompressMsg(9);

    public int value;

    DispatcherId(int id) {
        this.value = id;
    }
}
