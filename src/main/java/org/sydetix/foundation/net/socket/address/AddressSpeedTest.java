/*
 * Measures how long a TCP connect takes to each address, on a single background HandlerThread.
 * startTest snapshots the list and posts a job that times each connect and stores the time on the
 * address, using Integer.MAX_VALUE on failure. The job then sorts the snapshot fastest first and
 * hands it, with the caller's type, to the registered listener. Batches posted while one is
 * running wait in the looper queue and run in order.
 */
package org.sydetix.foundation.net.socket.address;

import android.os.Handler;
import android.os.HandlerThread;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.sydetix.foundation.utils.LogUtil;

public class AddressSpeedTest extends HandlerThread {

    private static final String TAG = "AddressSpeedTest";

    private Handler handler;
    private TestNetSpeedListener listener;

    /**
     * start must run before getLooper, which blocks until the thread has created its looper.
     */
    private AddressSpeedTest() {
        super(TAG);
        start();
        handler = new Handler(getLooper());
    }

    /**
     * The holder class creates the instance, and so starts the thread, on the first call.
     */
    public static AddressSpeedTest getInstance() {
        return AddressSpeedTest.Holder.INSTANCE;
    }

    public void setListener(TestNetSpeedListener listener) {
        this.listener = listener;
    }

    public void startTest(final List<SocketAddress> addressList, final int type) {
        // The copy keeps the test independent of later changes to the caller's list. Its elements
        // are the same objects, though, so the times set below are visible wherever those
        // addresses are held.
        final List<SocketAddress> tmp = new ArrayList<>(addressList);
        handler.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.e2f(TAG, " ----> startTest ..... " + tmp.toString());
                try {
                    for (SocketAddress address : tmp) {
                        try {
                            LogUtil.e2f(TAG, " ----> test ..... " + address.toString());
                            int elapsed = connectServerTimeTest(address);
                            LogUtil.e2f(TAG, " ----> test ..... " + address.toString() + " done. elapsed:  " + elapsed);
                            address.setTestConnectElapsed(elapsed);
                        } catch (IOException e) {
                            address.setTestConnectElapsed(Integer.MAX_VALUE);
                            LogUtil.e2f(TAG, " 连接测试失败. " + address.toString(), e);
                        }
                    }
                    Collections.sort(tmp, new Comparator<SocketAddress>() {
                        @Override
                        public int compare(SocketAddress o1, SocketAddress o2) {
                            return o1.getTestConnectElapsed() > o2.getTestConnectElapsed() ? 1
                                    : (o1.getTestConnectElapsed() < o2.getTestConnectElapsed() ? -1 : 0);
                        }
                    });
                    LogUtil.e2f(TAG, " ----> all Test done. " + tmp.toString());
                    if (listener != null) {
                        listener.onTestResult(tmp, type);
                    }
                } catch (Exception e) {
                    LogUtil.e2f(TAG, " ----> 网络测速被终止..... ", e);
                }

            }
        });
    }

    /**
     * 连接测速
     *
     * @param address
     * @return 消耗的时间
     * @throws IOException
     */
    private static int connectServerTimeTest(SocketAddress address) throws IOException {
        // The measured time covers host-name resolution, which InetSocketAddress performs when
        // constructed, plus the handshake; a connect that finishes 85 ms after start returns 85.
        long start = System.currentTimeMillis();

        // Bounded by the same 10 s connect timeout the socket itself uses (NettyClient), so an
        // address that drops packets cannot hold up the queued tests for the system default.
        Socket socket = new Socket();
        socket.connect(new InetSocketAddress(address.getIp(), address.getPort()), 10000);
        socket.close();
        return (int) (System.currentTimeMillis() - start);
    }

    public interface TestNetSpeedListener {
        /**
         * 测速回调
         *
         * @param addressList 排好序的测试过的地址列表
         * @param flag        通过不同的用途
         *                    0: 测试的是普通用户的 socket 地址.
         *                    1: 测试的是海外用户的 socket 地址.
         */
        void onTestResult(List<SocketAddress> addressList, int flag);
    }

    static class Holder {
        static final AddressSpeedTest INSTANCE = new AddressSpeedTest();
    }
}
