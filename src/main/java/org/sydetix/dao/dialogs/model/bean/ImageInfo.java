package org.sydetix.dao.dialogs.model.bean;

/**
 * A local image found in the media store: its path and pixel size.
 */
public class ImageInfo {
    public String path;
    public int width;
    public int height;

    public ImageInfo(String path, int width, int height) {
        this.path = path;
        this.width = width;
        this.height = height;
    }
}
