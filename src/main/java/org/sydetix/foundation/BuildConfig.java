package org.sydetix.foundation;

/**
 * Build switches of the foundation module.
 */
public final class BuildConfig {
    /**
     * true: the debug socket address list; false: the release list.
     */
    public static final boolean SOCKET_DEBUG = false;
}
