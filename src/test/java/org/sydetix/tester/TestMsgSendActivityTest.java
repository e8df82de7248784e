package org.sydetix.tester;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.sydetix.R;
import org.sydetix.base.ShareTextInTest;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.business.trade.UserConfigCenter;

import java.net.InetAddress;
import java.util.Arrays;

import stubserver.Peer;

/**
 * F19, F18: the test screens nothing in the app starts, each started by its own intent: the send test runs its
 * numbered text case through TestMsgServer to a chat, and from it the TCP test connects to an ip:port.
 */
@RunWith(RobolectricTestRunner.class)
public class TestMsgSendActivityTest {

    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void sendTestCaseReachesTheChatAndTcpTestConnects() throws Exception {
        ShadowApplication app = ShareTextInTest.loggedIn("13912001201");
        long me = UserConfigCenter.getInstance().getClientUserUin();
        try (Peer bob = new Peer("13912001202", "Bob")) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestMsgSendActivity.class).putExtra("dialogId", bob.uid);
            // The system hands the bound service's binder to the screen (the service made as the system would).
            TestMsgServer server = Robolectric.buildService(TestMsgServer.class, intent).create().startCommand(0, 1).get();
            app.setComponentNameAndServiceForBindService(new ComponentName(RuntimeEnvironment.getApplication(), TestMsgServer.class), server.onBind(intent));
            TestMsgSendActivity screen = Robolectric.buildActivity(TestMsgSendActivity.class, intent).setup().get();
            // setup with the number fields still empty, or a count that is no whole number, sends nothing and the screen stays
            shadowOf(Looper.getMainLooper()).idle();
            screen.findViewById(R.id.btn_setup).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            type(screen, R.id.et_send_interval, "100");
            type(screen, R.id.et_send_times, "1.5");
            type(screen, R.id.et_start_num, "1");
            type(screen, R.id.et_end_num, "4");
            screen.findViewById(R.id.btn_setup).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(screen.isFinishing());
            type(screen, R.id.et_send_interval, "100");
            type(screen, R.id.et_send_times, "1");
            type(screen, R.id.et_start_num, "1");
            type(screen, R.id.et_end_num, "4");
            ((CheckBox) screen.findViewById(R.id.cb_text)).setChecked(true);
            ((CheckBox) screen.findViewById(R.id.cb_text_order)).setChecked(true);
            ((CheckBox) screen.findViewById(R.id.cb_text_random)).setChecked(false);
            screen.findViewById(R.id.btn_setup).performClick();
            await(() -> {
                try {
                    return bob.textsFrom(me).equals(Arrays.asList("1", "2", "3"));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });

            // F18: the TCP test, opened from the send test's button, connects to the stand-in twice.
            TestMsgSendActivity again = Robolectric.buildActivity(TestMsgSendActivity.class, intent).setup().get();
            again.findViewById(R.id.start_net).performClick();
            Intent net = shadowOf(again).getNextStartedActivity();
            TestNetworkActivity tcp = Robolectric.buildActivity(TestNetworkActivity.class, net).setup().get();
            // an address typed with its colon but no port yet is ignored, the screen stays up
            type(tcp, R.id.addr_txt, InetAddress.getLoopbackAddress().getHostAddress() + ":");
            tcp.findViewById(R.id.start_net).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            type(tcp, R.id.addr_txt, InetAddress.getLoopbackAddress().getHostAddress() + ":" + TestSGApplication.port);
            type(tcp, R.id.connect_times, "2");
            tcp.findViewById(R.id.start_net).performClick();
            TextView shown = tcp.findViewById(R.id.net_display);
            await(() -> shown.getText().toString().split("connected:  true").length == 3);
            assertEquals(TestNetworkActivity.class.getName(), net.getComponent().getClassName());
        }
    }
}
