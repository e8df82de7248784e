/*
 * Shows a vertical list of script entries and opens one of two detail screens when an entry is
 * tapped, choosing the screen by an integer given when the fragment is created. The factory stores
 * that integer in the fragment arguments. initData then builds or resets the adapter with two
 * fixed string items, and setAdapter reads the integer back, attaches the adapter to the list and
 * installs the click handler. setAdapter uses the RecyclerView found in initView and the bundle
 * set by the factory, so both must exist before initData runs.
 */
package com.branerio.aifun.ui.scriptkillinggame.groupwork.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.branerio.aifun.R;
import com.branerio.aifun.baseadapter.OnItemClickListener;
import com.branerio.aifun.ui.scriptkillinggame.groupwork.adapter.AllScriptAdapter;
import com.branerio.aifun.utils.SpacesItemDecoration;

import org.sydetix.base.core.BaseFragment;

public class AllScriptFragment extends BaseFragment {


    private RecyclerView recyclerView;
    /**
     * Read from the arguments in setAdapter. A value of 0 routes taps to the script-kill detail
     * screen, and any other value routes them to the store detail screen.
     */
    private int type;
    boolean isRepair = false;

    AllScriptAdapter shopAllScriptAdapter;

    /**
     * The integer goes into the arguments bundle under "type", which the framework restores when
     * it recreates the fragment. Passing a null Integer throws NullPointerException when it is
     * unboxed for putInt.
     */
    public static AllScriptFragment getScriptFragmentInstance(Integer type){
        AllScriptFragment orderFragment = new AllScriptFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        orderFragment.setArguments(bundle);
        return orderFragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orderlist, container, false);
        setHideHeaderView(false);
        recyclerView = view.findViewById(R.id.order_list_view);
        return view;
    }

    @Override
    public void initData() {
        initAdapter();
        setAdapter();
    }

    /**
     * An existing adapter is cleared rather than replaced, so calling this again leaves exactly
     * two items, not four.
     */
    public void initAdapter() {
        if (shopAllScriptAdapter == null) {
            shopAllScriptAdapter = new AllScriptAdapter(getActivity());
        } else {
            shopAllScriptAdapter.clear();
        }
        shopAllScriptAdapter.add("12121212");
        shopAllScriptAdapter.add("12121212");

    }

    /**
     * Has an empty body.
     */
    public void keyEvent() {

    }

    private void setAdapter() {
        // This throws if the fragment was built without the factory, because getArguments would
        // then return null.
        type = getArguments().getInt("type");
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(shopAllScriptAdapter);
        recyclerView.addItemDecoration(new SpacesItemDecoration(14));
        // Refreshes the list so it shows the items that initAdapter just added or reset.
        shopAllScriptAdapter.notifyDataSetChanged();
        // The listener receives the tapped string and its position, but only the fragment's type
        // decides where to navigate.
        shopAllScriptAdapter.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onClick(String o, int position) {
                // Both branches pass the same gameId of 11 and the same JSON text under
                // "amwayWallGame", so only the route path differs.
                if (type == 0) {
                    ARouter.getInstance().build("/discovery/ScriptKillDetailActivity")
                            .withLong("gameId", 11)
                            .withString("amwayWallGame", "{\"commContent_\":\"第一次打开这个游戏的时候，第一时间是想到了arnold rauers厂商的三款策略纸牌游戏，十分开心本土也能出一个这么好的纸牌游戏，他值得我内购里面的所有角色(抹lui)\\r\\n有个小建议，比如木匠的狂怒每次伤害可以直接2xn(几次伤害)，感觉更能直观我打了多少伤害\\r\\n卡牌一多起来，牌面显示的就有点小会稍微有点麻烦，比如那个限时出牌的boss就会有点顶\\r\\n还有不知道是我还没摸熟的原因没找到还是他本来就没有，就是boss的出牌的记牌器，我只在顶上看到了我的记牌器(如果有小伙伴知道在哪可以和我说一下十分感谢)\\r\\n剧情是在线的，目前只初步了解木匠与小红帽都能虐到我，后续全部打完我会再一次更新自己的剧情体验，这边先留个期待，希望不崩不抓马这评分就不会下3⭐\\r\\n真的特别上瘾，摸着这个游戏直接连打3小时(停下来感觉腰酸背痛的(*\ua4a6\u0eb4\u2313\ua4a6\u0eb5)\\r\\n希望能做到越来越好，未来可期\",\"commentId_\":360,\"gameBriefDesc_\":\"\",\"gameCategory_\":\"恋爱养成\",\"gameGrade_\":\"5.0\",\"gameId_\":183,\"gameName_\":\"月圆之夜\",\"gameSmallAvatarUrl_\":\"https://cdn.example/37ca59d12ee987d2cb8e49f6dddbc6c6_360.png\",\"isCollected_\":0,\"isFocus_\":0,\"memoizedIsInitialized\":-1,\"nickName_\":\"示例用户\",\"playNum_\":0,\"postTime_\":1616609986000,\"score_\":\"5\",\"type_\":\"恋爱养成\",\"userId_\":48530,\"userSmallAvatarUrl_\":\"https://cdn.example/user_avatar.png\",\"unknownFields\":{\"fields\":{}},\"memoizedSize\":-1,\"memoizedHashCode\":0}").navigation();
                } else {
                    // Any type other than 0, including negative values, takes this route.
                    ARouter.getInstance().build("/discovery/StoreDetailActivity").withLong("gameId", 11).withString("amwayWallGame", "{\"commContent_\":\"第一次打开这个游戏的时候，第一时间是想到了arnold rauers厂商的三款策略纸牌游戏，十分开心本土也能出一个这么好的纸牌游戏，他值得我内购里面的所有角色(抹lui)\\r\\n有个小建议，比如木匠的狂怒每次伤害可以直接2xn(几次伤害)，感觉更能直观我打了多少伤害\\r\\n卡牌一多起来，牌面显示的就有点小会稍微有点麻烦，比如那个限时出牌的boss就会有点顶\\r\\n还有不知道是我还没摸熟的原因没找到还是他本来就没有，就是boss的出牌的记牌器，我只在顶上看到了我的记牌器(如果有小伙伴知道在哪可以和我说一下十分感谢)\\r\\n剧情是在线的，目前只初步了解木匠与小红帽都能虐到我，后续全部打完我会再一次更新自己的剧情体验，这边先留个期待，希望不崩不抓马这评分就不会下3⭐\\r\\n真的特别上瘾，摸着这个游戏直接连打3小时(停下来感觉腰酸背痛的(*\ua4a6\u0eb4\u2313\ua4a6\u0eb5)\\r\\n希望能做到越来越好，未来可期\",\"commentId_\":360,\"gameBriefDesc_\":\"\",\"gameCategory_\":\"恋爱养成\",\"gameGrade_\":\"5.0\",\"gameId_\":183,\"gameName_\":\"月圆之夜\",\"gameSmallAvatarUrl_\":\"https://cdn.example/37ca59d12ee987d2cb8e49f6dddbc6c6_360.png\",\"isCollected_\":0,\"isFocus_\":0,\"memoizedIsInitialized\":-1,\"nickName_\":\"示例用户\",\"playNum_\":0,\"postTime_\":1616609986000,\"score_\":\"5\",\"type_\":\"恋爱养成\",\"userId_\":48530,\"userSmallAvatarUrl_\":\"https://cdn.example/user_avatar.png\",\"unknownFields\":{\"fields\":{}},\"memoizedSize\":-1,\"memoizedHashCode\":0}").navigation();
                }
            }
        });
    }
}
