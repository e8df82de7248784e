package org.sydetix.foundation.net.socket.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** F21: the saved server list, foreign addresses first when abroad, and a failed address going to the back. */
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
    public void keepsTheListRotatesOnFailureAndPutsForeignFirstAbroad() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("cn");
        List<SocketAddress> list = Arrays.asList(unusedLoopbackAddress(), unusedLoopbackAddress(), unusedLoopbackAddress());
        started(context).updateAddressList(list, 1);

        // the next start reads the saved list
        ReleaseAddressManager m = started(context);
        SocketAddress first = m.getNext();
        assertTrue(list.contains(first));
        m.setConnectedResult(false, 0);
        SocketAddress second = m.getNext();
        assertNotEquals(first, second);
        m.setConnectedResult(false, 0);
        assertNotEquals(second, m.getNext());
        m.setConnectedResult(false, 0);
        assertEquals(first, m.getNext());
        m.setConnectedResult(true, 20);
        assertEquals(first, m.getNext());

        SocketAddress foreign = unusedLoopbackAddress();
        m.updateForeignIpList(Collections.singletonList(foreign));
        assertTrue(list.contains(m.getNext()));
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("us");
        assertEquals(foreign, started(context).getNext());
    }
}
