/*
 * Shows orders from a caller-owned list with the same trailing footer row and load-state handling
 * as LoadMoreAdapter. The footer sits at position dataList.size() and reuses
 * LoadMoreAdapter.FootViewHolder, so it looks and behaves the same. Each order row shows the
 * status, the image and name of orderItemDetail, the goods count and the paid amount. A tap opens
 * OrderDetailActivity with the order number.
 */
package org.sydetix.dao.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.sydetix.R;
import org.sydetix.dao.mall.OrderDetailActivity;
import org.sydetix.dao.mall.net.sgmall.SGXmallNetworkResponse;
import org.sydetix.dao.utils.ArithUtil;
import org.sydetix.foundation.image.ImageLoader;

/**
 * Order rows plus the load-state footer of LoadMoreAdapter (1 loading, 2 complete, 3 no more).
 * A row opens the order's detail screen.
 */
public class LoadOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    private List<SGXmallNetworkResponse.OrderVO> dataList;
    private Context context;
    /**
     * Starts at 2, so the footer is invisible until another state is set.
     */
    private int loadState = 2;

    public LoadOrderAdapter(List<SGXmallNetworkResponse.OrderVO> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is at index size; e.g. 3 orders give items 0–2 and the footer at 3.
        return position == dataList.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // Same footer layout and holder as the goods list.
            return new LoadMoreAdapter.FootViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mall_load_more, parent, false));
        }
        return new OrderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mall_order, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LoadMoreAdapter.FootViewHolder) {
            ((LoadMoreAdapter.FootViewHolder) holder).bind(loadState);
            return;
        }
        final SGXmallNetworkResponse.OrderVO data = dataList.get(position);
        OrderViewHolder orderHolder = (OrderViewHolder) holder;
        orderHolder.tvStatus.setText(data.orderStatusStr);
        // Without orderItemDetail the image and name are cleared, so a recycled holder doesn't
        // keep another order's content.
        if (data.orderItemDetail != null) {
            ImageLoader.getInstance().displayImage(context, data.orderItemDetail.goodsSmallPhotoUrl, orderHolder.ivIcon, 0);
            orderHolder.tvName.setText(data.orderItemDetail.goodsName);
        } else {
            orderHolder.ivIcon.setImageDrawable(null);
            orderHolder.tvName.setText("");
        }
        // E.g. totalGoodsNum 3 shows "x3".
        orderHolder.tvNum.setText("x" + data.totalGoodsNum);
        orderHolder.tvAmount.setText("\uffe5" + ArithUtil.formatPrice(data.payAmount));
        // A new listener per bind captures this row's order, because holders are reused.
        orderHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderDetailActivity.class);
                // Opening from the list always passes paySuccess false, plus the order number.
                intent.putExtra("paySuccess", false);
                intent.putExtra("orderNo", data.orderNo);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Plus one for the footer, even when there are no orders.
        return dataList.size() + 1;
    }

    public int getLoadState() {
        return loadState;
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
        // Refreshes all rows so the footer picks up the new state.
        notifyDataSetChanged();
    }

    private static class OrderViewHolder extends RecyclerView.ViewHolder {
        TextView tvStatus;
        ImageView ivIcon;
        TextView tvName;
        TextView tvNum;
        TextView tvAmount;

        OrderViewHolder(View itemView) {
            super(itemView);
            tvStatus = itemView.findViewById(R.id.tv_mall_order_status);
            ivIcon = itemView.findViewById(R.id.iv_mall_order_icon);
            tvName = itemView.findViewById(R.id.tv_mall_order_name);
            tvNum = itemView.findViewById(R.id.tv_mall_order_num);
            tvAmount = itemView.findViewById(R.id.tv_mall_order_amount);
        }
    }
}
