/*
 * Carries an emoji code; Emoji posts one on EventBus after a bitmap loads.
 */
package org.sydetix.foundation.keyboard.emoji;

public class EmojiEvent {
    public CharSequence code;

    public EmojiEvent(CharSequence c) {
        code = c;
    }
}
