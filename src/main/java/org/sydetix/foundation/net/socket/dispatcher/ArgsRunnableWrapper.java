package org.sydetix.foundation.net.socket.dispatcher;

/**
 * Binds arguments to an ArgsRunnable so it can run as a plain Runnable.
 */
public class ArgsRunnableWrapper implements Runnable {
    private final ArgsRunnable runnable;
    private final Object[] args;

    private ArgsRunnableWrapper(ArgsRunnable runnable, Object[] args) {
        this.runnable = runnable;
        this.args = args;
    }

    public static ArgsRunnableWrapper wrapper(ArgsRunnable runnable, Object... args) {
        return new ArgsRunnableWrapper(runnable, args);
    }

    @Override
    public void run() {
        runnable.run(args);
    }
}
