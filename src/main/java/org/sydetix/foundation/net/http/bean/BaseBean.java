package org.sydetix.foundation.net.http.bean;

/**
 * Envelope of the gateway services: a code, a message and the payload in data.
 */
public class BaseBean<T> {

    public int code;

    public String msg;

    public T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
