/*
 * Configures the contact-selection screen for adding contacts to an existing group. The list shows
 * contacts, hides the ids from SelectContactDataCenter.getIgnoreList, and allows up to 200 picks.
 * On confirm, an AddGroupChatUserNewReq is sent for mDialogId. If the reply succeeds, the group
 * auth flag is false and a group detail is cached, the cached title, member count and members are
 * updated and written to the database, and a member-update DialogEvent is posted. One error code
 * then reaches the main thread, where the activity finishes or shows an alert.
 */
package org.sydetix.dao.common.selectcontact.impl;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.business.event.DialogEvent;
import org.sydetix.business.trade.DistributionCenter;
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
import org.telegram.sgnet.SGRPC;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

public class AddMemberHandler extends AbstractSelectContactHandler {

    /**
     * dialogId is stored as mDialogId; it identifies both the group the members join and the
     * source of the ignore list.
     */
    public AddMemberHandler(long dialogId) {
        super(dialogId);
    }

    @Override
    public void setupHeaderView(BaseActivity activity, Toolbar toolbar, TextView tvTitle) {
        tvTitle.setText(R.string.AddMember);
    }

    @Override
    public String getMenuText() {
        return LocaleController.getString(R.string.OK);
    }

    @Override
    public boolean isMultOperation() {
        return true;
    }

    @Override
    public Set<Long> getIgnoreListData() {
        // The ignore set is fetched once and cached in mIgnoreIds. Later calls return that same
        // set even if the group's membership changes in the meantime.
        if (mIgnoreIds == null) {
            mIgnoreIds = SelectContactDataCenter.getIgnoreList(mDialogId);
        }
        return mIgnoreIds;
    }

    @Override
    public Observable<List> getListData() {
        return SelectContactDataCenter.getContactList();
    }

    @Override
    public void complete(BaseActivity activity, Object obj) {
        if (obj == null) {
            return;
        }

        if (obj instanceof Collection) {
            // Copies the picked ids. Unlike AddGroupAdminHandler, there is no empty check before
            // sending, so an empty collection still produces a request.
            ArrayList<Long> selectUserIdList = new ArrayList<>((Collection<Long>) obj);
            addMember(activity, selectUserIdList);
        }
    }

    @Override
    public boolean isUserOperation() {
        return true;
    }

    @Override
    public int getMaxOperationCount() {
        // Selection is capped at 200; the capacity tip below is the text paired with that cap.
        return 200;
    }

    @Override
    public String getOverMaxOperationCountTip() {
        return LocaleController.getString(R.string.GroupMemberReachCapacity);
    }

    @Override
    public Observable<List> search(List dataSource, String searchTxt) {
        return SelectContactDataCenter.searchUser(dataSource, searchTxt, false);
    }

    private void addMember(final BaseActivity activity, final ArrayList<Long> selectUserIdList) {
        // The loading dialog is shown here and hidden only in addMemberInternal, once the error
        // code arrives.
        activity.showLoadingProgressDialog();

        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> e) throws Exception {

                SGGroupChatRpc.AddGroupChatUserNewReq.Builder request = SGGroupChatRpc.AddGroupChatUserNewReq.newBuilder();
                request.setGroupId(mDialogId);
                request.addAllMemberUid(selectUserIdList);

                NettyEndpoint.getInstance().sendRequest(request.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        // Both the transport code and the reply's code must be 0 before any local
                        // state is touched.
                        if (response.errorCode == 0 && response.resp != null && ((SGGroupChatRpc.AddGroupChatUserNewResp) response.resp).getErrorCode() == 0) {

                            SGGroupChatRpc.AddGroupChatUserNewResp resp = (SGGroupChatRpc.AddGroupChatUserNewResp) response.resp;

                            // When getGroupAuthFlag is true, no local update happens; only the
                            // error code is emitted below.
                            if (!resp.getGroupAuthFlag() && DistributionCenter.getInstance().getDialogDetail(mDialogId) != null) {
                                // Without a cached group detail for mDialogId nothing local
                                // changes here.
                                SGLocalRPC.LGroupChatDialogDetail groupDetail = (SGLocalRPC.LGroupChatDialogDetail) DistributionCenter.getInstance().getDialogDetail(mDialogId);
                                groupDetail.dialogTitle = resp.getGroupTitle();
                                // The count grows by the number of members in the reply, not by
                                // the number picked. For example, 10 members plus a reply listing
                                // 3 gives 13.
                                groupDetail.totalMemberNumber += resp.getGroupMemberList().size();

                                for (SGGroupChatRpc.GroupMember groupMember : resp.getGroupMemberList()) {
                                    GroupMember member = SGRPC.convert(groupMember);
                                    // The members map is keyed by memberUid, so a uid already
                                    // present is overwritten rather than duplicated, although the
                                    // count above still rises for it.
                                    groupDetail.members.put(member.memberUid, member);
                                }

                                // The detail is stored first, and the dialog then copies its title
                                // and count, so the two stored records agree.
                                DistributionCenter.getInstance().putDialogDetailAndDB(groupDetail);

                                LDialog dialog = DistributionCenter.getInstance().getOrCreateDialog(mDialogId);
                                dialog.dialogTitle = groupDetail.dialogTitle;
                                dialog.totalMemberNumber = groupDetail.totalMemberNumber;
                                DistributionCenter.getInstance().putDialogAndDB(dialog);

                                // The event carries the updated detail and is posted from the
                                // network callback thread, not the main thread.
                                EventBus.getDefault().post(new DialogEvent(mDialogId, DialogEvent.EVENT_DIALOG_DETAIL_MEMBER_UPDATE, groupDetail));
                            }
                        }

                        // Prefers the reply's error code whenever a reply exists and falls back to
                        // the transport code, the same rule AddGroupAdminHandler uses.
                        if (response.resp != null) {
                            e.onNext(((SGGroupChatRpc.AddGroupChatUserNewResp) response.resp).getErrorCode());
                        } else {
                            e.onNext(response.errorCode);
                        }
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .compose(activity.<Integer>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerObserver<Integer>() {
                    @Override
                    public void onNext(Integer errorCode) {
                        addMemberInternal(activity, errorCode);
                    }
                });
    }

    private void addMemberInternal(BaseActivity activity, Integer errorCode) {
        activity.hideLoadingProgressDialog();

        if (errorCode == 0) {
            // On success the activity just finishes, without setting a result.
            activity.finish();
        } else {
            // A code taken by the timeout handler skips the generic failure alert.
            if (ChatUtils.handleTimeoutException(activity, errorCode)) {
                return;
            }
            activity.showAlertDialog(LocaleController.getString("AddGroupMemberFail", R.string.AddGroupMemberFail));
        }
    }

}
