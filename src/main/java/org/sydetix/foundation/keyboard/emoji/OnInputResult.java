/*
 * Single-method callback that takes an emoji as a String.
 */
package org.sydetix.foundation.keyboard.emoji;

public interface OnInputResult {
    public void onEmojiSelected(String emoji);
}
