/*
 * Drives a scripted message-sending test for one TestCase on whatever thread runs it. Each cycle
 * optionally sends a numeric range as text messages, then forwards each stored message on its own,
 * pausing between sends. The runnable writes the case's state as it goes and decrements its
 * cycleTimes, so the case object is shared and changed in place.
 */
package org.sydetix.tester;

import java.util.ArrayList;
import java.util.Random;

import org.sydetix.business.sendmsg.SendMsgFactory;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.utils.LogUtil;

public class TestSendMsgRunnable implements Runnable {

    TestCase testCase;

    TestSendMsgRunnable(TestCase testCase) {
        this.testCase = testCase;
    }

    @Override
    public void run() {

        try {
            do {
                testCase.state = TestCase.State.RUNNING;
                if (testCase.numCase.setup) {
                    Random random = new Random();
                    // Sends one message per value from minNum up to but not including maxNum; when
                    // isOrder is false, each text is a random number from 0 to i instead, so i = 4
                    // gives 0 to 4.
                    for (int i = testCase.numCase.minNum; i < testCase.numCase.maxNum; i++) {
                        String txt = "" + i;
                        if (!testCase.numCase.isOrder) {
                            txt = "" + random.nextInt(i + 1);
                        }
                        SendMsgFactory.getInstance().sendTextMsg(testCase.dialogId, txt, null);
                        waitSend();
                    }
                }

                if (testCase.lMessages != null && testCase.lMessages.size() > 0) {
                    ArrayList<LMessage> lMessages = new ArrayList<>();
                    // Each forward call gets a one-element list, which is reused and cleared after
                    // the call and pause.
                    for (int i = 0; i < testCase.lMessages.size(); i++) {
                        lMessages.add(testCase.lMessages.get(i));
                        SendMsgFactory.getInstance().sendBatchForwardMsg(testCase.dialogId, lMessages);
                        waitSend();
                        lMessages.clear();
                    }
                }
                // The loop body runs at least once, even when cycleTimes starts at zero or below.
                testCase.cycleTimes--;

            }
            while (testCase.cycleTimes > 0);
        } catch (InterruptedException e) {
            LogUtil.e("测试被中断！！！");
        } finally {
            // State returns to STOP whether the run finishes, is interrupted or ends by an
            // unchecked exception.
            testCase.state = TestCase.State.STOP;
        }


    }

    private void waitSend() throws InterruptedException {
        // Pauses at least 100 ms: an interval of 30 sleeps 100, and one of 250 sleeps 250.
        Thread.sleep(testCase.interval < 100 ? 100 : testCase.interval);
    }

}
