/*
 * Holds raw original and thumbnail image bytes, where a null or zero-length array counts as no
 * buffer.
 */
package org.sydetix.foundation.db.greendao.bean;

public class SendImageBuffer {
    public byte[] originBuffer;//原始数据缓存
    public byte[] thumbnailBuffer;//缩略图数据缓存
    public boolean hasOriginImageBuffer() {
        return originBuffer != null && originBuffer.length > 0;
    }

    public boolean hasThumbnailImageBuffer() {
        return thumbnailBuffer != null && thumbnailBuffer.length > 0;
    }
}
