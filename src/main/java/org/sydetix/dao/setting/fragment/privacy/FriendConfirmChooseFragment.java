/*
 * Lists the friends the server reports through GetLostPasswordFriendListReq, sorted by display
 * name with section headers, and pushes FriendConfirmSendCodeFragment for the chosen friend. mData
 * holds only user ids; names and avatars are looked up in ContactsManager when sorting and when
 * drawing rows. On the first onResume, sendGetFriendListToHelpReq sends the request through
 * NettyEndpoint and collects the ids on the main thread. It then shows the empty layout or hands
 * off to sortData. sortData orders a copy off the main thread and writes it back into mData only
 * afterwards, so the adapter never reads a list that is being sorted.
 */
package org.sydetix.dao.setting.fragment.privacy;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.dao.common.model.NameSortUtils;
import org.sydetix.dao.contacts.ContactsManager;
import org.sydetix.foundation.db.greendao.bean.User;
import org.sydetix.foundation.utils.HanziToPinyin;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGUserRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;
import org.telegram.ui.Adapters.BaseListHeaderAdapter;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class FriendConfirmChooseFragment extends BaseFragment {
    /**
     * User ids shown by the adapter, in display order once sortData has finished. It is read and
     * written only on the main thread.
     */
    private List<Long> mData = new ArrayList<>();
    @BindView(R.id.layout_choose_friendconfirm_empty)
    RelativeLayout rvEmptyView;
    @BindView(R.id.layout_choose_friendconfirm_content)
    LinearLayout lvFriendConfirm;
    @BindView(R.id.lv_choose_friendconfirm_stickyList)
    StickyListHeadersListView mList;


    private FriendConfirmChooseListAdapter mAdapter;

    /**
     * Limits the friend-list request to the first onResume, so returning to this screen does not
     * fetch again.
     */
    private boolean mInit = false;

    public FriendConfirmChooseFragment() {
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHideHeaderView(true);
        View view = inflater.inflate(R.layout.fragment_friendconfirm_choose, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        setupHeaderView(LocaleController.getString("ChooseFriendConfirmFriend", R.string.ChooseFriendConfirmFriend));
        initList();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mInit) {
            mInit = true;
            sendGetFriendListToHelpReq();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Tapping a row pushes FriendConfirmSendCodeFragment with that row's id under "userId". The
     * cast requires the host activity to be a BaseActivity.
     */
    private void initList() {
        mAdapter = new FriendConfirmChooseListAdapter();
        mList.setAdapter(mAdapter);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                long uin = mAdapter.getItem(position);
                Bundle args = new Bundle();
                args.putLong("userId", uin);
                FriendConfirmSendCodeFragment fragment = new FriendConfirmSendCodeFragment();
                fragment.setArguments(args);
                ((BaseActivity) getActivity()).pushFragment(fragment, FriendConfirmSendCodeFragment.class.getSimpleName());
            }
        });
    }

    /**
     * Wraps the callback-based NettyEndpoint request in an Observable so the request starts on an
     * io thread and the response is handled on the main thread. The progress dialog shown here is
     * hidden directly on an error or an empty result, and otherwise by sortData after sorting.
     */
    private void sendGetFriendListToHelpReq() {
        showLoadingProgressDialog("");
        Observable
                .create(new ObservableOnSubscribe<Response<SGUserRpc.GetLostPasswordFriendListResp>>() {
                    @Override
                    public void subscribe(final ObservableEmitter<Response<SGUserRpc.GetLostPasswordFriendListResp>> e) {
                        SGUserRpc.GetLostPasswordFriendListReq.Builder req = SGUserRpc.GetLostPasswordFriendListReq.newBuilder();
                        NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                            @Override
                            public void callback(Response response) {
                                // Emits only onNext, one value per callback. No completion or
                                // error is signalled.
                                e.onNext(response);
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<SGUserRpc.GetLostPasswordFriendListResp>>() {
                    @Override
                    public void accept(Response<SGUserRpc.GetLostPasswordFriendListResp> response) throws Exception {
                        // A null response or any non-zero errorCode is shown as the empty state.
                        if (response != null && response.errorCode == 0) {
                            SGUserRpc.GetLostPasswordFriendListResp nextResp = response.resp;
                            // mData is replaced only when the server returned at least one friend.
                            // Otherwise it keeps its previous contents, which on the first call is
                            // the empty list.
                            if (nextResp.getApplicableFriendList() != null && !nextResp.getApplicableFriendList().isEmpty()) {
                                mData.clear();
                                for (SGUserRpc.GetLostPasswordFriendListResp.LostPasswordFriend lostPasswordFriend : nextResp.getApplicableFriendList()) {
                                    mData.add(lostPasswordFriend.getUserId());
                                }
                            }
                            if (mData.isEmpty()) {
                                hideLoadingProgressDialog();
                                updateView(true);
                            } else {
                                sortData();
                            }

                        } else {
                            hideLoadingProgressDialog();
                            updateView(true);
                        }
                    }
                });
    }

    /**
     * Switches between the empty layout and the list layout. The adapter is refreshed only when
     * the list becomes visible.
     */
    private void updateView(boolean isEmpty) {
        if (isEmpty) {
            rvEmptyView.setVisibility(View.VISIBLE);
            lvFriendConfirm.setVisibility(View.GONE);
        } else {
            rvEmptyView.setVisibility(View.GONE);
            lvFriendConfirm.setVisibility(View.VISIBLE);
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Sorts a copy of mData on an io thread, then copies it back and switches views on the main thread.
     */
    private void sortData() {
        // The copy lets the io thread sort without touching mData, which the adapter may be
        // reading on the main thread at the same time.
        final List<Long> sorted = new ArrayList<>(mData);
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                // Compares the alias when it is non-empty, else the nickname. An empty name skips
                // HanziToPinyin and goes to getHandlerSortName unchanged. Each comparison looks up
                // both users in ContactsManager, so sorting n ids makes roughly n log n pairs of
                // lookups.
                Collections.sort(sorted, new Comparator<Long>() {
                    @Override
                    public int compare(Long l, Long r) {
                        User userLeft = ContactsManager.getInstance().getUserFormUsersOrBlock(l);
                        User userRight = ContactsManager.getInstance().getUserFormUsersOrBlock(r);
                        String lName;
                        String rName;
                        if (TextUtils.isEmpty(userLeft.alias)) {
                            lName = userLeft.nickName;
                        } else {
                            lName = userLeft.alias;
                        }

                        if (TextUtils.isEmpty(userRight.alias)) {
                            rName = userRight.nickName;
                        } else {
                            rName = userRight.alias;
                        }
                        String lUserName = NameSortUtils.getHandlerSortName(TextUtils.isEmpty(lName) ? lName : HanziToPinyin.hanziToPinyin(lName));
                        String rUserName = NameSortUtils.getHandlerSortName(TextUtils.isEmpty(rName) ? rName : HanziToPinyin.hanziToPinyin(rName));
                        return lUserName.compareTo(rUserName);
                    }
                });
                e.onNext(true);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Drops the result if the activity is gone or finishing, so views are not
                        // touched after the screen closes. In that case mData stays unsorted and
                        // the dialog is not hidden here.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        mData.clear();
                        mData.addAll(sorted);
                        hideLoadingProgressDialog();
                        updateView(false);
                    }
                });
    }


    /**
     * Adapter over mData. Each id is resolved through ContactsManager for its header, avatar and
     * name.
     */
    private class FriendConfirmChooseListAdapter extends BaseListHeaderAdapter {

        private class Holder {
            ImageView ivAvatar;
            TextView tvName;
            TextView tvTips;
            View mSeperator;
        }

        /**
         * Passes the alias, or the nickname when the alias is empty, to getHandleHeaderName.
         * sortData's comparator makes the same name choice.
         */
        @Override
        protected String getHeaderName(int position) {
            User user = ContactsManager.getInstance().getUserFormUsersOrBlock(getItemId(position));
            return getHandleHeaderName(TextUtils.isEmpty(user.alias) ? user.nickName : user.alias);
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Long getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The user id itself is the row id; getHeaderName uses it to look up the user.
            return mData.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Holder keeps the row's child views in the view tag, so recycled rows skip
            // findViewById.
            Holder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_friendconfirm, null);
                holder = new Holder();
                holder.ivAvatar = convertView.findViewById(R.id.iv_item_choose_friendconfirm_avatar);
                holder.tvName = convertView.findViewById(R.id.tv_item_choose_friendconfirm_name);
                holder.tvTips = convertView.findViewById(R.id.tv_item_choose_friendconfirm_tips);
                holder.mSeperator = convertView.findViewById(R.id.line_item_choose_friendconfirm_seperator);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            long uin = getItem(position);
            // The user is looked up by id on every bind, and the name shown follows the same
            // alias-or-nickname rule as the header.
            User user = ContactsManager.getInstance().getUserFormUsersOrBlock(uin);
            ChatUtils.setAvatarData(holder.ivAvatar, user.smallAvatarUrl, R.drawable.default_user_icon);
            holder.tvName.setText(TextUtils.isEmpty(user.alias) ? user.nickName : user.alias);
            // Only the last row hides its separator. With 3 rows, positions 0 and 1 show it and
            // position 2 hides it.
            if (position + 1 != getCount()) {
                holder.mSeperator.setVisibility(View.VISIBLE);
            } else {
                holder.mSeperator.setVisibility(View.GONE);

            }
            return convertView;
        }
    }
}
