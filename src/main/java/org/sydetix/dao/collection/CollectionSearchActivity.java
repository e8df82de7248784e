/*
 * Searches saved collection items, either by typed text or by one media type chosen from a row of
 * type buttons. Typing is debounced by 300 ms. Each settled value first updates searchKey and the
 * delete icon on the main thread, then runs a DBOperationCenter query on an io thread. The result
 * replaces the list contents back on the main thread, or an empty state is picked when nothing
 * matches. Choosing a type, or clearing it, empties the input, and that text change re-runs the
 * same pipeline under the new searchType. EventBus events posted elsewhere either close the screen
 * or remove a deleted item; registration spans onCreate to onDestroy.
 */
package org.sydetix.dao.collection;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.dao.collection.event.CollectionEvent;
import org.sydetix.dao.common.model.ClickableUtil;
import org.sydetix.dao.setting.util.adapter.CollectionAdapter;
import org.sydetix.foundation.db.greendao.bean.Collection;
import org.sydetix.foundation.ui.widget.SpaceItemDecoration;
import org.sydetix.foundation.utils.ConsumerObserver;
import org.telegram.messenger.Consts;

public class CollectionSearchActivity extends BaseActivity {
    @BindView(R.id.et_search_input)
    EditText mEtInput;
    @BindView(R.id.img_search_del)
    ImageView mDelIcon;
    @BindView(R.id.tv_title_key)
    TextView titleKeyText;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.search_nav)
    View navView;

    /**
     * The list passed to CollectionAdapter. The code clears and refills this same object in place,
     * and never reassigns it, before calling the adapter's notify methods.
     */
    private ArrayList<Collection> dataList;
    private CollectionAdapter adapter;
    /**
     * The last debounced input text, or an empty string when the box is empty. It is written on
     * the main thread and read by updateEmptyResultView to choose the empty-state message.
     */
    private String searchKey;
    /**
     * TEXT selects a free-text search. Any other value set by clickSearchType selects a media
     * query, and the typed text is then ignored.
     */
    private int searchType = Consts.MsgType.TEXT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_search);
        ButterKnife.bind(this);
        // The guard keeps a single registration if onCreate runs while this instance is already
        // registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initListView();
        setupSearch();
    }

    private void initListView() {
        dataList = new ArrayList<>();
        adapter = new CollectionAdapter(this, dataList);
        listView.setAdapter(adapter);
        listView.setLayoutManager(new LinearLayoutManager(this));
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(16, 12, 16, 0);
        listView.addItemDecoration(spaceItemDecoration);
    }

    @OnClick(R.id.tv_search_cancel)
    public void clickCancel() {
        finish();
    }

    private void setupSearch() {
        // RxTextView.textChanges emits the current text on subscribe, so an initial empty query
        // runs at start and shows the type buttons. Because of the debounce, typing "abc" quickly
        // yields one search for "abc" rather than three.
        RxTextView.textChanges(mEtInput).debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<CharSequence, CharSequence>() {
                    @Override
                    public CharSequence apply(CharSequence searchText) throws Exception {
                        // UI state is set here on the main thread, before the switch to io. When
                        // the text is empty, the delete icon copies the title key's visibility, so
                        // it stays visible while a type filter is active and can still clear it.
                        if (searchText.length() > 0) {
                            searchKey = String.valueOf(searchText);
                            mDelIcon.setVisibility(View.VISIBLE);
                        } else {
                            searchKey = "";
                            mDelIcon.setVisibility(titleKeyText.getVisibility());
                        }
                        return searchText;
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Function<CharSequence, List<Collection>>() {
                    @Override
                    public List<Collection> apply(CharSequence searchText) throws Exception {
                        // searchType is read on the io thread. For a media type every text change
                        // repeats the same type query, whatever was typed.
                        if (searchType == Consts.MsgType.TEXT) {
                            return onSearchText(searchText);
                        }
                        return onSearchMedia(searchType);
                    }
                })
                .compose(this.<List<Collection>>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerObserver<>(new Consumer<List<Collection>>() {
                    @Override
                    public void accept(List<Collection> collections) throws Exception {
                        // The list is cleared first, so a null or empty result leaves no stale
                        // rows behind the empty-state view.
                        dataList.clear();
                        if (collections != null && collections.size() > 0) {
                            navView.setVisibility(View.GONE);
                            tvEmpty.setVisibility(View.GONE);
                            dataList.addAll(collections);
                        } else {
                            updateEmptyResultView();
                        }
                        adapter.notifyDataSetChanged();
                    }
                }));

        // Backspace on an empty input clears the selected type filter
        mEtInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so one press does not fire twice. Passing mDelIcon
                // reuses the img_search_del branch of clickSearchType, which resets the filter.
                // Returning false lets the key event continue as normal.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (titleKeyText.getVisibility() == View.VISIBLE &&
                            TextUtils.isEmpty(mEtInput.getText())) {
                        clickSearchType(mDelIcon);
                    }
                }
                return false;
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Gives the input focus again on every resume.
        if (mEtInput != null) {
            mEtInput.requestFocus();
        }
    }


    /**
     * Picks one of three states. If a text key is present, the message is formatted with it and
     * the key is made clickable; for example, "cat" with no matches fills find_record_none with
     * "cat". If only a type filter is active, a generic message is shown. With neither, the
     * type-button panel is shown.
     */
    private void updateEmptyResultView() {
        if (!TextUtils.isEmpty(searchKey)) {
            navView.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
            String emptyStr = getString(R.string.find_record_none);
            emptyStr = String.format(emptyStr, searchKey);
            tvEmpty.setText(ClickableUtil.getClickableText(emptyStr, searchKey, null));
        } else if (titleKeyText.getVisibility() == View.VISIBLE) {
            navView.setVisibility(View.GONE);
            tvEmpty.setText(R.string.find_record_none2);
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            navView.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * One handler serves the four type buttons and the delete icon. Setting the text to "" fires
     * textChanges, so about 300 ms later the pipeline runs again with the new searchType. The
     * delete branch returns to TEXT and hides the title, so the empty result then shows the type
     * panel.
     */
    @OnClick({R.id.search_image, R.id.search_video, R.id.search_file, R.id.search_link, R.id.img_search_del})
    public void clickSearchType(View view) {
        int id = view.getId();
        if (id == R.id.search_image) {
            searchType = Consts.MsgType.IMAGE;
            titleKeyText.setVisibility(View.VISIBLE);
            titleKeyText.setText(getString(R.string.Photo));
        } else if (id == R.id.search_video) {
            searchType = Consts.MsgType.VIDEO;
            titleKeyText.setVisibility(View.VISIBLE);
            titleKeyText.setText(getString(R.string.Video));
        } else if (id == R.id.search_file) {
            searchType = Consts.MsgType.FILE;
            titleKeyText.setVisibility(View.VISIBLE);
            titleKeyText.setText(getString(R.string.File));
        } else if (id == R.id.search_link) {
            searchType = Consts.MsgType.LINK;
            titleKeyText.setVisibility(View.VISIBLE);
            titleKeyText.setText(getString(R.string.Link));
        } else if (id == R.id.img_search_del) {
            searchType = Consts.MsgType.TEXT;
            titleKeyText.setVisibility(View.GONE);
        }
        mEtInput.setText("");
    }

    /**
     * A type of zero or below returns an empty list without touching the database.
     */
    private List<Collection> onSearchMedia(int type) {
        if (type <= 0) {
            return new ArrayList<>();
        }
        return DBOperationCenter.getInstance().searchMediaByType(type);

    }

    /**
     * Empty text skips the database and returns an empty list, which leads to the empty-state
     * logic.
     */
    private List<Collection> onSearchText(CharSequence searchKey) {
        if (TextUtils.isEmpty(searchKey)) {
            return new ArrayList<>();
        }
        return DBOperationCenter.getInstance().searchTextCollection(searchKey.toString());
    }

    /**
     * Action type 2 closes the screen. Action type 1 carries a Collection to drop from the shown
     * results. The match uses indexOf, so it follows Collection.equals. notifyItemRemoved updates
     * only that row, and removing the last row switches to the empty state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeActivity(CollectionEvent event) {
        if (event.getActionType() == 2) {
            finish();
        } else if (event.getActionType() == 1) {
            if (event.getObj() instanceof Collection && dataList != null) {
                Collection collection = (Collection) event.getObj();
                int index = dataList.indexOf(collection);
                if (-1 != index) {
                    dataList.remove(index);
                    adapter.notifyItemRemoved(index);
                    if (dataList.isEmpty()) {
                        updateEmptyResultView();
                    }
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, so no events reach a destroyed activity.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
