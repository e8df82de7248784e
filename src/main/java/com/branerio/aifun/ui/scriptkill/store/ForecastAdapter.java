/*
 * Shows a list of Forecast cards in a RecyclerView and loads each card's image with Glide from the
 * forecast's city icon. The adapter remembers the RecyclerView it is attached to. A tapped card
 * then scrolls that list to itself and opens a detail screen through ARouter with fixed extras.
 */
package com.branerio.aifun.ui.scriptkill.store;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.branerio.aifun.R;

import java.util.List;

public class ForecastAdapter extends RecyclerView.Adapter<ForecastAdapter.ViewHolder> {

    /**
     * Set in onAttachedToRecyclerView; onClick dereferences it, so clicks rely on the adapter
     * having been attached first.
     */
    private RecyclerView parentRecycler;
    /**
     * Held as passed rather than copied; getItemCount and onBindViewHolder read it directly, so
     * later changes to the list need a notify call before they show.
     */
    private List<Forecast> data;

    public ForecastAdapter(List<Forecast> data) {
        this.data = data;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        parentRecycler = recyclerView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_card, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position runs from 0 to data.size() - 1, the range getItemCount reports.
        Forecast forecast = data.get(position);
        Glide.with(holder.itemView.getContext())
                .load(forecast.getCityIcon())
                .into(holder.imageView);
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.city_image);
            // The listener is set on the child with id container rather than on the item view, and
            // the holder handles the click itself.
            itemView.findViewById(R.id.container).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Scrolls the list toward the tapped card's adapter position before navigating.
            parentRecycler.smoothScrollToPosition(getAdapterPosition());
            // The extras are constants: gameId is always 11 and amwayWallGame always carries the
            // same JSON text, whichever card was tapped.
            ARouter.getInstance().build("/discovery/ScriptKillDetailActivity")
                    .withLong("gameId",11)
                    .withString("amwayWallGame","{\"commContent_\":\"第一次打开这个游戏的时候，第一时间是想到了arnold rauers厂商的三款策略纸牌游戏，十分开心本土也能出一个这么好的纸牌游戏，他值得我内购里面的所有角色(抹lui)\\r\\n有个小建议，比如木匠的狂怒每次伤害可以直接2xn(几次伤害)，感觉更能直观我打了多少伤害\\r\\n卡牌一多起来，牌面显示的就有点小会稍微有点麻烦，比如那个限时出牌的boss就会有点顶\\r\\n还有不知道是我还没摸熟的原因没找到还是他本来就没有，就是boss的出牌的记牌器，我只在顶上看到了我的记牌器(如果有小伙伴知道在哪可以和我说一下十分感谢)\\r\\n剧情是在线的，目前只初步了解木匠与小红帽都能虐到我，后续全部打完我会再一次更新自己的剧情体验，这边先留个期待，希望不崩不抓马这评分就不会下3⭐\\r\\n真的特别上瘾，摸着这个游戏直接连打3小时(停下来感觉腰酸背痛的(*\ua4a6\u0eb4\u2313\ua4a6\u0eb5)\\r\\n希望能做到越来越好，未来可期\",\"commentId_\":360,\"gameBriefDesc_\":\"\",\"gameCategory_\":\"恋爱养成\",\"gameGrade_\":\"5.0\",\"gameId_\":183,\"gameName_\":\"月圆之夜\",\"gameSmallAvatarUrl_\":\"https://images.example/game_icon.png\",\"isCollected_\":0,\"isFocus_\":0,\"memoizedIsInitialized\":-1,\"nickName_\":\"示例用户\",\"playNum_\":0,\"postTime_\":1616609986000,\"score_\":\"5\",\"type_\":\"恋爱养成\",\"userId_\":48530,\"userSmallAvatarUrl_\":\"https://images.example/user_avatar.png\",\"unknownFields\":{\"fields\":{}},\"memoizedSize\":-1,\"memoizedHashCode\":0}")
                    .navigation();
        }
    }
}
