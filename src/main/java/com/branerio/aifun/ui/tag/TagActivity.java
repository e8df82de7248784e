/*
 * Lets the user pick interest tags from a fixed grid. The selected positions live in bgHashMap,
 * which convert and changeBg both read and update, so the highlighted cells match what Join sends.
 * Join collects the selected tags and asks the presenter to update them. When the presenter
 * reports back through userTagsUpdate, the main screen opens; Skip opens it directly.
 */
package com.branerio.aifun.ui.tag;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravelin.common.ui.mvp.view.BaseActivity;
import com.branerio.aifun.PerfectClickListener;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.MainAifunActivity;
import com.branerio.aifun.ui.tag.contract.TagContract;
import com.branerio.aifun.ui.tag.presenter.TagPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Tag picking screen with 20 fixed tags in a three-column grid. Join sends the picked tags and Skip
 * opens the main screen without sending anything.
 */
public class TagActivity extends BaseActivity<TagContract.Presenter> implements TagContract.View {
    private RecyclerView recyclerView;
    private TagAdapter tagAdapter;
    private Button btnJoin;
    private Button btnSkip;
    private List<Tag> tags = new ArrayList<>();
    /**
     * Used as a set of selected grid positions: only the keys matter, and every value stored is
     * null.
     */
    private HashMap<Integer, Object> bgHashMap = new HashMap<>();

    @Override
    protected int setContentView() {
        return R.layout.activity_tag;
    }

    @Override
    public TagContract.Presenter onBindPresenter() {
        return new TagPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before anything else, so the flag is already false as soon as the screen opens,
        // whether the user later joins or skips.
        SPUtils.getInstance().put("isFirstShowTag", false);
        recyclerView = findViewById(R.id.recyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Fills tags before the adapter is created and attached, so the first layout already has
        // all 20 cells.
        initTags();
        tagAdapter = new TagAdapter(tags);
        recyclerView.setAdapter(tagAdapter);
        btnJoin = findViewById(R.id.btnJoin);
        btnJoin.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //发送打标签请求: the picked tags, in the grid's order
                List<Tag> picked = new ArrayList<>();
                // For example, tapping cell 5 and then cell 0 still yields tags 0 and 5 in that
                // order, since the loop walks indices rather than the map's keys.
                for (int i = 0; i < tags.size(); i++) {
                    if (bgHashMap.containsKey(i)) picked.add(tags.get(i));
                }
                // When nothing is selected, an empty list is sent as is.
                getPresenter().updateUserTags(picked);
            }
        });
        btnSkip = findViewById(R.id.btnSkip);
        btnSkip.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //跳过，不写入
                tiao();
            }
        });
    }

    private void initTags() {
        // tagName and imageId are parallel arrays in which index i pairs a name with its drawable,
        // so both must keep the same length and order, or the loop reads past the end of imageId.
        String[] tagName = new String[]{"电子竞技","棋牌桌游","益智休闲","武侠古风","二次元","体育竞技","策略塔防","卡牌","射击","音乐游戏","恋爱养成","模拟经营","科技","影视", "恐怖","动作冒险","互动小说","竞速","解谜","其他"};
        int[] imageId = new int[]{R.drawable.tag1,R.drawable.tag2,R.drawable.tag3,R.drawable.tag4,R.drawable.tag5,R.drawable.tag6,R.drawable.tag7,R.drawable.tag8,R.drawable.tag9,R.drawable.tag10,R.drawable.tag11,R.drawable.tag12,R.drawable.tag13,R.drawable.tag14,R.drawable.tag15,R.drawable.tag16,R.drawable.tag17,R.drawable.tag18,R.drawable.tag19,R.drawable.tag20};
        for (int i = 0;i< tagName.length;i++) {
            Tag tag = new Tag();
            tag.setTagName(tagName[i]);
            tag.setImageId(imageId[i]);
            tags.add(tag);
        }
    }

    //调接口写入后跳到主界面
    @Override
    public void userTagsUpdate() {
        tiao();
    }

    class TagAdapter extends BaseQuickAdapter<Tag, BaseViewHolder> {

        public TagAdapter(List<Tag> data) {
            super(R.layout.item_tag, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Tag tag) {
            baseViewHolder.setText(R.id.tvName,tag.getTagName());
            ImageView ivTag = baseViewHolder.findView(R.id.ivTag);
            ivTag.setBackgroundResource(tag.getImageId());
            ConstraintLayout clTag = baseViewHolder.findView(R.id.clTag);
            // Recycled views keep their previous background, so each bind sets or clears the
            // highlight from the map for this position.
            if (bgHashMap.containsKey(baseViewHolder.getAdapterPosition())) {
                clTag.setBackgroundResource(R.drawable.shape_white_border_fa4e39_bg);
            } else {
                clTag.setBackground(null);
            }
            // The position is read when the tap happens, not when the row was bound.
            clTag.setOnClickListener((view)->changeBg(baseViewHolder.getAdapterPosition(), clTag));
        }
    }

    private void changeBg(int position, ConstraintLayout clTag) {
        if (bgHashMap.containsKey(position)) {
            // 当前位置已经点击过，进行逆转操作
            bgHashMap.remove(position);
            clTag.setBackground(null); // 恢复默认背景
        } else {
            // 当前位置还未点击过，进行背景设置操作
            clTag.setBackgroundResource(R.drawable.shape_white_border_fa4e39_bg);
            bgHashMap.put(position, null);
        }
    }

    void tiao() {
        // Starts the main screen without finishing this activity, so it stays on the back stack.
        Intent intent = new Intent(this, MainAifunActivity.class);
        startActivity(intent);
    }

}
