package org.sydetix.dao.utils;

import java.math.BigDecimal;

/**
 * Prices: amounts are kept in cents (fen) and shown in yuan.
 */
public class ArithUtil {

    /**
     * Cents as yuan with two decimals, e.g. 12345 gives "123.45".
     */
    public static String formatPrice(long price) {
        return BigDecimal.valueOf(price).movePointLeft(2).setScale(2, BigDecimal.ROUND_DOWN).toPlainString();
    }

    /**
     * Yuan text as cents, e.g. "12.5" gives 1250; digits past the cents are dropped.
     */
    public static long formatPrice(String price) {
        return new BigDecimal(price).movePointRight(2).setScale(0, BigDecimal.ROUND_DOWN).longValue();
    }
}
