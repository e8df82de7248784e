package com.branerio.aifun.baseadapter;

/**
 * Reports a tapped row of a BaseRecyclerViewAdapter with its item and position.
 */
public interface OnItemClickListener<T> {
    void onClick(T t, int position);
}
