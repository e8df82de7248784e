/*
 * Collects error and debug log entries into one file per type in the app's internal files
 * directory and uploads them to the server. Each entry added through addLogContent or
 * addDebugLogContent starts with SEPERATOR and a JSON header. Debug entries can stay in mLogBuffer
 * until it passes 10000 characters. uploadLogToServer checks that something is pending and
 * rechecks every two minutes while the connection is down. Once connected, on an io thread it
 * reads and deletes the file, appends the buffered debug text, splits on SEPERATOR and sends one
 * request per entry. Writers and the reader lock on mLogBuffer.
 */
package org.sydetix.dao.common;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.protobuf.Message;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.sydetix.base.core.SGApplication;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.common.bean.BaseCrashBean;
import org.sydetix.dao.common.bean.CrashInfoBean;
import org.sydetix.foundation.utils.CommonUtil;
import org.sydetix.foundation.utils.ConsumerObserver;
import org.sydetix.foundation.utils.FileUtil;
import org.sydetix.foundation.utils.LogUtil;
import org.telegram.messenger.SGFileLoader;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGLoginRpc;
import org.telegram.sgnet.SGMonitorRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

/**
 * 错误日志中心
 */
public class ReportLogCenter {
    /**
     * Holds the single instance; getInstance fills it on first use.
     */
    private static final AtomicReference<ReportLogCenter> INSTANCE = new AtomicReference<>();
    private static final String TAG = "==== Crash ====";
    //日志文件大小1M
    private static final long MAX_LOG_FILE_SIZE = 1024 * 1024;
    //连接状态异常时,延时检查的间隔
    private final static int DELAY = 2 * 60 * 1000;
    private static final String SEPERATOR = "#################################";
    public static final int LOGTYPE_ERROR = 0;
    public static final int LOGTYPE_DEBUG = 1;
    //缓存的日志
    private StringBuffer mLogBuffer = null;

    private ReportLogCenter() {
        mLogBuffer = new StringBuffer();
    }

    /**
     * Under the class lock, the first pass either returns the stored instance or stores a new one
     * and returns it.
     */
    public static ReportLogCenter getInstance() {
        synchronized (ReportLogCenter.class) {
            for (; ; ) {
                ReportLogCenter instance = INSTANCE.get();
                if (instance != null) return instance;
                instance = new ReportLogCenter();
                if (INSTANCE.compareAndSet(null, instance)) return instance;
            }
        }
    }

    public final String getLogFileName(int logType) {
        if (logType == LOGTYPE_ERROR) {
            return "ErrorLogV2.txt";
        } else if (logType == LOGTYPE_DEBUG) {
            return "DebugLogV1.txt";
        }
        return "";
    }

    public final File getLogFile(int logType) {
        return getErrorLogFile(getLogFileName(logType));
    }

    /**
     * Public entry for an upload; all the work happens in checkLogFile.
     */
    public void uploadLogToServer(int logType) {
        checkLogFile(logType);
    }

    private static File getErrorLogFile(String logFileName) {
        return new File(FileUtil.getAppInternalFilesDir(SGApplication.applicationContext), logFileName);
    }

    /**
     * 检查日志文件是否存在
     */
    private void checkLogFile(final int logType) {
        // An error upload needs the file to exist. A debug upload also goes ahead with no file, as
        // long as mLogBuffer holds text.
        File logFile = getErrorLogFile(getLogFileName(logType));
        if (logFile.exists()) {
            LogUtil.d(TAG, "日志文件存在");
        } else {
            LogUtil.d(TAG, "日志文件不存在");
            if (logType != LOGTYPE_ERROR) {
                if (mLogBuffer.length() != 0) {
                    LogUtil.d(TAG, "mLogBuffer有缓存日志");
                } else {
                    //日志文件和缓存日志均不存在
                    return;
                }
            } else {
                return;
            }
        }

        //检查网络连接状态
        if (!NettyEndpoint.getInstance().isConnectionOk()) {
            //延时两分钟，再检查日志文件是否存在
            Observable.just("")
                    .delay(DELAY, TimeUnit.MILLISECONDS)
                    .subscribe(new ConsumerObserver<>(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            checkLogFile(logType);
                        }
                    }));
        } else {
            sendErrorLogToServer(logType);
        }
    }

    /**
     * 读取日志并删除日志文件
     */
    private void sendErrorLogToServer(final int logType) {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                //读错误日志文件中的内容
                File logFile = getErrorLogFile(getLogFileName(logType));
                String errorLog = "";
                // The lock keeps a concurrent writer from appending between reading the file and
                // deleting it, which would drop that entry.
                synchronized (mLogBuffer) {
                if (logFile.exists()) {
                    errorLog = FileUtil.readStringFromFile(logFile.getAbsolutePath());
                }
                //删除日志文件
                LogUtil.e(TAG, "删除日志文件");
                // The file is removed before any request is sent, so a later upload sees only
                // entries added after this point.
                SGFileLoader.getInstance().deleteFile(logFile);

                //追加缓存的日志
                if (logType == LOGTYPE_DEBUG) {
                    if (mLogBuffer.length() > 0) {
                        errorLog += mLogBuffer.toString();
                        //清空
                        mLogBuffer.setLength(0);
                    }
                }
                }

                // Each entry starts with SEPERATOR, so text like SEPERATOR+"A"+SEPERATOR+"B"
                // splits into "", "A" and "B"; sendRequest drops the empty first piece.
                String[] arrLog = errorLog.split(SEPERATOR);
                for (String log : arrLog) {
                    sendRequest(logType, log);
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe(new ConsumerObserver<Integer>());
    }

    /**
     * 调用rpc方法 传递日志
     */
    private void sendRequest(int logType, String log) {
        LogUtil.d(TAG, "日志:" + log);
        String trim = log.trim();
        if (!TextUtils.isEmpty(trim)) {
            String keyword = "";
            try {
                // If the entry doesn't parse as a BaseCrashBean, the error is logged, keyword
                // stays empty and the request is still sent.
                BaseCrashBean baseCrashBean = JSON.parseObject(trim, BaseCrashBean.class);
                if (baseCrashBean != null) {
                    keyword = baseCrashBean.getKeyword();
                }
            } catch (Exception e) {
                LogUtil.e(TAG, e.getMessage());
            }
            //登陆后状态
            Message request;
            // Login state chooses the request type; both carry the same code, message, version,
            // type and keyword.
            if (UserConfigCenter.isLogin()) {
                request = SGMonitorRpc.SendAppLogWithSignInStatusReq.newBuilder()
                        .setCode("[Android]")
                        .setMessage(trim)
                        .setBuildVersion(CommonUtil.getAppVersionName(SGApplication.applicationContext))
                        .setLogType(logType)
                        .setExceptionInfo(keyword)
                        .build();
            } else {
                request = SGLoginRpc.SendAppLogWithSignOutStatusReq.newBuilder()
                        .setCode("[Android]")
                        .setMessage(trim)
                        .setBuildVersion(CommonUtil.getAppVersionName(SGApplication.applicationContext))
                        .setLogType(logType)
                        .setExceptionInfo(keyword)
                        .build();
            }

            NettyEndpoint.getInstance().sendRequest(request, new NetCallback() {
                @Override
                public void callback(Response resp) {
                    // Only success is logged; a failed response is not retried.
                    if (resp.errorCode == 0)
                        LogUtil.d(TAG, "发送日志成功!");
                }
            });
        }
    }

    /**
     * Defaults needFlush to true, so these entries go straight to the file.
     */
    public void addLogContent(int logType, String log) {
        addLogContent(logType, log, true);
    }

    public void addLogContent(int logType, String log, boolean needFlush) {
        CrashInfoBean b = new CrashInfoBean(SGApplication.applicationContext);
        String userInfo = JSON.toJSONString(b);
        String content = SEPERATOR + userInfo + "\n" + log;
        synchronized (mLogBuffer) {
        // Non-debug entries are written to the file whatever needFlush says; only the debug type
        // can be buffered.
        if (logType != LOGTYPE_DEBUG) {
            // Appends to the file, passing MAX_LOG_FILE_SIZE (1024 * 1024 = 1048576) as its limit.
            FileUtil.writeStringToFile(getLogFile(logType).getAbsolutePath(), content, true, MAX_LOG_FILE_SIZE);
        } else {
            if (needFlush) {
                FileUtil.writeStringToFile(getLogFile(logType).getAbsolutePath(), content, true, MAX_LOG_FILE_SIZE);
            } else {
                mLogBuffer.append(content);

                //如果超过缓存限制，就把日志写到文件
                int length = mLogBuffer.length();
                // Flushes once the buffer passes 10000 characters: two 6000-character entries
                // reach 12000 on the second append, which writes all 12000 and empties the buffer.
                if (length > 10000) {
                    //写入日志到文件
                    FileUtil.writeStringToFile(getLogFile(logType).getAbsolutePath(), mLogBuffer.toString(), true, MAX_LOG_FILE_SIZE);
                    //清空
                    mLogBuffer.setLength(0);
                }
            }

        }
        }
    }

    /**
     * Defaults needFlush to false, so debug entries are buffered in memory first.
     */
    public void addDebugLogContent(String method, String message) {
        addDebugLogContent(method, message, false);
    }

    /**
     * Debug信息默认缓存在内存中，needFlush时直接写入文件
     */
    public void addDebugLogContent(String method, String message, boolean needFlush) {
        BaseCrashBean b = new BaseCrashBean(SGApplication.applicationContext, method, message);
        String userInfo = JSON.toJSONString(b);
        // Unlike addLogContent, no newline or extra text follows the header; the whole entry is
        // the JSON of the bean.
        String content = SEPERATOR + userInfo;
        synchronized (mLogBuffer) {
        if (needFlush) {
            FileUtil.writeStringToFile(getLogFile(LOGTYPE_DEBUG).getAbsolutePath(), content, true, MAX_LOG_FILE_SIZE);
        } else {
            mLogBuffer.append(content);

            //缓存超过10000个字符时保存到文件中
            int length = mLogBuffer.length();
            if (length > 10000) {
                //写入日志到文件
                FileUtil.writeStringToFile(getLogFile(LOGTYPE_DEBUG).getAbsolutePath(), mLogBuffer.toString(), true, MAX_LOG_FILE_SIZE);
                //清空
                mLogBuffer.setLength(0);
            }
        }
        }
    }
}
