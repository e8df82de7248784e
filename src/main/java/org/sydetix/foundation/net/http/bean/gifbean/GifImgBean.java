package org.sydetix.foundation.net.http.bean.gifbean;

/**
 * One GIF: url is the original, fixedUrl the fixed-size copy that is shown and sent on.
 */
public class GifImgBean {

    public String url;

    public String fixedUrl;

    public int width;

    public int height;

    public int size;
}
