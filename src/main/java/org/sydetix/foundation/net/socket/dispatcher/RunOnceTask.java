package org.sydetix.foundation.net.socket.dispatcher;

/**
 * A task of which only one pending copy runs; copies are grouped by key.
 */
public interface RunOnceTask extends Runnable {
    String getKey();
}
