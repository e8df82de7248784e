package org.sydetix.aifun.bean;

/**
 * A group gift pack: its pack id and the group it belongs to.
 */
public class Gift {
    private long packId;
    private long groupId;

    public long getPackId() {
        return packId;
    }

    public void setPackId(long packId) {
        this.packId = packId;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }
}
