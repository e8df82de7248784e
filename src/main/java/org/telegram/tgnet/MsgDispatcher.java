/*
 * Contract for a NetMessage dispatcher that also takes channel callbacks, with three boolean
 * message operations and a send interval.
 */
package org.telegram.tgnet;

import org.sydetix.foundation.net.socket.interfaces.ChannelCallback;

public interface MsgDispatcher<T extends NetMessage> extends ChannelCallback {

    int getMsgSendInterval();

    void setMsgSendInterval(int interval);

    boolean sendMsg(T msg);

    boolean pushMsg(T msg);

    boolean rePushMsg(T msg);
}
