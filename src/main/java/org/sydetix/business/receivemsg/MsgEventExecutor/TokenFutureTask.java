/*
 * A FutureTask that keeps the TokenRunnable it wraps and that runnable's token, read once at
 * construction. Its volatile run state is set by the executor's hooks on the worker thread and
 * read by hasContainsToken on other threads.
 */
package org.sydetix.business.receivemsg.MsgEventExecutor;

import java.util.concurrent.FutureTask;

public class TokenFutureTask<V> extends FutureTask<V> {

    static final int STATE_READY = 0;
    static final int STATE_START = 1;
    static final int STATE_DONE = 2;

    private TokenRunnable tokenRunnable;
    private volatile int state;
    private long token;

    public TokenFutureTask(Runnable runnable, V result) {
        super(runnable, result);
        // A runnable that is not a TokenRunnable throws ClassCastException here.
        tokenRunnable = (TokenRunnable) runnable;
        token = tokenRunnable.getToken();
    }

    long getToken() {
        return token;
    }

    void setRunState(int state) {
        this.state = state;
    }

    int getRunState() {
        return state;
    }

    public TokenRunnable getTokenRunnable() {
        return tokenRunnable;
    }
}
