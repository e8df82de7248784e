/*
 * Reads a whole encrypted file into memory, decrypts it in place with the given key using
 * IsaacCipher, and serves the plain bytes to Android media players through MediaDataSource; close
 * drops the buffer.
 */
package org.sydetix.dao.dialogs.voice;

import android.media.MediaDataSource;

import java.io.IOException;

import org.sydetix.foundation.cryptography.IsaacCipher;
import org.sydetix.foundation.utils.FileUtil;

public class MediaDataCompat extends MediaDataSource {
    private String localPath;
    private String encryptKey;
    private byte[] data;


    public MediaDataCompat(String localPath, String encryptKey) {
        this.localPath = localPath;
        this.encryptKey=encryptKey;
        data= FileUtil.readFileToByteArray(localPath);
        IsaacCipher.decryptData(data,this.encryptKey);
    }


    /**
     * Copies at most size bytes from position, trimming the count at the end of data: with 100
     * bytes, position 90 and size 20 copy 10. A position at or past the end returns -1 to signal
     * end of data.
     */
    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        synchronized (this) {
            int bufferSize = data.length;
            if (position >= bufferSize) {
                return -1;
            }
            if (position + size > bufferSize) {
                size -= (position + size - bufferSize);
            }
            System.arraycopy(data, (int) position, buffer, offset, size);
            return size;
        }
    }

    /**
     * Reports -1 once close has cleared the buffer.
     */
    @Override
    public long getSize() throws IOException {
        if (null == data) {
            return -1;
        }
        return data.length;
    }

    @Override
    public void close() throws IOException {
        data = null;
    }
}
