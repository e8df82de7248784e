/*
 * Shows the red-packet messages of one dialog as a list and filters them by a search key. onSearch
 * loads them from the local database, or reuses the list that onResult cached after a search with
 * no key. It then keeps the messages whose media attribute contains the key, or whose sender or
 * receiver matches a name found among the dialog's members or nicknames. onResult caches results
 * from searches with no key and hands every result to the adapter, which binds one row per
 * message. The searchKey field is written by onSearch and read by onResult and row binding, so
 * both see the key of the latest search.
 */
package org.sydetix.business.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArraySet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.sydetix.R;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.common.model.ClickableUtil;
import org.sydetix.dao.dialogs.SGChatActivity;
import org.sydetix.foundation.db.greendao.bean.GroupMember;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.db.greendao.bean.User;
import org.sydetix.foundation.db.greendao.bean.UserConfig;
import org.sydetix.foundation.utils.LogUtil;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.SGLocalRPC;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGMediaStore;

public class ChatRedPacketSearchFragment extends SearchBaseFragment {

    static final String TAG = ChatRedPacketSearchFragment.class.getSimpleName();

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private Adapter adapter;

    /**
     * Read from the arguments in initData; used for dialog details, sender names and the chat
     * intent.
     */
    private long dialogId;
    private String searchKey;
    /**
     * Holds the list object that onResult received, not a copy; an empty result clears it, so the
     * next keyed search goes back to the DB.
     */
    private List<LMessage> originAllLMessages;

    /**
     * The only place that stores dialogId in the arguments; initData reads it back, so a fragment
     * created any other way has no arguments to read.
     */
    public static ChatRedPacketSearchFragment newInstance(long dialogId) {
        Bundle args = new Bundle();
        args.putLong("dialogId", dialogId);
        ChatRedPacketSearchFragment fragment = new ChatRedPacketSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_record_search, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void initData() {
        dialogId = getArguments().getLong("dialogId");
        // recyclerView is bound by ButterKnife in initView, so this relies on initView having run
        // first.
        setupRecyclerView();
    }

    private SGLocalRPC.LBaseChatDialogDetail getChatDialogDetail() {
        return DistributionCenter.getInstance().getDialogDetail(dialogId);
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new Adapter();
        recyclerView.setAdapter(adapter);
    }


    /**
     * 关键字为空时从本地DB取出全部红包消息；有关键字时在已缓存的红包消息中按内容和发送者/接收者过滤
     */
    @Override
    public List<?> onSearch(CharSequence charSequence, long id) {
        searchKey = String.valueOf(charSequence).trim();
        LogUtil.e(" onSearch: " + charSequence);
        List<LMessage> lMessages;
        // The cache is used only when both the key and the cache are non-empty; a search with no
        // key always reloads from the DB, which lets onResult refresh the cache.
        if (!TextUtils.isEmpty(searchKey) && originAllLMessages != null && originAllLMessages.size() != 0) {

            // 有关键字且已有缓存时，直接用缓存的全部红包消息
            lMessages = originAllLMessages;
        } else {
            // Queries by the id argument, not by the dialogId field.
            lMessages = DBOperationCenter.getInstance().searchRedPacketMessages( id);
        }

        if (!TextUtils.isEmpty(searchKey)) {
            //---搜索红包消息
            SGLocalRPC.LBaseChatDialogDetail chatDialogDetail = getChatDialogDetail();
            // Without dialog details no names can be matched, so the whole list comes back
            // unfiltered even though a key was given.
            if (chatDialogDetail == null) {
                return lMessages;
            }
            // Collects the uids whose names match the key; the loop below keeps any message sent
            // from or to one of them.
            Set<Long> linkUid = new ArraySet<>();
            if (chatDialogDetail instanceof SGLocalRPC.LGroupChatDialogDetail) {
                SGLocalRPC.LGroupChatDialogDetail dialogDetail = (SGLocalRPC.LGroupChatDialogDetail) chatDialogDetail;
                // 在群成员名称中查找
                for (GroupMember value : dialogDetail.members.values()) {
                    // Every matching member is added, and matching is case-sensitive: for example,
                    // the key "an" adds both "Brian" and "Dana".
                    if (value.memberName.contains(searchKey)) {
                        linkUid.add(value.memberUid);
                    }
                }
            } else {
                // 单聊：依次匹配dialog title、自己的昵称、对方的昵称或备注
                UserConfig user = UserConfigCenter.getInstance().getCurrentUser();
                // Only the first rule that matches adds a uid, so when the title matches, neither
                // nickname is checked; in that case the dialogId itself is added as the uid.
                if (chatDialogDetail.dialogTitle.contains(searchKey)) {
                    linkUid.add(chatDialogDetail.dialogId);
                } else if (user != null && !TextUtils.isEmpty(user.nickName) && user.nickName.contains(searchKey)) {
                    linkUid.add(user.getUin());
                } else {
                    User peerUser = DBOperationCenter.getInstance().getUser(chatDialogDetail.dialogId);
                    if (peerUser != null) {
                        if (!TextUtils.isEmpty(peerUser.nickName) && peerUser.nickName.contains(searchKey)) {
                            linkUid.add(peerUser.getUin());
                        } else if (!TextUtils.isEmpty(peerUser.alias) && peerUser.alias.contains(searchKey)) {
                            linkUid.add(peerUser.getUin());
                        }
                    }
                }


            }
            List<LMessage> msgResult = new ArrayList<>();
            for (LMessage lMessage : lMessages) {
                // For example, the key "888" keeps a message whose media attribute contains "888";
                // a message without it is still kept if its src or dest uin is in linkUid.
                if (lMessage.getMediaAttribute().contains(searchKey)) {
                    msgResult.add(lMessage);
                } else if (linkUid.contains(lMessage.getSrcUin()) || linkUid.contains(lMessage.getDestUin())) {
                    msgResult.add(lMessage);
                }
            }
            return msgResult;
        } else {
            return lMessages;
        }
    }

    @Override
    public void onResult(List<?> results) {
        if (results != null && results.size() > 0) {
            // 如果第一次搜索的结果 就是空，那么原始的结果就没有机会保存下来了
            if (TextUtils.isEmpty(searchKey)) {
                originAllLMessages = (List<LMessage>) results;
            }
            // Unchecked cast: the results are assumed to be the LMessage lists that onSearch
            // returns.
            adapter.setlMessages((List<LMessage>) results);
        } else {
            // An empty result clears the cache, so the next keyed search queries the DB again.
            // The adapter is given the empty result, so no earlier rows stay shown.
            if (originAllLMessages != null) originAllLMessages.clear();
            if (adapter != null) {
                adapter.setlMessages((List<LMessage>) results);
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns true so the back press counts as handled once the activity has processed it.
        getActivity().onBackPressed();
        return true;
    }

    /**
     * Looks up the row views once per inflated item, so binding does not search the view tree each
     * time.
     */
    private class Holder extends RecyclerView.ViewHolder {

        ImageView avatarImage;
        ImageView redPacketIcon;
        TextView nickNameText;
        TextView msgTimeText;
        TextView redPacketMsgText;
        TextView redPacketStateText;
        TextView redPacketType;
        ImageView redPacketTypeIcon;

        public Holder(View itemView) {
            super(itemView);
            avatarImage = itemView.findViewById(R.id.iv_search_icon);
            redPacketIcon = itemView.findViewById(R.id.iv_chat_redpacket_icon);
            nickNameText = itemView.findViewById(R.id.tv_search_name);
            msgTimeText = itemView.findViewById(R.id.tv_time);
            redPacketMsgText = itemView.findViewById(R.id.tv_chat_redpacket_blessing);
            redPacketStateText = itemView.findViewById(R.id.tv_chat_redpacket_get);
            redPacketType = itemView.findViewById(R.id.tv_chat_redpacket_type);
            redPacketTypeIcon = itemView.findViewById(R.id.ali_rp_icon);
        }
    }

    class Adapter extends RecyclerView.Adapter<Holder> {

        /**
         * Null until the first setlMessages call; getItemCount treats null as zero rows.
         */
        List<LMessage> lMessages;

        public void setlMessages(List<LMessage> lMessages) {
            this.lMessages = lMessages;
            // The whole list is replaced, so every row is rebound.
            notifyDataSetChanged();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.item_search_redpacket, parent, false);
            return new Holder(view);
        }


        @Override
        public void onBindViewHolder(Holder holder, int position) {
            LMessage message = lMessages.get(position);
            SGLocalRPC.LUser user = DistributionCenter.getInstance().getUser(message.srcUin);
            // The key stays empty when the sender is unknown; the default user icon is passed as
            // the fallback.
            String smallAvatorKey = "";
            if (user != null) {
                smallAvatorKey = user.smallAvatarUrl;
            }

            ChatUtils.setAvatarData(holder.avatarImage, smallAvatorKey, R.drawable.default_user_icon);

            //显示发送者名称
            String userName = DistributionCenter.getInstance().getUserName(dialogId, message.srcUin);
            // With a key, the name is built through ClickableUtil with that key; without one it is
            // shown as plain text.
            if (!TextUtils.isEmpty(searchKey)) {
                holder.nickNameText.setText(ClickableUtil.getClickableText(userName, searchKey, null));
            } else {
                holder.nickNameText.setText(userName);
            }
            //显示发送时间
            holder.msgTimeText.setText(LocaleController.formatDate(message.getMsgSendTime() / 1000));

            SGMediaObject mediaObject = SGMediaStore.Instance().SGdeserialize(message.mediaConstructor, message.mediaAttribute, false);
            // A message whose media can't be deserialized leaves the row without a click listener.
            if (mediaObject == null) {
                // Holders are reused, so the listener must be cleared here, or this row would keep
                // the listener of the message it showed before.
                holder.itemView.setOnClickListener(null);
                return;
            }


            // 点击跳转到聊天页并定位到该消息
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The message captured here is the one bound to this row at bind time.
                    Intent intent = new SGIntent("org.sydetix.dao.dialogs.SGChatActivity");
                    intent.putExtra("dialogId", dialogId);
                    intent.putExtra(SGChatActivity.START_MSG_ID, message.getId());
                    startActivity(intent);
                }
            });

        }

        @Override
        public int getItemCount() {
            return lMessages == null ? 0 : lMessages.size();
        }
    }
}
