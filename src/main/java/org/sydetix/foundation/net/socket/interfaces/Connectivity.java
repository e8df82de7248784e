/*
 * A network's type, with a display text in info, and whether it is connected, as network change
 * listeners report them.
 */
package org.sydetix.foundation.net.socket.interfaces;

public interface Connectivity {

    enum Type {
        UNKNOWN("未知网络"), TYPE_MOBILE("移动网络"), TYPE_WIFI("WIFI");

        public final String info;

        Type(String info) {
            this.info = info;
        }
    }

    enum State {
        CONNECTED, DISCONNECTED
    }
}
