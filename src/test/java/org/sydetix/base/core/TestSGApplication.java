package org.sydetix.base.core;

import com.alibaba.fastjson.JSON;

import org.sydetix.foundation.cryptography.AESCryptor;
import org.sydetix.foundation.net.socket.address.SmartAddress;
import org.sydetix.foundation.utils.SharedpreferencesUtil;

import java.net.InetAddress;
import java.util.Collections;

import stubserver.StubServer;

/**
 * The app's Application for tests (robolectric.properties): before SGApplication starts the socket, the saved
 * server list points it at a stand-in server on this machine instead of the built-in addresses.
 */
public class TestSGApplication extends SGApplication {
    public static StubServer server;
    public static int port;

    @Override
    public void onCreate() {
        try {
            if (server == null) {
                server = new StubServer(StubServer.loadKeys());
                port = server.start(0);
            }
            String host = InetAddress.getLoopbackAddress().getHostAddress();
            SharedpreferencesUtil.putString(this, "SER_AR", AESCryptor.encryptDBText(
                    JSON.toJSONString(Collections.singletonList(new SmartAddress(host, port))), "SER_AR"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
