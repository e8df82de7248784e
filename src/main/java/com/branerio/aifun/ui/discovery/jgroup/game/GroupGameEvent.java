package com.branerio.aifun.ui.discovery.jgroup.game;

import java.util.List;

/**
 * Posted when games were picked for a group being created: the chosen game ids.
 */
public class GroupGameEvent {
    private final List<Long> gameList;

    public GroupGameEvent(List<Long> gameList) {
        this.gameList = gameList;
    }

    public List<Long> getGameList() {
        return gameList;
    }
}
