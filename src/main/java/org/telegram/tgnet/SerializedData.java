/*
 * An instance is either a writer, built with no arguments and drained with toByteArray, or a
 * reader that walks a given array with the cursor pos. Each value is built from Int32 words or raw
 * bytes, and an Int64 is two words, low word first. Every read goes through check. On a writer
 * `in` is null, so every read fails.
 */
package org.telegram.tgnet;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Little-endian TL-style buffer: bools as the two TL constructor ids, strings as UTF-8 with a
 * 1-byte (or 0xFE + 3-byte) length, padded to 4 bytes. A failed read throws when asked to, else
 * returns 0, false or null.
 */
public class SerializedData extends AbstractSerializedData {
    private static final int BOOL_TRUE = 0x997275b5;
    private static final int BOOL_FALSE = 0xbc799737;

    private ByteArrayOutputStream out;
    private byte[] in;
    private int pos;

    public SerializedData() {
        out = new ByteArrayOutputStream();
    }

    public SerializedData(byte[] data) {
        in = data;
    }

    public byte[] toByteArray() {
        return out.toByteArray();
    }

    public void cleanup() {
        out = null;
        in = null;
    }

    @Override
    public int length() {
        // A writer reports the bytes written so far. A reader reports the whole array, not what
        // remains.
        return out != null ? out.size() : (in != null ? in.length : 0);
    }

    @Override
    public void writeInt32(int x) {
        for (int i = 0; i < 4; i++) {
            // write(int) keeps the low 8 bits, so bytes go out least significant first: 0x01020304
            // becomes 04 03 02 01.
            out.write(x >> (i * 8));
        }
    }

    @Override
    public void writeInt64(long x) {
        writeInt32((int) x);
        writeInt32((int) (x >> 32));
    }

    @Override
    public void writeBool(boolean value) {
        writeInt32(value ? BOOL_TRUE : BOOL_FALSE);
    }

    @Override
    public void writeString(String s) {
        byte[] b = (s == null ? "" : s).getBytes(StandardCharsets.UTF_8);
        int head;
        // 253 is the largest length one byte may hold here, because 254 marks the 3-byte form.
        if (b.length <= 253) {
            out.write(b.length);
            head = 1;
        } else {
            out.write(254);
            out.write(b.length);
            out.write(b.length >> 8);
            out.write(b.length >> 16);
            head = 4;
        }
        out.write(b, 0, b.length);
        // Pads header plus body to a multiple of 4. A 5-byte string with a 1-byte header takes 6
        // bytes, so i runs from 2 to 3 and two zero bytes follow.
        for (int i = (head + b.length) % 4; i != 0 && i < 4; i++) {
            out.write(0);
        }
    }

    @Override
    public int readInt32(boolean exception) {
        if (!check(4, exception)) {
            return 0;
        }
        int x = 0;
        for (int i = 0; i < 4; i++) {
            x |= (in[pos++] & 0xFF) << (i * 8);
        }
        return x;
    }

    @Override
    public long readInt64(boolean exception) {
        // The low word is masked so its sign bit does not spread into the high half.
        long low = readInt32(exception) & 0xFFFFFFFFL;
        long high = readInt32(exception);
        return (high << 32) | low;
    }

    @Override
    public boolean readBool(boolean exception) {
        int x = readInt32(exception);
        if (x == BOOL_TRUE) {
            return true;
        }
        // A failed non-throwing read returns 0, which falls through to false here.
        if (x != BOOL_FALSE && exception) {
            throw new RuntimeException("Not bool value!");
        }
        return false;
    }

    @Override
    public String readString(boolean exception) {
        int start = pos;
        if (!check(1, exception)) {
            return null;
        }
        int len = in[pos++] & 0xFF;
        if (len == 254) {
            if (!check(3, exception)) {
                return null;
            }
            len = (in[pos] & 0xFF) | ((in[pos + 1] & 0xFF) << 8) | ((in[pos + 2] & 0xFF) << 16);
            pos += 3;
        }
        // When the body would run past the array, pos returns to where the string started.
        if (!check(len, exception)) {
            pos = start;
            return null;
        }
        String s = new String(in, pos, len, StandardCharsets.UTF_8);
        pos += len;
        // Skips padding counted from start, matching how the writer aligns header plus body.
        while ((pos - start) % 4 != 0) {
            pos++;
        }
        return s;
    }

    private boolean check(int n, boolean exception) {
        if (in != null && pos + n <= in.length) {
            return true;
        }
        if (exception) {
            throw new RuntimeException("read beyond buffer");
        }
        return false;
    }
}
