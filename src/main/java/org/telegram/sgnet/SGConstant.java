/*
 * Holds network and protocol constants: timing values, the frame header size, the start and end
 * marker bytes, user-config key names, and a map of seven key strings indexed 0 to 6.
 */
package org.telegram.sgnet;

import java.util.HashMap;
import java.util.Map;

public class SGConstant {

    public final static long CONNECTION_KEEP_TIME = 100000;
    public final static int POLL_TIMEOUT = 200;
    /**
     * 60 * 60 * 1000 evaluates to 3,600,000.
     */
    public static final long DC_UPDATE_TIME = 60 * 60 * 1000;

    public static final int HEAD_SIZE = 48;
    /**
     * 'C' and 'S' are stored as the ASCII bytes 0x43 and 0x53. 0xff needs a cast because it
     * exceeds byte's maximum of 127.
     */
    public static final byte APP_STX = 'C';
    public static final byte SERVER_STX = 'S';
    public static final byte STX_PADDING = (byte) 0xff;
    public static final byte ETX = 0;

    public static class USER_CONFIG {
        public static final String DO_NOT_DISTURB_CONFIG_KEY = "do_not_disturb";
        public static final String FIND_ME_BY_PHONE_NUMBER_CONFIG_KEY = "find_me_by_phone_number";
    }

    /**
     * Double-brace initialization builds an anonymous HashMap subclass. get() with any index
     * outside 0 to 6 returns null.
     */
    public static final Map<Integer, String> PRIVATEKEYS = new HashMap<Integer, String>() {
        {
            put(0, "YOUR_PRIVATE_KEY_0");

            put(1, "YOUR_PRIVATE_KEY_1");

            put(2, "YOUR_PRIVATE_KEY_2");

            put(3, "YOUR_PRIVATE_KEY_3");

            put(4, "YOUR_PRIVATE_KEY_4");

            put(5, "YOUR_PRIVATE_KEY_5");

            put(6, "YOUR_PRIVATE_KEY_6");
        }
    };
}
