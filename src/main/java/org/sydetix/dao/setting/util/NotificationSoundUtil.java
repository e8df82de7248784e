/*
 * Maps an integer notification-sound setting to a display label, to a bundled raw audio resource,
 * and to two flags (system sound, sound off). SYSTEM is 0, the bundled sounds are 1 to 3, and
 * CLOSED uses Integer.MIN_VALUE so it cannot clash with a small index.
 */
package org.sydetix.dao.setting.util;

import org.sydetix.R;
import org.telegram.messenger.LocaleController;

public class NotificationSoundUtil {
    public final static int SYSTEM = 0;
    public final static int DEFAULT = 1;
    /**
     * DEFAULT and SOUND_ONE share the value 1, so they are treated the same everywhere below.
     */
    public final static int SOUND_ONE = 1;
    public final static int SOUND_TWO = 2;
    public final static int SOUND_THREE = 3;
    public static final int CLOSED = Integer.MIN_VALUE;

    public final static String getSoundText(int sound) {
        if (sound == CLOSED) {
            return LocaleController.getString("Closed", R.string.Closed);
        } else if (sound == SOUND_ONE) {
            return LocaleController.getString("SoundOne", R.string.SoundOne);
        } else if (sound == SOUND_TWO) {
            return LocaleController.getString("SoundTwo", R.string.SoundTwo);
        } else if (sound == SOUND_THREE) {
            return LocaleController.getString("SoundThree", R.string.SoundThree);
        } else if (sound == SYSTEM) {
            return LocaleController.getString("DefaultSystem", R.string.DefaultSystem);
        } else {
            return LocaleController.getString("SoundOne", R.string.SoundOne);
        }

    }

    public final static int getSoundFileResId(int sound) {
        if (sound == SOUND_ONE) {
            return R.raw.sound_one;
        } else if (sound == SOUND_TWO) {
            return R.raw.sound_two;
        } else if (sound == SOUND_THREE) {
            return R.raw.sound_three;
        } else {
            return -1;
        }
    }

    public final static boolean isSystemSound(int sound) {
        return sound == SYSTEM;
    }

    public final static boolean isSoundClose(int sound) {
        return sound == CLOSED;
    }

}
