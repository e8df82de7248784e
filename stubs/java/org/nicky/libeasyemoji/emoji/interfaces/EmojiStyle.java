// Stand-in for EasyEmoji (org.nicky.libeasyemoji), which the registry does not serve: one tab of the emoji panel: its name, icon, data and page fragments.
package org.nicky.libeasyemoji.emoji.interfaces;

import android.content.Context;
import android.view.View;

import org.nicky.libeasyemoji.emoji.EmojiFragment;

import java.util.List;

public interface EmojiStyle<T> {
    String getStyleName();

    int getStyleIcon();

    View getStyleIconView(Context context);

    List<T> getEmojiData();

    EmojiFragment getCustomFragment(int page);

    PageEmojiStyle getPagerData(int page);

    EmojiInterceptor getEmojiInterceptor();
}
