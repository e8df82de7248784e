package org.sydetix.foundation.net.socket.address;

import static org.junit.Assert.assertEquals;
import static stubserver.AppUser.await;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.foundation.net.socket.SocketLayerImpl;
import org.telegram.tgnet.NettyEndpoint;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Collections;

/** F22: after many failed connects the socket takes a new server list from the escape-door page (and saves it). */
@RunWith(RobolectricTestRunner.class)
public class GatewayRefreshTest {

    /** The first address of the list the next start reads. */
    private static SocketAddress saved(Context context) {
        ReleaseAddressManager m = new ReleaseAddressManager(context);
        m.init();
        return m.getNext();
    }

    @Test
    public void escapeDoorPageReplacesAStaleServerList() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String host = InetAddress.getLoopbackAddress().getHostAddress();
        int unused;
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            unused = s.getLocalPort();
        }
        SocketAddressManager.getInstance(context).updateAddressList(Collections.singletonList(new SmartAddress(host, unused)), 1);
        assertEquals(unused, saved(context).getPort());
        // The eighth failure in a row turns to the escape door.
        SocketLayerImpl.getInstance().getConnectState().continueFailedCounts = 8;
        NettyEndpoint.getInstance().onFail(1, null);
        await(() -> saved(context).getPort() == TestSGApplication.port);
    }
}
