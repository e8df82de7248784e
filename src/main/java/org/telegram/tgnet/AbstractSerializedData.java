/*
 * Contract for a stream of 32- and 64-bit integers, bools and strings. Each read takes a flag that
 * decides how an implementation handles a failed read.
 */
package org.telegram.tgnet;

public abstract class AbstractSerializedData {

    public abstract void writeInt32(int x);

    public abstract void writeInt64(long x);

    public abstract void writeBool(boolean value);

    public abstract void writeString(String s);

    public abstract int readInt32(boolean exception);

    public abstract long readInt64(boolean exception);

    public abstract boolean readBool(boolean exception);

    public abstract String readString(boolean exception);

    public abstract int length();
}
