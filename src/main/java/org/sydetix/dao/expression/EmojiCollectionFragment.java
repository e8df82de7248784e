/*
 * Shows the collected GIF expressions in a four-column staggered grid, with a fixed add tile at
 * position 0 that opens ExpressionManagerActivity. Data comes from ExpressionManager's cached GIF
 * list when the view is created and from List<Expression> events on EventBus; both pass through
 * initDataList, which reverses the list and puts the add tile in front. The adapter sets each
 * tile's height from the expression's aspect ratio within a fixed minimum and maximum, loads the
 * image through ImageLoader, and posts a tapped expression on EventBus. The fragment subscribes in
 * initView and unsubscribes in onDestroy.
 */
package org.sydetix.dao.expression;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.sydetix.R;
import org.sydetix.foundation.db.greendao.bean.Expression;
import org.sydetix.foundation.image.ImageLoader;
import org.sydetix.foundation.image.module.CryptoImage;
import org.sydetix.foundation.image.module.CryptoImageAdapter;
import org.sydetix.foundation.utils.CommonUtil;

public class EmojiCollectionFragment extends Fragment {

    @BindView(R.id.gif_recycler_view)
    RecyclerView mRecyclerView;
    private List<Expression> expressionList;
    private EmojiCollectionAdapter mAdapter;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;


    public static EmojiCollectionFragment newInstance() {
        EmojiCollectionFragment fragment = new EmojiCollectionFragment();
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gif_category, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // onCreateView can run again for the same fragment while the registration lasts until
        // onDestroy; registering twice would make EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the layout manager from moving items around to fill column gaps.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter = new EmojiCollectionAdapter());
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExpressionEvent(List<Expression> expressionList) {
        if (mAdapter != null) {
            mAdapter.resetHeight();
        }
        initDataList(expressionList);
    }

    public void getData() {
        List<Expression> list = ExpressionManager.getInstance().getExpressionList(ExpressionManager.Category.GIF);
        initDataList(list);
    }

    private void initDataList(List<Expression> result) {
        boolean isClear = false;
        // On the first call the list is only created; later calls clear it and report removals.
        if (expressionList == null) {
            expressionList = new ArrayList<>();
        } else {
            isClear = true;
            int itemCount = expressionList.size();
            expressionList.clear();

            // itemCount includes the add tile, so with 6 entries (tile plus 5) positions 1 to 5
            // are reported removed and the tile keeps position 0.
            mAdapter.notifyItemRangeRemoved(1, itemCount - 1);
        }

        if (result != null && result.size() > 0) {
            expressionList.addAll(result);
            // Reversed so the entry appended last by ExpressionManager shows first.
            Collections.reverse(expressionList);
        }

        // The add tile is a placeholder Expression told apart by a positive resouceId, which the
        // click handler checks.
        Expression expression = new Expression();
        expression.resouceId = R.drawable.icon_add_collection;
        expressionList.add(0, expression);

        // When an existing list is refilled, only the range after the add tile is reported as
        // inserted. The first load gets a full refresh.
        if (isClear && result != null && result.size() > 0) {
            mAdapter.notifyItemRangeInserted(1, result.size());
        } else {
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public class EmojiCollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<Integer> heightList = new ArrayList<>();
        /**
         * Initialisers run when initView builds the adapter, after the fragment has an activity.
         * At 3x density 10 dp is 30 px, so a 1080 px screen gives minWidth (1080 - 120) / 4 = 240.
         */
        private int margin = CommonUtil.dip2px(getActivity(), 10);
        private int minWidth = (CommonUtil.getScreenWidth(getActivity()) - margin * 4) / 4;
        private int maxHeight = CommonUtil.dip2px(getContext(), 155);
        private int minHeight = CommonUtil.dip2px(getContext(), 65);

        public void resetHeight() {
            heightList.clear();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 1 is the add tile at position 0; all other positions use type 2.
            if (viewType == 1) {
                return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_collection_add_item, parent, false));
            }
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_collection_item, parent, false));
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) return 1;
            return 2;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageView imageView = ((Holder) holder).imageView;
            final Expression expression = expressionList.get(position);
            int height;
            // The add tile gets the minimum height; images get a height scaled to the column
            // width.
            if (getItemViewType(position) == 1) {
                height = minHeight;
            } else {
                height = getImageHeight(expression, minWidth);
            }
            ViewGroup.LayoutParams params = ((Holder) holder).itemView.getLayoutParams();
            params.height = height;
            ((Holder) holder).itemView.setLayoutParams(params);
            //使用指定Adapter请求图片结果信息
            if (getItemViewType(position) == 2) {
                // Without a local path the image loads from its url; a local file is read through
                // a CryptoImage built with its encryptKey, and decoded as GIF only when fileSuffix
                // contains "gif".
                if (TextUtils.isEmpty(expression.localPath)) {
                    ImageLoader.getInstance().displayImageGifResult(getContext(), expression.url, imageView,
                            R.drawable.icon_default, minWidth, params.height);
                } else {
                    CryptoImage cryptoImage = CryptoImageAdapter.getDefaultCryptoImage(expression.localPath, expression.encryptKey);
                    if (!TextUtils.isEmpty(expression.fileSuffix) && expression.fileSuffix.contains("gif")) {
                        ImageLoader.getInstance().displayImageGifResult(getContext(), cryptoImage, imageView,
                                R.drawable.icon_default, minWidth, params.height);
                    } else {
                        ImageLoader.getInstance().displayImageResult(getContext(), cryptoImage, imageView,
                                R.drawable.icon_default, minWidth, params.height);
                    }

                }
            }

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tile opens the management screen; any other tile posts its Expression on
                    // EventBus.
                    if (expression.resouceId > 0) {
                        Intent intent = new Intent(getContext(), ExpressionManagerActivity.class);
                        getContext().startActivity(intent);
                    } else {
                        EventBus.getDefault().post(expression);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return expressionList == null ? 0 : expressionList.size();
        }


        public class Holder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_image)
            ImageView imageView;

            public Holder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Scales the image to the column width, clamped to minHeight..maxHeight. With width 240
         * and a 200x300 image: 240 / 200 * 300 = 360, which at 3x density lies between 195 and
         * 465. Missing or non-positive dimensions give minHeight.
         */
        private int getImageHeight(Expression expression, int width) {
            if (expression.width > 0 && expression.height > 0) {
                int scaleHeight = (int) (width / (1.0f * expression.width) * expression.height);
                if (scaleHeight < minHeight) {
                    return minHeight;
                }
                return Math.min(scaleHeight, maxHeight);
            }
            return minHeight;
        }
    }

}
