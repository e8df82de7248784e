// Stand-in for EasyEmoji (org.nicky.libeasyemoji), which the registry does not serve: recognises one style's emoji in text.
package org.nicky.libeasyemoji.emoji.interfaces;

public interface EmojiInterceptor {
}
