package org.sydetix.foundation.net.http.bean;

/**
 * Envelope of the game gateway (ggw/...) and the oauth2 services. errorCode 0 means success.
 */
public class BaseGameBean<T> {

    private int errorCode;

    private String errorMessage;

    private T data;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
