/*
 * Keeps the items in a mutable list that drives both getItemCount and binding. Each bind hands the
 * item to the holder and installs a click handler that forwards the tapped item to the listener
 * given to setOnItemClickListener. add, clear and addAll change the list without notifying
 * RecyclerView, so the caller issues the notify calls.
 */
package com.branerio.aifun.baseadapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of items; binds each row through its BaseRecyclerViewHolder and reports taps.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {
    protected List<T> data = new ArrayList<>();
    protected OnItemClickListener<T> listener;

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        holder.onBaseBindViewHolder(data.get(position), position);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at tap time rather than captured at bind time, so a row
                // moved since binding reports its current item; NO_POSITION drops the tap.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                listener.onClick(data.get(pos), pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void add(T item) {
        data.add(item);
    }

    public void clear() {
        data.clear();
    }

    public void addAll(List<T> list) {
        data.addAll(list);
    }

    public List<T> getData() {
        return data;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }
}
