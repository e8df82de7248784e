/*
 * Bound and started service that owns one TestCase and one stored send thread per dialog id. Every
 * operation uses curDialogId, the id from the latest onStartCommand, so the binder acts on the
 * dialog most recently started.
 */
package org.sydetix.tester;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.LongSparseArray;

import org.sydetix.foundation.utils.LogUtil;

public class TestMsgServer extends Service {
    private TestBinder testBinder = new TestBinder();

    private LongSparseArray<TestCase> testCaseMap;
    private LongSparseArray<Thread> testCaseThreadMap;

    private long curDialogId;

    @Override
    public void onCreate() {
        super.onCreate();

        testCaseMap = new LongSparseArray<>();
        testCaseThreadMap = new LongSparseArray<>();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.i("--------> onStartCommand ...");

        curDialogId = intent.getLongExtra("dialogId", 0);

        // Creates a case only for a positive id that is not already present, so settings and state
        // from an earlier visit to the same dialog are reused.
        if (curDialogId > 0 & testCaseMap.indexOfKey(curDialogId) < 0) {
            testCaseMap.put(curDialogId, new TestCase(curDialogId));
        }

        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        LogUtil.i("--------> onBind ...");
        return testBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returning true makes the system call onRebind for clients that bind after all have
        // unbound.
        return true;
    }

    TestCase getTestCase() {
        return testCaseMap.get(curDialogId);
    }


    void setupTest() {
        // Each call makes a new thread and replaces the stored one; an earlier thread for the same
        // dialog is not interrupted here.
        Thread t = new Thread(new TestSendMsgRunnable(getTestCase()));
        testCaseThreadMap.put(curDialogId, t);
        t.start();
    }


    void shutdownTest() {
        Thread t = testCaseThreadMap.get(curDialogId);
        if (t != null && !t.isInterrupted()) {
            t.interrupt();
        }
    }


    @Override
    public void onDestroy() {
        // Interrupts every stored thread, whichever dialog it belongs to.
        for (int i = 0; i < testCaseThreadMap.size(); i++) {
            testCaseThreadMap.valueAt(i).interrupt();
        }
        super.onDestroy();
    }

    public class TestBinder extends Binder {
        public TestMsgServer getService() {
            return TestMsgServer.this;
        }
    }

}
