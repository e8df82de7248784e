package org.sydetix.foundation.cryptography;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * encode/decode: standard Base64 without line breaks (keys and signatures). encrypt/decrypt:
 * URL-safe Base64 of UTF-8 text without padding, also fit for file names; no text gives "".
 */
public class Base64Utils {
    private static final int TEXT_FLAGS = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }

    public static String encrypt(String text) {
        if (text == null) {
            return "";
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), TEXT_FLAGS);
    }

    public static String decrypt(String text) {
        return new String(Base64.decode(text, TEXT_FLAGS), StandardCharsets.UTF_8);
    }
}
