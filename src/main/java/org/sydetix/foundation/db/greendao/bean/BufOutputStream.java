/*
 * In-memory OutputStream over a byte array whose size is fixed at construction. Bytes are added at
 * pos, and reset rewinds for reuse. The contents can be copied out or sent to another stream.
 */
package org.sydetix.foundation.db.greendao.bean;

import java.io.IOException;
import java.io.OutputStream;

public class BufOutputStream extends OutputStream {
    private int pos;
    private int length;
    private byte[] buf;

    public BufOutputStream(int cap) {
        this.buf = new byte[cap];
    }

    @Override
    public void write(int oneByte) throws IOException {
        // The buffer never grows: writing past the capacity between resets throws an
        // index-out-of-bounds exception.
        buf[pos] = (byte) oneByte;
        pos++;
        length++;
    }

    @Override
    public void write(byte[] buffer, int offset, int count) throws IOException {
        System.arraycopy(buffer, offset, buf, pos, count);
        pos += count;
        length += count;
    }

    public byte[] getNewBytes() {
        byte[] data = new byte[length];
        System.arraycopy(buf, 0, data, 0, length);
        return data;
    }

    public void reset() {
        pos = 0;
        length = 0;
    }
    public void writeTo(OutputStream out) throws IOException {
        if (length > 0) {
            out.write(buf, 0, length);
        }
        // Ownership of out passes here: it is flushed and closed even when nothing was written.
        out.flush();
        out.close();
    }

}
