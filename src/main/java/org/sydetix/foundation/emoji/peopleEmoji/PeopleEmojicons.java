package org.sydetix.foundation.emoji.peopleEmoji;

import java.util.HashMap;
import java.util.Map;

/**
 * Emoji text to icon drawable id for the people emoji that have their own icon.
 */
public final class PeopleEmojicons {
    public static final Map<String, Integer> emojiconMap = new HashMap<>();

    private PeopleEmojicons() {
    }
}
