/*
 * Base layer that keeps a list of ChannelCallback listeners and sends each connection status
 * change out to every one of them.
 */
package org.sydetix.foundation.net.socket.interfaces;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractLayer implements Layer {
    //链接状态回调
    List<ChannelCallback> channelCallbackList = new ArrayList<>();

    public AbstractLayer() {
    }

    @Override
    public void registerListener(ChannelCallback channelCallback) {
        // A listener equal to one already in the list is ignored, so each listener is notified
        // once per status.
        if (channelCallbackList.contains(channelCallback)) {
            return;
        }
        channelCallbackList.add(channelCallback);
    }

    @Override
    public void unregisterListener(ChannelCallback channelCallback) {
        channelCallbackList.remove(channelCallback);
    }

    protected void callback(int channelStatus, Object extra) {
        this.callback(this.getLayer(), channelStatus, extra);
    }

    /**
     * Status 0 calls began, 1 calls onSuccess and 2 calls onFail with extra; any other value
     * notifies nobody. Listeners must not register or unregister during dispatch, because the
     * ArrayList iterator fails fast.
     */
    protected void callback(int layer, int channelStatus, Object extra) {
        Iterator<ChannelCallback> iterator = this.channelCallbackList.iterator();

        while(iterator.hasNext()) {
            ChannelCallback channelCallback = iterator.next();
            switch(channelStatus) {
                case 0:
                    channelCallback.began(layer);
                    break;
                case 1:
                    channelCallback.onSuccess(layer);
                    break;
                case 2:
                    channelCallback.onFail(layer, extra);
            }
        }

    }
}
