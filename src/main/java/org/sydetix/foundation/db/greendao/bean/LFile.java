/*
 * Holds one LFILE row as public fields that LFileDao reads and writes directly; id is boxed so it
 * can stay null until an insert stores the new row id through setId.
 */
package org.sydetix.foundation.db.greendao.bean;

/**
 * A media file of a message: its keys, extension and encryption key.
 */
public class LFile {
    private Long id;
    public long msgLocalId;
    public long dialogId;
    public byte category;
    public String smallKey;
    public String originalKey;
    public String extension;
    public long createTime;
    public String encryptKey;
    public boolean burnAfterReadingFlag;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSmallKey() {
        return smallKey;
    }

    public String getOriginalKey() {
        return originalKey;
    }
}
