package org.sydetix.base.core;

import com.alibaba.fastjson.JSON;

import org.sydetix.foundation.cryptography.AESCryptor;
import org.sydetix.foundation.net.http.HttpFactory;
import org.sydetix.foundation.net.socket.address.SmartAddress;
import org.sydetix.foundation.utils.SharedpreferencesUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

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
    /** The OSS endpoint's host: a name that does not resolve, which the OSS client reaches through the HTTP side's OSS way in as a proxy. */
    static final String OSS_HOST = "oss.stub.example";

    @Override
    public void onCreate() {
        try {
            String host = InetAddress.getLoopbackAddress().getHostAddress();
            if (server == null) {
                server = new StubServer(StubServer.loadKeys());
                port = server.start(0);
                // Requests of the shared HTTP client to addresses fixed in the code (or to this host without a
                // port, as the OSS client's presigned URLs are) go to the HTTP side.
                ProxySelector system = ProxySelector.getDefault();
                ProxySelector.setDefault(new ProxySelector() {
                    @Override
                    public List<Proxy> select(URI uri) {
                        return OSS_HOST.equals(uri.getHost()) ? Collections.singletonList(new Proxy(Proxy.Type.HTTP,
                                new InetSocketAddress(host, server.http.ossPort()))) : system.select(uri);
                    }

                    @Override
                    public void connectFailed(URI uri, SocketAddress address, IOException e) {
                        system.connectFailed(uri, address, e);
                    }
                });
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
            // A host name, as the real endpoint is: for an address (and Robolectric counts every name that resolves as
            // one) the OSS client sends the Host of ClientConfiguration.ipWithHeader, which the app never sets. The
            // OSS client reaches the name through the HTTP side as its proxy (see OSS_HOST above).
            SharedpreferencesUtil.putString(this, "endpoint", "http://" + OSS_HOST);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // The screenshot folder a chat screen watches, which a phone has (Robolectric's FileObserver needs it to exist).
        new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Pictures/Screenshots").mkdirs();
        // The proximity sensor a phone has (VoiceManager, made at start, looks it up), with a range of 5 cm.
        android.hardware.Sensor proximity = org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_PROXIMITY);
        org.robolectric.Shadows.shadowOf(proximity).setMaximumRange(5f);
        org.robolectric.Shadows.shadowOf((android.hardware.SensorManager) getSystemService(SENSOR_SERVICE)).addSensor(proximity);
        super.onCreate();
    }
}
