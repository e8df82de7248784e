/*
 * Lists text messages from one dialog that contain the search key, and opens the chat at a tapped
 * message. The activity calls onSearch on a background thread to query the database, then passes
 * that list to onResult on the main thread, where it becomes the adapter's data. Each row shows
 * the sender's avatar and name, the send time, and the message text trimmed to start shortly
 * before the match, with the key highlighted.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import org.sydetix.R;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.common.model.ClickableUtil;
import org.sydetix.dao.dialogs.SGChatActivity;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.utils.LogUtil;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.SGLocalRPC;

/**
 * @Description: 聊天记录搜索
 */
public class ChatRecordSearchFragment extends SearchBaseFragment {

    /**
     * Tag under which the activity finds or adds this fragment.
     */
    static final String TAG = ChatRecordSearchFragment.class.getSimpleName();
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    private Adapter adapter;
    /**
     * Rows currently shown: replaced by each non-empty result and cleared otherwise; it stays null
     * until a search has returned results.
     */
    private List<LMessage> lMessages;
    private long dialogId;
    /**
     * Trimmed key of the latest search, set in onSearch and used by the adapter for trimming and
     * highlighting.
     */
    private String searchKey;

    /**
     * The dialog id travels in the arguments because initData reads it from there; a fragment
     * created another way has no arguments to read.
     */
    public static ChatRecordSearchFragment newInstance(long dialogId) {
        final Bundle args = new Bundle();
        args.putLong("dialogId", dialogId);
        final ChatRecordSearchFragment fragment = new ChatRecordSearchFragment();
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
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new Adapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public List<?> onSearch(CharSequence charSequence, long dialogId) {
        // Trimming means a key of only spaces returns an empty list without querying the database.
        searchKey = String.valueOf(charSequence).trim();
        LogUtil.e(" onSearch: " + charSequence);
        if (!TextUtils.isEmpty(searchKey)) {
            return DBOperationCenter.getInstance().searchRecordTxtMessages(dialogId, searchKey);
        }
        return new ArrayList<>();
    }

    @Override
    public void onResult(List<?> list) {
        if (!TextUtils.isEmpty(searchKey) && (list != null && list.size() > 0)) {
            // The cast relies on the list coming from searchRecordTxtMessages through onSearch, so
            // its items are LMessage.
            lMessages = (List<LMessage>) list;
            adapter.notifyDataSetChanged();
        } else {
            if (lMessages != null) {
                lMessages.clear();
            }
            adapter.notifyDataSetChanged();
        }
    }

    class Adapter extends RecyclerView.Adapter<Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.item_search_record, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final LMessage message = lMessages.get(position);
            String txt = message.getMsgPostContent();
            // Long texts are cut so the match stays near the start. With the match at index 20 and
            // a 3-character key, the cut starts at 20 - 15 + 3 = 8, leaving 12 characters before
            // the match after the ellipsis. A match at index 15 or lower keeps the full text.
            int i = txt.indexOf(searchKey);
            if (i > 15) {
                i = i - 15 + searchKey.length();
                txt = "..." + txt.substring(i);
            }
            // An unknown sender leaves this key empty, so setAvatarData gets an empty key together
            // with the default user icon.
            String avatarKey = "";
            SGLocalRPC.LUser user = DistributionCenter.getInstance().getUser(message.srcUin);
            if (user != null) {
                avatarKey = user.smallAvatarUrl;
            }
            ChatUtils.setAvatarData(holder.avatarImage, avatarKey, R.drawable.default_user_icon);
            String nickName = DistributionCenter.getInstance().getUserName(dialogId, message.srcUin);
            holder.title.setText(nickName);
            holder.time.setText(LocaleController.formatDate(message.getMsgSendTime() / 1000));
            holder.text.setText(ClickableUtil.getClickableText(txt, searchKey, null));
            // Tapping a row opens this dialog's chat with START_MSG_ID set to the message's id.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent chatActivityIntent = new SGIntent("org.sydetix.dao.dialogs.SGChatActivity");
                    chatActivityIntent.putExtra("dialogId", dialogId);
                    chatActivityIntent.putExtra(SGChatActivity.START_MSG_ID, message.getId());
                    startActivity(chatActivityIntent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return lMessages == null ? 0 : lMessages.size();
        }
    }

    private class Holder extends RecyclerView.ViewHolder {

        ImageView avatarImage;
        TextView title;
        TextView text;
        TextView time;

        public Holder(View itemView) {
            super(itemView);
            avatarImage = itemView.findViewById(R.id.iv_search_icon);
            title = itemView.findViewById(R.id.tv_search_title);
            text = itemView.findViewById(R.id.tv_search_text);
            time = itemView.findViewById(R.id.tv_search_time);
        }
    }

}
