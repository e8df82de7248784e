/*
 * Hosts the search screen for one dialog: a search box at the top and a swappable fragment below
 * it that lists matches. Typed text is debounced and passed to the current fragment's
 * SearchListener.onSearch on an IO thread. The returned list then drives this activity's empty and
 * navigation views and is also handed to the fragment through onResult. The record search is the
 * base fragment, and the link and red-packet searches are pushed over it and replaced by it again
 * on cancel or back. Member, media and file searches leave for other activities; the member search
 * goes through a picker whose result arrives in onActivityResult.
 */
package org.sydetix.business.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.common.model.ClickableUtil;
import org.sydetix.dao.dialogs.view.ChatFileActivity;
import org.sydetix.foundation.db.greendao.bean.GroupMember;
import org.sydetix.foundation.utils.ConsumerObserver;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.Consts;

/**
 * @Description: 聊天记录搜索
 */
public class ChatRecordSearchActivity extends BaseActivity {

    @BindView(R.id.search_bar)
    View mSearchBar;
    @BindView(R.id.et_search_input)
    EditText mEtInput;
    @BindView(R.id.img_search_del)
    ImageView mDelIcon;
    @BindView(R.id.tv_search_cancel)
    TextView mCancel;
    @BindView(R.id.empty)
    ViewGroup empty;
    @BindView(R.id.search_key)
    TextView searchKeyView;
    @BindView(R.id.search_nav)
    View navView;
    @BindView(R.id.tv_title_key)
    TextView titleKeyText;
    @BindView(R.id.search_group_member)
    TextView groupMemberText;
    @BindView(R.id.search_link1)
    TextView linkText1;
    @BindView(R.id.search_link2)
    TextView linkText2;
    @BindView(R.id.placeholder_view)
    TextView placeholderView;

    /**
     * Fragment currently shown; the result handler checks its type to decide what an empty query
     * shows.
     */
    private BaseFragment fragment;
    /**
     * Same object as fragment, cast in showSearchFragment, so every fragment shown there must
     * implement SearchListener or the cast throws.
     */
    private SearchListener searchListener;
    /**
     * Latest debounced query, set on the main thread before the background search and read by the
     * result handler; it is the empty string, never null, once text has been seen.
     */
    private String searchKey;
    private long mDialogId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        mDialogId = getIntent().getLongExtra("dialogId", 0);
        // Without a dialog id there is nothing to search, so the screen closes before any views or
        // streams are wired.
        if (mDialogId == 0) {
            finish();
            return;
        }
        // Exactly one link entry stays visible: group chats keep linkText2, member search and the
        // placeholder, other chats keep only linkText1; both ids open the same link search.
        if (ChatUtils.isGroupChat(mDialogId)) {
            linkText1.setVisibility(View.GONE);
            placeholderView.setVisibility(View.VISIBLE);
        } else {
            groupMemberText.setVisibility(View.GONE);
            linkText2.setVisibility(View.GONE);
        }
        // Must run before setupSearch, because the stream's first emission already calls
        // searchListener.
        showSearchFragment(ChatRecordSearchFragment.TAG);
        setupSearch();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mEtInput != null) {
            mEtInput.requestFocus();
        }
    }

    /**
     * Finds or creates the fragment for tag, sets the title label and rewires searchListener. The
     * record search is installed as base content, while red-packet and link searches are pushed so
     * popFragment can remove them. Clearing the input last makes the text stream emit an empty
     * query, which resets the new fragment and the empty and navigation views.
     */
    private void showSearchFragment(String tag) {
        fragment = findFragmentByTag(tag);
        if (tag.equals(ChatRecordSearchFragment.TAG)) {
            titleKeyText.setVisibility(View.GONE);
            if (fragment == null) {
                fragment = ChatRecordSearchFragment.newInstance(mDialogId);
                initializeWithFragment(R.id.content, fragment, tag);
            } else {
                showFragment(tag);
            }
        } else if (tag.equals(ChatRedPacketSearchFragment.TAG)) {
            titleKeyText.setVisibility(View.VISIBLE);
            titleKeyText.setText("红包");
            if (fragment == null) {
                fragment = ChatRedPacketSearchFragment.newInstance(mDialogId);
                pushFragment(fragment, tag);
            } else {
                showFragment(tag);
            }
            hideKeyboard(mEtInput);
        } else if (tag.equals(ChatLinkSearchFragment.TAG)) {
            titleKeyText.setVisibility(View.VISIBLE);
            titleKeyText.setText(getText(R.string.Link));
            if (fragment == null) {
                fragment = ChatLinkSearchFragment.newInstance(mDialogId);
                pushFragment(fragment, tag);
            } else {
                showFragment(tag);
            }
            hideKeyboard(mEtInput);
        }
        searchListener = (SearchListener)fragment;
        mEtInput.setText("");
    }

    /**
     * RxBinding emits the current text on subscribe and on each change. debounce passes only text
     * left unchanged for 300 ms. The first map updates searchKey and the clear icon on the main
     * thread, the second runs the query on an IO thread, and the subscriber updates views on the
     * main thread. The chain is disposed on destroy.
     */
    private void setupSearch() {
        RxTextView.textChanges(mEtInput)
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<CharSequence, CharSequence>() {
                    @Override
                    public CharSequence apply(CharSequence charSequence) throws Exception {
                        if (charSequence.length() > 0) {
                            searchKey = String.valueOf(charSequence);
                            mDelIcon.setVisibility(View.VISIBLE);
                        } else {
                            searchKey = "";
                            mDelIcon.setVisibility(View.GONE);
                        }
                        return charSequence;
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Function<CharSequence, List<?>>() {
                    @Override
                    public List<?> apply(CharSequence charSequence) throws Exception {
                        // searchListener is read per emission, so each query goes to whichever
                        // fragment is current at that moment.
                        return searchListener.onSearch(charSequence, mDialogId);
                    }
                })
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerObserver(new Consumer<List<?>>() {
                    @Override
                    public void accept(List<?> data) throws Exception {
                        // With results, both helper views hide. With no results for a non-empty
                        // key, the empty view shows; for example, "abc" is formatted into
                        // find_record_none with that span highlighted. An empty key brings back
                        // the navigation entries on the record search, and shows the generic empty
                        // message on a pushed search.
                        if (data != null && data.size() > 0) {
                            navView.setVisibility(View.GONE);
                            empty.setVisibility(View.GONE);
                        } else if (!TextUtils.isEmpty(searchKey)) {
                            navView.setVisibility(View.GONE);
                            empty.setVisibility(View.VISIBLE);
                            String message = getString(R.string.find_record_none);
                            message = String.format(message, searchKey);
                            searchKeyView.setText(ClickableUtil.getClickableText(message, searchKey, null));
                        } else if (TextUtils.isEmpty(searchKey) && fragment instanceof ChatRecordSearchFragment) {
                            navView.setVisibility(View.VISIBLE);
                            empty.setVisibility(View.GONE);
                        } else {
                            searchKeyView.setText(R.string.find_record_none2);
                            empty.setVisibility(View.VISIBLE);
                        }
                        // The fragment gets the list in every branch, null or empty included, so
                        // it can clear its rows.
                        searchListener.onResult(data);
                    }
                }));
    }

    /**
     * Cancel closes the screen from the record search and otherwise pops back to it. The clear
     * icon only empties the box, and the text stream then runs an empty search.
     */
    @OnClick({R.id.tv_search_cancel, R.id.img_search_del})
    protected void onClickEvent(View v) {
        int id = v.getId();
        if (id == R.id.tv_search_cancel) {
            if (fragment instanceof ChatRecordSearchFragment) {
                finish();
            } else {
                titleKeyText.setVisibility(View.GONE);
                popFragment();
                showSearchFragment(ChatRecordSearchFragment.TAG);
            }
        } else if (id == R.id.img_search_del) {
            mEtInput.setText("");
        }
    }

    @OnClick({R.id.search_group_member, R.id.search_image, R.id.search_file, R.id.search_link1, R.id.search_link2})
    void onClick(View v) {
        int id = v.getId();
        if (id == R.id.search_group_member) { //搜索成员聊天记录
            Intent intent = new SGIntent(".dao.common.selectcontact.SelectContactActivity");
            intent.putExtra("dialogId", mDialogId);
            intent.putExtra("CONTACT_SELECT.KEY_ACTION", Consts.CONTACT_SELECT.GROUP_SEARCH_MEMBER);
            // Request code 24 must match the check in onActivityResult.
            startActivityForResult(intent, 24);
        } else if (id == R.id.search_image) { //图片和视频
            Intent intentImage = new SGIntent("org.sydetix.dao.dialogs.view.ChatFileActivity");
            intentImage.putExtra("dialogId", mDialogId);
            intentImage.putExtra(ChatFileActivity.INIT_SELECTED_PAGE, 1);
            startActivity(intentImage);
        } else if (id == R.id.search_file) { //文件
            Intent intentFile = new SGIntent("org.sydetix.dao.dialogs.view.ChatFileActivity");
            intentFile.putExtra("dialogId", mDialogId);
            intentFile.putExtra(ChatFileActivity.INIT_SELECTED_PAGE, 2);
            startActivity(intentFile);
        } else if (id == R.id.search_link1 || id == R.id.search_link2) {
            showSearchFragment(ChatLinkSearchFragment.TAG);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, the record search is shown again so fragment,
        // searchListener and the title match it.
        showSearchFragment(ChatRecordSearchFragment.TAG);
    }

    /**
     * Same state as the last branch of the result handler, callable from outside this class.
     */
    public void dataIsEmpty() {
        searchKeyView.setText(R.string.find_record_none2);
        empty.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker return with a GroupMember under "result" opens a search limited
        // to that member's uid in this dialog.
        if (resultCode == RESULT_OK) {
            if (requestCode == 24) {
                if (data != null) {
                    GroupMember groupMember = (GroupMember) data.getExtras().get("result");
                    if (groupMember != null) {
                        titleKeyText.setVisibility(View.GONE);
                        Intent intent = new Intent(ChatRecordSearchActivity.this, ChatMemberRecordSearchActivity.class);
                        intent.putExtra("dialogId", mDialogId);
                        intent.putExtra("userId", groupMember.memberUid);
                        startActivity(intent);
                    }
                }
            }
        }
    }

    /**
     * onSearch runs on an IO thread and returns the matches, and onResult receives that same list
     * on the main thread.
     */
    interface SearchListener {
        List<?> onSearch(CharSequence charSequence, long dialogId);

        void onResult(List<?> list);
    }

}
