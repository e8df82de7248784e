package org.sydetix.foundation.db.greendao.bean;

/**
 * An emoji text a user has used recently.
 */
public class RecentExpression {
    private Long id;
    public long userId;
    public String emojiText;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
