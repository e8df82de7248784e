package org.sydetix.foundation.net.socket.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;

/** F21: the next start reads the saved server list; a failed address gives way to another, a working one stays. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseAddressManagerTest {

    private static SocketAddress unusedLoopbackAddress() throws Exception {
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return new SmartAddress(InetAddress.getLoopbackAddress().getHostAddress(), s.getLocalPort());
        }
    }

    private static ReleaseAddressManager started(Context context) {
        ReleaseAddressManager m = new ReleaseAddressManager(context);
        m.init();
        return m;
    }

    @Test
    public void readsTheSavedListAndMovesOnFromAFailedAddress() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        List<SocketAddress> list = Arrays.asList(unusedLoopbackAddress(), unusedLoopbackAddress(), unusedLoopbackAddress());
        started(context).updateAddressList(list, 1);
        // the speed test of the new list finishes (and re-sorts and saves that manager's list) before the next start
        shadowOf(AddressSpeedTest.getInstance().getLooper()).idle();
        assertTrue(list.stream().allMatch(a -> a.getTestConnectElapsed() == Integer.MAX_VALUE));

        // the next start reads the saved list
        ReleaseAddressManager m = started(context);
        SocketAddress first = m.getNext();
        assertTrue(list.contains(first));
        m.setConnectedResult(false, 0);
        SocketAddress second = m.getNext();
        assertNotEquals(first, second);
        m.setConnectedResult(true, 20);
        assertEquals(second, m.getNext());
    }
}
