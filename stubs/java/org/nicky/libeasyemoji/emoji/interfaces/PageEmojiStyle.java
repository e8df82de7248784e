// Stand-in for EasyEmoji (org.nicky.libeasyemoji), which the registry does not serve: the data of one panel page.
package org.nicky.libeasyemoji.emoji.interfaces;

import android.os.Parcelable;

import java.util.List;

public interface PageEmojiStyle<T> extends Parcelable {
    int getExceptItemCount();

    void setData(List<T> list);
}
