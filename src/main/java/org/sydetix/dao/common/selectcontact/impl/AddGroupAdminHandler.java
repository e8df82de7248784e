/*
 * Configures the shared contact-selection screen for choosing group members to make group admins.
 * The list holds the group's members, and the ids of the current admins are passed along with it.
 * Several members can be picked with no upper limit. On confirm, the chosen ids go to the server
 * in an AddGroupChatAdminReq for mDialogId. The request is built on an io thread and yields
 * exactly one error code. That code is handled on the main thread while the activity is alive: on
 * success the screen finishes with the ids as its result, otherwise it shows an alert.
 */
package org.sydetix.dao.common.selectcontact.impl;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.dao.common.selectcontact.AbstractSelectContactHandler;
import org.sydetix.dao.common.selectcontact.SelectContactDataCenter;
import org.sydetix.foundation.db.greendao.bean.LDialog;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGGroupChatRpc;
import org.telegram.sgnet.SGLocalRPC;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

public class AddGroupAdminHandler extends AbstractSelectContactHandler {

    /**
     * dialogId becomes mDialogId, the group whose members are listed and whose admins are changed.
     */
    public AddGroupAdminHandler(long dialogId) {
        super(dialogId);
    }

    @Override
    public void setupHeaderView(final BaseActivity activity, Toolbar toolbar, TextView tvTitle) {
        tvTitle.setText(R.string.SetGroupAdmin);
    }

    @Override
    public String getMenuText() {
        return LocaleController.getString(R.string.Finish);
    }

    @Override
    public boolean isMultOperation() {
        return true;
    }

    @Override
    public Set<Long> getIgnoreListData() {
        return null;
    }

    @Override
    public Observable<List> getListData() {
        // Collects the current admin ids from the cached dialog detail. If no detail is cached or
        // it has no admin list, an empty set is passed on. The cast requires the cached detail for
        // mDialogId to be a group detail, or it throws ClassCastException.
        Set<Long> adminIds = new HashSet<>();
        SGLocalRPC.LGroupChatDialogDetail detail = (SGLocalRPC.LGroupChatDialogDetail) DistributionCenter.getInstance().getDialogDetail(mDialogId);
        if (detail != null && detail.adminIdList != null) {
            adminIds.addAll(detail.adminIdList);
        }

        return SelectContactDataCenter.getMemberList(mDialogId, true, adminIds, (byte) 1);
    }

    @Override
    public void complete(BaseActivity activity, Object obj) {
        if (obj == null) {
            return;
        }

        // Only a Collection result is acted on; anything else is ignored. Its elements are taken
        // to be Long ids, and copying them into a new ArrayList gives the request and the result
        // intent a list of their own.
        if (obj instanceof Collection) {
            final ArrayList<Long> selectUserIdList = new ArrayList<>((Collection<Long>) obj);
            updateGroupAdmin(activity, selectUserIdList);
        }
    }

    @Override
    public boolean isUserOperation() {
        return false;
    }

    @Override
    public int getMaxOperationCount() {
        // No real cap applies, so getOverMaxOperationCountTip can return an empty string.
        return Integer.MAX_VALUE;
    }

    @Override
    public String getOverMaxOperationCountTip() {
        return "";
    }

    @Override
    public Observable<List> search(List dataSource, String searchTxt) {
        return SelectContactDataCenter.searchGroupMember(dataSource, searchTxt);
    }

    private void updateGroupAdmin(final BaseActivity activity, final ArrayList<Long> selectUserIdList) {
        // An empty selection returns before the loading dialog appears, so there is nothing to
        // hide.
        if (selectUserIdList == null || selectUserIdList.isEmpty()) {
            return;
        }

        activity.showLoadingProgressDialog();

        // The network callback calls onNext once and never onComplete. Because of
        // bindUntilEvent(DESTROY), the subscriber stops receiving once the activity is destroyed,
        // so updateGroupAdminInternal will not run on a dead activity.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> e) throws Exception {

                SGGroupChatRpc.AddGroupChatAdminReq.Builder req = SGGroupChatRpc.AddGroupChatAdminReq.newBuilder();
                req.setGroupId(mDialogId);
                req.addAllMemberUid(selectUserIdList);

                NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        // Success needs both the transport errorCode and the response's own error
                        // code to be 0. Only then is the dialog detail reloaded, so the cached
                        // admin list picks up the new admins.
                        if (response.errorCode == 0 && response.resp != null && ((SGGroupChatRpc.AddGroupChatAdminResp) response.resp).getErrorCode() == 0) {
                            LDialog dialog = DistributionCenter.getInstance().getOrCreateDialog(mDialogId);
                            DistributionCenter.getInstance().loadDialogDetail(dialog);
                        }

                        // The server's code wins whenever a response body exists, even if the
                        // transport code is nonzero; otherwise the transport code is used. For
                        // example, transport 0 with a response code of 5 emits 5.
                        if (response.resp != null) {
                            e.onNext(((SGGroupChatRpc.AddGroupChatAdminResp) response.resp).getErrorCode());
                        } else {
                            e.onNext(response.errorCode);
                        }
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .compose(activity.<Integer>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer errorCode) throws Exception {
                        updateGroupAdminInternal(activity, selectUserIdList, errorCode);
                    }
                });
    }

    private void updateGroupAdminInternal(final BaseActivity activity, ArrayList<Long> selectUserIdList, Integer errorCode) {
        // The loading dialog shown in updateGroupAdmin is hidden here on every path, including the
        // timeout path that returns early.
        activity.hideLoadingProgressDialog();

        if (errorCode == 0) {
            final Intent data = new Intent();
            // The caller receives the ids sent to the server under the "result" extra, together
            // with RESULT_OK.
            data.putExtra("result", selectUserIdList);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();

        } else {
            // When the timeout handler deals with the code, it returns true and the generic
            // failure alert is not shown.
            if (ChatUtils.handleTimeoutException(activity, errorCode)) {
                return;
            }
            activity.showAlertDialog(LocaleController.getString("AddGroupAdminFail", R.string.AddGroupAdminFail));
        }
    }
}
