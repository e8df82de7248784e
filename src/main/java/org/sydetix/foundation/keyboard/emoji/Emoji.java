/*
 * Keeps a static emoji catalogue built from EmojiData and draws emoji in text as bitmaps from app
 * assets. The static initializer maps every code to a PNG asset path, loads the stored recent
 * list, then lays out one flat list in which a null entry heads each group. Bitmaps load lazily:
 * EmojiDrawable.draw calls loadEmojiInternal when the cache has no bitmap for its code, which
 * posts a decode through EventDispatcher, caches the result and posts an EmojiEvent on EventBus so
 * views can redraw. replaceEmoji finds emoji sequences in text and covers each with an EmojiSpan
 * holding an EmojiDrawable.
 */
package org.sydetix.foundation.keyboard.emoji;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.PaintCompat;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.sydetix.foundation.keyboard.emoji.view.EmojiEditText;
import org.sydetix.foundation.keyboard.emoji.view.EmojiTextView;
import org.sydetix.foundation.keyboard.input.Utils;
import org.sydetix.foundation.utils.EventDispatcher;
import org.sydetix.foundation.utils.LogUtil;

public class Emoji {
    /**
     * Upper bound on recent codes; addRecentEmoji drops entries from the end beyond it.
     */
    private static final int MAX_RECENT_EMOJI_COUNT = 28;
    /**
     * Filled for every code in EmojiData.data, so data[2][5] maps to the asset URL ending in
     * emoji/2_5.png; loadEmojiInternal ignores a code with no entry here.
     */
    private static Map<String, String> emojiPath = new HashMap<String, String>();
    /**
     * Reverse of emojiPath, but only for codes in EmojiData.dataColored, so a bitmap loaded by
     * path can be stored under its code.
     */
    private static Map<String, String> pathCode = new HashMap<String, String>();
    private static List<EmojiInfo> emojiInfoList = new ArrayList<EmojiInfo>();
    /**
     * Decoded bitmaps keyed by code, written by the load task and putEmojiDrawable; a recycled
     * entry counts as absent.
     */
    private static Map<CharSequence, Bitmap> emojiBitmapMap = new HashMap<CharSequence, Bitmap>();
    private static Map<CharSequence, Drawable> emojiDrawableMap = new HashMap<>();
    /**
     * Index in emojiInfoList of each group's null header row; if group 0 holds 10 emoji, group 1's
     * header sits at 11.
     */
    public static LinkedList<Integer> groupPositionList = new LinkedList<>();
    private static List<String> emojiRecentList = new ArrayList<>();
    /**
     * Either empty or a null header followed by one row per recent code, with group id -1 and
     * index equal to its place in emojiRecentList.
     */
    private static List<EmojiInfo> emojiRecentInfoList = new ArrayList<EmojiInfo>();
    /**
     * A code is flagged true before its load task is posted and set false once the task ends,
     * whether the decode succeeds or fails.
     */
    private static Map<CharSequence, Boolean> loadingEmoji = new HashMap<CharSequence, Boolean>();

    public static int emojiDrawableSize = Utils.dip2px(30);

    static {
        // Paths must exist before the recent rows and the grouped list are built, since both look
        // codes up in emojiPath.
        for (int i = 0; i < EmojiData.data.length; i++) {
            for (int j = 0; j < EmojiData.data[i].length; j++) {
                emojiPath.put(EmojiData.data[i][j], "file:///android_asset/emoji/" + String.format(Locale.US, "%d_%d.png", i, j));
            }
        }
        loadEmojiRecent();
        for (int i = 0; i < EmojiData.dataColored.length; i++) {
            groupPositionList.add(emojiInfoList.size());
            emojiInfoList.add(null);
            for (int j = 0; j < EmojiData.dataColored[i].length; j++) {
                EmojiInfo emojiInfo = new EmojiInfo();
                emojiInfo.setGroupId((byte) i);
                emojiInfo.setIndex((short) j);
                String code = EmojiData.dataColored[i][j];
                emojiInfo.setCode(code);
                // The path comes from emojiPath, built from EmojiData.data, so a code found only
                // in dataColored gets a null path.
                String path = emojiPath.get(emojiInfo.getCode());
                emojiInfo.setPath(path);
                pathCode.put(path, code);
                emojiInfoList.add(emojiInfo);
            }
        }
    }

    /**
     * Splits the stored comma-separated string into emojiRecentList and builds the recent rows; a
     * null or empty string leaves both lists empty. It appends rather than replaces, and the
     * static initializer calls it once.
     */
    public static void loadEmojiRecent() {
        String emojiRecentStr = Utils.getEmojiRecent();
        if (emojiRecentStr != null && emojiRecentStr.length() > 0) {
            String[] recentList = emojiRecentStr.split(",");
            for (String item : recentList) {
                emojiRecentList.add(item);
            }
        }
        if (emojiRecentList.size() > 0) {
            emojiRecentInfoList.add(null);
            for (int j = 0; j < emojiRecentList.size(); j++) {
                EmojiInfo emojiInfo = new EmojiInfo();
                emojiInfo.setGroupId((byte) -1);
                emojiInfo.setIndex((short) j);
                emojiInfo.setCode(emojiRecentList.get(j));
                emojiInfo.setPath(emojiPath.get(emojiInfo.getCode()));
                emojiRecentInfoList.add(emojiInfo);
            }
        }
    }

    private static void preloadRecentEmoji() {
        for (EmojiInfo emojiInfo : emojiRecentInfoList) {
            if (emojiInfo != null) {
                Emoji.loadEmojiInternal(emojiInfo.getCode());
            }
        }
    }

    public static int getEmojiRecentCount() {
        return emojiRecentInfoList.size();
    }

    public static EmojiInfo getEmojiRecentInfo(int index) {
        return emojiRecentInfoList.get(index);
    }

    /**
     * Returns a new list holding the recent rows with their header first, then the whole catalogue
     * with its group headers; the EmojiInfo objects themselves are shared.
     */
    public static List<EmojiInfo> getAllEmoji() {
        List<EmojiInfo> result = new ArrayList<>();
        result.addAll(emojiRecentInfoList);
        result.addAll(emojiInfoList);
        return result;
    }

    /**
     * Moves code to the front, dropping any earlier copy, then trims to MAX_RECENT_EMOJI_COUNT, so
     * [a, b, c] with b added becomes [b, a, c]. Only the code list changes: reloadRecentEmoji
     * rebuilds the rows and saveRecentEmoji stores the list.
     */
    public static void addRecentEmoji(String code) {
        if (emojiRecentList.contains(code)) {
            emojiRecentList.remove(code);
        }
        emojiRecentList.add(0, code);

        while (emojiRecentList.size() > MAX_RECENT_EMOJI_COUNT) {
            emojiRecentList.remove(emojiRecentList.size() - 1);
        }
    }

    public static void reloadRecentEmoji() {
        emojiRecentInfoList.clear();
        if (emojiRecentList.size() > 0) {
            emojiRecentInfoList.add(null);
            for (int j = 0; j < emojiRecentList.size(); j++) {
                EmojiInfo emojiInfo = new EmojiInfo();
                emojiInfo.setGroupId((byte) -1);
                emojiInfo.setIndex((short) j);
                emojiInfo.setCode(emojiRecentList.get(j));
                emojiInfo.setPath(emojiPath.get(emojiInfo.getCode()));
                emojiRecentInfoList.add(emojiInfo);
            }
        }
    }

    /**
     * Joins codes with commas, so [a, b] is stored as a,b and an empty list as an empty string,
     * which loadEmojiRecent reads back as no recents.
     */
    public static void saveRecentEmoji() {
        StringBuilder recent = new StringBuilder();
        for (String recentItem : emojiRecentList) {
            if (recent.length() != 0) {
                recent.append(",");
            }
            recent.append(recentItem);
        }

        Utils.setEmojiRecent(recent.toString());
    }

    public static Rect getEmojiBounds() {
        return new Rect(0, 0, emojiDrawableSize, emojiDrawableSize);
    }

    public static void putEmojiDrawable(CharSequence code, Bitmap cachedBitmap) {
        emojiBitmapMap.put(code, cachedBitmap);
    }

    public static String getEmojiCodeByPath(String path) {
        return pathCode.get(path);
    }

    public static void putEmojiDrawableWithPath(String path, Bitmap cachedBitmap) {
        putEmojiDrawable(getEmojiCodeByPath(path), cachedBitmap);
    }

    /**
     * Null both when nothing is cached and when the cached bitmap was recycled, so callers reload
     * in either case.
     */
    public static Bitmap getEmojiBitmap(CharSequence code) {
        Bitmap bitmap = emojiBitmapMap.get(code);
        if (bitmap == null) {
            return null;
        }
        if (bitmap.isRecycled()) {
            return null;
        }
        return bitmap;
    }

    /**
     * Fixed 25dp square bounds; getEmojiNormalDrawable sets none and leaves them to
     * EmojiSpan.getSize.
     */
    public static Drawable getEmojiBigDrawable(CharSequence code) {
        Drawable drawable = new EmojiDrawable(code);
        drawable.setBounds(0, 0, Utils.dip2px(25), Utils.dip2px(25));
        return drawable;
    }

    public static Drawable getEmojiNormalDrawable(CharSequence code) {
        return new EmojiDrawable(code);
    }

    public static List<EmojiInfo> getEmojiData() {
        return emojiInfoList;
    }

    public static EmojiInfo getEmojiInfo(int position) {
        return emojiInfoList.get(position);
    }

    public static int getEmojiCount() {
        return emojiInfoList.size();
    }

    public static void preload(CharSequence code) {
        loadEmojiInternal(code);
    }

    /**
     * Returns early when there is no context, no asset path for the code, a usable cached bitmap,
     * or a load already running. The posted task caches the bitmap, posts an EmojiEvent and clears
     * the flag, and clears it on any Throwable as well, so a later draw can retry. If decodeStream
     * yields null, the cached null still reads as not loaded and the next draw posts again.
     */
    private static void loadEmojiInternal(final CharSequence code) {
        if (Utils.getContext() == null) {
            return;
        }
        if (code == null || TextUtils.isEmpty(emojiPath.get(code))) {
            return;
        }
        if (getEmojiBitmap(code) != null) {
            return;
        }
        Boolean loading = loadingEmoji.get(code);
        if (loading != null && loading) {
            return;
        }
        // Flagging before posting keeps repeated draw calls during the decode from posting
        // duplicate tasks.
        loadingEmoji.put(code, true);
        EventDispatcher.getInstance().postRunnable(new Runnable() {
            @Override
            public void run() {
                try {
                    LogUtil.e("loadEmojiInternal", code.toString());
                    String path = emojiPath.get(code);
                    // AssetManager.open takes a path relative to assets, so the URL ending in
                    // emoji/0_0.png becomes emoji/0_0.png.
                    path = path.replace("file:///android_asset/", "");
                    InputStream inputStream = Utils.getContext().getAssets().open(path);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = false;
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                    inputStream.close();
                    putEmojiDrawable(code, bitmap);
                    // The event carries the fixEmoji form of the code, which can differ from the
                    // cache key by added U+FE0F selectors.
                    EventBus.getDefault().post(new EmojiEvent(Emoji.fixEmoji(code.toString())));
                    loadingEmoji.put(code, false);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    loadingEmoji.put(code, false);
                }
            }
        });
    }

    /**
     * Walks the tree depth first and invalidates only EmojiEditText and EmojiTextView leaves, not
     * the ViewGroups themselves.
     */
    public static void invalidateViews(ViewGroup view) {
        int count = view.getChildCount();
        for (int a = 0; a < count; a++) {
            View child = view.getChildAt(a);
            if (child instanceof ViewGroup) {
                invalidateViews((ViewGroup) child);
            } else if (child instanceof EmojiEditText || child instanceof EmojiTextView) {
                child.invalidate();
            }
        }
    }

    public static void invalidateView(View view) {
        view.invalidate();
    }

    /**
     * Inserts the U+FE0F variation selector after chosen characters. A pair starting 0xD83C whose
     * low half is one of the four listed values gets it after the pair; other pairs with high half
     * 0xD83C to 0xD83E are stepped over whole; a char from 0x203C to 0x3299 listed in
     * EmojiData.emojiToFE0FMap gets it right after. Meeting U+20E3 returns the string as it
     * stands, leaving later characters untouched. In each insert, length grows by one and a moves
     * past the selector as well.
     */
    public static String fixEmoji(String emoji) {
        char ch;
        int length = emoji.length();
        int a = 0;
        while (a < length) {
            ch = emoji.charAt(a);

            if (ch >= 0xD83C && ch <= 0xD83E) {
                if (ch == 0xD83C && a < length - 1) {
                    ch = emoji.charAt(a + 1);
                    if (ch == 0xde2f || ch == 0xdc04 || ch == 0xde1a || ch == 0xdd7f) {
                        emoji = emoji.substring(0, a + 2) + "\uFE0F" + emoji.substring(a + 2);
                        length++;
                        a += 2;
                    } else {
                        a++;
                    }
                } else {
                    a++;
                }
            } else if (ch == 0x20E3) {
                return emoji;
            } else if (ch >= 0x203C && ch <= 0x3299) {
                if (EmojiData.emojiToFE0FMap.containsKey(ch)) {
                    emoji = emoji.substring(0, a + 1) + "\uFE0F" + emoji.substring(a + 1);
                    length++;
                    a++;
                }
            }
            a++;
        }
        return emoji;
    }

    public static CharSequence replaceEmoji(CharSequence cs, Paint.FontMetricsInt fontMetricsInt, int size, boolean createNew) {
        return replaceEmoji(cs, fontMetricsInt, size, createNew, null);
    }

    /**
     * Scans cs once, gathering each emoji sequence in emojiCode while startIndex and startLength
     * track its range; when a step sets isNext the sequence closes and an EmojiSpan is set over
     * that range. With createNew false and a Spannable input, spans go onto cs itself; otherwise
     * onto a copy of its plain text, dropping existing spans. emojiOnly[0], when given, counts
     * closed sequences and is reset to 0 when other text than emoji and U+FE0F appears. Any
     * exception returns cs, which may already hold some spans.
     */
    public static CharSequence replaceEmoji(CharSequence cs, Paint.FontMetricsInt fontMetricsInt, int size, boolean createNew, int[] emojiOnly) {
        if (cs == null || cs.length() == 0) {
            return cs;
        }

        Spannable s;
        if ((!createNew) && cs instanceof Spannable) {
            s = (Spannable) cs;
        } else {
            s = Spannable.Factory.getInstance().newSpannable(cs.toString());
        }

        final int MAX_COUNT = 50;
        // Recent surrogate chars packed 16 bits each, newest lowest; it decides when a regional
        // indicator half may follow.
        long buf = 0;
        int emojiCount = 0;
        int startIndex = -1;
        int startLength = 0;
        int previousGoodIndex = 0;
        boolean isNext = false;
        StringBuilder emojiCode = new StringBuilder(16);
        StringBuilder lastCode = new StringBuilder(2);
        int length = cs.length();
        for (int i = 0; i < length; i++) {
            try {
                char c = cs.charAt(i);
                // 1. Regional Indicators and other
                if ((c >= 0xD83C && c <= 0xD83E) || (buf != 0 && (buf & 0xFFFFFFFF00000000L) == 0 && (buf & 0xFFFFL) == 0xD83CL && (c >= 0xDDE6 && c <= 0xDDFF))) {
                    if (startIndex == -1) {
                        startIndex = i;
                    }
                    emojiCode.append(c);
                    startLength++;
                    buf <<= 0x10;
                    buf |= c;
                }
                // 2. Ligatures
                else if (emojiCode.length() > 0 && (c == 0x2640 || c == 0x2642 || c == 0x2695)) {
                    emojiCode.append(c);
                    startLength++;
                    buf = 0;
                    isNext = true;
                } else if (buf > 0 && (c & 0xF000) == 0xD000) {
                    emojiCode.append(c);
                    startLength++;
                    buf = 0;
                    isNext = true;
                }
                // 3. Others
                else if (c == 0x20E3) {
                    // previousGoodIndex still points at the digit when a U+FE0F sat between: for
                    // 1, U+FE0F, U+20E3 it stays 0 while step 5 eats the selector, so the span
                    // starts at 0 with length 2 - 0 + 1 = 3.
                    if (i > 0) {
                        char c2 = cs.charAt(previousGoodIndex);
                        if ((c2 >= '0' && c2 <= '9') || c2 == '#' || c2 == '*') {
                            startIndex = previousGoodIndex;
                            startLength = i - previousGoodIndex + 1;
                            emojiCode.append(c2);
                            emojiCode.append(c);
                            isNext = true;
                        }
                    }
                } else if ((c == 0xA9 || c == 0xAE || (c >= 0x203C && c <= 0x3299)) && EmojiData.dataCharsMap.containsKey(c)) {
                    if (startIndex == -1) {
                        startIndex = i;
                    }
                    startLength++;
                    emojiCode.append(c);
                    isNext = true;
                } else if (startIndex != -1) {
                    emojiCode.setLength(0);
                    startIndex = -1;
                    startLength = 0;
                    isNext = false;
                } else if (c != 0xFE0F && emojiOnly != null) {
                    emojiOnly[0] = 0;
                    emojiOnly = null;
                }

                // 4. Skin modifiers
                if (isNext && i + 2 < length) {
                    char next = cs.charAt(i + 1);
                    if (next == 0xD83C) {
                        char next2 = cs.charAt(i + 2);
                        if (next2 >= 0xDFFB && next2 <= 0xDFFF) {
                            emojiCode.append(cs.subSequence(i + 1, i + 3));
                            startLength += 2;
                            i += 2;
                        }
                    } else if (emojiCode.length() >= 2 && emojiCode.charAt(0) == 0xD83C && emojiCode.charAt(1) == 0xDFF4 && next == 0xDB40) {
                        i++;
                        do {
                            emojiCode.append(cs.subSequence(i, i + 2));
                            startLength += 2;
                            i += 2;
                        } while (i < cs.length() && cs.charAt(i) == 0xDB40);
                        // The loop leaves i on the first char after the tags; stepping back lets
                        // the for loop's i++ land there.
                        i--;
                    }
                }

                // Recorded before step 5 consumes selectors, so a following keycap can look back
                // at the digit.
                previousGoodIndex = i;

                // 5. Zero-width joiner and variation selectors
                for (int j = 0; j < 3; j++) {
                    if (i + 1 < length) {
                        char next = cs.charAt(i + 1);
                        if (j == 1) {
                            if (next == 0x200D && emojiCode.length() > 0) {
                                emojiCode.append(next);
                                i++;
                                startLength++;
                                isNext = false;
                            }
                        } else if ((startIndex != -1 || c == '*' || (c >= '1' && c <= '9')) && next >= 0xFE00 && next <= 0xFE0F) {
                            i++;
                            startLength++;
                        }
                    }
                }

                // 6. Skin modifier following a variation selector
                if (isNext && i + 2 < length) {
                    char next = cs.charAt(i + 1);
                    if (next == 0xD83C) {
                        char next2 = cs.charAt(i + 2);
                        if (next2 >= 0xDFFB && next2 <= 0xDFFF) {
                            emojiCode.append(cs.subSequence(i + 1, i + 3));
                            startLength += 2;
                            i += 2;
                        }
                    }
                }


                if (isNext) {
                    if (emojiOnly != null) {
                        emojiOnly[0]++;
                    }
                    CharSequence code = emojiCode.subSequence(0, emojiCode.length());

                    // 2 marks a code with no glyph in the default font; such codes get a span even
                    // after MAX_COUNT spans, others do not.
                    int hasGlyph = 1;
                    if (!PaintCompat.hasGlyph(new Paint(), code.toString())) {
                        hasGlyph = 2;
                    }

                    if (emojiCount < MAX_COUNT || hasGlyph == 2) {
                        Drawable drawable = getEmojiNormalDrawable(code);
                        if (drawable != null) {
                            EmojiSpan span = new EmojiSpan(drawable, 0, size, fontMetricsInt);
                            // The range covers every char consumed for the sequence, selectors and
                            // skin tones included.
                            s.setSpan(span, startIndex, startIndex + startLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            emojiCount++;
                        }
                    }
                    startLength = 0;
                    startIndex = -1;
                    emojiCode.setLength(0);
                    isNext = false;
                }

                // Below API 29 the scan stops after more than 300 spans, leaving later text plain.
                if (emojiCount > 300 && Build.VERSION.SDK_INT < 29) {
                    break;
                }
            } catch (Exception ignore) {
                return cs;
            }
        }

        // A sequence still open at the end means the text was not only emoji.
        if (emojiOnly != null && emojiCode.length() != 0) {
            emojiOnly[0] = 0;
        }

        return s;
    }

    /**
     * Image span whose size comes from the given font metrics as |ascent| + |descent|, so ascent
     * -30 and descent 8 give 38, falling back to 20dp when that sum is 0.
     */
    public static class EmojiSpan extends ImageSpan {
        private Paint.FontMetricsInt fontMetrics;
        private int size = Utils.dip2px(20);

        public EmojiSpan(Drawable drawable, int verticalAlignment, int s, Paint.FontMetricsInt original) {
            super(drawable, verticalAlignment);
            fontMetrics = original;
            if (fontMetrics != null) {
                size = Math.abs(fontMetrics.descent) + Math.abs(fontMetrics.ascent);
                if (size == 0) {
                    size = Utils.dip2px(20);
                }
            }
        }

        public void replaceFontMetrics(Paint.FontMetricsInt newMetrics, int newSize) {
            fontMetrics = newMetrics;
            size = newSize;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // A null fm gets a throwaway instance so the writes below need no checks; the caller
            // sees none of them.
            if (fm == null) {
                fm = new Paint.FontMetricsInt();
            }
            // Without metrics, keeps ImageSpan's width and writes fixed line metrics: a 10dp half
            // height shifted up 8dp gives ascent and top of -18dp, descent and bottom of 2dp.
            if (fontMetrics == null) {
                int sz = super.getSize(paint, text, start, end, fm);
                int offset = Utils.dip2px(8);
                int w = Utils.dip2px(10);
                fm.top = -w - offset;
                fm.bottom = w - offset;
                fm.ascent = -w - offset;
                fm.leading = 0;
                fm.descent = w - offset;
                return sz;
            } else {
                if (fm != null) {
                    fm.ascent = fontMetrics.ascent;
                    fm.descent = fontMetrics.descent;

                    fm.top = fontMetrics.top;
                    fm.bottom = fontMetrics.bottom;
                }
                // Bounds are set here because getEmojiNormalDrawable leaves them empty; the
                // returned width equals the square side.
                if (getDrawable() != null) {
                    getDrawable().setBounds(0, 0, size, size);
                }

                return size;
            }
        }
    }

    /**
     * Paints the cached bitmap for its code or, until it is loaded, requests a load and fills its
     * bounds with color 0, which is fully transparent. setAlpha and setColorFilter have no effect.
     */
    public static class EmojiDrawable extends Drawable {
        private Bitmap bitmap;
        private Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        private Paint placeholderPaint = new Paint();
        private CharSequence code;

        public EmojiDrawable(CharSequence code) {
            this.code = code;
            placeholderPaint.setColor(0);
        }

        /**
         * Checks the shared cache rather than the bitmap field, so a bitmap stored after
         * construction is picked up.
         */
        private boolean isLoaded() {
            Bitmap b = emojiBitmapMap.get(code);
            if (b == null || b.isRecycled()) {
                return false;
            }
            return true;
        }

        @Override
        public void draw(Canvas canvas) {
            if (!isLoaded()) {
                loadEmojiInternal(code);
                canvas.drawRect(getBounds(), placeholderPaint);
                return;
            }
            if (bitmap == null || bitmap.isRecycled()) {
                bitmap = emojiBitmapMap.get(code);
            }
            canvas.drawBitmap(bitmap, null, getBounds(), paint);
        }

        @Override
        public void setAlpha(int alpha) {

        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {

        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSPARENT;
        }
    }
}
