/*
 * Keyed task whose run takes arguments: the argument-taking counterpart of RunOnceTask.
 */
package org.sydetix.foundation.net.socket.dispatcher;

public interface ArgsRunOnceTask {
    String getKey();

    void run(Object... args);
}
