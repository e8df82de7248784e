// Stand-in for HMS's HuaweiApiClient (only held as a type).
package com.huawei.hms.api;

public abstract class HuaweiApiClient {
}
