package com.branerio.aifun.ui.chat.game.list;

/**
 * Posted while the search text of the group games and packs screen changes.
 */
public class GroupGameGifeSearchEvent {
    private final String content;

    public GroupGameGifeSearchEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
