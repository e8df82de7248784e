/*
 * Wraps a plain Runnable as a TokenRunnable whose token is DEFAULT_TOKEN, 0. Executors never track
 * this token, so such tasks get no same-token ordering, and it cannot be given an exclusive
 * executor.
 */
package org.sydetix.business.receivemsg.MsgEventExecutor;

/**
 * desc: TokenRunnable 生产工厂
 */

public final class TokenRunnableFactory {

    public static long DEFAULT_TOKEN = 0;

    static TokenRunnable createDefaultTokenRunnable(Runnable runnable) {
        return new DefaultTokenRunnable(runnable);
    }

    /**
     * 默认的可执行的类
     * 在没有指定Runnable的token的时候,会执行该类,默认token为{@link #DEFAULT_TOKEN}
     */
    static class DefaultTokenRunnable implements TokenRunnable {

        private Runnable r;

        DefaultTokenRunnable(Runnable runnable) {
            r = runnable;
        }

        @Override
        public long getToken() {
            return DEFAULT_TOKEN;
        }

        @Override
        public void run() {
            r.run();
        }
    }
}
