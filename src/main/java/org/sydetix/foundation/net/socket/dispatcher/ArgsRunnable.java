/*
 * Callback taking variable arguments; ArgsRunnableWrapper binds them to run it as a Runnable.
 */
package org.sydetix.foundation.net.socket.dispatcher;

public interface ArgsRunnable {
    void run(Object... args);
}
