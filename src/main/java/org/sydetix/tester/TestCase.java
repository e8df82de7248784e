/*
 * Holds one dialog's send-test settings and run state; TestMsgServer keeps one per dialog id, and
 * TestMsgSendActivity edits that same object through the binder.
 */
package org.sydetix.tester;

import java.util.ArrayList;

import org.sydetix.foundation.db.greendao.bean.LMessage;

public class TestCase {

    enum State {
        READY,
        RUNNING,
        STOP
    }

    volatile boolean setup;
    State state = State.READY;
    long dialogId;
    ArrayList<LMessage> lMessages;
    NumCase numCase;
    int cycleTimes, interval;


    TestCase(long dialogId) {
        this.dialogId = dialogId;
        numCase = new NumCase();
    }


    /**
     * Range and order for numbered text messages, filled from the start, end and order fields.
     */
    class NumCase {
        boolean setup;
        int minNum, maxNum;
        boolean isOrder = true;
    }
}
