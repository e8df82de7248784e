/*
 * Produces an ISAAC keystream from a key string and XORs it over byte arrays, files and input
 * streams. Each public entry point builds a fresh cipher from the key, so every file or string
 * starts at the same keystream position. The constructor packs the key into rsl, and init seeds
 * mem from it. next hands out rsl words from the top down and calls isaac to refill the batch,
 * while xor splits those words into bytes. A cipher instance holds mutable state that each call
 * advances.
 */
package org.sydetix.foundation.cryptography;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stream cipher: data XOR the ISAAC keystream seeded with the key's UTF-8 bytes, so encrypting
 * and decrypting are the same operation. Strings (the stored message columns) take the key's first
 * keystream byte for every byte and come out as hex, so a part of a text encrypts to a part of the
 * whole, which the chat-record search matches; a null string stays null.
 */
public class IsaacCipher {
    /**
     * rsl holds the key words before init and the current batch of 256 outputs after it; mem is
     * the internal state that isaac rewrites.
     */
    private final int[] rsl = new int[256];
    private final int[] mem = new int[256];
    /**
     * a, b and c carry over between batches; count is the index of the rsl entry that next hands
     * out.
     */
    private int a, b, c, count;
    /**
     * The not yet used bytes of the current keystream word, low byte first, and how many of them
     * remain.
     */
    private int word, wordBytes;

    private IsaacCipher(String key) {
        byte[] seed = key.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < seed.length && i < 1024; i++) {
            // Byte i goes into word i/4 at bit 8*(i%4), little-endian, so key "AB" sets rsl[0] to
            // 0x4241. Bytes past 1024 are ignored because rsl holds only 256 words.
            rsl[i >> 2] |= (seed[i] & 0xFF) << ((i & 3) << 3);
        }
        init();
    }

    public static boolean encrypt(String key, File in, File out) {
        return crypt(key, in, out);
    }

    public static boolean decrypt(String key, File in, File out) {
        return crypt(key, in, out);
    }

    public static String encrypt(String data, String key) {
        if (data == null) {
            return null;
        }
        // (b ^ k) & 0xFF keeps only the low byte of k, and each input byte becomes two hex digits,
        // so a 3-byte UTF-8 character becomes 6 digits.
        int k = new IsaacCipher(key).next();
        StringBuilder hex = new StringBuilder();
        for (byte b : data.getBytes(StandardCharsets.UTF_8)) {
            hex.append(String.format("%02x", (b ^ k) & 0xFF));
        }
        return hex.toString();
    }

    public static String decrypt(String data, String key) {
        if (data == null) {
            return null;
        }
        int k = new IsaacCipher(key).next();
        // Two hex digits make one byte, so a trailing odd digit is dropped; non-hex input throws
        // NumberFormatException.
        byte[] bytes = new byte[data.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (Integer.parseInt(data.substring(2 * i, 2 * i + 2), 16) ^ k);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * Decrypts in place.
     */
    public static void decryptData(byte[] data, String key) {
        new IsaacCipher(key).xor(data, 0, data.length);
    }

    public static InputStream decryptToInputStream(String key, File file) throws FileNotFoundException {
        final IsaacCipher cipher = new IsaacCipher(key);
        return new FilterInputStream(new FileInputStream(file)) {
            @Override
            public int read() throws IOException {
                // Single-byte reads go through the same cipher as bulk reads, so mixing read() and
                // read(buf) keeps the keystream aligned with the file position.
                int v = super.read();
                if (v < 0) {
                    return v;
                }
                byte[] one = {(byte) v};
                cipher.xor(one, 0, 1);
                return one[0] & 0xFF;
            }

            @Override
            public int read(byte[] buf, int off, int len) throws IOException {
                int n = super.read(buf, off, len);
                // Only the n bytes actually read are XORed; at end of file (-1) the keystream does
                // not advance.
                if (n > 0) {
                    cipher.xor(buf, off, n);
                }
                return n;
            }

            @Override
            public long skip(long n) throws IOException {
                // Skipped bytes are read and decrypted rather than skipped in the file, because
                // the keystream must advance by the same count. At most 8192 bytes go per call, so
                // the result can be less than n, and it is 0 at end of file.
                byte[] buf = new byte[(int) Math.min(n, 8192)];
                return Math.max(read(buf, 0, buf.length), 0);
            }

            @Override
            public boolean markSupported() {
                // reset would rewind the file but not the keystream, so mark is refused.
                return false;
            }
        };
    }

    private static boolean crypt(String key, File in, File out) {
        IsaacCipher cipher = new IsaacCipher(key);
        // If either file cannot be opened, read or written, the stack trace is printed and false
        // is returned.
        try (InputStream is = new FileInputStream(in); OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            int n;
            // xor keeps its position within a word across calls, so splitting the data into 8 KB
            // chunks does not change the output.
            while ((n = is.read(buf)) > 0) {
                cipher.xor(buf, 0, n);
                os.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void xor(byte[] data, int off, int len) {
        for (int i = off; i < off + len; i++) {
            // A new word is drawn only after all four bytes of the previous one are used, so a
            // call can resume mid-word where the last call stopped.
            if (wordBytes == 0) {
                word = next();
                wordBytes = 4;
            }
            data[i] ^= (byte) word;
            word >>>= 8;
            wordBytes--;
        }
    }

    private int next() {
        // count-- tests the old value. After init count is 256, so the first call returns
        // rsl[255], and later calls return rsl[254] down to rsl[0]. The next call sees 0, refills
        // the batch and restarts at rsl[255].
        if (count-- == 0) {
            isaac();
            count = 255;
        }
        return rsl[count];
    }

    private void isaac() {
        // c counts batches and feeds into b, so each batch differs from the last.
        b += ++c;
        for (int i = 0; i < 256; i++) {
            int x = mem[i];
            // The shift applied to a cycles through four patterns by i mod 4.
            switch (i & 3) {
                case 0: a ^= a << 13; break;
                case 1: a ^= a >>> 6; break;
                case 2: a ^= a << 2; break;
                default: a ^= a >>> 16; break;
            }
            a += mem[(i + 128) & 255];
            // Indices into mem come from bits of x and y themselves; & 255 keeps them inside the
            // 256-entry table.
            int y = mem[(x >>> 2) & 255] + a + b;
            mem[i] = y;
            b = mem[(y >>> 10) & 255] + x;
            rsl[i] = b;
        }
    }

    private void init() {
        int[] s = new int[8];
        for (int i = 0; i < 8; i++) {
            s[i] = 0x9e3779b9;
        }
        for (int i = 0; i < 4; i++) {
            mix(s);
        }
        // The first pass folds the key words from rsl into mem; the second pass mixes the already
        // seeded mem once more.
        for (int pass = 0; pass < 2; pass++) {
            int[] src = pass == 0 ? rsl : mem;
            for (int i = 0; i < 256; i += 8) {
                for (int j = 0; j < 8; j++) {
                    s[j] += src[i + j];
                }
                mix(s);
                System.arraycopy(s, 0, mem, i, 8);
            }
        }
        // One batch is generated here, and count = 256 makes the first next() return its last
        // entry.
        isaac();
        count = 256;
    }

    /**
     * Mixes eight words in place with shifts, XORs and additions; init is the only caller.
     */
    private static void mix(int[] s) {
        s[0] ^= s[1] << 11; s[3] += s[0]; s[1] += s[2];
        s[1] ^= s[2] >>> 2; s[4] += s[1]; s[2] += s[3];
        s[2] ^= s[3] << 8; s[5] += s[2]; s[3] += s[4];
        s[3] ^= s[4] >>> 16; s[6] += s[3]; s[4] += s[5];
        s[4] ^= s[5] << 10; s[7] += s[4]; s[5] += s[6];
        s[5] ^= s[6] >>> 4; s[0] += s[5]; s[6] += s[7];
        s[6] ^= s[7] << 8; s[1] += s[6]; s[7] += s[0];
        s[7] ^= s[0] >>> 9; s[2] += s[7]; s[0] += s[1];
    }

    public static class KeyBuilder {
        /**
         * A fresh random key for one file.
         */
        public static String getKey() {
            // The key is 32 characters from RandomUtil's letters and digits; its UTF-8 bytes
            // become the cipher seed.
            return RandomUtil.generateString(32);
        }
    }
}
