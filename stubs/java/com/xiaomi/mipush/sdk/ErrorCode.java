// Stand-in for Xiaomi MiPush's ErrorCode.
package com.xiaomi.mipush.sdk;

public class ErrorCode {
    public static final long SUCCESS = 0;
}
