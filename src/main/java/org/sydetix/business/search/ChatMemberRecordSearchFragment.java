/*
 * Lists the messages that DBOperationCenter returns for one dialog and one user, each with avatar,
 * name, time and a text preview. Tapping a row opens the chat at that message. initData sets up
 * the header, reads both ids, builds the adapter and starts the query. The query runs on an io
 * thread and delivers its result on the main thread. The adapter reads mLMessages, which is set
 * only when the query returns at least one message; otherwise the empty view is shown.
 */
package org.sydetix.business.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.dialogs.SGChatActivity;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.keyboard.emoji.view.EmojiTextView;
import org.sydetix.foundation.utils.ConsumerSubscriber;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.SGLocalRPC;

public class ChatMemberRecordSearchFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.empty)
    ViewGroup empty;

    private Adapter adapter;
    /**
     * Null until a non-empty result arrives. Until then the adapter reports zero rows.
     */
    private List<LMessage> mLMessages;
    private long dialogId;
    private long userId;

    static final String TAG = ChatMemberRecordSearchFragment.class.getSimpleName();

    /**
     * Both ids go into the arguments, where initData reads them back.
     */
    public static ChatMemberRecordSearchFragment newInstance(long dialogId, long userId) {
        Bundle args = new Bundle();
        args.putLong("dialogId", dialogId);
        args.putLong("userId", userId);
        ChatMemberRecordSearchFragment fragment = new ChatMemberRecordSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHideHeaderView(true);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_record_search, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        setupTitle();
        dialogId = getArguments().getLong("dialogId");
        userId = getArguments().getLong("userId");
        // The adapter is created before the query starts, so the result callback always has an
        // adapter to notify.
        setupRecyclerView();
        onSearch();
    }

    private void setupTitle() {
        // Sets the header view as the activity's action bar, hides its default title, and sends
        // the back arrow to onBackPressed.
        TextView mTitle = mHeaderView.findViewById(R.id.tv_header_title);
        mTitle.setText(LocaleController.getString("ChatSearchSelectMember", R.string.ChatSearchSelectMember));
        setHasOptionsMenu(false);
        ((BaseActivity) getActivity()).setSupportActionBar(mHeaderView);
        ((BaseActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        mHeaderView.setNavigationIcon(R.drawable.main_chats_back);
        mHeaderView.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new Adapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * The database query runs on Schedulers.io, and the callback runs on the main thread, where it
     * updates the views.
     */
    private void onSearch() {
        DBOperationCenter.getInstance().searchMemberRecordMessages(dialogId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerSubscriber<List<LMessage>>(new Consumer<List<LMessage>>() {
                    @Override
                    public void accept(List<LMessage> lMessages) throws Exception {
                        // A non-empty list replaces mLMessages and redraws the rows.
                        if (lMessages != null && lMessages.size() > 0) {
                            mLMessages = lMessages;
                            adapter.notifyDataSetChanged();
                        } else {
                            // On an empty or null result, mLMessages is left unchanged, the
                            // adapter is refreshed and the empty view is made visible.
                            if (lMessages != null) {
                                lMessages.clear();
                            }
                            if (adapter != null) adapter.notifyDataSetChanged();
                            empty.setVisibility(View.VISIBLE);
                        }
                    }
                }));
    }

    @Override
    public boolean onBackPressed() {
        getActivity().onBackPressed();
        return true;
    }

    /**
     * Holds the avatar, sender name, message text and time views of one row.
     */
    private class Holder extends RecyclerView.ViewHolder {

        ImageView avatarImage;
        TextView title;
        EmojiTextView text;
        TextView timeText;

        public Holder(View itemView) {
            super(itemView);
            avatarImage = (ImageView) itemView.findViewById(R.id.iv_search_icon);
            title = (TextView) itemView.findViewById(R.id.tv_search_title);
            text = (EmojiTextView) itemView.findViewById(R.id.tv_search_text);
            timeText = (TextView) itemView.findViewById(R.id.tv_search_time);
        }
    }

    class Adapter extends RecyclerView.Adapter<Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.item_search_member_record, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final LMessage message = mLMessages.get(position);
            String txt;
            // Media messages show a type label that ChatUtils builds from the display type,
            // constructor and pre-content. Other messages show their post-content text.
            int type = ChatUtils.getMessageDisplayType(message.mediaConstructor);
            if (message.mediaFlag) {
                txt = ChatUtils.getMediaMsgTypeText(type, message.mediaConstructor, message.getMsgPreContent());
            } else {
                txt = message.getMsgPostContent();
            }
            // When no user is found, an empty avatar key is passed with the default icon resource.
            SGLocalRPC.LUser luser = DistributionCenter.getInstance().getUser(message.srcUin);
            String avatarKey = "";
            if (luser != null) {
                avatarKey = luser.smallAvatarUrl;
            }
            ChatUtils.setAvatarData(holder.avatarImage, avatarKey, R.drawable.default_user_icon);
            String nickName = DistributionCenter.getInstance().getUserName(dialogId, message.srcUin);
            holder.title.setText(nickName);
            // Converts the millisecond send time to seconds before formatting.
            holder.timeText.setText(LocaleController.formatDate(message.getMsgSendTime() / 1000L));
            holder.text.setText(txt);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens SGChatActivity for this dialog, passing the message id under
                    // START_MSG_ID.
                    Intent intent = new SGIntent("org.sydetix.dao.dialogs.SGChatActivity");
                    intent.putExtra("dialogId", dialogId);
                    intent.putExtra(SGChatActivity.START_MSG_ID, message.getId());
                    startActivity(intent);
                }
            });

        }

        @Override
        public int getItemCount() {
            // Zero rows while mLMessages is still null.
            return mLMessages == null ? 0 : mLMessages.size();
        }
    }

}
