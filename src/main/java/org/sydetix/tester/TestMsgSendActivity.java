/*
 * Screen for setting up and stopping a message-send test in one dialog. onCreate starts and binds
 * TestMsgServer with the dialog id. Once connected, it takes the service's TestCase, merges it
 * with any messages passed in, and shows it in the widgets. The setup button copies the fields
 * into that TestCase, asks the service to start the test thread, then closes; the stop button asks
 * the service to interrupt it. The select and network buttons open other screens.
 */
package org.sydetix.tester;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import org.sydetix.R;
import org.sydetix.R2;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.dao.dialogs.SGChatActivity;
import org.sydetix.foundation.db.greendao.bean.LMessage;

public class TestMsgSendActivity extends BaseActivity {

    public static final String TEST_MSG_KEY = "TEST_MSG_KEY";

    /**
     * The same object the service holds, so edits made here are what the test thread reads; null
     * until the service connects.
     */
    private TestCase testCase;
    private long dialogId;
    private ArrayList<LMessage> selectedLMsg;

    @BindView(R2.id.et_send_interval)
    EditText sendIntervalText;
    @BindView(R2.id.et_send_times)
    EditText sendTimesText;

    @BindView(R2.id.cb_text)
    CheckBox textCBox;
    @BindView(R2.id.cb_text_order)
    CheckBox textOrderCBox;
    @BindView(R2.id.cb_text_random)
    CheckBox textRandomCBox;

    @BindView(R2.id.et_start_num)
    EditText textStartNumEText;
    @BindView(R2.id.et_end_num)
    EditText textEndNumEText;

    @BindView(R2.id.btn_stop)
    Button stopButton;
    @BindView(R2.id.state_text)
    TextView stateText;

    @BindView(R2.id.btn_select_msg)
    Button selectMsgButton;

    @BindView(R2.id.txt_select_msg)
    TextView textSelectMsg;

    @BindView(R2.id.start_net)
    Button startNetBtn;

    private TestMsgServer testMsgServer;
    private boolean isBind = false;

    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            isBind = true;

            TestMsgServer.TestBinder testBinder = (TestMsgServer.TestBinder) service;
            testMsgServer = testBinder.getService();
            testCase = testMsgServer.getTestCase();

            // Messages passed in through the intent replace the stored list; when none are passed
            // in, the list stored from an earlier visit is shown instead.
            if (selectedLMsg != null && selectedLMsg.size() > 0) {
                testCase.lMessages = selectedLMsg;
            } else {
                selectedLMsg = testCase.lMessages;
            }

            // ui display ...
            if (selectedLMsg != null && selectedLMsg.size() > 0) {
                textSelectMsg.setText("已选择" + selectedLMsg.size() + "条测试消息");
                textSelectMsg.setVisibility(View.VISIBLE);
            } else {
                textSelectMsg.setVisibility(View.INVISIBLE);
            }

            if (testCase.state == TestCase.State.RUNNING) {
                stateText.setText("测试正在运行中...");
                stopButton.setVisibility(View.VISIBLE);
            } else {
                stateText.setText("测试停止");
                stopButton.setVisibility(View.GONE);
            }
            textCBox.setChecked(testCase.numCase.setup);
            textOrderCBox.setChecked(testCase.numCase.isOrder);
            // The random box is set to the inverse of isOrder, so exactly one order box starts
            // checked.
            textRandomCBox.setChecked(!testCase.numCase.isOrder);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            isBind = false;
            testMsgServer = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_send_msg);
        ButterKnife.bind(this);
        initTitle("发送消息测试", true);

        // Defaults to 0 when absent; the service then creates no TestCase, getTestCase returns
        // null, and setupTestCase does nothing.
        dialogId = getIntent().getLongExtra("dialogId", 0);
        selectedLMsg = getIntent().getParcelableArrayListExtra("selectedMsg");

        Intent bindIntent = new Intent(TestMsgSendActivity.this, TestMsgServer.class);
        bindIntent.putExtra("dialogId", dialogId);
        // startService delivers the dialog id to onStartCommand, which creates the TestCase, and
        // binding alone would not call it. It also keeps the service and a running test alive
        // after this screen unbinds.
        startService(bindIntent);

        bindService(bindIntent, conn, BIND_AUTO_CREATE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);

    }

    @OnClick({R2.id.cb_text_random, R2.id.cb_text_order, R2.id.btn_setup, R2.id.btn_stop, R2.id.btn_select_msg, R2.id.start_net})
    void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cb_text_order) {
            // Checking one order box unchecks the other; unchecking leaves both clear, which
            // setupTestCase stores as isOrder false.
            if (textOrderCBox.isChecked()) {
                textRandomCBox.setChecked(false);
            }
        } else if (id == R.id.cb_text_random) {
            if (textRandomCBox.isChecked()) {
                textOrderCBox.setChecked(false);
            }
        } else if (id == R.id.btn_setup) {
            setupTestCase();
        } else if (id == R.id.btn_stop) {
            // After the interrupt, testCase.state is read again 300 ms later to refresh the label
            // and the stop button.
            testMsgServer.shutdownTest();
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (testCase.state == TestCase.State.RUNNING) {
                        stateText.setText("测试正在运行中...");
                        stopButton.setVisibility(View.VISIBLE);
                    } else {
                        stateText.setText("测试停止");
                        stopButton.setVisibility(View.GONE);
                    }
                }
            }, 300);
        } else if (id == R.id.btn_select_msg) {
            Intent intent = new Intent(this, SGChatActivity.class);
            // CLEAR_TOP with SINGLE_TOP returns to an existing chat screen on the back stack
            // instead of stacking a new one; TEST_MSG_KEY and dialogId go along as extras.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra(TEST_MSG_KEY, TEST_MSG_KEY);
            intent.putExtra("dialogId", dialogId);
            startActivity(intent);
        } else if (id == R.id.start_net) {
            Intent intent = new Intent(this, TestNetworkActivity.class);
            startActivity(intent);
        }
    }

    private void setupTestCase() {
        if (testCase == null) return;

        // Integer.valueOf throws NumberFormatException on text like "" or "1.5"; such input is
        // ignored, as TestNetworkActivity does, and the test case is left as it was.
        int interval, cycleTimes, minNum, maxNum;
        try {
            interval = Integer.valueOf(sendIntervalText.getText().toString());
            cycleTimes = Integer.valueOf(sendTimesText.getText().toString());
            minNum = Integer.valueOf(textStartNumEText.getText().toString());
            maxNum = Integer.valueOf(textEndNumEText.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        testCase.interval = interval;
        testCase.cycleTimes = cycleTimes;

        // text
        if (textCBox.isChecked()) {
            testCase.numCase.setup = true;
        } else {
            testCase.numCase.setup = false;
        }

        // Only the order box is read: isOrder is true when it is checked, else false, whatever the
        // random box shows.
        if (textOrderCBox.isChecked()) {
            testCase.numCase.isOrder = true;
        } else {
            testCase.numCase.isOrder = false;
        }
        // minNum and maxNum are stored as typed, and their relative order is not checked here.
        testCase.numCase.minNum = minNum;
        testCase.numCase.maxNum = maxNum;

        // setupTest starts a new thread for the current dialog on every press; finish follows, so
        // the thread runs on without this screen.
        testCase.setup = true;
        testMsgServer.setupTest();


        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only unbinds; the started service and its test threads keep running.
        unbindService(conn);
    }
}
