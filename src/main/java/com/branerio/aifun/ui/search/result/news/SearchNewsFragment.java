/*
 * Shows article search results in a vertical list. initView reads the keyword, wires up the
 * adapter and asks the presenter to search. The presenter later hands the results back through
 * articlesGet, which replaces the adapter's data. Tapping a row opens that article's detail
 * screen.
 */
package com.branerio.aifun.ui.search.result.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.bravelin.common.ui.mvp.view.BaseFragment;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.news.detail.DetailActivity;
import com.branerio.aifun.ui.search.result.news.contract.SearchNewsContract;
import com.branerio.aifun.ui.search.result.news.presenter.SearchNewsPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.telegram.sgnet.SGAifunArticleRpc;

/**
 * Lists the articles that match the keyword given to newInstance. The search runs once, from
 * initView.
 */
public class SearchNewsFragment extends BaseFragment<SearchNewsContract.Presenter> implements SearchNewsContract.View {
    private String keyword;
    private RecyclerView recyclerView;
    private EssayAdapter essayAdapter;
    /**
     * Starts empty and is handed to the adapter in initView, so the list shows nothing until
     * articlesGet supplies results.
     */
    private List<SGAifunArticleRpc.GeneraListInfo> articleSimpleList = new ArrayList<>();

    /**
     * The keyword is kept in the arguments so it survives the system recreating the fragment;
     * initView reads it back from there.
     */
    public static SearchNewsFragment newInstance(String keyword) {
        SearchNewsFragment fragment = new SearchNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View mRootView) {
        // Relies on the arguments set by newInstance; a fragment created any other way has none
        // here.
        keyword = getArguments().getString("keyword");
        recyclerView = mRootView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        essayAdapter = new EssayAdapter(articleSimpleList);
        recyclerView.setAdapter(essayAdapter);
        // The empty layout shows while the adapter has no rows, both before the result arrives and
        // when the search returns an empty list.
        essayAdapter.setEmptyView(R.layout.item_popular_empty);
        // Runs last so that the adapter exists before any result can reach articlesGet.
        getPresenter().searchArticles(keyword);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_search_news;
    }

    @Override
    public SearchNewsContract.Presenter onBindPresenter() {
        return new SearchNewsPresenter(this);
    }

    @Override
    public void articlesGet(List<SGAifunArticleRpc.GeneraListInfo> articles) {
        // Called by the presenter with the search result; the new list replaces whatever rows were
        // shown.
        essayAdapter.setList(articles);
    }

    private class EssayAdapter extends BaseQuickAdapter<SGAifunArticleRpc.GeneraListInfo, BaseViewHolder> {
        public EssayAdapter(List<SGAifunArticleRpc.GeneraListInfo> data) {
            super(R.layout.item_collect_essay, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, SGAifunArticleRpc.GeneraListInfo generaInfo) {
            ShapeableImageView sbImg = (ShapeableImageView) baseViewHolder.findView(R.id.sbImg);
            // Glide loads the cover image asynchronously into the row's image view.
            Glide.with(sbImg.getContext()).load(generaInfo.getArticleSimple().getRelImage()).into(sbImg);
            baseViewHolder.setText(R.id.tvTitle, generaInfo.getArticleSimple().getTitle());
            baseViewHolder.setText(R.id.tvType, generaInfo.getArticleSimple().getCategory());
            // getPostTime is treated as epoch milliseconds and shown as hours and minutes only, in
            // the device locale, for example 14:05, with no date part.
            baseViewHolder.setText(R.id.tvTime, TimeUtils.millis2String(generaInfo.getArticleSimple().getPostTime(), new SimpleDateFormat("HH:mm", Locale.getDefault())));
            ConstraintLayout clContent = (ConstraintLayout) baseViewHolder.findView(R.id.clContent);
            // Set on every bind because rows are recycled; the lambda captures this bind's item,
            // so a tap opens the article the row currently shows.
            clContent.setOnClickListener(view -> {
                Intent intent = new Intent(getActivity(), DetailActivity.class);
                intent.putExtra("articleId", generaInfo.getArticleSimple().getArticleId());
                startActivity(intent);
            });
        }
    }
}
