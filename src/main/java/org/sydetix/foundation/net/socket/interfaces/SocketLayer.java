/*
 * Socket layer contract. init gives it the app context, channel handler manager, dispatcher and
 * connect state. After that it reports whether it is connected and whether the server is faulty,
 * gives the next connect interval (isFirst for the first try), and shuts the socket down,
 * optionally reconnecting after a delay.
 */
package org.sydetix.foundation.net.socket.interfaces;

import android.content.Context;

import org.sydetix.foundation.net.socket.ConnectState;
import org.sydetix.foundation.net.socket.dispatcher.SocketDispatcher;
import org.sydetix.foundation.net.socket.handler.ChannelHandlerManager;

public interface SocketLayer extends Layer {
    void init(Context appContext, ChannelHandlerManager channelHandlerManager, SocketDispatcher socketDispatcher, ConnectState state);

    boolean isConnected();

    int getNextConnectInterval(boolean isFirst);

    void shutdownSocket();

    void shutdownAndReconnectDelay(int delay);

    boolean isServerException();
}
