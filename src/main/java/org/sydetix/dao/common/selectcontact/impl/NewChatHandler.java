/*
 * Drives the new-chat mode of the contact picker over the user's contacts, allowing up to 200
 * picks. complete turns the selection into either a private chat or a new group. A private chat is
 * returned at once as the activity result. A group is created by a network request, then stored
 * locally as a new dialog with a composed avatar, and its id is returned the same way.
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
import io.reactivex.functions.Function;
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
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.common.selectcontact.AbstractSelectContactHandler;
import org.sydetix.dao.common.selectcontact.SelectContactDataCenter;
import org.sydetix.foundation.db.greendao.bean.LDialog;
import org.sydetix.foundation.utils.ConsumerObserver;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGGroupChatRpc;
import org.telegram.sgnet.SGLocalRPC;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

public class NewChatHandler extends AbstractSelectContactHandler {

    public NewChatHandler(long dialogId) {
        super(dialogId);
    }

    @Override
    public void setupHeaderView(BaseActivity activity, Toolbar selectContactToolbar, TextView selectContactTitle) {
        selectContactTitle.setText(R.string.Friends);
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
        return null;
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
            ArrayList<Long> userIds = new ArrayList<>((Collection) obj);
            if (userIds.size() == 1) {// 如果只有 一个就是单人聊天
                long userId = userIds.get(0);
                gotoPrivateChat(activity, userId);
            } else if (userIds.size() == 2) {// 如果是两个，并且有我就可以直接进入单聊
                long clientUin = UserConfigCenter.getInstance().getClientUserUin();
                if (userIds.contains(clientUin)) {
                    // clientUin is a primitive long, so this call boxes it and resolves to
                    // remove(Object): it removes the value, not an index.
                    userIds.remove(clientUin);
                    long uin = userIds.get(0);
                    gotoPrivateChat(activity, uin);
                } else {
                    createGroupChatDialog(activity, userIds);
                }
            } else {
                createGroupChatDialog(activity, userIds);
            }
        }
    }

    @Override
    public boolean isUserOperation() {
        return true;
    }

    @Override
    public int getMaxOperationCount() {
        // Selections above 200 are refused with the group-capacity tip below.
        return 200;
    }

    @Override
    public String getOverMaxOperationCountTip() {
        return LocaleController.getString(R.string.GroupMemberReachCapacity);
    }

    @Override
    public Observable<List> search(List list, String search) {
        return SelectContactDataCenter.searchUser(list, search,false);
    }

    /**
     * Hands the chosen user back to the caller as the activity result, with groupFlag false, and
     * closes the picker.
     */
    private void gotoPrivateChat(BaseActivity activity, long uin) {
        final Intent intent = new SGIntent("org.sydetix.dao.dialogs.SGChatActivity");
        intent.putExtra("dialogId", uin);
        intent.putExtra("groupFlag", false);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * The loading dialog opened here is hidden in createGroupChatInternal. The request carries
     * only the member uids.
     */
    private void createGroupChatDialog(BaseActivity activity, ArrayList<Long> userIds) {
        activity.showLoadingProgressDialog();
        Observable.create(new ObservableOnSubscribe<Response<SGGroupChatRpc.CreateGroupChatDialogResp>>() {
            @Override
            public void subscribe(ObservableEmitter<Response<SGGroupChatRpc.CreateGroupChatDialogResp>> e) throws Exception {
                SGGroupChatRpc.CreateGroupChatDialogReq.Builder req = SGGroupChatRpc.CreateGroupChatDialogReq.newBuilder();
                req.addAllMemberUid(userIds);
                NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        e.onNext(response);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).map(new Function<Response<SGGroupChatRpc.CreateGroupChatDialogResp>, Response<SGGroupChatRpc.CreateGroupChatDialogResp>>() {//后台添加
            @Override
            public Response<SGGroupChatRpc.CreateGroupChatDialogResp> apply(Response<SGGroupChatRpc.CreateGroupChatDialogResp> response) throws Exception {
                if (response.errorCode == 0 && response.resp != null) {
                    if (response.resp.getErrorCode() == 0) {
                        SGGroupChatRpc.CreateGroupChatDialogResp resp = response.resp;

                        // The new group is stamped with the current time as its latest activity.
                        long maxTopTime = System.currentTimeMillis();
                        int memberSize = userIds.size();
                        // The creator is counted as a member even when not picked, so picking 3
                        // others gives a member count of 4.
                        if (!userIds.contains(UserConfigCenter.getInstance().getClientUserUin())) {
                            memberSize = memberSize + 1;
                        }
                        LDialog dialog = new LDialog();
                        dialog.dialogId = resp.getGroupId();
                        dialog.groupFlag = true;
                        dialog.dialogTitle = resp.getGroupTitle();
                        dialog.totalMemberNumber = memberSize;
                        dialog.topMessageSendTime = maxTopTime;

                        ArrayList<String> avatarKeyList = new ArrayList<>();
                        // the group avatar is composed of at most 9 member avatars
                        for (int i = 0, size = userIds.size(); i < size; i++) {
                            if (i >= 9) {
                                break;
                            }
                            // A user missing from the cache adds an empty entry, so the key list
                            // keeps one entry for each member it takes.
                            SGLocalRPC.LUser user = DistributionCenter.getInstance().getUser(userIds.get(i));
                            if (user != null) {
                                avatarKeyList.add(user.smallAvatarUrl);
                            } else {
                                avatarKeyList.add("");
                            }
                        }

                        String groupAvatar = DistributionCenter.getInstance().generateGroupAvatar(dialog.dialogId, avatarKeyList);
                        dialog.smallAvatarUrl = groupAvatar;

                        // The dialog is saved before EVENT_DIALOG_ADD is posted, so listeners can
                        // read it.
                        DistributionCenter.getInstance().putDialogAndDB(dialog);
                        EventBus.getDefault().post(new DialogEvent(dialog.dialogId, DialogEvent.EVENT_DIALOG_ADD, dialog));
                    }

                }
                // The whole response is passed on unchanged, and createGroupChatInternal checks
                // both codes again to choose success or failure.
                return response;
            }
        }).compose(activity.bindUntilEvent(ActivityEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread()).subscribe(new ConsumerObserver<Response<SGGroupChatRpc.CreateGroupChatDialogResp>>() {
            @Override
            public void onNext(Response<SGGroupChatRpc.CreateGroupChatDialogResp> response) {
                createGroupChatInternal(activity, response, userIds);
            }
        });

    }

    /**
     * On success, returns the new group id with groupFlag true as the activity result and closes
     * the picker. Otherwise the timeout handler gets the transport code first, and the generic
     * failure alert appears only when it does not handle it.
     */
    private void createGroupChatInternal(BaseActivity activity, Response<SGGroupChatRpc.CreateGroupChatDialogResp> response, ArrayList<Long> userIds) {
        activity.hideLoadingProgressDialog();
        if (response.errorCode == 0 && response.resp != null && response.resp.getErrorCode() == 0) {
            final Intent intent = new Intent();
            intent.putExtra("dialogId", response.resp.getGroupId());
            intent.putExtra("groupFlag", true);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else if (!ChatUtils.handleTimeoutException(activity, response.errorCode)) {
            activity.showAlertDialog(LocaleController.getString("CreateGroupFail", R.string.CreateGroupFail));
        }
    }
}
