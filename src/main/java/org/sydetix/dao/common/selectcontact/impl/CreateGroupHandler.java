/*
 * Configures the contact-selection screen for starting a group from contacts. The ignore set, made
 * of mDialogId when nonzero plus the client user's uin, is hidden from the list and then added
 * back to the selection on confirm. A resulting list of one id, or of two ids that include the
 * client, opens a private chat instead of creating a group. Otherwise a CreateGroupChatDialogReq
 * is sent. On success, a map step on the io thread saves a local LDialog with a generated avatar
 * and posts a DialogEvent. The main thread then opens the new chat or shows an alert.
 */
package org.sydetix.dao.common.selectcontact.impl;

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
import java.util.HashSet;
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

public class CreateGroupHandler extends AbstractSelectContactHandler {

    public CreateGroupHandler(long dialogId) {
        super(dialogId);
    }

    @Override
    public void setupHeaderView(final BaseActivity activity, Toolbar toolbar, TextView tvTitle) {
        // Only the title depends on mDialogId here: nonzero shows AddMember, and zero shows
        // NewGroup.
        if (mDialogId != 0L) {
            tvTitle.setText(R.string.AddMember);
        } else {
            tvTitle.setText(R.string.NewGroup);
        }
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
        // Built once and cached. It holds mDialogId when that is nonzero, plus the client's uin,
        // so neither can be picked from the list.
        if (mIgnoreIds == null) {
            mIgnoreIds = new HashSet<>();
            if (0L != mDialogId) {
                mIgnoreIds.add(mDialogId);
            }
            mIgnoreIds.add(UserConfigCenter.getInstance().getClientUserUin());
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
            final ArrayList<Long> selectUserIdList = new ArrayList<>((Collection<Long>) obj);
            // The ignored ids are appended, so every request includes the client and, when
            // nonzero, mDialogId. For example, with mDialogId 0 and contact A picked, the list
            // becomes [A, self].
            selectUserIdList.addAll(getIgnoreListData());

            // Since the client's uin is always appended, size 1 means nothing was picked and
            // mDialogId was 0. In that case the list is just the client's uin, which is what gets
            // opened.
            if (selectUserIdList.size() == 1) {
                gotoPrivateChat(activity, selectUserIdList.get(0));
                return;
            }

            if (selectUserIdList.size() == 2) {
                long clientUin = UserConfigCenter.getInstance().getClientUserUin();
                // Continuing the example, [A, self] contains the client, so self is removed and a
                // private chat with A opens instead of a one-person group.
                if (selectUserIdList.contains(clientUin)) {
                    // Removes the element equal to the uin, which is its first occurrence, leaving
                    // the other participant at index 0.
                    selectUserIdList.remove(Long.valueOf(clientUin));
                    gotoPrivateChat(activity, selectUserIdList.get(0));
                    return;
                }
            }

            createGroupChatDialog(activity, selectUserIdList);
        }

    }

    @Override
    public boolean isUserOperation() {
        return true;
    }

    @Override
    public int getMaxOperationCount() {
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

    private void gotoPrivateChat(BaseActivity activity, long uin) {
        // Opens the chat by action name through SGIntent. CLEAR_TOP and finish() together take the
        // selector off the back stack.
        Intent intent = new SGIntent("org.sydetix.dao.dialogs.SGChatActivity");
        intent.putExtra("dialogId", uin);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    private void createGroupChatDialog(final BaseActivity activity, final ArrayList<Long> userIds) {
        activity.showLoadingProgressDialog();

        // The whole Response is emitted so both the map step and the subscriber can inspect its
        // codes.
        Observable.create(new ObservableOnSubscribe<Response<SGGroupChatRpc.CreateGroupChatDialogResp>>() {
            @Override
            public void subscribe(final ObservableEmitter<Response<SGGroupChatRpc.CreateGroupChatDialogResp>> e) throws Exception {

                SGGroupChatRpc.CreateGroupChatDialogReq.Builder req = SGGroupChatRpc.CreateGroupChatDialogReq.newBuilder();
                req.addAllMemberUid(userIds);

                NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        e.onNext(response);
                    }
                });

            }
        }).subscribeOn(Schedulers.io())
                .map(new Function<Response<SGGroupChatRpc.CreateGroupChatDialogResp>, Response<SGGroupChatRpc.CreateGroupChatDialogResp>>() {
                    @Override
                    public Response<SGGroupChatRpc.CreateGroupChatDialogResp> apply(Response<SGGroupChatRpc.CreateGroupChatDialogResp> response) throws Exception {

                        // Only a full success, with both the transport code and the reply's code
                        // at 0, creates the local dialog. The map runs on the io thread because
                        // observeOn comes after it.
                        if (response.errorCode == 0 && response.resp != null && response.resp.getErrorCode() == 0) {
                            SGGroupChatRpc.CreateGroupChatDialogResp resp = response.resp;

                            // Counts the ids sent, plus one if the client is not among them.
                            // Because the client's uin is appended in complete, [A, B, self] gives
                            // 3.
                            int totalMemberNumber = userIds.size();
                            if (!userIds.contains(UserConfigCenter.getInstance().getClientUserUin())) {
                                totalMemberNumber++;
                            }
                            LDialog dialog = new LDialog();
                            dialog.dialogId = resp.getGroupId();
                            dialog.groupFlag = true;
                            dialog.dialogTitle = resp.getGroupTitle();
                            dialog.totalMemberNumber = totalMemberNumber;
                            // The send time is set to now, so the new dialog carries the current
                            // time as its latest activity.
                            dialog.topMessageSendTime = System.currentTimeMillis();

                            ArrayList<String> avatarKeyList = new ArrayList<>();
                            int size = userIds.size();
                            // At most the first 9 ids feed the avatar; 12 ids would use only
                            // indexes 0 to 8.
                            if (size > 9) {
                                size = 9;
                            }

                            for (int i = 0; i < size; i++) {
                                SGLocalRPC.LUser user = DistributionCenter.getInstance().getUser(userIds.get(i));
                                if (user != null) {
                                    avatarKeyList.add(user.smallAvatarUrl);
                                } else {
                                    // An unknown user still adds an empty key, so each key stays
                                    // at the same index as its user id.
                                    avatarKeyList.add("");
                                }
                            }
                            // The key returned for the new group's id and the collected avatar
                            // keys becomes the dialog's smallAvatarUrl.
                            String groupAvatarKey = DistributionCenter.getInstance().generateGroupAvatar(dialog.dialogId, avatarKeyList);
                            dialog.smallAvatarUrl = groupAvatarKey;

                            // The dialog is stored before the DialogEvent is posted, so it is
                            // already in place when the event is posted.
                            DistributionCenter.getInstance().putDialogAndDB(dialog);

                            EventBus.getDefault().post(new DialogEvent(dialog.dialogId, DialogEvent.EVENT_DIALOG_ADD, dialog));
                        }

                        // The response passes through unchanged, so the main-thread step can
                        // repeat the same success check.
                        return response;
                    }
                })
                .compose(activity.<Response<SGGroupChatRpc.CreateGroupChatDialogResp>>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerObserver<Response<SGGroupChatRpc.CreateGroupChatDialogResp>>() {
                    @Override
                    public void onNext(Response<SGGroupChatRpc.CreateGroupChatDialogResp> response) {
                        createGroupChatInternal(activity, response, userIds);
                    }
                });
    }

    private void createGroupChatInternal(final BaseActivity activity, Response<SGGroupChatRpc.CreateGroupChatDialogResp> response, ArrayList<Long> userIds) {
        activity.hideLoadingProgressDialog();

        // The same three-part success test as the map step, so navigation happens only when the
        // local dialog was saved.
        if (response.errorCode == 0 && response.resp != null && response.resp.getErrorCode() == 0) {
            Intent intent = new SGIntent("org.sydetix.dao.dialogs.SGChatActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The chat is opened by the group id the server returned, not by mDialogId.
            intent.putExtra("dialogId", response.resp.getGroupId());
            activity.startActivity(intent);

            activity.finish();

        } else {
            // Only the transport code goes to the timeout handler; a failure reported by the
            // reply's own code falls through to the alert.
            if (ChatUtils.handleTimeoutException(activity, response.errorCode)) {
                return;
            }
            activity.showAlertDialog(LocaleController.getString("CreateGroupFail", R.string.CreateGroupFail));
        }
    }
}
