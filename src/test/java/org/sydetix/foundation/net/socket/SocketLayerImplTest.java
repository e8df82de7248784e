/*
 * Drives a real reconnect against the in-process stub server. It waits for a working link, then
 * closes the server side of its one accepted connection through reflection. It waits for the
 * endpoint to report the link down and then up again, and checks that the server now holds exactly
 * one new connection. Finally it checks that the retry delay from getNextConnectInterval moves
 * between 3 and 30 as screen-off and screen-on broadcasts are delivered on the main looper.
 */
package org.sydetix.foundation.net.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.content.Intent;
import android.os.Looper;

import io.netty.channel.Channel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.base.core.TestSGApplication;
import org.telegram.tgnet.NettyEndpoint;

import java.lang.reflect.Field;
import java.util.Set;

import stubserver.StubServer;

/** F20: the app reconnects and secures the link again after the server drops it; retries wait 3 s, or 30 s with the screen off. */
@RunWith(RobolectricTestRunner.class)
public class SocketLayerImplTest {

    /**
     * Reads a private field through reflection; type must be the class that declares the field,
     * because getDeclaredField does not search superclasses, and owner may be null only for a
     * static field.
     */
    private static Object field(Class<?> type, Object owner, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void reconnectsAfterTheServerDropsTheLink_waitsLongerWithTheScreenOff() throws Exception {
        await(NettyEndpoint.getInstance()::isConnectionOk);
        Set<?> conns = (Set<?>) field(StubServer.class, TestSGApplication.server, "conns");
        Object first = conns.iterator().next();
        ((Channel) field(StubServer.Conn.class, first, "ch")).close().sync();

        // Waiting for the drop first makes sure the next ok check sees a rebuilt link, not the one
        // that was still up before the close took effect.
        await(() -> !NettyEndpoint.getInstance().isConnectionOk());
        await(() -> NettyEndpoint.getInstance().isConnectionOk());
        // The closed connection must have left the server's set and its replacement must be the
        // only entry, which shows the link was rebuilt rather than kept.
        assertFalse(conns.contains(first));
        assertEquals(1, conns.size());

        SocketLayerImpl layer = SocketLayerImpl.getInstance();
        assertEquals(3, layer.getNextConnectInterval(false));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // The receiver runs on the main looper, so idling it delivers the broadcast before the
        // interval is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30, layer.getNextConnectInterval(false));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, layer.getNextConnectInterval(false));
    }
}
