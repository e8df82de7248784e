// Stand-in for Tencent Mars xlog (com.tencent.mars.xlog), which the registry does not serve: Log hands each line to the implementation set with setLogImp, android.util.Log by default.
package com.tencent.mars.xlog;

public class Log {

    public interface LogImp {
        void logE(String tag, String msg);
    }

    private static LogImp logImp = android.util.Log::e;

    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }

    public static void e(String tag, String msg) {
        logImp.logE(tag, msg);
    }
}
