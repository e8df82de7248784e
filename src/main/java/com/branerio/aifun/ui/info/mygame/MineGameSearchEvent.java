package com.branerio.aifun.ui.info.mygame;

/**
 * Carries the search text typed on the my-games screen.
 */
public class MineGameSearchEvent {
    private final String content;

    public MineGameSearchEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
