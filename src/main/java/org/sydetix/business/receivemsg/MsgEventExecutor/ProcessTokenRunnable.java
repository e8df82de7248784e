/*
 * Wraps a TokenRunnable so that it reports start, finish and failure to one ProcessListener, and
 * it takes its token from the wrapped runnable. TokenSingleThreadExecutor's hooks call
 * processStart and processFinish around run. With no listener set, every callback does nothing.
 */
package org.sydetix.business.receivemsg.MsgEventExecutor;

/**
 * desc : 带状态监听的{@link TokenRunnable},
 * 使用{@link ProcessListener}来监听任务执行状态,
 * 推荐使用静态方法 {@link ProcessTokenRunnable#wrap(TokenRunnable)} 包装之前的 TokenRunnable 对象
 * 注意：{@code ProcessTokenRunnable}对象只能被放入线程池执行一次!
 */
public class ProcessTokenRunnable implements TokenRunnable, ProcessListener {

    TokenRunnable runnable;
    ProcessListener listener;

    private ProcessTokenRunnable(TokenRunnable tokenRunnable) {
        this.runnable = tokenRunnable;
    }

    public static ProcessTokenRunnable wrap(TokenRunnable runnable) {
        return new ProcessTokenRunnable(runnable);
    }

    @Override
    public long getToken() {
        return runnable.getToken();
    }

    @Override
    public void run() {
        // Exceptions go to the listener instead of being rethrown, so the enclosing FutureTask
        // completes normally.
        try {
            runnable.run();
        } catch (Exception e) {
            processError(runnable.getToken(), e);
        }
    }

    public void setProcessListener(ProcessListener listener) {
        this.listener = listener;
    }

    @Override
    public void processStart(long token) {
        if (listener != null) {
            // Ignores the token argument and reports the wrapped runnable's own token;
            // processFinish does the same.
            listener.processStart(runnable.getToken());
        }
    }

    @Override
    public void processFinish(long token) {
        if (listener != null) {
            listener.processFinish(runnable.getToken());
        }
    }

    @Override
    public void processError(long token, Throwable t) {
        if (listener != null) {
            listener.processError(token, t);
        }
    }
}
