/*
 * Holds a group id inside a Throwable so it can be thrown or signalled and read back with
 * getGroupId.
 */
package com.branerio.aifun.ui.discovery.grouplist.model;

public class IsAlreadyInGroupError extends Throwable {
    private long groupId;

    public IsAlreadyInGroupError(long groupId) {
        this.groupId = groupId;
    }

    public long getGroupId() {
        return groupId;
    }
}
