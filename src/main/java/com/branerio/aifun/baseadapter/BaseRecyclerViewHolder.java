/*
 * Inflates a data-binding layout with the parent's context, unattached as RecyclerView requires,
 * and keeps the binding for subclasses. The adapter calls onBaseBindViewHolder, which runs the
 * subclass's onBindViewHolder and then executePendingBindings, so values set in that call reach
 * the views now instead of on the next frame.
 */
package com.branerio.aifun.baseadapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder whose row is inflated from a data-binding layout; subclasses fill the row in onBindViewHolder.
 */
public abstract class BaseRecyclerViewHolder<T, B extends ViewDataBinding> extends RecyclerView.ViewHolder {
    public B binding;

    public BaseRecyclerViewHolder(ViewGroup viewGroup, int layoutId) {
        this(DataBindingUtil.<B>inflate(LayoutInflater.from(viewGroup.getContext()), layoutId, viewGroup, false));
    }

    private BaseRecyclerViewHolder(B binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public abstract void onBindViewHolder(T positionData, int position);

    void onBaseBindViewHolder(T positionData, int position) {
        onBindViewHolder(positionData, position);
        binding.executePendingBindings();
    }
}
