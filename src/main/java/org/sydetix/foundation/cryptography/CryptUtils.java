/*
 * Turns text or a file's bytes into a lower-case hex digest using the JDK MessageDigest. The two
 * text methods pass an algorithm name to digest, which hashes the UTF-8 bytes of the text.
 * getFileMD5 streams the file through MD5 in 8 KB chunks. Both paths finish in toHex, and fromHex
 * turns such a hex string back into bytes.
 */
package org.sydetix.foundation.cryptography;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digests as lower-case hex strings.
 */
public class CryptUtils {

    public static String EncryptBySHA256(String text) {
        return digest("SHA-256", text);
    }

    public static String EncryptByMD5(String text) {
        return digest("MD5", text);
    }

    /**
     * MD5 of a file's content; IOException when it cannot be read.
     */
    public static String getFileMD5(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                // Each chunk is fed as it arrives, so large files are hashed without being held in
                // memory.
                md.update(buf, 0, n);
            }
            return toHex(md.digest());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String digest(String algorithm, String text) {
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            // A null text hashes the same as the empty string, so EncryptByMD5(null) equals
            // EncryptByMD5("").
            return toHex(md.digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking after the shift removes sign extension. For byte 0xAB, (b >> 4) & 0xF is 10
            // and b & 0xF is 11, giving "ab", so every byte yields exactly two characters.
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }

    static byte[] fromHex(String hex) {
        // Two characters make one byte, so an odd length is rejected before parsing; other non-hex
        // characters fail in parseInt.
        if (hex.length() % 2 != 0) {
            throw new NumberFormatException("odd hex length");
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            // The pair parses to 0..255 and is then narrowed to a byte, so "ff" becomes (byte) -1.
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }
}
