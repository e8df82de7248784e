/*
 * Shows a list of shop rows in a ByRecyclerView, opens a store detail screen through ARouter when
 * a row is tapped, and shows a search popup anchored to the filter icon. onCreate runs initView to
 * find the views, then initAdapter to fill the adapter with four fixed strings, then setAdapter to
 * attach the layout manager, spacing and click handler. The immersion bar and the click listeners
 * come last because they depend on views found in initView.
 */
package com.branerio.aifun.ui.scriptkillinggame.groupwork.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.branerio.aifun.R;
import com.branerio.aifun.baseadapter.OnItemClickListener;
import com.branerio.aifun.ui.dialog.SearchShopPopup;
import com.branerio.aifun.ui.scriptkillinggame.groupwork.adapter.ScriptForAllShopAdapter;
import com.branerio.aifun.utils.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import me.jingbin.library.ByRecyclerView;

import org.sydetix.base.core.BaseActivity;
import org.sydetix.foundation.utils.CommonUtil;

public class AllScriptForShopActivity extends BaseActivity {
    private Activity activity;
    ScriptForAllShopAdapter scriptForAllShopAdapter;
    RelativeLayout rel;
    private ImageView image_back;
    ImageView image_fileter;
    ByRecyclerView byRecyclerView;

    private List<AllScriptFragment> listShopAllScriptFragment = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_script_for_shop);
        activity = this;
        CommonUtil.setWindowStatusBarColor(this, R.color.transparent);
        CommonUtil.setSystemStatusBarMode(this, true);
        initView();
        initAdapter();
        setAdapter();
        ImmersionBar.with(this).titleBar(rel).init();
        addKeyListener();
    }


    /**
     * Reuses an existing adapter and clears it, so calling this again still leaves exactly four
     * entries instead of eight.
     */
    public void initAdapter() {
        if (scriptForAllShopAdapter == null) {
            scriptForAllShopAdapter = new ScriptForAllShopAdapter(this);
        } else {
            scriptForAllShopAdapter.clear();
        }
        // Each add makes one row, so these four identical strings give four rows.
        scriptForAllShopAdapter.add("12121212");
        scriptForAllShopAdapter.add("12121212");
        scriptForAllShopAdapter.add("12121212");
        scriptForAllShopAdapter.add("12121212");
    }

    /**
     * Depends on initView and initAdapter having run; otherwise byRecyclerView or the adapter
     * would be null here.
     */
    private void setAdapter() {
        LinearLayoutManager linearLayoutManager_second = new LinearLayoutManager(this);
        byRecyclerView.setLayoutManager(linearLayoutManager_second);
        byRecyclerView.setAdapter(scriptForAllShopAdapter);
        // addItemDecoration adds one more decoration on each call, so running this method twice
        // would double the spacing of 14.
        byRecyclerView.addItemDecoration(new SpacesItemDecoration(14));
        // Redraws the list with the items that were added before the adapter was attached.
        scriptForAllShopAdapter.notifyDataSetChanged();

        // The handler uses neither the row string nor the position, so every row opens the same
        // destination with the same extras.
        scriptForAllShopAdapter.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onClick(String s, int position) {
                // Routes by path string; the destination can read the extras only under these
                // exact keys, a long gameId of 11 and amwayWallGame holding a JSON object as a
                // string.
                ARouter.getInstance().build("/discovery/StoreDetailActivity")
                        .withLong("gameId", 11)
                        .withString("amwayWallGame", "{\"commContent_\":\"第一次打开这个游戏的时候，第一时间是想到了arnold rauers厂商的三款策略纸牌游戏，十分开心本土也能出一个这么好的纸牌游戏，他值得我内购里面的所有角色(抹lui)\\r\\n有个小建议，比如木匠的狂怒每次伤害可以直接2xn(几次伤害)，感觉更能直观我打了多少伤害\\r\\n卡牌一多起来，牌面显示的就有点小会稍微有点麻烦，比如那个限时出牌的boss就会有点顶\\r\\n还有不知道是我还没摸熟的原因没找到还是他本来就没有，就是boss的出牌的记牌器，我只在顶上看到了我的记牌器(如果有小伙伴知道在哪可以和我说一下十分感谢)\\r\\n剧情是在线的，目前只初步了解木匠与小红帽都能虐到我，后续全部打完我会再一次更新自己的剧情体验，这边先留个期待，希望不崩不抓马这评分就不会下3⭐\\r\\n真的特别上瘾，摸着这个游戏直接连打3小时(停下来感觉腰酸背痛的(*\ua4a6\u0eb4\u2313\ua4a6\u0eb5)\\r\\n希望能做到越来越好，未来可期\",\"commentId_\":360,\"gameBriefDesc_\":\"\",\"gameCategory_\":\"恋爱养成\",\"gameGrade_\":\"5.0\",\"gameId_\":183,\"gameName_\":\"月圆之夜\",\"gameSmallAvatarUrl_\":\"https://static.example/game_cover.png\",\"isCollected_\":0,\"isFocus_\":0,\"memoizedIsInitialized\":-1,\"nickName_\":\"示例用户\",\"playNum_\":0,\"postTime_\":1616609986000,\"score_\":\"5\",\"type_\":\"恋爱养成\",\"userId_\":48530,\"userSmallAvatarUrl_\":\"https://static.example/user_avatar.png\",\"unknownFields\":{\"fields\":{}},\"memoizedSize\":-1,\"memoizedHashCode\":0}")
                        .navigation();
            }
        });
    }

    /**
     * Only looks up views; every later setup step in onCreate uses the fields set here.
     */
    private void initView() {
        rel = findViewById(R.id.rel1);
        image_back = findViewById(R.id.img_back);
        byRecyclerView = findViewById(R.id.shop_list_view);
        image_fileter = findViewById(R.id.image_filter);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void addKeyListener() {
        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each tap builds a new SearchShopPopup and shows it positioned against the filter icon
        // through atView.
        image_fileter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchShopPopup addBankCardPopup = new SearchShopPopup(AllScriptForShopActivity.this);
                new XPopup.Builder(AllScriptForShopActivity.this)
                        .atView(image_fileter)
                        .asCustom(
                                addBankCardPopup
                        )
                        .show();
            }
        });
    }
}
