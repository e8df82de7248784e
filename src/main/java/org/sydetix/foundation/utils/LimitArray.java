/*
 * Ring of the latest long samples: offer overwrites the oldest slot once full, and getAverage
 * truncates the integer mean of the filled slots.
 */
package org.sydetix.foundation.utils;

/**
 * Ring of the last {@code limit} long values with their average.
 */
public class LimitArray {
    private final long[] values;
    private int count;
    private int next;

    public LimitArray(int limit) {
        values = new long[limit];
    }

    public synchronized void offer(long value) {
        values[next] = value;
        next = (next + 1) % values.length;
        if (count < values.length) {
            count++;
        }
    }

    public synchronized long getAverage() {
        if (count == 0) {
            return 0;
        }
        long sum = 0;
        // Slots 0..count-1 are the filled ones until the ring is full; limit 3 fed 1, 2, 3, 4
        // holds [4, 2, 3], average 3.
        for (int i = 0; i < count; i++) {
            sum += values[i];
        }
        return sum / count;
    }
}
