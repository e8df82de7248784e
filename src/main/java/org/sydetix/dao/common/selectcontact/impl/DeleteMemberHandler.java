/*
 * Drives the member-removal mode of the contact picker for one group dialog. getIgnoreListData
 * decides which members the current user may not pick, getListData loads the member list with that
 * ignore set, and complete hands the picked ids to deleteContactPress, which passes them to
 * deleteGroupChatUser. That method sends the delete request, updates the cached and stored group
 * detail and dialog on success, and reports the resulting code to deleteInternal, which closes the
 * screen or shows an error.
 */
package org.sydetix.dao.common.selectcontact.impl;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.business.event.DialogEvent;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.common.selectcontact.AbstractSelectContactHandler;
import org.sydetix.dao.common.selectcontact.SelectContactDataCenter;
import org.sydetix.foundation.db.greendao.bean.GroupMember;
import org.sydetix.foundation.db.greendao.bean.LDialog;
import org.sydetix.foundation.utils.ConsumerObserver;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGGroupChatRpc;
import org.telegram.sgnet.SGLocalRPC;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

public class DeleteMemberHandler extends AbstractSelectContactHandler {
    public DeleteMemberHandler(long dialogId) {
        super(dialogId);
    }

    @Override
    public void setupHeaderView(BaseActivity activity, Toolbar selectContactToolbar, TextView selectContactTitle) {
        selectContactTitle.setText(R.string.DeleteMember);
    }

    @Override
    public String getMenuText() {
        return LocaleController.getString(R.string.Delete);
    }

    @Override
    public boolean isMultOperation() {
        return true;
    }

    /**
     * Builds the ignore set once and caches it in mIgnoreIds; when no group detail is cached it
     * returns null without caching, so a later call tries again. A group admin gets an empty set.
     * Anyone else may pick only non-admin members whose referenceUid is their own uin. Example:
     * self=1, members {1, 2 (admin), 3 (ref 1), 4 (ref 5)} gives {2, 4}.
     */
    @Override
    public Set<Long> getIgnoreListData() {
        if (mIgnoreIds == null) {
            SGLocalRPC.LGroupChatDialogDetail gcDialogDetail = (SGLocalRPC.LGroupChatDialogDetail) DistributionCenter.getInstance().getDialogDetail(mDialogId);
            if (gcDialogDetail == null) {
                return null;
            }
            long cliuin = UserConfigCenter.getInstance().getClientUserUin();
            // The member map is cloned and the client removed from the copy, so the loop below
            // never puts the client in the ignore set and the cached map is left unchanged.
            HashMap<Long, GroupMember> member = (HashMap) gcDialogDetail.members.clone();
            member.remove(cliuin);
            mIgnoreIds = new HashSet<>();
            //群主不需要做忽略
            if (gcDialogDetail.adminIdList != null && gcDialogDetail.adminIdList.contains(cliuin)) {
                return mIgnoreIds;
            }
            // Iterates over a copy of the keys, so the loop does not walk the key set of the map
            // it reads from.
            Set<Long> keys = new HashSet<Long>();
            keys.addAll(member.keySet());
            for (long uin : keys) {
                if (gcDialogDetail.adminIdList != null && gcDialogDetail.adminIdList.contains(uin)) {
                    mIgnoreIds.add(uin);
                } else if (member.get(uin).referenceUid != cliuin) {
                    mIgnoreIds.add(uin);
                }
            }
        }
        return mIgnoreIds;
    }

    @Override
    public Observable<List> getListData() {
        return SelectContactDataCenter.getMemberList(mDialogId, true, getIgnoreListData(), (byte) 3);
    }

    @Override
    public void complete(BaseActivity activity, Object obj) {
        if (obj == null) {
            return;
        }
        if (obj instanceof Collection) {
            ArrayList<Long> userIds = new ArrayList<>((Collection) obj);
            deleteContactPress(activity, userIds);
        }
    }

    @Override
    public boolean isUserOperation() {
        return false;
    }

    @Override
    public int getMaxOperationCount() {
        // No upper limit on how many members can be picked, which is why the over-limit tip is
        // empty.
        return Integer.MAX_VALUE;
    }

    @Override
    public String getOverMaxOperationCountTip() {
        return "";
    }

    @Override
    public Observable<List> search(List list, String search) {
        return SelectContactDataCenter.searchGroupMember(list, search);
    }

    @Override
    public boolean isAdminTagEnable() {
        return true;
    }

    @Override
    public String resetHeaderName(String name, Object model) {
        if (model instanceof GroupMember) {
            GroupMember groupMember = (GroupMember) model;
            if (groupMember.admin) {
                name = LocaleController.getString(R.string.Admin);
            }
        }
        return name;
    }

    @Override
    public View resetAdapterHeaderView(TextView headTitleTv, Object model) {
        // A null model passes through with the view unchanged, and a non-admin member leaves
        // whatever text the view already holds.
        GroupMember groupMember = (GroupMember) model;
        if (groupMember != null) {
            if (groupMember.admin) {
                headTitleTv.setText(R.string.Admin);
            }
        }
        return headTitleTv;
    }

    /**
     * An empty selection stops here. The delete request is sent only when the group detail and its
     * member map are cached.
     */
    private void deleteContactPress(BaseActivity activity, ArrayList<Long> selectUserIdList) {
        int n = selectUserIdList.size();
        if (n == 0) {
            return;
        }

        SGLocalRPC.LGroupChatDialogDetail mChatSectionDetail = (SGLocalRPC.LGroupChatDialogDetail) DistributionCenter.getInstance().getDialogDetail(mDialogId);
        if (mChatSectionDetail != null && mChatSectionDetail.members != null) {
            boolean needPrefix = false;
            StringBuffer sb = new StringBuffer();
            sb.append(LocaleController.getString("Delete", R.string.Delete) + "  ");

            for (long uin : selectUserIdList) {
                if (needPrefix) {
                    sb.append(",");
                } else {
                    needPrefix = true;
                }
                GroupMember groupMember = mChatSectionDetail.members.get(uin);
                if (groupMember != null) {
                    String userName = DistributionCenter.getInstance().getUserName(mDialogId, groupMember.memberUid, true);
                    sb.append(userName);
                } else {
                    needPrefix = false;
                }
            }

            sb.append("?");

            deleteGroupChatUser(activity, selectUserIdList);
        }

    }

    /**
     * Shows the loading dialog before the request; deleteInternal hides it once the result code
     * arrives.
     */
    private void deleteGroupChatUser(BaseActivity activity, ArrayList<Long> selectUserIdList) {
        if (selectUserIdList == null || selectUserIdList.isEmpty()) {
            return;
        }
        activity.showLoadingProgressDialog();
        // The request is built and sent when the stream is subscribed on the io scheduler; the
        // network callback pushes the response into the stream, so the map below runs on whichever
        // thread delivers that callback.
        Observable.create(new ObservableOnSubscribe<Response<SGGroupChatRpc.DeleteGroupChatUserResp>>() {
            @Override
            public void subscribe(ObservableEmitter<Response<SGGroupChatRpc.DeleteGroupChatUserResp>> e) throws Exception {
                final SGGroupChatRpc.DeleteGroupChatUserReq.Builder deleteGroupChatUser = SGGroupChatRpc.DeleteGroupChatUserReq.newBuilder();
                deleteGroupChatUser.setGroupId(mDialogId);
                deleteGroupChatUser.addAllMemberUid(selectUserIdList);
                NettyEndpoint.getInstance().sendRequest(deleteGroupChatUser.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        e.onNext(response);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).map(new Function<Response<SGGroupChatRpc.DeleteGroupChatUserResp>, Integer>() {
            @Override
            public Integer apply(Response<SGGroupChatRpc.DeleteGroupChatUserResp> response) throws Exception {
                // Local state changes only when both the transport code and the server code are
                // zero.
                if (response.errorCode == 0 && response.resp != null && response.resp.getErrorCode() == 0) {
                    SGGroupChatRpc.DeleteGroupChatUserResp resp = response.resp;

                    SGLocalRPC.LGroupChatDialogDetail mChatSectionDetail = (SGLocalRPC.LGroupChatDialogDetail) DistributionCenter.getInstance().getDialogDetail(mDialogId);
                    mChatSectionDetail.dialogTitle = resp.getGroupTitle();
                    // The member count drops by the number of selected ids, e.g. 10 members with 3
                    // deleted leaves 7, and each id is then removed from the member map.
                    mChatSectionDetail.totalMemberNumber -= selectUserIdList.size();
                    for (long uin : selectUserIdList) {
                        mChatSectionDetail.members.remove(uin);
                    }
                    // The detail is saved before the dialog copies its title and count, and the
                    // member-update event goes out only after both are saved, so listeners see the
                    // new state.
                    DistributionCenter.getInstance().putDialogDetailAndDB(mChatSectionDetail);

                    LDialog dialog = DistributionCenter.getInstance().getOrCreateDialog(mDialogId);
                    dialog.dialogTitle = resp.getGroupTitle();
                    dialog.totalMemberNumber = mChatSectionDetail.totalMemberNumber;

                    DistributionCenter.getInstance().putDialogAndDB(dialog);
                    EventBus.getDefault().post(new DialogEvent(mDialogId, DialogEvent.EVENT_DIALOG_DETAIL_MEMBER_UPDATE, mChatSectionDetail));
                }
                // The server code is passed on when the transport code is 0; otherwise the
                // transport code is passed on.
                return response.errorCode == 0 && response.resp != null ? response.resp.getErrorCode() : response.errorCode;
            }
        }).observeOn(AndroidSchedulers.mainThread()).compose(activity.bindUntilEvent(ActivityEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread()).subscribe(new ConsumerObserver<Integer>() {
            @Override
            public void onNext(Integer errorCode) {
                deleteInternal(activity, errorCode);
            }
        });
    }

    /**
     * Runs on the main thread. A zero code closes the picker. Any other code goes to
     * ChatUtils.handleTimeoutException first, and the generic failure alert appears only when that
     * returns false.
     */
    private void deleteInternal(BaseActivity activity, Integer errorCode) {
        activity.hideLoadingProgressDialog();
        if (errorCode == 0) {
            activity.finish();
        } else if (!ChatUtils.handleTimeoutException(activity, errorCode)) {
            activity.showAlertDialog(LocaleController.getString("DeleteGroupMemberFail", R.string.DeleteGroupMemberFail));
        }
    }
}
