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
import org.sydetix.base.core.TestSGApplication;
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
        // TestSGApplication stored the list (pointing at its stand-in server) before the app started.
        Context context = RuntimeEnvironment.getApplication();
        String saved = SharedpreferencesUtil.getString(context, "SER_AR", "");
        assertEquals(JSON.toJSONString(Collections.singletonList(new SmartAddress(
                InetAddress.getLoopbackAddress().getHostAddress(), TestSGApplication.port))),
                AESCryptor.decryptDBText(saved, "SER_AR"));
        SocketAddress next = SocketAddressManager.getInstance(context).getNext();
        assertEquals(InetAddress.getLoopbackAddress().getHostAddress(), next.getIp());
        assertEquals(TestSGApplication.port, next.getPort());
        try (StubClient client = new StubClient(next.getPort()).handshake()) {
            assertEquals(32, (client.key + client.iv).length());
        }
    }
}
