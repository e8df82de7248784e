/*
 * A layer, identified by an int, that ChannelCallback listeners subscribe to.
 */
package org.sydetix.foundation.net.socket.interfaces;

public interface Layer {
    int getLayer();

    void registerListener(ChannelCallback channelCallback);

    void unregisterListener(ChannelCallback channelCallback);
}
