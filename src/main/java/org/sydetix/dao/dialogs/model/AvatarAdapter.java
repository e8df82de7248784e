/*
 * Feeds a RecyclerView of AvatarCell tiles for a chat's members. In group mode each list entry is
 * a GroupMember; in single-chat mode the entry is a User or SGLocalRPC.LUser. getItemCount
 * computes mRealCount, the number of member tiles (at most 23), and getItemViewType,
 * getInsertIndex and getDeleteIndex all read that field, so they rely on a count pass having run
 * first. Tapping a member tile opens a profile or friend-request page through an SGIntent. Tapping
 * the extra tile opens the contact picker with an action code and the current member IDs.
 */
package org.sydetix.dao.dialogs.model;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.sydetix.R;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.contacts.ContactsManager;
import org.sydetix.foundation.db.greendao.bean.GroupMember;
import org.sydetix.foundation.db.greendao.bean.User;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.Consts;
import org.telegram.sgnet.SGLocalRPC;
import org.telegram.ui.Cells.AvatarCell;

public class AvatarAdapter extends RecyclerView.Adapter {
    private static final int TYPE_DATA = 1;
    private static final int TYPE_ADD_DELETE = 2;

    private Activity mContext;
    private boolean mGroupFlag;
    private long mDialogId;

    /**
     * The caller's list, held by reference. Its mixed element types are told apart with instanceof
     * wherever it is read.
     */
    private ArrayList<Object> mAvatarData;
    /**
     * Number of leading positions that show member data, refreshed only in getItemCount. Any
     * position at or after it is an extra tile.
     */
    private int mRealCount;

    public AvatarAdapter(Activity context, boolean groupFlag, long dialogId, ArrayList<Object> data) {
        mContext = context;
        mGroupFlag = groupFlag;
        mDialogId = dialogId;

        mAvatarData = data;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both view types build the same AvatarCell; onBindViewHolder decides whether it shows a
        // member or an invite/delete icon.
        View view = null;
        if (viewType == TYPE_DATA) {
            view = new AvatarCell(mContext);
        } else if (viewType == TYPE_ADD_DELETE) {
            view = new AvatarCell(mContext);
        }
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_DATA) {

            long userId = 0;
            String name = "";
            String avatarUrl = "";
            String avatarAlias = "";
            boolean isAdmin = false;

            GroupMember member = null;

            // Group tiles prefer the contact record: a non-empty contact alias wins, together with
            // that contact's uin and avatar. Otherwise the member's own alias is shown, then the
            // member name, then ChatUtils.getEncryptUin of the uid. isAdmin and the group alias
            // always come from the member.
            if (mGroupFlag) {
                member = (GroupMember) mAvatarData.get(position);

                avatarAlias = member.memberAlias;
                isAdmin = member.admin;

                User user = ContactsManager.getInstance().getUserFormUsersOrBlock(member.memberUid);
                if (user != null && !TextUtils.isEmpty(user.alias)) {
                    userId = user.uin;
                    name = user.alias;
                    avatarUrl = user.smallAvatarUrl;
                } else {
                    if (member != null) {
                        String tempName = !TextUtils.isEmpty(member.memberAlias) ? member.memberAlias : member.memberName;
                        userId = member.memberUid;
                        name = !TextUtils.isEmpty(tempName) ? tempName : ChatUtils.getEncryptUin(member.memberUid);
                        avatarUrl = member.memberSmallAvatarUrl;
                    }
                }
            } else {
                // Single-chat binding reads entry 0 and shows its alias, falling back to nickName
                // for a User or name for an LUser. Any other type leaves userId at 0, which turns
                // the click into a no-op.
                Object obj = mAvatarData.get(0);
                if (obj instanceof User) {
                    User user = (User) obj;
                    userId = user.uin;
                    name = !TextUtils.isEmpty(user.alias) ? user.alias : user.nickName;
                    avatarUrl = user.smallAvatarUrl;
                } else if (obj instanceof SGLocalRPC.LUser) {
                    SGLocalRPC.LUser user = (SGLocalRPC.LUser) obj;
                    userId = user.uin;
                    name = !TextUtils.isEmpty(user.alias) ? user.alias : user.name;
                    avatarUrl = user.smallAvatarUrl;
                }
            }

            AvatarCell cell = (AvatarCell) holder.itemView;

            // The listener captures these copies from this bind; a later rebind installs a new
            // listener with fresh values.
            final String clickAvatarUrl = avatarUrl;
            final long clickUserId = userId;
            final GroupMember clickMember = member;
            final boolean clickIsAdmin = isAdmin;
            final String clickMemberAlias = avatarAlias;
            final String clickName = name;
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // userId stays 0 when no entry supplied one, so such tiles don't react to
                    // taps.
                    if (clickUserId == 0) {
                        return;
                    }

                    boolean isFriend = ContactsManager.getInstance().isFriendOrBlockUser(clickUserId);
                    Intent intent = new SGIntent();
                    // Opens a page only in a single chat, or in a group when the current user is
                    // an admin of it. Every other group tap does nothing.
                    // clickMember is only dereferenced when mGroupFlag is true, and then it is
                    // set.
                    if (!mGroupFlag || DetailModel.currentUserIsAdmin(mAvatarData)) {
                        Log.d("AvatarAdapter", "mGroupFlag: " + mGroupFlag);
                        Log.d("AvatarAdapter", "isAdmin: " + clickIsAdmin);
                        // Friends, users counted by isFriendOrBlockUser, and the signed-in user
                        // open UserInfoActivity. Everyone else goes to UserRequestActivity with
                        // the name and avatar needed to show a stranger, taken from the member in
                        // a group or from this bind in a single chat.
                        if (isFriend || clickUserId == UserConfigCenter.getInstance().getClientUserUin()) {
                            intent.putExtra("userId", clickUserId);
                            if (mGroupFlag) {
                                intent.putExtra("UserParams.GroupAlias", clickMemberAlias);
                            }
                            intent.setAction("org.sydetix.dao.user.UserInfoActivity");
                            mContext.startActivity(intent);
                        } else {
                            if (mGroupFlag) {
                                intent.putExtra("from_where", Consts.UserProfileParams.FROM_GROUPCHAT);
                                intent.putExtra("userId", clickMember.memberUid);
                                intent.putExtra("USER.KEY_NAME", clickMember.memberName);
                                intent.putExtra("USER.KEY_AVATAR", clickMember.memberSmallAvatarUrl);
                                intent.putExtra("extra", clickMember.memberAlias);
                            } else {
                                intent.putExtra("from_where", Consts.UserProfileParams.FROM_PRIVATECHAT);
                                intent.putExtra("userId", clickUserId);
                                intent.putExtra("USER.KEY_NAME", clickName);
                                intent.putExtra("USER.KEY_AVATAR", clickAvatarUrl);
                            }
                            intent.setAction("org.sydetix.dao.user.UserRequestActivity");
                            mContext.startActivity(intent);
                        }
                    }

                }
            });
            cell.setData(name, avatarUrl, isAdmin);
        } else if (type == TYPE_ADD_DELETE) {
            AvatarCell cell = (AvatarCell) holder.itemView;

            // The invite tile sits at index mRealCount, and the delete icon is drawn only at
            // mRealCount + 1.
            if (position == getInsertIndex()) {
                cell.setData("邀请", R.drawable.icon_group_invite);
            } else {
                if (position == getDeleteIndex()) {
                    cell.setData("", R.drawable.chats_info_deletecontacts);
                }
            }
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new SGIntent(".dao.common.selectcontact.SelectContactActivity");
                    intent.putExtra("dialogId", mDialogId);
                    intent.putExtra("groupFlag", mGroupFlag);
                    // position is the bind-time index captured by the listener; it is compared
                    // against the indexes as they stand at click time.
                    if (position == getInsertIndex()) {
                        // When mAvatarData holds 200 or more entries, the error page opens instead
                        // of the picker. The check counts the whole list, not the 23 tiles shown.
                        if (mGroupFlag) {
                            //群人数
                            if (mAvatarData != null && mAvatarData.size() >= 200) {
                                Intent errorIntent = new SGIntent("org.sydetix.dao.common.ErrorActivity");
                                mContext.startActivity(errorIntent);
                                return;
                            }
                            intent.putExtra("CONTACT_SELECT.KEY_ACTION", Consts.CONTACT_SELECT.GROUP_INSERT);
                        } else {
                            intent.putExtra("CONTACT_SELECT.KEY_ACTION", Consts.CONTACT_SELECT.GROUP_CREATE);
                        }
                        // The picker receives every current member ID built by getIDList.
                        intent.putExtra("result", getIDList());
                        mContext.startActivity(intent);
                    } else {
                        if (position == getDeleteIndex()) {
                            if (mGroupFlag) {
                                // The delete action (GROUP_DELETE) only opens the picker in group mode.
                                intent.putExtra("CONTACT_SELECT.KEY_ACTION", Consts.CONTACT_SELECT.GROUP_DELETE);
                                mContext.startActivity(intent);
                            }
                        }
                    }
                }
            });

        }
    }

    /**
     * Looks up the signed-in user's entry in the group detail's member map and returns 2 for the
     * author, 1 for an admin and 0 otherwise; author wins when both flags are set. The detail is
     * cast to LGroupChatDialogDetail, so mDialogId must be a group dialog.
     */
    public int getMySelfMemeberType() {
        SGLocalRPC.LGroupChatDialogDetail detail = (SGLocalRPC.LGroupChatDialogDetail) DistributionCenter.getInstance().getDialogDetail(mDialogId);
        GroupMember selfItem = detail.members.get(UserConfigCenter.getInstance().getClientUserUin());
        int role;
        if (selfItem.isAuthor) {
            role = 2;     //创建者
        } else if (selfItem.admin) {
            role = 1;    //管理员
        } else {
            role = 0;    //普通成员
        }
        return role;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 30 members seen by an admin give mRealCount 23, so positions 0 to 22 are
        // TYPE_DATA and 23 is TYPE_ADD_DELETE.
        if (position < mRealCount) {
            return TYPE_DATA;
        } else {
            return TYPE_ADD_DELETE;
        }
    }

    @Override
    public int getItemCount() {
        // Group mode adds one extra tile only when the current user is admin or author, or when
        // there is no data at all; with 10 members and a plain member the count is just 10.
        // Single-chat mode never adds an extra tile.
        if (mGroupFlag) {
            int count = 0;
            if (mAvatarData != null) {
                mRealCount = mAvatarData.size();
                if (mRealCount > 23) {
                    mRealCount = 23;
                }
                if (DetailModel.currentUserIsAdminOrAuthor(mAvatarData)) {
                    count = 1;
                }
            } else {
                mRealCount = 0;
                count = 1;
            }
            return mRealCount + count;
        } else {
            mRealCount = mAvatarData.size();
            return mRealCount + 0;
        }
    }

    public int getInsertIndex() {
        return mRealCount;
    }

    public int getDeleteIndex() {
        return mRealCount + 1;
    }

    /**
     * Maps each entry to its uid (memberUid or uin) whatever its type. Entries of any other type
     * are skipped, and a null list yields an empty result.
     */
    private ArrayList<Long> getIDList() {
        ArrayList<Long> idList = new ArrayList<>();
        int count = mAvatarData != null ? mAvatarData.size() : 0;
        for (int i = 0; i < count; i++) {
            Object obj = mAvatarData.get(i);
            if (obj instanceof GroupMember) {
                GroupMember member = (GroupMember) obj;
                idList.add(member.memberUid);
            } else if (obj instanceof User) {
                User user = (User) obj;
                idList.add(user.uin);
            } else if (obj instanceof SGLocalRPC.LUser) {
                SGLocalRPC.LUser luser = (SGLocalRPC.LUser) obj;
                idList.add(luser.uin);
            }
        }
        return idList;
    }

    private ArrayList<GroupMember> getDeleteMemberList() {
        SGLocalRPC.LGroupChatDialogDetail detail = (SGLocalRPC.LGroupChatDialogDetail) DistributionCenter.getInstance().getDialogDetail(mDialogId);
        long selfId = UserConfigCenter.getInstance().getClientUserUin();

        ArrayList<GroupMember> memberCanDelete = new ArrayList<>();
        int count = mAvatarData.size();
        for (int i = 0; i < count; i++) {
            Object obj = mAvatarData.get(i);

            // An entry is kept when it is a GroupMember other than the user's own and its
            // referenceUid is either in the detail's admin list or equal to the user's own uid. A
            // missing detail or admin list removes the admin-list test and leaves only the own-uid
            // test.
            if (obj instanceof GroupMember && ((GroupMember) obj).memberUid != selfId &&
                    ((detail != null && detail.adminIdList != null && detail.adminIdList.contains(((GroupMember) obj).referenceUid)) || selfId == ((GroupMember) obj).referenceUid)) {
                memberCanDelete.add((GroupMember) obj);
            }
        }
        return memberCanDelete;
    }


    private class Holder extends RecyclerView.ViewHolder {
        public Holder(@NonNull View itemView) {
            super(itemView);
        }
    }


}
