package org.sydetix.base.core;

import com.alibaba.fastjson.JSON;

import org.sydetix.foundation.cryptography.AESCryptor;
import org.sydetix.foundation.net.http.HttpFactory;
import org.sydetix.foundation.net.socket.address.SmartAddress;
import org.sydetix.foundation.utils.SharedpreferencesUtil;

import java.net.InetAddress;
import java.util.Collections;

import okhttp3.Request;

import stubserver.StubServer;

/**
 * The app's Application for tests (robolectric.properties): before SGApplication starts the socket, the saved
 * server list and the stored HTTP service settings point it at a stand-in server on this machine instead of
 * the built-in addresses.
 */
public class TestSGApplication extends SGApplication {
    public static StubServer server;
    public static int port;

    @Override
    public void onCreate() {
        try {
            String host = InetAddress.getLoopbackAddress().getHostAddress();
            if (server == null) {
                server = new StubServer(StubServer.loadKeys());
                port = server.start(0);
                // Requests of the shared HTTP client to addresses fixed in the code (or to this host without a
                // port, as the OSS client's presigned URLs are) go to the HTTP side.
                HttpFactory.addOkhttpInterceptor(chain -> {
                    Request request = chain.request();
                    if (request.url().host().equals(host) && request.url().port() != 80) {
                        return chain.proceed(request);
                    }
                    return chain.proceed(request.newBuilder().header("Host", request.url().host())
                            .url(request.url().newBuilder().scheme("http").host(host).port(server.http.port()).build()).build());
                });
            }
            SharedpreferencesUtil.putString(this, "SER_AR", AESCryptor.encryptDBText(
                    JSON.toJSONString(Collections.singletonList(new SmartAddress(host, port))), "SER_AR"));
            // The HTTP side: the stored service URLs, the escape door list and the OSS endpoint.
            String url = server.http.baseUrl();
            for (String key : new String[]{"config.url", "plaza.url", "opay.url", "opay.url.https", "oauth2.url", "game.url"}) {
                SharedpreferencesUtil.putString(this, key, url);
            }
            SharedpreferencesUtil.putString(this, "SER_ESCAPE_URL", AESCryptor.encryptDBText(
                    JSON.toJSONString(Collections.singletonList(url + "escape-door")), "SER_ESCAPE_URL"));
            // A host name, as the real endpoint is: for an address the OSS client sends the Host it is given
            // (ClientConfiguration.ipWithHeader), which the app never sets, so its uploads failed.
            SharedpreferencesUtil.putString(this, "endpoint", "http://localhost:" + server.http.port());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
