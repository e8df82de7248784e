/*
 * Tests the floating bubble that stays on screen after a running call's screen is hidden. The test
 * allows overlays, places and answers a call through PlacedCall, and taps hide. It then finds the
 * bubble among the views added to the call service's WindowManager and moves the main looper on
 * three seconds to check the bubble's timer. A touch down and up on the same spot make a tap, and
 * the service is handed the start intent from PlacedCall.started(). Afterwards the call screen
 * must be back with its timer visible, and the bubble must be gone from the window manager.
 */
package org.sydetix.dao.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.sydetix.R;
import org.sydetix.dao.videocall.view.VoiceCallWindowView;

/** D1-48: hiding the screen of a running call leaves a floating bubble with the call time; tapping it brings the screen back. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"org.sydetix.base.core", PlacedCall.CLOCK})
public class CallBubbleTest {

    // Walks the views held by the shadow window manager and returns the first VoiceCallWindowView,
    // or null when none is attached. The closing null assertion relies on that null.
    private static VoiceCallWindowView bubble(WindowManager windows) {
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            if (view instanceof VoiceCallWindowView) {
                return (VoiceCallWindowView) view;
            }
        }
        return null;
    }

    @Test
    public void aHiddenCallFloatsAsABubbleThatReturnsToTheCall() throws Exception {
        ShadowSettings.setCanDrawOverlays(true); // the user let the app draw over other apps
        PlacedCall call = new PlacedCall(PlacedCall.loginWithFriend("13900004801", "13900004802"));
        call.answer();
        call.screen.findViewById(R.id.iv_hide).performClick();
        assertTrue(call.screen.isFinishing());
        WindowManager windows = call.service.get().getSystemService(WindowManager.class);
        VoiceCallWindowView bubble = bubble(windows);
        // Three seconds on the main looper move the bubble's counter to 00:03.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("00:03", ((TextView) bubble.findViewById(R.id.tv_des)).getText().toString());

        // a tap: down and up on the same spot
        bubble.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        bubble.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 20, 20, 0));
        // After the tap the service receives the started intent here, and the test then expects
        // the call screen to be shown again.
        call.service.withIntent(PlacedCall.started()).startCommand(0, 2);
        VoiceCallActivity back = PlacedCall.shown();
        assertEquals(View.VISIBLE, back.findViewById(R.id.tv_chattime).getVisibility());
        assertNull(bubble(windows));
    }
}
