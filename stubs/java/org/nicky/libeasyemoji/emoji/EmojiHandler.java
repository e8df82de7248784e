// Stand-in for EasyEmoji (org.nicky.libeasyemoji), which the registry does not serve: holds the interceptors that recognise emoji in text.
package org.nicky.libeasyemoji.emoji;

import org.nicky.libeasyemoji.emoji.interfaces.EmojiInterceptor;

import java.util.ArrayList;
import java.util.List;

public class EmojiHandler {
    private static final EmojiHandler INSTANCE = new EmojiHandler();
    private final List<EmojiInterceptor> interceptors = new ArrayList<>();

    public static EmojiHandler getInstance() {
        return INSTANCE;
    }

    public void addInterceptor(EmojiInterceptor interceptor) {
        interceptors.add(interceptor);
    }
}
