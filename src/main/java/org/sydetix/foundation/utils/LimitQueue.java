package org.sydetix.foundation.utils;

import java.util.LinkedList;

/**
 * FIFO queue holding at most {@code limit} elements; adding to a full queue drops the oldest.
 */
public class LimitQueue<E> extends LinkedList<E> {
    private final int limit;

    public LimitQueue(int limit) {
        this.limit = limit;
    }

    public int getLimit() {
        return limit;
    }

    @Override
    public boolean offer(E e) {
        return add(e);
    }

    @Override
    public boolean add(E e) {
        while (size() >= limit) {
            removeFirst();
        }
        return super.add(e);
    }
}
