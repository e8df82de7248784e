package org.sydetix.foundation.cryptography;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding. Socket frames and message text take a 16-char key and a 16-char IV (their
 * bytes are used as is); message text travels as lower-case hex. DB text takes any string as key:
 * SHA-256 of it gives the AES key (first half) and IV (second half), so the output is stable.
 */
public class AESCryptor {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    public static byte[] encrypt(byte[] data, String key, String iv) {
        try {
            return doCipher(Cipher.ENCRYPT_MODE, data, key.getBytes(StandardCharsets.UTF_8), iv.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] decrypt(byte[] data, String key, String iv) {
        try {
            return doCipher(Cipher.DECRYPT_MODE, data, key.getBytes(StandardCharsets.UTF_8), iv.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * An absent text goes out empty (the request fields take no null).
     */
    public static String encryptMsgText(String text, String key, String iv) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        return CryptUtils.toHex(encrypt(text.getBytes(StandardCharsets.UTF_8), key, iv));
    }

    /**
     * Throws NumberFormatException when the text is not hex (plain text), and a cipher exception
     * for a wrong key.
     */
    public static String decryptMsgText(String text, String key, String iv) throws Exception {
        if (text == null || text.isEmpty()) {
            return text;
        }
        byte[] data = doCipher(Cipher.DECRYPT_MODE, CryptUtils.fromHex(text), key.getBytes(StandardCharsets.UTF_8), iv.getBytes(StandardCharsets.UTF_8));
        return new String(data, StandardCharsets.UTF_8);
    }

    public static String encryptDBText(String text, String key) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            return CryptUtils.toHex(doCipher(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8),
                    Arrays.copyOf(hash, 16), Arrays.copyOfRange(hash, 16, 32)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decryptDBText(String text, String key) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            return new String(doCipher(Cipher.DECRYPT_MODE, CryptUtils.fromHex(text),
                    Arrays.copyOf(hash, 16), Arrays.copyOfRange(hash, 16, 32)), StandardCharsets.UTF_8);
        } catch (NumberFormatException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] doCipher(int mode, byte[] data, byte[] key, byte[] iv) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }
}
