// Stand-in for CoCo (com.qw.photo), which the registry does not serve: receives the picked or taken image.
package com.qw.photo.callback;

public interface CoCoCallBack<T> {
    void onSuccess(T data);

    void onFailed(Exception exception);
}
