package org.sydetix.foundation.net.http.base;

/**
 * Envelope of the IP lookup service: code 0 means success, data holds the payload.
 */
public class BaseEntity<T> {

    public int code;

    public T data;
}
