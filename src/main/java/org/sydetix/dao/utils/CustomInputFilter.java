/*
 * Input filter that accepts only characters found in a caller-given allow list, with digit, letter
 * and combined presets.
 */
package org.sydetix.dao.utils;

import android.text.LoginFilter;

public class CustomInputFilter extends LoginFilter.UsernameFilterGeneric {

    public static final String NUMBER = "0123456789";
    public static final String ALPHABET = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    public static final String NUMBER_ALPHABET = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private String mAllowDigits;

    public CustomInputFilter(String digits) {
        mAllowDigits = digits;
    }

    @Override
    public boolean isAllowed(char c) {
        // The allow string is scanned linearly for each character, and duplicates in it make no
        // difference.
        if (mAllowDigits.indexOf(c) != -1) {
            return true;
        }
        return false;
    }
}
