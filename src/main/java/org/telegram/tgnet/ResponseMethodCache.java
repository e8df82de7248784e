package org.telegram.tgnet;

import com.google.protobuf.Message;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide map from a response class to its getErrorCode Method, shared by every Response
 * constructor. ConcurrentHashMap lets threads read and write at once; two threads may both miss,
 * look up and store, and the later put replaces the earlier one.
 */
public class ResponseMethodCache {

    Map<Object, Method> methodCache;

    private ResponseMethodCache() {
        methodCache = new ConcurrentHashMap<>();
    }

    public static ResponseMethodCache getInstance() {
        return Holder.INSTANCE;
    }

    public <T extends Message, C extends Class<T>> Method getMethod(C msgClass) {
        return methodCache.get(msgClass);
    }

    public <T extends Message, C extends Class<T>> void putMethod(C msgClass, Method method) {
        methodCache.put(msgClass, method);
    }

    /**
     * Holder idiom: INSTANCE is created when getInstance first loads this class, and JVM class
     * initialisation runs that only once.
     */
    static class Holder {
        static final ResponseMethodCache INSTANCE = new ResponseMethodCache();
    }
}
