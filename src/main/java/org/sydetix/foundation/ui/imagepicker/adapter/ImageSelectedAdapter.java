/*
 * Shows the picker's selected items as thumbnails and highlights the one that matches the item
 * currently previewed. The list comes from the ImagePicker singleton when the adapter is built.
 * setCurrentSelected stores the current item, scrolls the layout manager so that item is visible,
 * and rebinds every row. onBindViewHolder then shows the foreground overlay on the matching row
 * only. A thumbnail tap is passed, with its position, to the listener set through
 * setItemClickListener.
 */
package org.sydetix.foundation.ui.imagepicker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.ArrayList;
import java.util.List;

import org.sydetix.foundation.R;
import org.sydetix.foundation.keyboard.emoji.OnItemClickListener;
import org.sydetix.foundation.ui.imagepicker.ImagePicker;
import org.sydetix.foundation.ui.imagepicker.bean.ImageItem;

public class ImageSelectedAdapter extends RecyclerView.Adapter<ImageSelectedAdapter.ImageViewHolder> {

    private List<ImageItem> selectedList;
    private ImageItem currentSelected;
    /**
     * Read for the visible row range and scrolled in setCurrentSelected.
     */
    private LinearLayoutManager selectedLayoutManager;
    private OnItemClickListener itemClickListener;

    public ImageSelectedAdapter(LinearLayoutManager selectedLayoutManager) {
        this.selectedLayoutManager = selectedLayoutManager;
        selectedList = ImagePicker.getInstance().getSelectedImages();
    }

    /**
     * Points the adapter at a fresh empty list instead of emptying the one taken from ImagePicker,
     * so that list keeps its entries. After this, setCurrentSelected finds no index and never
     * scrolls.
     */
    public void clearData() {
        selectedList = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setCurrentSelected(ImageItem imageItem) {
        this.currentSelected = imageItem;
        // indexOf matches by equals. An item that is not in the list gives -1, so nothing scrolls,
        // but the stored current item still changes.
        int currentIndex = selectedList.indexOf(imageItem);
        if (currentIndex > -1) {
            int lastShow = this.selectedLayoutManager.findLastVisibleItemPosition();
            int firstShow = this.selectedLayoutManager.findFirstVisibleItemPosition();
            // Scrolls only when the item lies outside the visible range. For example, with rows 2
            // to 5 visible, index 7 scrolls and index 4 does not.
            if (lastShow < currentIndex || firstShow > currentIndex) {
                selectedLayoutManager.scrollToPosition(currentIndex);
            }
        }
        notifyDataSetChanged();
    }

    public ImageItem getItem(int position) {
        // Returns null for -1, for an empty list, or for a position at or past the end, instead of
        // throwing.
        if (position == -1 || getItemCount() == 0 || position >= getItemCount()) {
            return null;
        }

        return selectedList.get(position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.activity_preview_selected_item, viewGroup, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder imageViewHolder, final int position) {
        ImageItem item = selectedList.get(position);
        // The highlight is set by equals against the stored current item, so it changes only when
        // rows are rebound, which setCurrentSelected forces.
        imageViewHolder.foregroundView.setVisibility(item.equals(currentSelected) ? View.VISIBLE : View.GONE);

        Glide.with(imageViewHolder.itemView.getContext())
                .load(item.path)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageViewHolder.imageView);

        imageViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when the row was bound. The click is dropped when
                // no listener is set or the list is empty.
                if (itemClickListener != null && getItemCount() > 0) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return selectedList.size();
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView foregroundView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_image);
            foregroundView = (ImageView) itemView.findViewById(R.id.iv_foreground);
        }
    }
}
