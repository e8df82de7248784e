package org.sydetix.foundation.emoji.peopleEmoji;

import org.nicky.libeasyemoji.emoji.interfaces.EmojiInterceptor;

/**
 * Recognises the people emoji in text; they are plain Unicode and drawn by the system font.
 */
public class PeopleEmojiInterceptor implements EmojiInterceptor {
}
