/*
 * Searches one dialog's link messages and shows them in a swipeable list with forward and delete
 * actions. onSearch loads every link message of the dialog from the database when the key is empty
 * or nothing is cached. Otherwise it filters the cached full list. A message matches when its
 * media attribute contains the key, or when its sender or receiver uin belongs to a person whose
 * name contains the key. onResult caches a result as the full list only when the key was empty,
 * then gives it to the adapter. The adapter rebuilds each message's media to draw a link or group
 * invitation row, and a tap opens the link or checks the invitation.
 */
package org.sydetix.business.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArraySet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.common.model.ClickableUtil;
import org.sydetix.dao.dialogs.model.ChatClickEventModel;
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

public class ChatLinkSearchFragment extends SearchBaseFragment {
    static final String TAG = ChatLinkSearchFragment.class.getSimpleName();

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private Adapter adapter;
    /**
     * Full unfiltered link list. onResult sets it only after an empty-key search, and later
     * non-empty searches filter it instead of querying the database again. Row deletions are
     * mirrored into it.
     */
    private List<LMessage> originAllLMessages;
    private long dialogId;
    /**
     * Trimmed key of the latest onSearch call. onResult reads it to decide whether to cache, and
     * row binding reads it to highlight matches.
     */
    private String searchKey;

    /**
     * Puts the dialog id into the arguments bundle, where initData reads it back.
     */
    public static ChatLinkSearchFragment newInstance(long dialogId) {
        Bundle args = new Bundle();
        args.putLong("dialogId", dialogId);
        ChatLinkSearchFragment fragment = new ChatLinkSearchFragment();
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

    private SGLocalRPC.LBaseChatDialogDetail getChatDialogDetail() {
        return DistributionCenter.getInstance().getDialogDetail(dialogId);
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new Adapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public List<?> onSearch(final CharSequence charSequence, long dialogId) {
        searchKey = String.valueOf(charSequence).trim();
        LogUtil.e(" onSearch: " + charSequence);
        List<LMessage> lMessages;
        // An empty key or an empty cache forces a fresh database load. For example, a first search
        // for "abc" with nothing cached loads all links and then filters them below.
        if (TextUtils.isEmpty(searchKey) || originAllLMessages == null || originAllLMessages.size() == 0) {
            lMessages = DBOperationCenter.getInstance().searchLinkMessages(dialogId);
        } else {
            lMessages = originAllLMessages;
        }
        if (!TextUtils.isEmpty(searchKey)) {
            SGLocalRPC.LBaseChatDialogDetail dialogDetail = getChatDialogDetail();
            // Without dialog detail no names can be matched, so the list is returned unfiltered
            // even for a non-empty key.
            if (dialogDetail == null) return lMessages;
            Set<Long> selectId = new ArraySet<>();
            // In a group, every member whose name contains the key adds their uid. In any other
            // dialog, only the first match among title, own nickname, peer nickname and peer alias
            // adds one id.
            if (dialogDetail instanceof SGLocalRPC.LGroupChatDialogDetail) {
                SGLocalRPC.LGroupChatDialogDetail groupChatDialogDetail = ((SGLocalRPC.LGroupChatDialogDetail) dialogDetail);
                for (GroupMember member : groupChatDialogDetail.members.values()) {
                    if (member.memberName.contains(searchKey)) {
                        selectId.add(member.memberUid);
                    }
                }
            } else {
                UserConfig userConfig = UserConfigCenter.getInstance().getCurrentUser();
                // A title match adds the dialog id itself, which is later compared with each
                // message's source and destination uins.
                if (dialogDetail.dialogTitle.contains(searchKey)) {
                   selectId.add(dialogDetail.dialogId);
                } else if (userConfig!=null && !TextUtils.isEmpty(userConfig.nickName) && userConfig.nickName.contains(searchKey)) {
                    selectId.add(userConfig.getUin());
                } else {
                    User user = DBOperationCenter.getInstance().getUser(dialogDetail.dialogId);
                    if (user != null) {
                        if (!TextUtils.isEmpty(user.nickName) && user.nickName.contains(searchKey)) {
                            selectId.add(user.getUin());
                        } else if (!TextUtils.isEmpty(user.alias) && user.alias.contains(searchKey)) {
                            selectId.add(user.getUin());
                        }
                    }
                }
            }
            List<LMessage> selected = new ArrayList<>();
            // Keeps a message if its raw media attribute text contains the key, or if either of
            // its uins is in selectId. For example, with key "news", a link whose attribute holds
            // "news" is kept even if no name matched.
            for (LMessage lMessage : lMessages) {
                if (lMessage.getMediaAttribute().contains(searchKey)) {
                    selected.add(lMessage);
                } else if (selectId.contains(lMessage.getSrcUin()) || selectId.contains(lMessage.getDestUin())) {
                    selected.add(lMessage);
                }
            }
            lMessages = selected;
        }
        return lMessages;
    }

    @Override
    public void onResult(List<?> results) {
        // A non-empty result becomes the full cache only for an empty key, so a filtered list
        // never replaces it.
        if (results != null && results.size() > 0) {
            if (TextUtils.isEmpty(searchKey)) {
                originAllLMessages = (List<LMessage>) results;
            }
            // The adapter keeps this same list object, so its delete handler removes rows from the
            // list that was passed in.
            adapter.setlMessages((List<LMessage>) results);
        } else {
            // An empty or null result clears the cache in place, so the next search reloads from
            // the database. The adapter receives a new empty list.
            if (originAllLMessages != null) {
                originAllLMessages.clear();
            }
            if (adapter != null) adapter.setlMessages(new ArrayList<LMessage>());
        }
    }

    @Override
    public boolean onBackPressed() {
        getActivity().onBackPressed();
        return true;
    }

    /**
     * Holds the views of one item_search_link row: the avatar, name, time, link title and content,
     * plus the forward and delete actions.
     */
    private class Holder extends RecyclerView.ViewHolder {
        TextView forwardFile, deleteFile;
        LinearLayout contentLayout;
        TextView msgTimeText;
        TextView nickNameText;
        ImageView avatarImage;
        TextView linkTitleText, linkContentText;

        public Holder(View itemView) {
            super(itemView);
            forwardFile = (TextView) itemView.findViewById(R.id.forwardFile);
            deleteFile = (TextView) itemView.findViewById(R.id.deleteFile);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.contentLayout);
            avatarImage = (ImageView) itemView.findViewById(R.id.iv_search_icon);
            nickNameText = (TextView) itemView.findViewById(R.id.tv_search_name);
            msgTimeText = (TextView) itemView.findViewById(R.id.tv_time);
            linkTitleText = (TextView) itemView.findViewById(R.id.tv_chat_link_title);
            linkContentText = (TextView) itemView.findViewById(R.id.content_text);
        }
    }

    /**
     * Swipe-enabled adapter whose whole list is replaced through setlMessages. mItemManger tracks
     * open rows, and each bind ends by registering the row with it.
     */
    class Adapter extends RecyclerSwipeAdapter<Holder> {
        List<LMessage> lMessages;

        /**
         * Keeps the list by reference and redraws every row.
         */
        public void setlMessages(List<LMessage> lMessages) {
            this.lMessages = lMessages;
            notifyDataSetChanged();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.item_search_link, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final LMessage message = lMessages.get(position);
            // When no user is found, an empty avatar key is passed along with the default icon
            // resource.
            SGLocalRPC.LUser luser = DistributionCenter.getInstance().getUser(message.srcUin);
            String avatarKey = "";
            if (luser != null) {
                avatarKey = luser.smallAvatarUrl;
            }
            ChatUtils.setAvatarData(holder.avatarImage, avatarKey, R.drawable.default_user_icon);
            String nickName = DistributionCenter.getInstance().getUserName(dialogId, message.srcUin);
            // Matches are highlighted only when a search key is set. Otherwise the plain name is
            // shown.
            if (!TextUtils.isEmpty(searchKey)) {
                holder.nickNameText.setText(ClickableUtil.getClickableText(nickName, searchKey, null));
            } else {
                holder.nickNameText.setText(nickName);
            }
            // Divides the millisecond send time by 1000 before formatting, so 1700000000000
            // becomes 1700000000.
            holder.msgTimeText.setText(LocaleController.formatDate(message.getMsgSendTime() / 1000L));
            // Rebuilds the media object from its constructor and attribute on each bind. Its
            // concrete type chooses both the rendering and the tap action.
            final SGMediaObject sgMediaObject = SGMediaStore.Instance()
                    .SGdeserialize(message.mediaConstructor, message.mediaAttribute, false);
            // A row whose media cannot be deserialized has its content and click listeners cleared
            // and returns here after its swipe binding is set.
            if (sgMediaObject == null) {
                holder.linkContentText.setText("");
                holder.linkTitleText.setVisibility(View.GONE);
                holder.contentLayout.setOnClickListener(null);
                holder.forwardFile.setOnClickListener(null);
                holder.deleteFile.setOnClickListener(null);
                mItemManger.bindView(holder.itemView, position);
                return;
            }
            if (sgMediaObject instanceof SGMediaObject.Link) {
                SGMediaObject.Link mLink = (SGMediaObject.Link) sgMediaObject;
                // Shows the url as content with key matches highlighted. An empty title hides the
                // title line.
                holder.linkContentText.setText(ClickableUtil.getClickableText(mLink.url, searchKey, null));
                if (TextUtils.isEmpty(mLink.title)) {
                    holder.linkTitleText.setVisibility(View.GONE);
                } else {
                    holder.linkTitleText.setText(ClickableUtil.getClickableText(mLink.title, searchKey, null));
                    holder.linkTitleText.setVisibility(View.VISIBLE);
                }
            } else if (sgMediaObject instanceof SGMediaObject.GroupInvitation) {
                SGMediaObject.GroupInvitation groupInvitation = (SGMediaObject.GroupInvitation) sgMediaObject;
                // The content is the formatted tip with the inviter's nickname and the group
                // title, followed by a second fixed tip. The whole text is highlighted for the
                // key.
                String originalText = String.format(LocaleController.getString("GroupInvitationTips", R.string.GroupInvitationTips),
                        groupInvitation.inviteFromNickName, groupInvitation.groupTitle);
                String suffixText = LocaleController.getString("GroupInvitationTips2", R.string.GroupInvitationTips2);
                String realText = originalText + suffixText;
                holder.linkContentText.setText(ClickableUtil.getClickableText(realText, searchKey, null));
                // Invitation rows always show the fixed invitation title.
                holder.linkTitleText.setText(getString(R.string.GroupInvitationTitle));
                holder.linkTitleText.setVisibility(View.VISIBLE);
            }
            holder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap while a swipe menu is open only closes the menu
                    if (getOpenItems().size() > 0 && !getOpenItems().contains(mItemManger.INVALID_POSITION)) {
                        closeAllItems();
                        return;
                    }
                    // A link opens the web view activity with its url. The menu extra is false for
                    // burn-after-reading messages.
                    if (sgMediaObject instanceof SGMediaObject.Link) {
                        SGMediaObject.Link mLink = (SGMediaObject.Link) sgMediaObject;
                        Intent intent = new SGIntent("org.sydetix.dao.common.WebViewActivity");
                        intent.putExtra("title", "网页");
                        intent.putExtra("key.page", (byte) 3);
                        intent.putExtra("key.url", mLink.url);
                        intent.putExtra("showMenu", !message.burnAfterReadingFlag);
                        startActivity(intent);
                    } else if (sgMediaObject instanceof SGMediaObject.GroupInvitation) {
                        SGMediaObject.GroupInvitation groupInvitation = (SGMediaObject.GroupInvitation) sgMediaObject;
                        // Group invitations go to ChatClickEventModel together with the hosting
                        // activity, which is cast to BaseActivity.
                        ChatClickEventModel.getInstance().verifyGroupChatInvitationLink((BaseActivity) getActivity(),
                                groupInvitation, dialogId);
                    }
                }
            });

            // Forwarding sends just this message, as a one-element parcelable list under "data",
            // with mode 1.
            holder.forwardFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("mode", 1);
                    ArrayList<LMessage> list = new ArrayList<>();
                    list.add(message);
                    bundle.putParcelableArrayList("data", list);
                    Intent intent = new SGIntent("org.sydetix.dao.common.ForwardActivity");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            holder.deleteFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row already being removed has no adapter position.
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Deletes the message through DistributionCenter first, then drops it from the
                    // adapter list by its current position.
                    DistributionCenter.getInstance().deleteMessage(message);
                    lMessages.remove(holder.getAdapterPosition());
                    // When the adapter shows a filtered list, the same message is also removed
                    // from the full cache. When both are one object, the earlier remove already
                    // covered it.
                    if (originAllLMessages != null && originAllLMessages != lMessages) {
                        originAllLMessages.remove(message);
                    }
                    notifyItemRemoved(holder.getAdapterPosition());
                    // Tells ChatRecordSearchActivity once the last row is gone.
                    if (lMessages.isEmpty() && getActivity() instanceof ChatRecordSearchActivity) {
                        ((ChatRecordSearchActivity) getActivity()).dataIsEmpty();
                    }
                }
            });
            // Registers the row with the swipe manager so its open or closed state follows this
            // position.
            mItemManger.bindView(holder.itemView, position);
        }

        @Override
        public int getItemCount() {
            // Zero until the first result is set.
            return lMessages == null ? 0 : lMessages.size();
        }

        @Override
        public int getSwipeLayoutResourceId(int position) {
            // Every row uses the view with id swipe as its swipe layout.
            return R.id.swipe;
        }
    }

}
