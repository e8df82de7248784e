/*
 * Pairs an error code with a protobuf response body. When a body is present, the constructor
 * replaces the given code with the body's own getErrorCode value, found by reflection and cached
 * per class in ResponseMethodCache. If the lookup or call throws, the error is reported to the
 * monitor and the code passed in is kept.
 */
package org.telegram.tgnet;

import com.google.protobuf.Message;

import java.lang.reflect.Method;

import org.sydetix.foundation.monitor.MonitorManager;

public class Response<T extends Message> {

    public int errorCode;

    public T resp;
    public String msg;

    public Response(int errorCode, T resp) {
        this.errorCode = errorCode;
        this.resp = resp;

        if (resp != null) {
            // get other info from the response
            try {
                Method errorCodeMethod;
                Class clz = resp.getClass();
                errorCodeMethod = ResponseMethodCache.getInstance().getMethod(clz);
                // The first response of each class looks the method up and caches it; later
                // responses of that class reuse the cached Method.
                if (errorCodeMethod == null) {
                    errorCodeMethod = clz.getMethod("getErrorCode");
                    errorCodeMethod.setAccessible(true);
                    ResponseMethodCache.getInstance().putMethod(clz, errorCodeMethod);
                }
                // Unboxing cast: a getErrorCode returning anything but an Integer throws here, is
                // caught below, and leaves the constructor argument in place.
                this.errorCode = (int) errorCodeMethod.invoke(resp);
            } catch (Exception e) {
                MonitorManager.getInstance().addReportMonitorLog("Response", e.getMessage());
                e.printStackTrace();
            }
        }
    }

    public T getResp() {
        return resp;
    }

    public String toString() {
        return "errorCode:" + errorCode + "\n msg: " + msg + "\n resp: " + resp;
    }
}
