package org.sydetix.foundation.db.greendao.bean;

/**
 * A custom sticker a user saved: remote and local image and thumbnail, size and encryption key.
 */
public class Expression {
    private Long id;
    public long userId;
    public String category;
    public String url;
    public String localPath;
    public String thumbnailUrl;
    public String thumbnailPath;
    public String md5;
    public String encryptKey;
    public int width;
    public int height;
    public String fileSuffix;
    public boolean isRecordEncrypt;
    /**
     * Checked state in the sticker manager, not stored.
     */
    public transient int flag;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
