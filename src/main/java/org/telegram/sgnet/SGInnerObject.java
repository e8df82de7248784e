/*
 * Wraps a subclass's payload with a 4-byte length prefix: serialize writes getObjectSize() and
 * then serializeInner, and deserialize reads the prefix into size before calling deserializeInner.
 * getObjectSize measures the payload by serializing it into a scratch buffer, so serializeInner
 * runs twice per serialize call and must write the same bytes both times.
 */
package org.telegram.sgnet;

import org.telegram.tgnet.AbstractSerializedData;
import org.telegram.tgnet.SerializedData;

public abstract class SGInnerObject extends SGObject{

    private int size = 0;

    @Override
    public void deserialize(AbstractSerializedData stream, boolean exception) {
        // The prefix that was read is kept in size but does not limit how much deserializeInner
        // reads.
        size = stream.readInt32(exception);
        deserializeInner(stream, exception);
    }

    @Override
    public void serialize(AbstractSerializedData stream) {
        stream.writeInt32(getObjectSize());
        serializeInner(stream);
    }

    protected abstract void deserializeInner(AbstractSerializedData stream, boolean exception);

    protected abstract void serializeInner(AbstractSerializedData stream);

    @Override
    public int getObjectSize() {
        SerializedData byteBuffer = new SerializedData();
        serializeInner(byteBuffer);
        // payload length plus the 4-byte size prefix
        int size = byteBuffer.length() + 4;
        byteBuffer.cleanup();
        return size;
    }

    @Override
    public int getCmdId() {
        return 0;
    }
}
