package com.branerio.aifun.ui.info.gift;

/**
 * Carries the search text typed on the gift screen to its list fragments.
 */
public class MineGiftSearchEvent {
    private final String content;

    public MineGiftSearchEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
