/*
 * Background thread that estimates download speed from the device's total received bytes.
 * startCalculate samples the byte counter every four seconds on this thread's Handler while a
 * worker thread runs a blocking ping to generate traffic. When the ping exits, the average of the
 * samples becomes the current speed in KB/s and sampling stops. The sampler, the final averaging
 * task and stopCalculate share the runnable field, the sample array and curNetSpeed, and all
 * Handler work runs on this one looper thread.
 */
package org.sydetix.foundation.net;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.HandlerThread;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.sydetix.foundation.utils.FileUtil;
import org.sydetix.foundation.utils.LimitArray;
import org.sydetix.foundation.utils.LogUtil;

public class NetworkSpeedManager extends HandlerThread {

    private static final String TAG = NetworkSpeedManager.class.getSimpleName();
    /**
     * Sampling period in ms; the sampler divides by four with a shift, so the two must change
     * together.
     */
    private final int CALCULATE_INTERNAL = 4 * 1000;
    private final int PING_COUNTS = 48;
    private Handler mHandler;//处理手机网卡流量信息及ping任务的Handler
    private long lastTotalRxData;//上次统计的总接收流量
    /**
     * Replaced with a fresh array at each start so old samples do not enter the new average.
     */
    private LimitArray limitArray = new LimitArray(PING_COUNTS);
    private CalculateNetSpeedRunnable runnable;
    private float curNetSpeed;
    /**
     * US symbols make the output use '.', which Float.valueOf needs; ".00" keeps two decimals,
     * e.g. 12.3456 becomes "12.35" and 0.5 becomes ".50", which still parses.
     */
    private DecimalFormat decimalFormat = new DecimalFormat(".00", DecimalFormatSymbols.getInstance(Locale.US));//保留两位

    private static volatile NetworkSpeedManager sInstance = null;

    private NetworkSpeedManager() {
        super(TAG);
        // mHandler is assigned once this thread's looper is ready, not in the constructor.
        start();
    }

    /**
     * Double-checked locking on the volatile field creates and starts the thread once.
     */
    public static NetworkSpeedManager getInstance() {
        if (sInstance == null) {
            synchronized (NetworkSpeedManager.class) {
                if (sInstance == null) {
                    sInstance = new NetworkSpeedManager();
                }
            }
        }
        return sInstance;
    }

    @Override
    protected void onLooperPrepared() {
        // Runs on the new thread, so the Handler exists as soon as the looper is ready.
        handler();
    }

    /**
     * Synchronized with a null check so the worker thread and the looper thread end up sharing one
     * Handler.
     */
    private synchronized Handler handler() {
        getLooper();// blocks until the looper is ready
        if (mHandler == null) {
            mHandler = new Handler(getLooper());
        }
        return mHandler;
    }

    /**
     * 停止流量容量监测
     */
    public void stopCalculate() {
        // Cancels pending runs of the latest sampler; it does not stop a ping already running.
        if (null != runnable) {
            mHandler.removeCallbacks(runnable);
        }
    }

    /**
     * 启动流量容量监测
     */
    public void startCalculate() {
        // Cancels a sampler left from an earlier start so two samplers do not run together.
        if (null != runnable) {
            mHandler.removeCallbacks(runnable);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                //检测流量容量
                limitArray = new LimitArray(PING_COUNTS);
                // Baseline for the first four-second delta.
                lastTotalRxData = TrafficStats.getTotalRxBytes();
                final CalculateNetSpeedRunnable current = new CalculateNetSpeedRunnable();
                runnable = current;
                // The first sample arrives one period after the baseline.
                handler().postDelayed(current, CALCULATE_INTERNAL);
                //ping服务器
                ping("www.baidu.com", PING_COUNTS);
                // Posted to the same looper as the sampler, so it runs between samples, never
                // during one.
                handler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Replaces the last live sample with the mean of the collected samples,
                        // converted from bytes to KB.
                        curNetSpeed = limitArray.getAverage() / 1024f;
                        curNetSpeed = Float.valueOf(decimalFormat.format(curNetSpeed));
                        LogUtil.e(" 当前平均网速: " + curNetSpeed + "kb/s");
                        //结束检测
                        handler().removeCallbacks(current);
                    }
                });
            }
        }).start();
    }

    public float getCurNetSpeed() {
        return curNetSpeed;
    }

    private class CalculateNetSpeedRunnable implements Runnable {
        @Override
        public void run() {
            long lastData = lastTotalRxData;
            lastTotalRxData = TrafficStats.getTotalRxBytes();
            // Shifting right by 2 divides the four-second delta by 4 to give bytes per second:
            // 409600 bytes gives 102400 B/s, shown as 100.0 KB/s.
            long netSpeed = ((lastTotalRxData - lastData) >> 2);
            limitArray.offer(netSpeed);
            curNetSpeed = netSpeed / 1024f;
            // Reschedules before formatting, so sampling repeats every period until the final task
            // removes it.
            mHandler.postDelayed(this, CALCULATE_INTERNAL);
            curNetSpeed = Float.valueOf(decimalFormat.format(curNetSpeed));
            LogUtil.e(" 当前实时网速: " + curNetSpeed + "kb/s");
        }
    }

    /**
     * ping服务器
     *
     * @param ip    ip
     * @param times 次数
     * @return 是否成功
     */
    private static boolean ping(String ip, int times) {
        // Runs the system ping command with the given count and reports whether it exited with
        // status 0; the output is only logged.
        Process process = null;
        String command = "ping -c " + times + " " + ip;
        BufferedReader successReader = null;
        boolean isSuccess = false;
        try {
            process = Runtime.getRuntime().exec(command);
            if (process == null) {
                LogUtil.e("ping fail:process is null.");
                return false;
            }
            String line;
            successReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // Draining stdout before waitFor keeps a full output pipe from stalling the process.
            while ((line = successReader.readLine()) != null) {
                LogUtil.i(line);
            }
            int status = process.waitFor();
            if (status == 0) {
                LogUtil.i("exec cmd success:" + command);
                isSuccess = true;
            } else {
                LogUtil.e("exec cmd fail.");
                isSuccess = false;
            }
            LogUtil.i("exec finished.");
        } catch (IOException e) {
            LogUtil.e("ping", e);
        } catch (InterruptedException e) {
            LogUtil.e("ping", e);
        } finally {
            LogUtil.i("ping exit.");
            // Destroys the process and closes the reader on every path, including the exception
            // paths.
            if (process != null) {
                process.destroy();
            }
            FileUtil.close(successReader);
        }
        return isSuccess;
    }

}
