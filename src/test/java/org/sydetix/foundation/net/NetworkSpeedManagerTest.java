package org.sydetix.foundation.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTrafficStats;
import org.robolectric.util.ReflectionHelpers;

/**
 * F27: the speed check samples the received bytes while it pings; with no ping to be had (no outside host here) it
 * ends at once: no speed is measured and the sampling stops, however many bytes arrive after. (Nothing in the app
 * starts the check.)
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkSpeedManagerTest {

    @Test
    public void withoutAPingTheCheckEndsAndStopsSampling() throws Exception {
        NetworkSpeedManager manager = NetworkSpeedManager.getInstance();
        Looper sampler = manager.getLooper();
        shadowOf(sampler).idle();
        ShadowTrafficStats.setTotalRxBytes(1000);
        ReflectionHelpers.setField(manager, "curNetSpeed", -1f); // written only once the check ends
        manager.startCalculate();
        Field started = NetworkSpeedManager.class.getDeclaredField("runnable");
        started.setAccessible(true);
        await(() -> {
            try {
                return started.get(manager) != null && manager.getCurNetSpeed() == 0f && Duration.ZERO.equals(shadowOf(sampler).getNextScheduledTaskTime());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });

        ShadowTrafficStats.setTotalRxBytes(1000 + 4 * 40960);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        shadowOf(sampler).idle();
        assertEquals(0f, manager.getCurNetSpeed(), 0f);
        assertEquals(Duration.ZERO, shadowOf(sampler).getNextScheduledTaskTime());
    }
}
