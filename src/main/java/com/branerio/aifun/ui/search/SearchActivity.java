/*
 * Shows a search screen with three tag clouds of keywords and a search box, and opens
 * SearchResultActivity for whatever the user picks. onCreate binds the views, gives each list its
 * own flexbox layout and asks the presenter for hot keywords. The presenter answers through
 * hotSearchGet, gameTypeGet and hotGroupGet, and each of these installs a fresh LabelAdapter on
 * its own list. A keyboard search and a tap on any label both start the result screen with the
 * text under the "keyword" extra. articlesGet instead passes a result list as JSON under
 * "articleSimpleList".
 */
package com.branerio.aifun.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.Gson;
import com.bravelin.common.ui.mvp.view.BaseActivity;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.search.contract.SearchContract;
import com.branerio.aifun.ui.search.presenter.SearchPresenter;
import com.branerio.aifun.ui.search.result.SearchResultActivity;

import java.util.List;

import org.telegram.sgnet.SGAifunArticleRpc;

public class SearchActivity extends BaseActivity<SearchContract.Presenter>
        implements SearchContract.View {

    private static final String TAG = "SearchActivity";
    private TextView tvCancel;
    private EditText etSearch;
    private RecyclerView rvHotSearch;
    private RecyclerView rvGameType;
    private RecyclerView rvHotGroup;

    @Override
    protected int setContentView() {
        return R.layout.activity_search_aifun;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The three lists are looked up before getHotKeywords is called, because the callbacks it
        // leads to set adapters on rvHotSearch, rvGameType and rvHotGroup.
        tvCancel = findViewById(R.id.tvCancel);
        rvHotSearch = findViewById(R.id.rvHotSearch);
        rvGameType = findViewById(R.id.rvGameType);
        rvHotGroup = findViewById(R.id.rvHotGroup);

        tvCancel.setOnClickListener(view -> finish());

        // Each RecyclerView gets its own FlexboxLayoutManager, because a LayoutManager can be
        // attached to only one RecyclerView at a time. Flexbox wraps the labels onto new rows as
        // the width fills.
        final FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
        final FlexboxLayoutManager flexboxLayoutManager1 = new FlexboxLayoutManager(getContext());
        final FlexboxLayoutManager flexboxLayoutManager2 = new FlexboxLayoutManager(getContext());
        rvHotSearch.setLayoutManager(flexboxLayoutManager);
        rvGameType.setLayoutManager(flexboxLayoutManager1);
        rvHotGroup.setLayoutManager(flexboxLayoutManager2);



        // 获取热词网络数据
        getPresenter().getHotKeywords();


        etSearch = findViewById(R.id.etSearch);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled, and it is consumed by returning
                // true. Other actions return false, so the default editor handling still runs. The
                // text is passed as is, even when it is empty.
                if (actionId==EditorInfo.IME_ACTION_SEARCH) {//根据actionId处理相关操作

                    final String keyword = textView.getText().toString();


                    final Intent intent = new Intent(getContext(), SearchResultActivity.class);

                    intent.putExtra("keyword", keyword);

                    startActivity(intent);
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    public SearchPresenter onBindPresenter() {
        return new SearchPresenter(this);
    }

    @Override
    public void hotSearchGet(List<SGAifunArticleRpc.SearchKeyword> data) {

        Log.d(TAG, "hotSearchGet: " + data.size());

        final LabelAdapter labelAdapter = new LabelAdapter(data);
        rvHotSearch.setAdapter(labelAdapter);
    }

    @Override
    public void gameTypeGet(List<SGAifunArticleRpc.SearchKeyword> data) {

        Log.d(TAG, "hotSearchGet: " + data.size());

        final LabelAdapter labelAdapter = new LabelAdapter(data);
        rvGameType.setAdapter(labelAdapter);
    }

    @Override
    public void hotGroupGet(List<SGAifunArticleRpc.SearchKeyword> data) {

        Log.d(TAG, "hotSearchGet: " + data.size());

        final LabelAdapter labelAdapter = new LabelAdapter(data);
        rvHotGroup.setAdapter(labelAdapter);
    }



    /**
     * This is an inner, non-static class, so its click handler can call the activity's getContext
     * and startActivity. One class serves all three lists, and each instance shows one keyword
     * list as tappable labels.
     */
    public class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.ViewHolder> {

        private List<SGAifunArticleRpc.SearchKeyword> mDataList;

        public LabelAdapter(List<SGAifunArticleRpc.SearchKeyword> mDataList) {
            this.mDataList = mDataList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_label, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The click handler reads the keyword back from the label view rather than from the
            // list. The keyword sent is therefore exactly the name that was displayed for that
            // position.
            holder.tvLabel.setText(mDataList.get(position).getName());
            holder.tvLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final Intent intent = new Intent(getContext(), SearchResultActivity.class);

                    intent.putExtra("keyword", holder.tvLabel.getText().toString());

                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            MaterialTextView tvLabel;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                tvLabel = itemView.findViewById(R.id.tvLabel);
            }

        }
    }

    @Override
    public void articlesGet(List<SGAifunArticleRpc.GeneraListInfo> data) {
        final Gson gson = new Gson();

        final Intent intent = new Intent(getContext(), SearchResultActivity.class);

        intent.putExtra("articleSimpleList", gson.toJson(data));

        startActivity(intent);
    }


}
