// Stand-in for CoCo (com.qw.photo), which the registry does not serve: a callback that ignores failures.
package com.qw.photo.callback;

public abstract class CoCoAdapter<T> implements CoCoCallBack<T> {

    @Override
    public void onFailed(Exception exception) {
    }
}
