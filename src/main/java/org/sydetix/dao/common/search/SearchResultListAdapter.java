/*
 * Shows contact, group and dialog search results as fixed-height rows, each with an avatar, a
 * title and an optional second line that names the field the keyword matched in. updateData
 * replaces the list, and getItemCount caps the visible rows while brief mode is on.
 * onBindViewHolder gets the id, avatar and display name from whichever of User, LDialog or
 * GroupContact the bean holds. It then uses the bean's match source (mFrom) to choose between
 * highlighting the title and showing a labelled second line. A click goes to the registered
 * callback when there is one; otherwise it opens a user request screen or a chat.
 */
package org.sydetix.dao.common.search;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.sydetix.R;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.common.model.ClickableUtil;
import org.sydetix.dao.contacts.ContactsManager;
import org.sydetix.foundation.db.greendao.bean.GroupContact;
import org.sydetix.foundation.db.greendao.bean.LDialog;
import org.sydetix.foundation.db.greendao.bean.User;
import org.sydetix.foundation.utils.CommonUtil;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.LocaleController;

public class SearchResultListAdapter extends RecyclerView.Adapter {
    /**
     * Owned by the adapter: updateData copies the caller's items into it, so later changes to the
     * caller's list do not affect the rows. It stays null until the first updateData.
     */
    private ArrayList<SearchResultBean> mData;
    private Context mContext;
    private SearchItemClickCallback mCallback;

    /**
     * Row limit in brief mode; with 5 results, getItemCount reports 3.
     */
    public static final int BRIEF_MAX = 3;
    /**
     * Starts true, so a new adapter shows at most BRIEF_MAX rows until switchBriefMode(false).
     */
    private boolean isBriefMode = true;

    public SearchResultListAdapter(Context context) {
        mContext = context;
    }

    public SearchResultListAdapter(Context context, ArrayList<SearchResultBean> datas) {
        mContext = context;
        updateData(datas);
    }

    public SearchResultListAdapter(Context context, SearchItemClickCallback callback) {
        mContext = context;
        mCallback = callback;
    }

    /**
     * A null or empty argument leaves an empty list, which clears the rows.
     */
    public void updateData(ArrayList<SearchResultBean> datas) {
        if (mData == null) {
            mData = new ArrayList<>();
        } else {
            mData.clear();
        }
        if (datas != null && datas.size() > 0) {
            mData.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void updateSearchItemClickCallback(SearchItemClickCallback callback) {
        mCallback = callback;
    }

    public void switchBriefMode(boolean isBriefMode) {
        this.isBriefMode = isBriefMode;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with no parent, so the XML root's layout params are dropped and are
        // set explicitly on the next line.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result, null);
        rootView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(parent.getContext(), 59.0F)));
        return new Holder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder rHolder = (Holder) holder;
        // Safe only because getItemCount returns 0 while mData is null, so no bind happens before
        // updateData.
        final SearchResultBean bean = mData.get(position);

        // These stay at 0 and empty when the bean holds none of the three known types; a zero uin
        // later makes clicks do nothing.
        long uin = 0L;
        String avatar = "";
        String name = "";
        boolean extraRequestInfo = false;
        if (bean.mData instanceof User) {
            User user = (User) bean.mData;
            uin = user.uin;
            avatar = user.smallAvatarUrl;
            if (TextUtils.isEmpty(user.alias)) {
                name = user.nickName;
            } else {
                name = user.alias;
            }

            // For a FROM_NAME match with an alias, the title keeps the alias and the matched text moves to
            // the secondary line.
            if (!TextUtils.isEmpty(user.alias) && bean.mFrom == SearchResultBean.FROM_NAME) {
                extraRequestInfo = true;
            }
        } else if (bean.mData instanceof LDialog) {
            LDialog dialog = (LDialog) bean.mData;
            uin = dialog.dialogId;
            avatar = dialog.smallAvatarUrl;
            name = dialog.dialogTitle;

            // Ids below MIN_GROUP_UIN are treated as private chats, so the contact's alias, then
            // nickname, replaces the dialog title. The title is restored when both are empty; a
            // non-contact keeps the dialog title.
            if (uin < DistributionCenter.MIN_GROUP_UIN) {
                User user = ContactsManager.getInstance().getContactUserByUid(uin);
                if (user != null) {
                    if (TextUtils.isEmpty(user.alias)) {
                        name = user.nickName;
                    } else {
                        name = user.alias;
                    }
                    if (TextUtils.isEmpty(name)) {
                        name = dialog.dialogTitle;
                    }
                }
            }
        } else if (bean.mData instanceof GroupContact) {
            GroupContact group = (GroupContact) bean.mData;
            uin = group.groupId;
            avatar = group.smallAvatarUrl;
            name = group.groupTitle;
        }
        ChatUtils.setAvatarData(rHolder.ivAvatar, avatar, R.drawable.default_user_icon);
        // Default title; several branches below overwrite it with the highlighted match text.
        rHolder.tvTitle.setText(name);

        // Every branch sets the second line's visibility, because recycled holders still carry the
        // state of their previous row.
        if (bean.mFrom == SearchResultBean.FROM_TITLE || bean.mFrom == SearchResultBean.FROM_REMARK) {
            rHolder.tvTitle.setText(ClickableUtil.getClickableTextIgnoreCase(bean.mFromText, bean.mKeyWord));
            rHolder.mLayoutFrom.setVisibility(View.GONE);
        } else if (bean.mFrom == SearchResultBean.FROM_PHONE) {
            rHolder.mLayoutFrom.setVisibility(View.GONE);
        } else if (bean.mFrom == SearchResultBean.FROM_NAME) {
            // With an alias the title keeps the alias and the second line reads "Name：" plus the
            // highlighted nickname match. Without one, the match itself becomes the title.
            if (extraRequestInfo) {
                rHolder.mLayoutFrom.setVisibility(View.VISIBLE);
                rHolder.mTvFrom.setText(LocaleController.getString("Name", R.string.Name) + "：");
                rHolder.mTvFromText.setText(ClickableUtil.getClickableTextIgnoreCase(bean.mFromText, bean.mKeyWord));
            } else {
                rHolder.tvTitle.setText(ClickableUtil.getClickableTextIgnoreCase(bean.mFromText, bean.mKeyWord));
                rHolder.mLayoutFrom.setVisibility(View.GONE);
            }
        } else if (bean.mFrom == SearchResultBean.FROM_GROUPMEMBER) {
            rHolder.mLayoutFrom.setVisibility(View.VISIBLE);
            rHolder.mTvFrom.setText(LocaleController.getString(R.string.Contains) + "：");
            rHolder.mTvFromText.setText(ClickableUtil.getClickableTextIgnoreCase(bean.mFromText, bean.mKeyWord));
        } else if (bean.mFrom == SearchResultBean.FROM_REMARK_PHONE) {
            rHolder.mLayoutFrom.setVisibility(View.VISIBLE);
            rHolder.mTvFrom.setText(LocaleController.getString(R.string.BankPhone) + "：");
            rHolder.mTvFromText.setText(ClickableUtil.getClickableTextIgnoreCase(bean.mFromText, bean.mKeyWord));
        } else if (bean.mFrom == SearchResultBean.FROM_REMARK_DESP) {
            rHolder.mLayoutFrom.setVisibility(View.VISIBLE);
            rHolder.mTvFrom.setText(LocaleController.getString(R.string.Remark) + "：");
            // The remark text goes through getKeywordTxtFromText before the keyword is
            // highlighted, unlike the other branches, which highlight mFromText directly.
            rHolder.mTvFromText.setText(ClickableUtil.getClickableTextIgnoreCase(LocaleController.getKeywordTxtFromText(bean.mFromText, bean.mKeyWord), bean.mKeyWord));
        } else {
            rHolder.mLayoutFrom.setVisibility(View.GONE);
        }

        // Final copies so the anonymous click listener can capture the values computed above.
        final long finalUin = uin;
        final String username = name;
        final String avatarKey = avatar;
        rHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalUin == 0) {
                    return;
                }

                // A registered callback replaces all default navigation and gets only the id and
                // the match source.
                if (mCallback != null) {
                    mCallback.onItemClick(finalUin, bean.mFrom);
                } else {
                    // Private dialogs with users who are not friends open the user request screen
                    boolean isStranger;
                    // A private id counts as a stranger when it is not a friend and is not the
                    // signed-in user's own id; group ids never do.
                    if (finalUin < DistributionCenter.MIN_GROUP_UIN) {
                        isStranger = !ContactsManager.getInstance().isFriend(finalUin) && finalUin != 0 && finalUin != UserConfigCenter.getInstance().getClientUserUin();
                    } else {
                        isStranger = false;
                    }

                    // Only dialog results with strangers open the request screen; User and
                    // GroupContact results, and dialogs with friends, open the chat.
                    if (bean.mData instanceof LDialog && isStranger) {
                        Intent intent = new SGIntent("org.sydetix.dao.user.UserRequestActivity");
                        intent.putExtra("userId", finalUin);
                        intent.putExtra("USER.KEY_NAME", username);
                        intent.putExtra("USER.KEY_AVATAR", avatarKey);
                        intent.putExtra("from_where", (byte) 7);
                        mContext.startActivity(intent);
                    } else {
                        if (finalUin != 0) {
                            Intent intent = new SGIntent("org.sydetix.dao.dialogs.SGChatActivity");
                            intent.putExtra("dialogId", finalUin);
                            // CLEAR_TOP finishes any activities above an existing chat activity in
                            // the task rather than stacking a new one on top.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            mContext.startActivity(intent);
                        }
                    }
                }


            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 before the first updateData call.
        if (mData == null) {
            return 0;
        }
        if (isBriefMode) {
            if (mData.size() > BRIEF_MAX) {
                return BRIEF_MAX;
            } else {
                return mData.size();
            }
        } else {
            return mData.size();
        }
    }

    /**
     * Caches the row's sub-views once per inflated row so binding does no repeated lookups.
     */
    private class Holder extends RecyclerView.ViewHolder {
        ImageView ivAvatar;
        TextView tvTitle;
        View mLayoutFrom;
        TextView mTvFrom;
        TextView mTvFromText;

        public Holder(View itemView) {
            super(itemView);
            ivAvatar = (ImageView) itemView.findViewById(R.id.iv_item_search_result_avatar);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_item_search_result_title);
            mLayoutFrom = itemView.findViewById(R.id.layout_item_search_result_from);
            mTvFrom = (TextView) itemView.findViewById(R.id.tv_item_search_result_from);
            mTvFromText = (TextView) itemView.findViewById(R.id.tv_item_search_result_fromtext);
        }
    }
}
