/*
 * Describes one GIF label tab of the emoji panel, chosen by a type index that picks its name and
 * icon from the parallel labels and icons arrays. For the tab's content it builds a
 * GifLabelEmojiFragment whose label argument carries the tab's name. The fragment uses that label
 * for its requests and as its cache key. The data list holds a single default-constructed bean,
 * and no icon view or interceptor is supplied.
 */
package org.sydetix.dao.expression.label;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.nicky.libeasyemoji.emoji.EmojiFragment;
import org.nicky.libeasyemoji.emoji.interfaces.EmojiInterceptor;
import org.nicky.libeasyemoji.emoji.interfaces.EmojiStyle;
import org.nicky.libeasyemoji.emoji.interfaces.PageEmojiStyle;
import org.sydetix.R;
import org.sydetix.foundation.net.http.bean.gifbean.GifImgBean;

/**
 * Specially define each pager style.
 */

public class GifLabelEmojiStyle implements EmojiStyle<GifImgBean> {

    /**
     * Each TYPE value is a position in both icons and labels, so type must be 0 to 7; any other
     * value makes getStyleName and getStyleIcon throw ArrayIndexOutOfBoundsException.
     */
    public static final int TYPE_HOT = 0;
    public static final int TYPE_BATTLE = 1;
    public static final int TYPE_HAPPY = 2;
    public static final int TYPE_ANGRY = 3;
    public static final int TYPE_WHIMSY = 4;

    public static final int TYPE_LIAO = 5;
    public static final int TYPE_CUTE = 6;
    public static final int TYPE_PRAISE = 7;


    /**
     * The icon order must match labels and the TYPE constants, because both arrays are read with
     * the same type index.
     */
    public static final int[] icons = {R.drawable.ic_emoji_hot, R.drawable.ic_emoji_bucket,
            R.drawable.ic_emoji_happy, R.drawable.ic_emoji_angry,
            R.drawable.ic_emoji_whimsy, R.drawable.ic_emoji_liao,
            R.drawable.ic_emoji_cute, R.drawable.ic_emoji_praise
    };
    public static final String[] labels = new String[]{"热图", "斗图", "开心", "生气", "搞怪", "撩", "卖萌", "赞"};


    private int type;
    private List<GifImgBean> expressionList;

    public GifLabelEmojiStyle(int type) {
        this.type = type;

        // The data list gets one bean with no fields set, whatever the type.
        expressionList = new ArrayList<>();
        GifImgBean gifImgBean = new GifImgBean();
        expressionList.add(gifImgBean);
    }

    @Override
    public String getStyleName() {
        return labels[type];
    }

    @Override
    public int getStyleIcon() {
        return icons[type];
    }

    @Override
    public View getStyleIconView(Context context) {
        return null;
    }

    @Override
    public List<GifImgBean> getEmojiData() {
        return expressionList;
    }

    @Override
    public EmojiFragment getCustomFragment(int position) {
        // The position argument is unused, and each call builds a new fragment.
        EmojiFragment emojiFragment = GifLabelEmojiFragment.newInstance();
        Bundle bundle = new Bundle();
        // The "label" key is the one GifLabelEmojiFragment reads in onCreateView to choose its
        // keyword and cache entry.
        bundle.putString("label", labels[type]);
        emojiFragment.setArguments(bundle);
        return emojiFragment;
    }

    @Override
    public PageEmojiStyle getPagerData(int i) {
        // A new GifLabelPageStyle is returned on every call; the page index i is not used.
        PageEmojiStyle style = new GifLabelPageStyle<>();
        return style;
    }

    @Override
    public EmojiInterceptor getEmojiInterceptor() {
        return null;
    }
}
