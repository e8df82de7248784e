package org.sydetix.foundation.emoji.peopleEmoji;

import org.nicky.libeasyemoji.emoji.interfaces.EmojiInterceptor;

/**
 * The people emoji's interceptor, which the launcher registers with EmojiHandler; they are plain Unicode and
 * drawn by the system font, so it has nothing to mark up in text.
 */
public class PeopleEmojiInterceptor implements EmojiInterceptor {
}
