// Stand-in for BannerViewPager's BaseBannerAdapter: the page adapter, given its items by BannerViewPager.create.
package com.zhpan.bannerview;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<T> mList = new ArrayList<>();

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
