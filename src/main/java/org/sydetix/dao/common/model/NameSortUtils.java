/*
 * Builds sort keys and section letters for contact names, so that names starting with a letter
 * sort and group under that letter and all other names go last.
 */
package org.sydetix.dao.common.model;

import android.text.TextUtils;

import org.sydetix.foundation.utils.HanziToPinyin;

public class NameSortUtils {

    /**
     * Returns a name starting with A–Z in either case unchanged, prefixes any other name with "|",
     * and maps null or empty to "|"; "|" sorts after every ASCII letter, e.g. "Bob" stays "Bob"
     * and "9ab" becomes "|9ab".
     */
    public static String getHandlerSortName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "|";
        }

        char firstChar = name.substring(0, 1).charAt(0);
        char sortChar = Character.toUpperCase(firstChar);
        if (sortChar <= 'Z' && sortChar >= 'A') {
            return name;
        } else {
            // 不正常字母开头排在尾部
            return "|" + name;
        }
    }

    /**
     * 联系人小标题
     */
    public static String getHandleHeaderName(String name) {
        // Converts the name first; the header is the first character of the result, in its
        // original case, if it is a Latin letter, and "#" for an empty result or any other first
        // character.
        String pingyinName = HanziToPinyin.hanziToPinyin(name);
        if (TextUtils.isEmpty(pingyinName)) {
            return "#";
        } else {
            char firstChar = pingyinName.substring(0, 1).charAt(0);
            char sortChar = Character.toUpperCase(firstChar);
            if (sortChar <= 'Z' && sortChar >= 'A') {
                return pingyinName.substring(0, 1);
            } else {
                return "#";
            }
        }
    }

}
