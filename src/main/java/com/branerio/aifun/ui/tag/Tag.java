package com.branerio.aifun.ui.tag;

/**
 * One interest tag offered after registration: its name and picture.
 */
public class Tag {
    private String tagName;
    private int imageId;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }
}
