package org.sydetix.foundation.net.socket.dispatcher;

public enum TaskId{
    /**
     * 触发socket连接
     */
    Socket(0),
    /**
     * socket试探
     */
    SocketTimeout(1),
    /**
     * 握手
     */
    Handshake(2),
    /**
     * 消息发送
     */
    SendMsg(3),
    /**
     * ping pong 策略
     */
    Ping(4),
    /**
     * 服务器异常, 断开socket, 告诉APP
     */
    ServerExcept(5),
    /**
     * ip 变化,用于数据连接
     */
    IPChanged(6),
    /**
     * 登出
     */
    Logout(7),
    /**
     * 服务器发送颁布,停止客户端设备发送消息
     */
    ServerStop(8);
    /**
     * Values run 0 to 8 in declaration order, so each equals its ordinal.
     */
    public int value;

    TaskId(int id) {
        this.value = id;
    }

}
