/*
 * Shows goods from a caller-owned list with one extra footer row at position dataList.size().
 * getItemViewType picks the footer by position. onCreateViewHolder and onBindViewHolder branch on
 * that choice, binding goods fields or the footer's load state. setLoadState stores the state and
 * rebinds everything, so the footer reflects it. The footer holder is package-visible and is
 * reused by LoadOrderAdapter.
 */
package org.sydetix.dao.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.sydetix.R;
import org.sydetix.dao.mall.GoodsDetailActivity;
import org.sydetix.dao.mall.MallWebViewActivity;
import org.sydetix.dao.mall.net.sgmall.SGXmallNetworkResponse;
import org.sydetix.dao.utils.ArithUtil;
import org.sydetix.foundation.image.ImageLoader;
import org.telegram.messenger.Consts;

/**
 * Goods rows plus a footer row showing the load state: 1 loading, 2 load complete, 3 no more data.
 * A goods with displayType 1 opens its H5 page, any other the goods detail screen.
 */
public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    /**
     * Held by reference, so the caller's later changes to the list show after a notify call.
     */
    private List<SGXmallNetworkResponse.GoodsDetail> dataList;
    private Context context;
    /**
     * Starts at 2, the state whose footer is invisible.
     */
    private int loadState = 2;

    public LoadMoreAdapter(List<SGXmallNetworkResponse.GoodsDetail> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // With 10 goods, positions 0–9 are items and 10 is the footer; an empty list has only the
        // footer at 0.
        return position == dataList.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FootViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mall_load_more, parent, false));
        }
        return new GoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mall_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FootViewHolder) {
            ((FootViewHolder) holder).bind(loadState);
            return;
        }
        final SGXmallNetworkResponse.GoodsDetail data = dataList.get(position);
        GoodsViewHolder goodsHolder = (GoodsViewHolder) holder;
        ImageLoader.getInstance().displayImage(context, data.goodsSmallPhotoUrl, goodsHolder.ivIcon, 0);
        goodsHolder.tvName.setText(data.goodsName);
        // The price is prefixed with the U+FFE5 sign.
        goodsHolder.tvPrice.setText("\uffe5" + ArithUtil.formatPrice(data.price));
        goodsHolder.tvSold.setText(String.valueOf(data.soldNumber));
        // A fresh listener each bind captures this row's data, since holders are recycled across
        // positions.
        goodsHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // displayType 1 opens the web view with the page, H5 url, goods and token extras;
                // every other value opens the native detail screen.
                if (data.displayType == 1) {
                    intent = new Intent(context, MallWebViewActivity.class);
                    intent.putExtra("key.page", Consts.WebViewActivity.PAGE_GOODS_DETAIL);
                    intent.putExtra("key.url", data.h5Url);
                    intent.putExtra("goodsDetail", data);
                    intent.putExtra("goodsDetailToken", data.goodsDetailToken);
                } else {
                    intent = new Intent(context, GoodsDetailActivity.class);
                    intent.putExtra("data", data);
                }
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Always one more than the data, so the footer exists even for an empty list.
        return dataList.size() + 1;
    }

    public int getLoadState() {
        return loadState;
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
        // Rebinds every row, not only the footer.
        notifyDataSetChanged();
    }

    private static class GoodsViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;
        TextView tvPrice;
        TextView tvSold;

        GoodsViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_mall_goods_icon);
            tvName = itemView.findViewById(R.id.tv_mall_goods_name);
            tvPrice = itemView.findViewById(R.id.tv_mall_goods_price);
            tvSold = itemView.findViewById(R.id.tv_mall_goods_sold);
        }
    }

    /**
     * Package-private so LoadOrderAdapter can build the same footer.
     */
    static class FootViewHolder extends RecyclerView.ViewHolder {
        ProgressBar pbLoading;
        TextView tvLoading;

        FootViewHolder(View itemView) {
            super(itemView);
            pbLoading = itemView.findViewById(R.id.pb_mall_load_more);
            tvLoading = itemView.findViewById(R.id.tv_mall_load_more);
        }

        void bind(int loadState) {
            // Nothing shows once a page has loaded; the row stays as a blank footer.
            itemView.setVisibility(loadState == 2 ? View.INVISIBLE : View.VISIBLE);
            // State 1 shows the spinner and "Loading". Any other visible state, such as 3 or 0,
            // hides the spinner and shows the no-more-data text.
            pbLoading.setVisibility(loadState == 1 ? View.VISIBLE : View.GONE);
            tvLoading.setText(loadState == 1 ? R.string.Loading : R.string.mall_no_more_data);
        }
    }
}
