package org.sydetix.foundation.utils;

import android.icu.text.Transliterator;
import android.os.Build;
import android.text.TextUtils;

/**
 * Spells Chinese characters in toneless pinyin ("张三" gives "zhang san") for sorting and index
 * letters; other text passes through. Before Android 10 the text is returned unchanged.
 */
public class HanziToPinyin {
    private static Transliterator sTransliterator;

    public static synchronized String hanziToPinyin(String text) {
        if (TextUtils.isEmpty(text) || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return text;
        }
        if (sTransliterator == null) {
            sTransliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return sTransliterator.transliterate(text);
    }
}
