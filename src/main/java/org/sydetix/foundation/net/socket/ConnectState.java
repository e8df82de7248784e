/*
 * Keeps socket connection health counters and server-exception backoff values, and persists them
 * as one JSON string in shared preferences. serialize writes the whole object with fastjson.
 * deserialize parses the stored string into a temporary instance and copies each persisted field
 * into this one, so references to this object stay valid. Both methods need the context, which
 * only the Context constructor sets, and both swallow exceptions, leaving the stored or current
 * values unchanged on failure.
 */
package org.sydetix.foundation.net.socket;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import org.sydetix.foundation.net.socket.address.SmartAddress;
import org.sydetix.foundation.utils.CommonUtil;
import org.sydetix.foundation.utils.SharedpreferencesUtil;

public class ConnectState {
    public static final transient int MIN_CONNECT_INTERVAL = 6;
    /**
     * 最近一直连续连接失败的次数，正常连接成功时，这个值置0
     */
    public int continueFailedCounts = 0;
    /**
     * 最近一次连接的时间
     */
    public long lastConnectTime = 0;

    /**
     * 连接成功时，首次握手失败的次数
     */
    public int handshakeFailedCounts = 0;
    /**
     * 正常连接情况下，消息发射成功的次数
     */
    public long sendSuccessTimes;
    /**
     * 正常连接情况下，消息发射失败的次数
     */
    public long sendFailedTimes;
    /**
     * 正常接情况下，因为发送消息重连的次数
     */
    public int reconnectByMsgSend = 0;
    /**
     * 最近一次连接的地址
     */
    public SmartAddress curConnectedAddress;
    /**
     * 服务器是否异常/限流，这种状态不会自动重连
     */
    public boolean serverExceptionStopFlag = false;
    /**
     * 服务器异常/限流时间：
     * 记录当前服务器正常开始的时间，
     * serverExceptionStartTime期间不能重连
     */
    public long serverExceptionStartTime;
    /**
     * 服务器异常/限流等待延迟时间：
     * 1）当serverExceptionStopFlag == false 时，该值表示重连延迟，具体由getConnectRetryDelay()开始
     * 2）当serverExceptionStopFlag == true 时，该值表示不能重连开始的时间长度，时长起始时间需要由serverExceptionStartTime去设定
     */
    public long serverExceptionWaitDelay;

    /**
     * Shared-preferences key under which the whole state is stored as JSON.
     */
    private static final transient String LAST_CONNECTED_STATE = "SOCKET_CONN_STATE";

    /**
     * Marked transient so fastjson leaves the Context out of the stored JSON.
     */
    private transient Context context;

    public ConnectState() {

    }

    public ConnectState(Context context) {
        // Holds the application context so this long-lived state does not keep a shorter-lived
        // component such as an Activity reachable.
        this.context = context.getApplicationContext();
    }

    public void serialize() {
        try {
            SharedpreferencesUtil.putString(context, LAST_CONNECTED_STATE, JSON.toJSONString(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deserialize() {
        try {
            String json = SharedpreferencesUtil.getString(context, LAST_CONNECTED_STATE, "");
            // An empty string means nothing has been saved yet, so every field keeps its current
            // value.
            if (!TextUtils.isEmpty(json)) {
                // Copying fields one by one, instead of replacing this object, keeps its context
                // and identity. A field added to the class must also be copied here, or it will
                // not survive a restart.
                ConnectState state = JSON.parseObject(json, ConnectState.class);
                this.continueFailedCounts = state.continueFailedCounts;
                this.lastConnectTime = state.lastConnectTime;
                this.handshakeFailedCounts = state.handshakeFailedCounts;
                this.sendSuccessTimes = state.sendSuccessTimes;
                this.sendFailedTimes = state.sendFailedTimes;
                this.reconnectByMsgSend = state.reconnectByMsgSend;
                this.curConnectedAddress = state.curConnectedAddress;
                this.serverExceptionStopFlag = state.serverExceptionStopFlag;
                this.serverExceptionStartTime = state.serverExceptionStartTime;
                this.serverExceptionWaitDelay = state.serverExceptionWaitDelay;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public float getSendMsgOkRate() {
        // Success ratio over all recorded sends. With no sends at all it reports 1, meaning
        // perfect. For example, 3 successes and 1 failure give 3 / 4f = 0.75. The float cast
        // avoids integer division, which would yield 0 for every ratio below 1.
        return (sendFailedTimes == 0 && sendSuccessTimes == 0) ?
                1 : sendSuccessTimes / (float) (sendFailedTimes + sendSuccessTimes);
    }

    /**
     * Resets only the send statistics and reconnectByMsgSend. Failure counts and server-exception
     * fields are kept, and nothing is persisted until serialize is called.
     */
    public void clearMsgOkRateArgs() {
        this.sendSuccessTimes = 0;
        this.sendFailedTimes = 0;
        this.reconnectByMsgSend = 0;
    }

    @Override
    public String toString() {
        return " \nConnectState:[\n" +
                "  continueFailedCounts: " + continueFailedCounts + "\n" +
                "  lastConnectTime: " + CommonUtil.getTimeString(lastConnectTime) + "\n" +
                "  handshakeFailedCounts: " + handshakeFailedCounts + "\n" +
                "  sendSuccessTimes: " + sendSuccessTimes + "\n" +
                "  sendFailedTimes: " + sendFailedTimes + "\n" +
                "  reconnectByMsgSend: " + reconnectByMsgSend + "\n" +
                "  curConnectedAddress: " + curConnectedAddress + "\n" +
                "  serverExceptionStopFlag: " + serverExceptionStopFlag + "\n" +
                "  serverExceptionStartTime: " + CommonUtil.getTimeString(serverExceptionStartTime) + "\n" +
                "  serverExceptionWaitDelay: " + serverExceptionWaitDelay + "\n" +
                "]";
    }
}
