/*
 * Runs a live search screen: each edit of the input box cancels the previous query and resets both
 * result sections. If text remains, it runs the contact and group chat queries together. The two
 * queries are zipped so their results arrive as one pair. The first list goes to the contact
 * section and the second to the group chat section, or a no-result panel shows when both are
 * empty. The sections are fragments reached only through SearchDelegate, and one shared status
 * panel switches between spinner, no-result text and hidden. A short timer after setup passes the
 * input to showKeyboard, and cancel or back closes the screen.
 */
package org.sydetix.dao.common.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.dao.contacts.SearchModel;

public class SearchDialogActivity extends BaseActivity {
    @BindView(R.id.et_search_input)
    EditText mEtInput;
    @BindView(R.id.img_search_del)
    ImageView mDelIcon;
    @BindView(R.id.tv_search_cancel)
    TextView mCancel;
    @BindView(R.id.layout_search_dialog_contact_container)
    FrameLayout mLayoutContact;
    @BindView(R.id.layout_search_dialog_groupchat_container)
    FrameLayout mLayoutGroupChat;
    @BindView(R.id.layout_search_dialog_searching_none)
    View mSearchingNoResult;
    @BindView(R.id.pb_search_dialog_loading)
    ProgressBar mPbLoading;
    @BindView(R.id.tv_search_dialog_no_result)
    TextView mTvNoResult;
    /**
     * Both delegates are the fragments created in setupData and are only called from the text
     * watcher, so the sections are reached without casting to the fragment classes.
     */
    private SearchDelegate mContactDelegate;
    private SearchDelegate mGroupChatDelegate;
    /**
     * Subscription of the query in flight, kept so the next edit can dispose it before starting
     * another.
     */
    private Disposable mSearchDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_dialog);
        ButterKnife.bind(this);
        // setupData runs before setupListener so both delegates are assigned before the watcher
        // that calls them is installed.
        setupData();
        setupListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focus the input each time the screen returns to the foreground so typing can resume at
        // once.
        if (mEtInput != null) {
            mEtInput.requestFocus();
        }
    }

    /**
     * Creates the two result sections and hands each to initializeWithFragment with its container
     * id and its class simple name as tag.
     */
    private void setupData() {
        mContactDelegate = new SearchLocalContactFragment();
        initializeWithFragment(R.id.layout_search_dialog_contact_container
                , (SearchLocalContactFragment) mContactDelegate, SearchLocalContactFragment.class.getSimpleName());

        mGroupChatDelegate = new SearchGroupChatFragment();
        initializeWithFragment(R.id.layout_search_dialog_groupchat_container
                , (SearchGroupChatFragment) mGroupChatDelegate, SearchGroupChatFragment.class.getSimpleName());

    }

    private void setupListener() {
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                final String key = s.toString();
                // The delete icon is shown only while the box holds text.
                if (TextUtils.isEmpty(key)) {
                    mDelIcon.setVisibility(View.GONE);
                } else {
                    mDelIcon.setVisibility(View.VISIBLE);
                }
                // Hide the status panel first; it is shown again below only if a query starts.
                showSearchingOrNoResult(false, false);

                // Dispose the previous query so a late result for older text cannot fill the
                // sections after they are reset.
                if (mSearchDisposable != null) {
                    mSearchDisposable.dispose();
                }
                // Reset both sections even for empty input; e.g. deleting the last letter hides
                // all results and, by the return below, starts no query.
                mContactDelegate.startSearch();
                mGroupChatDelegate.startSearch();
                if (TextUtils.isEmpty(key)) return;
                showSearchingOrNoResult(true, false);
                // zip waits for one emission from each query and pairs them, so index 0 is always
                // contacts and index 1 group chats. The chain ends with the activity's destroy
                // event and delivers on the main thread, where the views are updated.
                mSearchDisposable = Observable.zip(SearchModel.searchContact(key, true), SearchModel.searchGroupChat(key, true),
                        new BiFunction<ArrayList<SearchResultBean>, ArrayList<SearchResultBean>, List<ArrayList<SearchResultBean>>>() {
                            @Override
                            public List<ArrayList<SearchResultBean>> apply(ArrayList<SearchResultBean> contact, ArrayList<SearchResultBean> group)
                                    throws Exception {
                                List<ArrayList<SearchResultBean>> lists = new ArrayList<>();
                                lists.add(contact);
                                lists.add(group);
                                return lists;
                            }
                        }
                ).compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<ArrayList<SearchResultBean>>>() {
                    @Override
                    public void accept(List<ArrayList<SearchResultBean>> lists) throws Exception {
                        if (lists == null || lists.isEmpty()) return;
                        ArrayList<SearchResultBean> contact = lists.get(0);
                        ArrayList<SearchResultBean> group = lists.get(1);
                        // The no-result text replaces the spinner only when both lists are empty;
                        // e.g. 0 contacts and 2 group chats hides the panel and fills only the
                        // group section, while the contact section's own empty check keeps it
                        // hidden from the reset.
                        boolean emptyResult = contact.isEmpty() && group.isEmpty();
                        if (!emptyResult) {
                            showSearchingOrNoResult(false, false);
                            mContactDelegate.handleSearchResult(contact);
                            mGroupChatDelegate.handleSearchResult(group);
                        } else {
                            showSearchingOrNoResult(false, true);
                        }
                    }
                });
            }
        });

        // Wait 300 ms after setup before asking for the keyboard; the timer is bound to destroy so
        // it is dropped if the screen closes first.
        Observable.timer(300, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        showKeyboard(mEtInput);
                    }
                });

    }


    /**
     * The panel is visible when either flag is set, the spinner follows showSearching and the text
     * follows showNoResult. Here (false,false) hides all, (true,false) shows loading and
     * (false,true) shows no results.
     */
    private void showSearchingOrNoResult(boolean showSearching, boolean showNoResult) {
        if (showSearching || showNoResult) {
            mSearchingNoResult.setVisibility(View.VISIBLE);
        } else {
            mSearchingNoResult.setVisibility(View.GONE);
        }
        if (showSearching) {
            mPbLoading.setVisibility(View.VISIBLE);
        } else {
            mPbLoading.setVisibility(View.GONE);
        }
        if (showNoResult) {
            mTvNoResult.setVisibility(View.VISIBLE);
        } else {
            mTvNoResult.setVisibility(View.GONE);
        }
    }

    /**
     * Cancel closes the screen; the delete icon empties the input, which fires the text watcher
     * and so resets both sections and disposes any query.
     */
    @OnClick({R.id.tv_search_cancel, R.id.img_search_del})
    protected void onClickEvent(View view) {
        int id = view.getId();
        if (id == R.id.tv_search_cancel) {
            finish();
        } else if (id == R.id.img_search_del) {
            if (mEtInput != null) {
                mEtInput.setText("");
            }
        }
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back closes the screen on key release, but only for a tracked, uncanceled press; every
        // other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.isTracking() && !event.isCanceled()) {
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
