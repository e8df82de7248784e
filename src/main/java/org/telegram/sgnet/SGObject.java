/*
 * Base for network command objects: each subclass supplies a command id and writes and reads
 * itself through a serialized data stream, with a sequence number and a timeout defaulting to 10.
 */
package org.telegram.sgnet;

import java.io.Serializable;

import org.telegram.tgnet.AbstractSerializedData;
import org.telegram.tgnet.SerializedData;

public abstract class SGObject implements Serializable {
    public long messageSeq = 0;

    public abstract int getCmdId();

    public abstract void serialize(AbstractSerializedData stream);

    public abstract void deserialize(AbstractSerializedData stream, boolean exception);

    /**
     * Measures size by serializing into a temporary buffer and freeing it, so each call costs a
     * full serialization.
     */
    public int getObjectSize() {
        SerializedData data = new SerializedData();
        serialize(data);
        int result = data.length();
        data.cleanup();
        return result;
    }

    private long timeout = 10;

    public void setTimeout(long v) {
        timeout = v;
    }

    public long getTimeout() {
        return timeout;
    }
}
