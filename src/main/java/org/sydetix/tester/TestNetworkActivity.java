/*
 * Runs a connection-timing check from a screen: the user enters a host:port and an optional
 * attempt count, onClick validates the text, and startNetTest parses it and starts one background
 * thread per attempt. Each thread opens a plain socket, closes it at once and measures the time
 * taken. displayText posts each result or failure back to the UI thread, where it is appended to a
 * scrolling text view. The bound views are filled in by ButterKnife.bind in onCreate, so they are
 * null before that call.
 */
package org.sydetix.tester;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.IOException;
import java.net.Socket;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.foundation.net.socket.address.SmartAddress;
import org.sydetix.foundation.net.socket.address.SocketAddress;
import org.sydetix.foundation.utils.LogUtil;
import org.telegram.messenger.AndroidUtilities;

public class TestNetworkActivity extends BaseActivity {
    public static final String TEST_MSG_KEY = "TEST_MSG_KEY";

    @BindView(R.id.start_net)
    Button startNetBtn;
    @BindView(R.id.addr_txt)
    EditText addrText;
    @BindView(R.id.net_display)
    TextView netDisplayText;
    @BindView(R.id.connect_times)
    EditText connTimes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_network);
        // Must follow setContentView, since binding looks the views up in the layout just
        // inflated.
        ButterKnife.bind(this);
        initTitle("网络连接测试", true);
        // Lets the result view scroll once the appended lines exceed its height.
        netDisplayText.setMovementMethod(new ScrollingMovementMethod());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home item navigates back, but the event still falls through to super, so the
            // returned value comes from the base class.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.start_net)
    void onClick(View v) {
        int id = v.getId();
        if (id == R.id.start_net) {
            String addr = addrText.getText().toString();
            // Input that is empty or has no colon is ignored silently, with no message shown.
            if (TextUtils.isEmpty(addr) || !addr.contains(":")) {
                return;
            }
            startNetTest(addr);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    private void startNetTest(String addr) {
        String[] ip = addr.split(":");
        if (ip.length < 2) {
            return;
        }
        final int port;
        try {
            port = Integer.valueOf(ip[1]);
        } catch (NumberFormatException e) {
            return;
        }
        final SocketAddress address = new SmartAddress(ip[0], port);

        String times = connTimes.getText().toString();
        // Five attempts are made when the count field is empty; a non-numeric count aborts the
        // whole test, and zero or a negative count starts no threads.
        int connTime = 5;
        if (!TextUtils.isEmpty(times)) {
            try {
                connTime = Integer.valueOf(times);
            } catch (NumberFormatException e) {
                return;
            }
        }
        // one thread per connection attempt
        for (int i = 0; i < connTime; i++) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        connectServerTest(address);
                    } catch (IOException e) {
                        LogUtil.e(e.getMessage(), e);
                        displayText("连接失败：" + e.getMessage());
                    }
                }
            }).start();
        }

    }

    private void connectServerTest(SocketAddress address) throws IOException {
        long t = System.currentTimeMillis();
        // The constructor resolves the host and connects, blocking this worker thread; a refused
        // or unreachable target throws IOException to the caller's handler.
        Socket socket = new Socket(address.getIp(), address.getPort());
        String log;
        try {
            log = LogUtil.e(TEST_MSG_KEY, String.format("connected:  %s %s", socket.isConnected(), socket.getLocalSocketAddress().toString()));
        } finally {
            socket.close();
        }
        // Elapsed time spans connect, logging and close; for example, a start of 1000 and an end
        // of 1042 gives 42 MS.
        t = System.currentTimeMillis() - t;
        log = log + " 耗时：" + (int) t + " MS\n";
        displayText(log);
    }


    private void displayText(final String text) {
        // Results come from worker threads, so the view update is posted to the UI thread; lines
        // appear in completion order, not start order.
        AndroidUtilities.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                netDisplayText.append(text);
            }
        });
    }

}
