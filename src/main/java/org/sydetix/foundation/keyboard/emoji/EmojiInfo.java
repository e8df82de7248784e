/*
 * Plain holder for one emoji keyboard cell: its group number, its position in that group, the
 * emoji string and the image path. Each value is set and read through its own accessor with no
 * checks.
 */
package org.sydetix.foundation.keyboard.emoji;

/**
 * One emoji cell: group and index in EmojiData, its code and asset path.
 */
public class EmojiInfo {
    /**
     * Stored as a byte, so group numbers must stay within -128 to 127.
     */
    private byte groupId;
    private short index;
    private String code;
    private String path;

    public byte getGroupId() {
        return groupId;
    }

    public void setGroupId(byte groupId) {
        this.groupId = groupId;
    }

    public short getIndex() {
        return index;
    }

    public void setIndex(short index) {
        this.index = index;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
