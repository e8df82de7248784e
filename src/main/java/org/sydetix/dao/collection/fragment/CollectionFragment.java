/*
 * Shows the saved collection items as a paged list. The first page of LOAD_COUNT entries is read
 * from the database while the view is set up. Each later page is fetched by the id of the last
 * loaded item when a downward scroll stops at the end of the list. Event bus messages can remove
 * deleted items from the shared data list, or turn multi-select mode on and off together with a
 * bottom bar that is inflated on first use. updateView switches between the list and the empty
 * view, and shows or hides the search icon, after the list size changes.
 */
package org.sydetix.dao.collection.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.dao.collection.CollectionSearchActivity;
import org.sydetix.dao.collection.event.CollectionEvent;
import org.sydetix.dao.collection.model.CollectionModel;
import org.sydetix.dao.dialogs.model.bean.CollectionMoreAction;
import org.sydetix.dao.dialogs.model.bean.CollectionMoreModeHelper;
import org.sydetix.dao.setting.util.adapter.CollectionAdapter;
import org.sydetix.foundation.db.greendao.bean.Collection;
import org.sydetix.foundation.db.greendao.bean.MoreMode;
import org.sydetix.foundation.ui.widget.SpaceItemDecoration;
import org.telegram.sgnet.SGMediaObject;

/**
 * Hosts the collection list and acts as click listener for the resend and delete buttons of the
 * multi-select bar.
 */
public class CollectionFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Page size used both for the first database read and for every later page request.
     */
    public static final int LOAD_COUNT = 20;
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.lv_empty)
    LinearLayout lvEmpty;
    @BindView(R.id.viewStub)
    ViewStub viewStub;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Search menu item; it stays null until onCreateOptionsMenu runs, which is why updateView
     * checks it before use.
     */
    MenuItem item;
    /**
     * The same list instance is handed to the adapter, so every add or remove here must be
     * followed by the matching notify call with the same positions.
     */
    private ArrayList<Collection> data;
    private ImageView mMoreResend;
    private ImageView mMoreDelete;
    /**
     * Stays null until the bar is first shown, so it also records whether the ViewStub has been
     * inflated.
     */
    private ViewGroup mMoreBarLayout;
    /**
     * Kept because the views that come from the stub are looked up through it later, after
     * inflation.
     */
    private View rootView;
    private CollectionAdapter collectionAdapter;


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.header_right_btn, menu);
        item = menu.findItem(R.id.toolbar_right_icon);
        item.setIcon(R.drawable.icon_find_dark);
        item.setTitle(R.string.Search);
        // The menu can be created after initData has already loaded data, so the icon's visibility
        // is set here as well; otherwise it would stay visible over an empty list.
        updateView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Home goes through onBackPressed, so in multi-select mode it only leaves that mode.
            onBackPressed();
        } else if (id == R.id.toolbar_right_icon) {
            Intent intent = new Intent(this.getActivity(), CollectionSearchActivity.class);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard avoids registering the same subscriber twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_collection, container, false);
        // Fills the @BindView fields; listView, lvEmpty and viewStub are null until this has run.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initData() {
        setupHeaderView(getString(R.string.collection));
        initRecycleView();
    }

    /**
     * 初始化视图
     */
    private void initRecycleView() {
        data = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(getContext());
        // The first page is read synchronously on the calling thread, before the adapter exists.
        data.addAll(DBOperationCenter.getInstance().loadFirstCollections(LOAD_COUNT));
        collectionAdapter = new CollectionAdapter((BaseActivity) getActivity(), data);
        listView.setAdapter(collectionAdapter);

        listView.setLayoutManager(linearLayoutManager);
        //SpaceItemDecoration为item间间距
        listView.addItemDecoration(new SpaceItemDecoration(16, 12, 16, 0));
        // Paging is driven only by this listener; no initial request beyond the first page is
        // made.
        listView.addOnScrollListener(new CollectionScrollListener());
        updateView();
    }

    private void updateView() {
        // A non-empty list shows the list and the search icon; an empty or missing list shows the
        // empty view and hides the icon.
        if (data != null && data.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            lvEmpty.setVisibility(View.GONE);
            if (item != null)
                item.setVisible(true);
        } else {
            lvEmpty.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);

            if (item != null)
                item.setVisible(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(CollectionEvent collectionEvent) {
        //1 表示删除
        if (collectionEvent.getActionType() == 1 &&
                collectionEvent.getObj() instanceof Collection && data != null) {
            Collection collection = (Collection) collectionEvent.getObj();
            // Looks the item up with indexOf, so the match depends on Collection's equals; an item
            // that is not in the list is ignored. For example, deleting the second of three rows
            // gives index 1, and the adapter is told that position 1 was removed.
            int index = data.indexOf(collection);
            if (-1 != index) {
                data.remove(index);
                collectionAdapter.notifyItemRemoved(index);
                updateView();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void msgMoreAction(CollectionMoreAction event) {
        // The selected count is reset on every mode change, whether the bar is being shown or
        // hidden.
        CollectionMoreModeHelper.selectedMsgCount = 0;
        if (collectionAdapter == null)
            return;
        collectionAdapter.setMoreActionMode(event);
        collectionAdapter.notifyDataSetChanged();

        // Hiding before the bar was ever created only refreshes the adapter; the stub is not
        // inflated just to hide it.
        if (!event.isShow && mMoreBarLayout == null)
            return;

        if (mMoreBarLayout == null) {
            // A ViewStub can be inflated only once, so this block runs only while mMoreBarLayout
            // is still null.
            viewStub.inflate();
            mMoreBarLayout = (ViewGroup) rootView.findViewById(R.id.more_bar_container);
            mMoreResend = (ImageView) rootView.findViewById(R.id.image_more_resend);
            mMoreDelete = (ImageView) rootView.findViewById(R.id.image_more_delete);
            mMoreResend.setOnClickListener(this);
            mMoreDelete.setOnClickListener(this);
        }

        if (event.isShow) {

            mMoreBarLayout.setVisibility(View.VISIBLE);
        } else {
            mMoreBarLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Records the direction of the latest scroll movement, and asks for the next page when
     * scrolling settles after moving down with the last row visible.
     */
    private class CollectionScrollListener extends RecyclerView.OnScrollListener {
        private boolean isScrollDown;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // A positive dy means the content moved toward the end of the list, which is the only
            // direction that triggers paging.
            isScrollDown = dy > 0;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (isScrollDown) {
                    int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition(); //最后一个可见的item
                    // With 20 loaded rows, a last visible position of 19 meets 19 >= 19 and starts
                    // a load.
                    if (lastVisibleItemPosition >= data.size() - 1) { //数据集的最后一个位置
                        loadMsg();
                    }
                }
            }
        }
    }

    private void loadMsg() {
        // The id of the last loaded item is the paging key. bindUntilEvent drops the result if the
        // fragment is destroyed first, and the result is handled on the main thread.
        CollectionModel.loadMessage(data.get(data.size() - 1).getId(), LOAD_COUNT)
                .compose(CollectionFragment.this.<List<Collection>>bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<Collection>>() {
            @Override
            public void accept(List<Collection> listData) throws Exception {
                if (listData.size() > 0) {
                    // New rows are appended after the existing ones. For example, 20 rows plus a
                    // page of 15 notify positions 20 to 34; an empty page changes nothing.
                    int firstNewIndex = data.size();
                    data.addAll(listData);
                    collectionAdapter.notifyItemRangeInserted(firstNewIndex, listData.size());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The selected items go to the same forward and delete as a single item's long-press
        // menu; saved voice clips cannot be forwarded.
        ArrayList<Collection> selected = new ArrayList<>();
        // Resend skips audio items while delete takes every selected item; if nothing qualifies,
        // the method returns and the list stays in multi-select mode.
        for (Collection collection : data) {
            if (collection.moreModeState == MoreMode.SELECTED && (v.getId() == R.id.image_more_delete
                    || collection.getMediaConstructor() != SGMediaObject.Audio.constructor)) {
                selected.add(collection);
            }
        }
        if (selected.isEmpty()) {
            return;
        }
        switch (v.getId()) {
            case R.id.image_more_resend:
                CollectionModel.forwardCollection((BaseActivity) getActivity(), selected.toArray(new Collection[0]));
                break;

            case R.id.image_more_delete:
                for (Collection collection : selected) {
                    // Rows are not removed from data here; the only removal in this class happens
                    // in handleEvent.
                    CollectionModel.deleteCollection(collection);
                }
                break;

            default:
                break;
        }
        // Called directly rather than posted, to hide the bar and leave multi-select mode once the
        // action has started.
        msgMoreAction(new CollectionMoreAction(false));
    }

    @Override
    public boolean onBackPressed() {
        // Back is consumed while multi-select is active, so it only leaves that mode.
        if (collectionAdapter != null && collectionAdapter.isMoreActionMode()) {
            msgMoreAction(new CollectionMoreAction(false));
            return true;
        }
        return super.onBackPressed();
    }

}
