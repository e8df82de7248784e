package org.sydetix.foundation.emoji.peopleEmoji;

import java.io.Serializable;

/**
 * One emoji of the panel: its text and, where there is one, its icon drawable. Equal by text.
 */
public class Emoji implements Serializable {
    public String emoji;
    public Integer icon;

    public String getEmoji() {
        return emoji;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Emoji && emoji != null && emoji.equals(((Emoji) o).emoji);
    }

    @Override
    public int hashCode() {
        return emoji == null ? 0 : emoji.hashCode();
    }
}
