package org.sydetix.business.event;

/**
 * Search text typed on the collection screen; code 12 filters the lists.
 */
public class SearchCollectEvent {
    private int code;
    private String content;

    public SearchCollectEvent(int code, String content) {
        this.code = code;
        this.content = content;
    }

    public int getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }
}
