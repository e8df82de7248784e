/*
 * Carries a user id and an action type; both are fixed when constructed and only read afterward.
 */
package org.sydetix.business.event;

/**
 * A user changed; actionType 1: user info updated.
 */
public class UserEvent {
    private long userId;
    private int actionType;

    public UserEvent(long userId, int actionType) {
        this.userId = userId;
        this.actionType = actionType;
    }

    public long getUserId() {
        return userId;
    }

    public int getActionType() {
        return actionType;
    }
}
