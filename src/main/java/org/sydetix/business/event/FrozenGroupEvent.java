/*
 * Carries only a group id, in a public mutable field.
 */
package org.sydetix.business.event;

public class FrozenGroupEvent {
    public long groupId;

    public FrozenGroupEvent(long groupId) {
        this.groupId = groupId;
    }
}
