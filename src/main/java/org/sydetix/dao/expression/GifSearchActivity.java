/*
 * Searches GIF images by keyword and shows them in a four-column grid that loads more pages as the
 * user scrolls near its end. A search from the keyboard action or the search icon goes through
 * SearchImg, which clears the grid and requests the first page. loadData then replaces or extends
 * dataList and updates the progress bar, the no-result text and the tail-loading listener. The
 * tail listener asks for later pages using lastStr and the page counter index, which both paths
 * share. Tapping a result posts its bean on the default EventBus and closes the activity.
 */
package org.sydetix.dao.expression;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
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

public class GifSearchActivity extends BaseActivity {
    /**
     * Page size sent with every request, for the first page and for each tail page alike.
     */
    private static final int PAGE_COUNT = 30;
    /**
     * Backing list the adapter reads on every bind; a first-page result replaces this reference,
     * and later pages are appended to it.
     */
    private List<GifImgBean> dataList = new ArrayList<>();
    @BindView(R.id.et_search_friend)
    EditText searchText;
    @BindView(R.id.search_list)
    LoadingRecyclerView recyclerView;
    @BindView(R.id.search_bar)
    ProgressBar progressBar;
    @BindView(R.id.tv_no_result)
    TextView tvNoResult;

    private SearchAdapter adapter;
    /**
     * Keyword of the last search sent; a repeat of it is ignored, and tail loads reuse it.
     */
    private String lastStr;
    /**
     * Number of the last page that reported more pages to come; beganLoading pre-increments it to
     * pick the next page.
     */
    private int index = 0;
    private OnLoadingListener loadingListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif_search);
        ButterKnife.bind(this);
        initRecycleView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focus returns to the search field on every resume, so the user can type at once.
        if (searchText != null) {
            searchText.requestFocus();
        }
    }

    private void initRecycleView() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new SearchAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new GridViewDecoration(this, CommonUtil.dip2px(this, 2), CommonUtil.dip2px(this, 2)));

        loadingListener = new OnLoadingListener();
        loadingListener.setNumStartLoad(8);
        recyclerView.setTailOnLoadingListener(loadingListener);
    }

    private void resetSearchState(boolean isSearching) {
        if (isSearching) {
            progressBar.setVisibility(View.VISIBLE);
            tvNoResult.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            // After a request ends, the no-result text shows only while the list is empty, for
            // example after a first search that returned nothing or failed.
            tvNoResult.setVisibility(dataList.size() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_search_cancel)
    public void clickCancel() {
        // The keyboard is hidden before finishing, so it doesn't stay open over the previous
        // screen.
        if (isKeyboardShowed(searchText)) {
            hideKeyboard(searchText);
        }
        finish();
    }

    @OnClick(R.id.img_search_icon)
    public void clickSearchImg() {
        String keyWord = searchText.getText().toString();
        SearchImg(keyWord);
    }


    @OnEditorAction(R.id.et_search_friend)
    public boolean editAction(TextView v, int actionId, KeyEvent event) {
        // Any editor action, not only the search key, starts a search; returning true marks the
        // action as handled.
        LogUtil.e("rd96", "键盘搜索监听：：：" + v.getText());
        String keyWord = v.getText().toString();
        SearchImg(keyWord);
        return true;
    }

    private void SearchImg(String keyWord) {
        // Empty input is ignored. A repeat of the previous keyword is also ignored, so submitting
        // "cat" twice sends one request.
        if (TextUtils.isEmpty(keyWord)) {
            return;
        }

        if (keyWord.equals(lastStr)) {
            return;
        }

        lastStr = keyWord;
        // The grid is emptied before the request goes out, so images from the old keyword never
        // mix with the new results.
        dataList.clear();
        adapter.notifyDataSetChanged();
        // A new search always starts at page 0 with isNew set, so its result replaces the list
        // instead of extending it.
        loadData(keyWord, 0, PAGE_COUNT, true);
    }

    private void loadData(String str, int page, int pageSize, boolean isNew) {
        resetSearchState(true);
        GifImgModel.getImgListByParam(str, page, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseGifImgBean<GifImgListBean>>() {
                    @Override
                    protected void onSuccess(BaseGifImgBean<GifImgListBean> t) throws Exception {
                        LogUtil.e("rd96", "查询成功！！");
                        List<GifImgBean> list = t.data.images;
                        PageNation page = t.data.pagination;
                        if (list != null && list.size() > 0) {

                            // A null or empty page leaves dataList as it was; for a new search
                            // that means the list cleared by SearchImg stays empty.
                            if (isNew) {
                                dataList = list;
                            } else {
                                dataList.addAll(list);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        LogUtil.e("rd96", "查询后的页码信息：：" + page.allCount + ":::" + page.pageCount + ":::" + page.pageNumber + ":::" + page.pageSize);

                        // Once the returned page number reaches the page count, tail loading
                        // stops. Otherwise index takes that number: pageNumber 2 of 5 sets index
                        // to 2, and the next tail load asks for page 3.
                        if (page.pageNumber >= page.pageCount) {
                            loadingListener.hasMore(false);
                        } else {
                            loadingListener.hasMore(true);
                            index = page.pageNumber;
                        }
                        // loadingFinish runs on success and on failure alike, so the tail listener
                        // can fire again and the progress bar is hidden.
                        loadingListener.loadingFinish();
                        resetSearchState(false);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean errorMsg) throws Exception {
                        LogUtil.e("rd96", "查询失败了！！！");
                        loadingListener.loadingFinish();
                        resetSearchState(false);
                    }
                });
    }


    private class SearchAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(GifSearchActivity.this).inflate(R.layout.item_gif_img, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            ImageView imageView = (ImageView) holder.itemView;
            // Each cell shows the fixedUrl of the bean at its position, with icon_default as the
            // placeholder.
            GifImgBean bean = dataList.get(position);
            ImageLoader.getInstance().displayImage(GifSearchActivity.this, bean.fixedUrl, imageView, R.drawable.icon_default);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The chosen bean goes to whatever subscribes on the default EventBus, and the
                    // search screen then closes.
                    EventBus.getDefault().post(bean);
                    GifSearchActivity.this.finish();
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


    private class OnLoadingListener extends LoadingRecyclerView.LoadingListener {

        @Override
        public void beganLoading() {
            LogUtil.e("rd96", "--->>>beganLoading：：：" + searchText.getText());
            // Tail loads use lastStr, the keyword of the last request sent, and do nothing
            // while it is empty.
            if (TextUtils.isEmpty(lastStr)) {
                return;
            }
            // The pre-increment moves index to the next page before the request; index 2 requests
            // page 3.
            loadData(lastStr, ++index, PAGE_COUNT, false);
        }
    }
}
