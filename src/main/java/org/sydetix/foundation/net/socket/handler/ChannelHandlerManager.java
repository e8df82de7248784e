/*
 * Collects Netty channel handlers in insertion order through a chainable addLast, so a caller can
 * read them back later and install them in a pipeline.
 */
package org.sydetix.foundation.net.socket.handler;

import io.netty.channel.ChannelHandler;

import java.util.ArrayList;
import java.util.List;

public class ChannelHandlerManager {
    List<ChannelHandler> paddingHandlers;

    private ChannelHandlerManager() {
        paddingHandlers = new ArrayList<>();
    }

    public static ChannelHandlerManager newInstance() {
        return new ChannelHandlerManager();
    }

    public ChannelHandlerManager addLast(ChannelHandler channelHandler) {
        paddingHandlers.add(channelHandler);
        return this;
    }

    /**
     * Returns the live backing list, so changes made through it show up in later reads.
     */
    public List<ChannelHandler> getAllHandler() {
        return paddingHandlers;
    }

}
