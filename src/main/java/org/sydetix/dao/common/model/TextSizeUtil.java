/*
 * Maps a text-size level from 1 to 5 either to a theme style, applied to an Activity or
 * Application, or to a chat text size.
 */
package org.sydetix.dao.common.model;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import org.sydetix.R;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.foundation.db.greendao.bean.UserConfig;

public class TextSizeUtil {

    /**
     * Used when no current user config exists.
     */
    private static final int DEFAULT_TEXTSIZE_LEVEL = 2;

    /**
     * Takes the level from the current user's config, or level 2 when there is none; a level
     * outside 1 to 5 falls back to the Level_2 style.
     */
    public static void initTextSizeStyle(Context context) {
        UserConfig userConfig = UserConfigCenter.getInstance().getCurrentUser();
        int textsize_level = DEFAULT_TEXTSIZE_LEVEL;
        if (userConfig != null) {
            textsize_level = userConfig.textSize;
        }
        int textSize_level_theme = R.style.TextSize_Level_2;
        if (textsize_level == 1) {
            textSize_level_theme = R.style.TextSize_Level_1;
        } else if (textsize_level == 2) {
            textSize_level_theme = R.style.TextSize_Level_2;
        } else if (textsize_level == 3) {
            textSize_level_theme = R.style.TextSize_Level_3;
        } else if (textsize_level == 4) {
            textSize_level_theme = R.style.TextSize_Level_4;
        } else if (textsize_level == 5) {
            textSize_level_theme = R.style.TextSize_Level_5;
        }

        // Only Activity and Application contexts are themed, and any other context is left
        // unchanged; the theme only affects views inflated after this call.
        if (context instanceof Activity) {
            ((Activity) context).setTheme(textSize_level_theme);
        } else if (context instanceof Application) {
            ((Application) context).setTheme(textSize_level_theme);
        }

    }

    /**
     * 聊天的内容
     */
    public static int getChatTextSize(int textsizeLevel) {
        // Level to size: 1 gives 16, 2 gives 17, 3 gives 19, 4 gives 21 and 5 gives 23; any other
        // level gives 17, the same as level 2.
        int textSize = 17;
        if (textsizeLevel == 1) {
            textSize = 16;
        } else if (textsizeLevel == 2) {
            textSize = 17;
        } else if (textsizeLevel == 3) {
            textSize = 19;
        } else if (textsizeLevel == 4) {
            textSize = 21;
        } else if (textsizeLevel == 5) {
            textSize = 23;
        }
        return textSize;
    }
}
