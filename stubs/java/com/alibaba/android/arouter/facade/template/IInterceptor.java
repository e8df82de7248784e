// Stand-in for ARouter's IInterceptor (com.alibaba:arouter-api): init is called once with the application context.
package com.alibaba.android.arouter.facade.template;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;

public interface IInterceptor {

    void init(Context context);

    void process(Postcard postcard, InterceptorCallback callback);
}
