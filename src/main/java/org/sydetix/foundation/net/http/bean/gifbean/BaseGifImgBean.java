package org.sydetix.foundation.net.http.bean.gifbean;

/**
 * Envelope of the GIF search service.
 */
public class BaseGifImgBean<T> {

    public int code;

    public String message;

    public T data;
}
