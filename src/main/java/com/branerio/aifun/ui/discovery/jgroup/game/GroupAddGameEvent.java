package com.branerio.aifun.ui.discovery.jgroup.game;

/**
 * Posted when games were picked for an existing group: the chosen game ids as one string.
 */
public class GroupAddGameEvent {
    public final String gameIds;

    public GroupAddGameEvent(String gameIds) {
        this.gameIds = gameIds;
    }
}
