package stubserver;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.net.InetAddress;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.foundation.cryptography.AESCryptor;
import org.sydetix.foundation.net.socket.address.SmartAddress;
import org.sydetix.foundation.net.socket.address.SocketAddress;
import org.sydetix.foundation.net.socket.address.SocketAddressManager;
import org.sydetix.foundation.utils.SharedpreferencesUtil;

/**
 * Pointing the app at the stand-in server: the saved server list (preference "SER_AR" of the
 * "config" file, JSON of SmartAddress encrypted with AESCryptor.encryptDBText under its own key),
 * written before the socket layer first asks SocketAddressManager, replaces the built-in addresses.
 */
@RunWith(RobolectricTestRunner.class)
public class AppServerAddressTest {

    @Test
    public void theSocketLayerConnectsToTheSavedServerList() throws Exception {
        StubServer server = new StubServer(StubServer.loadKeys());
        int port = server.start(0);
        try {
            Context context = RuntimeEnvironment.getApplication();
            String host = InetAddress.getLoopbackAddress().getHostAddress();
            SharedpreferencesUtil.putString(context, "SER_AR", AESCryptor.encryptDBText(
                    JSON.toJSONString(Collections.singletonList(new SmartAddress(host, port))), "SER_AR"));

            SocketAddress next = SocketAddressManager.getInstance(context).getNext();
            assertEquals(host, next.getIp());
            assertEquals(port, next.getPort());
            try (StubClient client = new StubClient(next.getPort()).handshake()) {
                assertEquals(32, (client.key + client.iv).length());
            }
        } finally {
            server.stop();
        }
    }
}
