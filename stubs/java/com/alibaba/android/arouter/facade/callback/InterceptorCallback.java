// Stand-in for ARouter's InterceptorCallback (com.alibaba:arouter-api).
package com.alibaba.android.arouter.facade.callback;

import com.alibaba.android.arouter.facade.Postcard;

/**
 * Lets an interceptor resume or stop navigation.
 */
public interface InterceptorCallback {

    void onContinue(Postcard postcard);

    void onInterrupt(Throwable exception);
}
