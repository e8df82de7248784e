/*
 * Stores one socket endpoint (ip and port) along with runtime connection stats: how many connects
 * in a row have failed, and how long the last test connect took. The methods marked
 * @JSONField(serialize = false) are left out of fastjson output. The no-arg constructor together
 * with the setters lets fastjson rebuild instances when a stored list is loaded.
 */
package org.sydetix.foundation.net.socket.address;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 一个地址
 */
public class SmartAddress implements SocketAddress {
    private String ip;
    private int port;
    //连续连接失败次数 记录上一次是否连接失败
    private int continueFailTimes = 0;
    //上一次测试连接花费的时间
    private int testConnectElapsed = 0;

    SmartAddress() {
    }


    public SmartAddress(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setPort(int port) {
        this.port = port;
    }

    @Override
    public String getIp() {
        return ip;
    }

    @Override
    public int getPort() {
        return port;
    }

    @JSONField(serialize = false)
    @Override
    public void setConnectResult(boolean isSuccess, long duration) {
        if (!isSuccess) {
            continueFailTimes += 1;
        } else {
            continueFailTimes = 0;
        }

    }

    @JSONField(serialize = false)
    @Override
    public int getContConnFailTimes() {
        return continueFailTimes;
    }

    @JSONField(serialize = false)
    @Override
    public void clearContConnFailTimes() {
        continueFailTimes = 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SmartAddress) {
            SmartAddress other = (SmartAddress) obj;
            // Only ip and port are compared; the failure count and test time have no effect on
            // equality.
            return other.ip.equals(this.ip) && other.port == this.port;
        }
        return false;
    }

    @Override
    public String toString() {
        // Also shows the last test-connect time, which makes log lines easy to compare.
        return ip + ":" + port + " connSpeed: " + this.testConnectElapsed;
    }

    @JSONField(serialize = false)
    @Override
    public boolean isValid() {
        // Stricter than the load filter in ReleaseAddressManager: it needs a port above 0 and a
        // non-empty ip.
        return (this.port > 0) && !TextUtils.isEmpty(this.ip);
    }

    @Override
    public int getTestConnectElapsed() {
        return testConnectElapsed;
    }

    @Override
    public void setTestConnectElapsed(int testConnectElapsed) {
        this.testConnectElapsed = testConnectElapsed;
    }


}
