/*
 * Formats a byte as 0x and two uppercase hex digits; masking makes (byte) -1 print 0xFF.
 */
package org.sydetix.foundation.net.socket;

public class XLUtil {

    public static String byteToHexStringWith0xPrefix(byte b) {
        return String.format("0x%02X", b & 0xFF);
    }
}
