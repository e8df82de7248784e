/*
 * A mutable data holder for one floating comment. Each of its seven fields has a getter and a
 * setter, and no value is validated.
 */
package com.branerio.aifun.ui.discovery;

/**
 * One floating comment (danmaku): type 1 shows the avatar with the text; a tap opens the group.
 */
public class DanmakuEntity {
    /**
     * Defaults to 0 when never set, and no range is checked.
     */
    private int type;
    /**
     * The String fields start as null, and the setters store any value, including null or empty.
     */
    private String name;
    private String avatar;
    private String text;
    private String userId;
    private String groupId;
    /**
     * Stored apart from userId; nothing here checks that the two are consistent.
     */
    private String groupOwnerId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupOwnerId() {
        return groupOwnerId;
    }

    public void setGroupOwnerId(String groupOwnerId) {
        this.groupOwnerId = groupOwnerId;
    }
}
