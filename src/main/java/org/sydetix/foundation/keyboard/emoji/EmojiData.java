package org.sydetix.foundation.keyboard.emoji;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Emoji tables for the 8 keyboard groups. Group i, item j has the asset emoji/i_j.png.
 */
public class EmojiData {
    /**
     * BMP emoji chars that take a U+FE0F variation selector after them.
     */
    public static final char[] emojiToFE0F = {
            0x2B50, 0x2600, 0x26C5, 0x2601, 0x26A1, 0x2744, 0x26C4, 0x2614, 0x2708, 0x26F5,
            0x2693, 0x26FD, 0x231A, 0x260E, 0x231B, 0x2709, 0x2702, 0x2712, 0x270F, 0x2764,
            0x263A, 0x261D, 0x270C, 0x270B, 0x270A, 0x26BD, 0x26BE, 0x26F3, 0x2615, 0x2648,
            0x2649, 0x264A, 0x264B, 0x264C, 0x264D, 0x264E, 0x264F, 0x2650, 0x2651, 0x2652,
            0x2653, 0x267B, 0x26A0, 0x2705, 0x274C, 0x2753, 0x2757, 0x2B55, 0x3297, 0x3299
    };

    /**
     * Each group is given as {first, last} code point ranges; BMP chars are in range too.
     */
    private static final int[][] groupRanges = {
            {0x1F600, 0x1F64F, 0x263A, 0x263A},
            {0x1F466, 0x1F487, 0x1F44A, 0x1F450, 0x261D, 0x261D, 0x270A, 0x270C},
            {0x1F400, 0x1F43E, 0x1F330, 0x1F344, 0x2600, 0x2601, 0x26A1, 0x26A1, 0x2744, 0x2744, 0x26C4, 0x26C5, 0x2614, 0x2614},
            {0x1F345, 0x1F37F, 0x2615, 0x2615},
            {0x1F380, 0x1F3C4, 0x1F3C6, 0x1F3CA, 0x26BD, 0x26BE, 0x26F3, 0x26F3},
            {0x1F680, 0x1F6C5, 0x2708, 0x2708, 0x26F5, 0x26F5, 0x2693, 0x2693, 0x26FD, 0x26FD},
            {0x1F4A0, 0x1F4FC, 0x231A, 0x231B, 0x260E, 0x260E, 0x2709, 0x2709, 0x2702, 0x2702, 0x2712, 0x2712, 0x270F, 0x270F},
            {0x1F500, 0x1F53D, 0x2764, 0x2764, 0x2648, 0x2653, 0x267B, 0x267B, 0x26A0, 0x26A0, 0x2705, 0x2705, 0x274C, 0x274C, 0x2753, 0x2753, 0x2757, 0x2757, 0x2B50, 0x2B50, 0x2B55, 0x2B55, 0x3297, 0x3297, 0x3299, 0x3299}
    };

    public static final String[][] data = new String[groupRanges.length][];
    /**
     * The picker's list; no skin-tone variants, so it is the same table as data.
     */
    public static final String[][] dataColored = data;
    public static final HashMap<Character, Boolean> dataCharsMap = new HashMap<>();
    public static final HashMap<Character, Boolean> emojiToFE0FMap = new HashMap<>();

    static {
        for (int i = 0; i < groupRanges.length; i++) {
            List<String> group = new ArrayList<>();
            for (int r = 0; r < groupRanges[i].length; r += 2) {
                for (int cp = groupRanges[i][r]; cp <= groupRanges[i][r + 1]; cp++) {
                    group.add(new String(Character.toChars(cp)));
                    if (cp < 0x10000) {
                        dataCharsMap.put((char) cp, true);
                    }
                }
            }
            data[i] = group.toArray(new String[0]);
        }
        for (char c : emojiToFE0F) {
            emojiToFE0FMap.put(c, true);
        }
    }
}
