// Stand-in for EasyEmoji (org.nicky.libeasyemoji), which the registry does not serve: the input panel, whose emoji builder rebuilds a style's pages.
package org.nicky.libeasyemoji.EasyInput.interfaces;

import org.nicky.libeasyemoji.emoji.interfaces.EmojiStyle;

public interface EasyInputManager {

    interface EmojiBuilder {
        void updateEmojiStyle(EmojiStyle style);
    }

    EmojiBuilder getEmojiBuilder();
}
