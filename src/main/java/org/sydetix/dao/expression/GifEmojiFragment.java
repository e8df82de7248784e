/*
 * Renders one page of the GIF emoji panel as a four-column grid of square image cells, taking its
 * entries from the GifPageEmojiStyle given to setData. Cells with a positive resouceId show that
 * drawable and open ExpressionManagerActivity when tapped. Other cells load from their url or from
 * an encrypted local file, and a tap posts the Expression itself on the default EventBus. setData
 * must run before the grid binds, because the adapter reads the page data on every count and bind.
 */
package org.sydetix.dao.expression;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;
import org.nicky.libeasyemoji.emoji.EmojiFragment;
import org.nicky.libeasyemoji.emoji.interfaces.PageEmojiStyle;
import org.sydetix.R;
import org.sydetix.foundation.db.greendao.bean.Expression;
import org.sydetix.foundation.image.ImageLoader;
import org.sydetix.foundation.image.module.CryptoImage;
import org.sydetix.foundation.image.module.CryptoImageAdapter;
import org.sydetix.foundation.utils.CommonUtil;

public class GifEmojiFragment<T extends Expression> extends EmojiFragment {
    private GifPageEmojiStyle mGifPageEmojiStyle;

    @Override
    public void setData(PageEmojiStyle pageEmojiStyle) {
        // Only a GifPageEmojiStyle is accepted; any other PageEmojiStyle throws ClassCastException
        // here.
        mGifPageEmojiStyle = (GifPageEmojiStyle) pageEmojiStyle;
    }

    public static org.sydetix.dao.expression.GifEmojiFragment newInstance() {
        org.sydetix.dao.expression.GifEmojiFragment fragment = new org.sydetix.dao.expression.GifEmojiFragment();
        return fragment;
    }

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_gif_category, container, false);
        // Binding must come before initView, which uses mRecyclerView.
        ButterKnife.bind(this, root);
        initView();
        return root;
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRecyclerView.setAdapter(new GifAdpater());
    }

    // Square image view: height follows the measured width
    class GifImageView extends AppCompatImageView {
        public GifImageView(Context context) {
            super(context);
        }

        /**
         * The height spec is ignored, so a 200-pixel width yields a 200 by 200 view.
         */
        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int widthSize2 = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(widthSize, widthSize2);
        }
    }

    private class GifAdpater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * 10 dp converted to pixels, applied on all four sides of every cell.
         */
        private int margin = CommonUtil.dip2px(getActivity(), 10);

        public GifAdpater() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            GifImageView imageView = new GifImageView(getActivity());
            // CENTER_INSIDE scales an image down to fit the square without cropping.
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = margin;
            lp.topMargin = margin;
            lp.rightMargin = margin;
            lp.bottomMargin = margin;
            imageView.setLayoutParams(lp);
            return new Holder(imageView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            GifImageView image = (GifImageView) holder.itemView;
            // Position i indexes the page list directly; unlike the manager screen, no extra cell
            // is inserted.
            Expression expression = (Expression) mGifPageEmojiStyle.getData().get(i);
            if (expression.resouceId > 0) {
                image.setImageResource(expression.resouceId);
            } else {
                if (TextUtils.isEmpty(expression.localPath)) {
                    ImageLoader.getInstance().displayGifImage(getContext(), expression.url, image, R.drawable.icon_default);
                } else {
                    CryptoImage mode = CryptoImageAdapter.getDefaultCryptoImage(expression.localPath, expression.encryptKey);
                    ImageLoader.getInstance().displayImageAsBitmap(mode, image, R.drawable.icon_default);
                }
            }


            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same resouceId test as binding, so the resource entry opens the
                    // manager screen instead of being posted.
                    if (expression.resouceId > 0) {
                        Intent intent  =  new Intent(getContext(),ExpressionManagerActivity.class);
                        getContext().startActivity(intent);
                    } else {
                        EventBus.getDefault().post(expression);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mGifPageEmojiStyle.getData().size();
        }

        class Holder extends RecyclerView.ViewHolder {
            public Holder(View itemView) {
                super(itemView);
            }
        }
    }

}
