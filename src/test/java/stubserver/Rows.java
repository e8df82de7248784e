package stubserver;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Test helper: one row of a list as its adapter binds it, whatever room the host layout gives the list. */
public final class Rows {

    @SuppressWarnings("unchecked")
    public static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}
