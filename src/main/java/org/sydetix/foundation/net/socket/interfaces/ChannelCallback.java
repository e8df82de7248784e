package org.sydetix.foundation.net.socket.interfaces;

/**
 * State of a layer: began, success, fail.
 */
public interface ChannelCallback {
    void began(int layer);

    void onSuccess(int layer);

    void onFail(int layer, Object e);
}
