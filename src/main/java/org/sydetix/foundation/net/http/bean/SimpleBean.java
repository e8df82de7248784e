package org.sydetix.foundation.net.http.bean;

/**
 * Answer without payload: a code and a message.
 */
public class SimpleBean {

    public int code;

    public String msg;
}
