/*
 * Shows one labelled page of GIF images in the emoji panel as a grid of square cells, loading more
 * pages as the list scrolls. The label comes from the fragment arguments and serves both as the
 * request keyword and as the key into DistributionCenter's shared image cache. A cached first page
 * is shown at once; otherwise the first page is requested. loadData appends each result to
 * dataList, caches the first page, and updates index and the tail listener. Tapping a cell posts
 * its bean on the default EventBus, and holding a cell shows a preview dialog that closes when the
 * finger lifts.
 */
package org.sydetix.dao.expression.label;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.nicky.libeasyemoji.emoji.EmojiFragment;
import org.nicky.libeasyemoji.emoji.interfaces.PageEmojiStyle;
import org.sydetix.R;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.dao.GridViewDecoration;
import org.sydetix.dao.expression.mode.GifImgModel;
import org.sydetix.foundation.image.ImageLoader;
import org.sydetix.foundation.net.http.base.BaseObserver;
import org.sydetix.foundation.net.http.bean.gifbean.BaseGifImgBean;
import org.sydetix.foundation.net.http.bean.gifbean.GifImgBean;
import org.sydetix.foundation.net.http.bean.gifbean.GifImgListBean;
import org.sydetix.foundation.net.http.bean.gifbean.PageNation;
import org.sydetix.foundation.ui.widget.LoadingRecyclerView;
import org.sydetix.foundation.utils.CommonUtil;
import org.sydetix.foundation.utils.LogUtil;

public class GifLabelEmojiFragment extends EmojiFragment {
    /**
     * Page size for every request this fragment sends.
     */
    private static final int PAGE_COUNT = 24;
    @BindView(R.id.recycler_view)
    LoadingRecyclerView mRecyclerView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.tv_loading)
    TextView tvLoading;

    private OnLoadingListener loadingListener;
    private GifLabelPageStyle hotPageEmojiStyle;
    /**
     * Stays null until the cache or a request fills it; the adapter counts null as zero items.
     */
    private List<GifImgBean> dataList;
    private GifAdapter adapter;
    /**
     * A long press sets this; the touch listener clears it on release, so only a press that opened
     * the preview dismisses a dialog.
     */
    private boolean isLongClick;
    private ShowThirdImgDialog dialog;

    /**
     * Stays empty when the fragment has no arguments; it is then used as both the keyword and the
     * cache key.
     */
    private String label = "";
    private int index = 0;

    @Override
    public void setData(PageEmojiStyle emojiStyle) {
        // The style must be a GifLabelPageStyle, or the cast throws. initView reads its column
        // count, so setData has to be called before the view is created.
        this.hotPageEmojiStyle = (GifLabelPageStyle) emojiStyle;
    }

    public static GifLabelEmojiFragment newInstance() {
        GifLabelEmojiFragment fragment = new GifLabelEmojiFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gif_category, container, false);
        ButterKnife.bind(this, view);

        Bundle bundle = getArguments();
        if (bundle != null) {
            label = bundle.getString("label", "");
        }

        // initData may start a request, but the result is handled through the main-thread
        // scheduler after this method returns. By then initView has created the adapter and the
        // tail listener that the callbacks use.
        initData();

        initView();

        return view;
    }

    private void initData() {
        List<GifImgBean> cached = DistributionCenter.getInstance().getThirdImgMap().get(label);
        // The cached list is copied, so appending later pages to dataList doesn't change the cache
        // entry.
        dataList = cached == null ? null : new ArrayList<>(cached);
        // index 1 stands for an already-shown first page, so the first tail load after a cache hit
        // asks for page 2.
        index = 1;
        if (dataList == null || dataList.size() <= 0) {
            resetLoadState(true);
            // With no cached data, the progress views show and page 0 is requested.
            loadData(label, 0, PAGE_COUNT);
        }
    }

    private void resetLoadState(boolean isLoading) {
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        tvLoading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    private void initView() {
        // The column count comes from the page style given to setData.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), hotPageEmojiStyle.getColumn()));
        adapter = new GifAdapter();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new GridViewDecoration(getContext(), CommonUtil.dip2px(getContext(), 2), CommonUtil.dip2px(getContext(), 2)));

        loadingListener = new OnLoadingListener();
        loadingListener.setNumStartLoad(8);
        mRecyclerView.setTailOnLoadingListener(loadingListener);
    }

    private void loadData(String str, int page, int pageSize) {
        GifImgModel.getImgListByParam(str, page, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseGifImgBean<GifImgListBean>>() {
                    @Override
                    protected void onSuccess(BaseGifImgBean<GifImgListBean> t) throws Exception {
                        LogUtil.e("rd96", "查询成功！！");
                        resetLoadState(false);
                        List<GifImgBean> list = t.data.images;
                        PageNation page = t.data.pagination;
                        if (list != null && list.size() > 0) {

                            // dataList is still null here when there was no cached list.
                            if (dataList == null) {
                                dataList = new ArrayList<>();
                            }
                            dataList.addAll(list);
                            adapter.notifyDataSetChanged();

                            // Only a response numbered page 1 is cached, and only that response's
                            // own list is stored, so appended pages never enter the cache.
                            if (page.pageNumber == 1) {
                                DistributionCenter.getInstance().getThirdImgMap().put(label, list);
                            }
                        }
                        LogUtil.e("rd96", "查询后的页码信息：：" + page.allCount + ":::" + page.pageCount + ":::" + page.pageNumber + ":::" + page.pageSize);

                        // Tail loading stops once the returned page reaches the page count;
                        // otherwise index follows the returned page number.
                        if (page.pageNumber >= page.pageCount) {
                            loadingListener.hasMore(false);
                        } else {
                            loadingListener.hasMore(true);
                            index = page.pageNumber;
                        }
                        loadingListener.loadingFinish();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean errorMsg) throws Exception {
                        LogUtil.e("rd96", "查询失败了！！！");
                        resetLoadState(false);
                        // Here page is loadData's argument, so a failure steps index back by one.
                        // A tail load that raised index from 2 to 3 and failed sets it back to 2,
                        // and the next tail load retries page 3. After a failed page-0 request
                        // index becomes -1, so page 0 is asked for again.
                        index = page - 1;
                        loadingListener.loadingFinish();
                    }
                });
    }


    private class OnLoadingListener extends LoadingRecyclerView.LoadingListener {

        @Override
        public void beganLoading() {
            LogUtil.e("rd96", "--->>>beganLoading：：：" + label);
            // No empty-label check is made; the request goes out with whatever label the arguments
            // supplied.
            loadData(label, ++index, PAGE_COUNT);
        }
    }

    private class GifAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Cells are built in code, not inflated, and fill the width of their grid column.
            GifImageView imageView = new GifImageView(getActivity());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(lp);
            return new Holder(imageView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            GifImageView image = (GifImageView) holder.itemView;

            final GifImgBean gifImgBean = dataList.get(position);

            // The cell shows the bean's url, with icon_default as the placeholder.
            ImageLoader.getInstance().displayImage(getContext(), gifImgBean.url, image, R.drawable.icon_default);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap posts the bean to subscribers of the default EventBus; the fragment
                    // itself stays open.
                    EventBus.getDefault().post(gifImgBean);
                }
            });

            image.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    isLongClick = true;
                    // Each long press builds a new preview dialog and keeps it in the shared
                    // dialog field for the touch listener to dismiss.
                    dialog = new ShowThirdImgDialog(getContext(), gifImgBean.url);
                    dialog.show();
                    // Returning true consumes the long press, so no click follows on release.
                    return true;
                }
            });

            image.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    // Lifting the finger or a cancelled gesture ends the hold and closes a preview
                    // opened by a long press.
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        if (isLongClick) {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            isLongClick = false;
                        }
                    }

                    // Returning false leaves the touch unconsumed, so the view still detects taps
                    // and long presses.
                    return false;
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataList == null ? 0 : dataList.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            public Holder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }

    class GifImageView extends AppCompatImageView {

        public GifImageView(Context context) {
            super(context);
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The height spec is ignored and the height is set equal to the width, so each cell is
            // a square with the column's width as its side.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = width;
            setMeasuredDimension(width, height);
        }
    }
}
