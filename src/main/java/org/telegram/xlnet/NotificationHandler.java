/*
 * Applies incoming server notifications to local state, one static method per kind of
 * notification. Dialog and group changes are written to the dialog record through
 * DistributionCenter and persisted, then to the cached dialog detail if one is loaded, and an
 * EventBus event tells listeners to refresh. Where the notification carries only an id, the detail
 * is reloaded instead. Receipts update message state through an Rx call and post a NotifyFeedback
 * when it emits. Voice call notices run on the voice call thread, record a call message and post a
 * VoiceChatEvent. Contact and payment notices are dispatched to the UI thread.
 */
package org.telegram.xlnet;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.sydetix.R;
import org.sydetix.base.core.SGApplication;
import org.sydetix.business.event.DialogEvent;
import org.sydetix.business.event.NotifyFeedback;
import org.sydetix.business.event.SGChatEvent;
import org.sydetix.business.event.VoiceChatEvent;
import org.sydetix.business.receivemsg.ClearMsgLifetimeTask;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.common.view.ReceivePassNotification;
import org.sydetix.dao.contacts.ContactsManager;
import org.sydetix.dao.contacts.bean.ContactEvent;
import org.sydetix.dao.dialogs.model.DialogsModel;
import org.sydetix.dao.utils.BeepPlayer;
import org.sydetix.dao.videocall.VoiceCallService;
import org.sydetix.dao.videocall.manager.VoiceCallTimer;
import org.sydetix.foundation.db.greendao.bean.LDialog;
import org.sydetix.foundation.db.greendao.bean.User;
import org.sydetix.foundation.utils.LogUtil;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.sgnet.SGLocalRPC.LBaseChatDialogDetail;
import org.telegram.sgnet.SGLocalRPC.LGroupChatDialogDetail;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.ui.Components.ForegroundDetector;
import org.telegram.xlnet.XLNotificationObject.CancelPrivateAudioCallNotification;
import org.telegram.xlnet.XLNotificationObject.EndPrivateAudioCallNotification;
import org.telegram.xlnet.XLNotificationObject.RejectPrivateAudioCallNotification;
import org.telegram.xlnet.XLNotificationObject.StartPrivateAudioCallNotification;
import org.telegram.xlnet.XLNotificationObject.TimeOutPrivateAudioCallNotification;
import org.telegram.xlnet.XLNotificationObject.UserUpdateAvatarNotification;

/**
 * 主要接收一些影响UI的消息通知
 */

public class NotificationHandler {
    /**
     * Log tag taken from the class name.
     */
    private static final String TAG = NotificationHandler.class.getSimpleName();

    /**
     * 群成员变更
     *
     * @param chatId
     */
    static void groupUpdateMember(long chatId) {
        // Only the chat id arrives, so the detail is loaded again rather than patched; no event is
        // posted here.
        LDialog dialog = DistributionCenter.getInstance().getOrCreateDialog(chatId);
        DistributionCenter.getInstance().loadDialogDetail(dialog);
    }

    /**
     * 截屏通知
     *
     * @param chatId
     * @param isOpened
     */
    static void switchScreenshotNotification(long chatId, boolean isOpened) {
        // The flag goes to the persisted dialog record first; the detail is touched only if
        // cached, and the DialogEvent is posted only then.
        LDialog dialog = DistributionCenter.getInstance().getOrCreateDialog(chatId);
        dialog.takeScreenshotFlag = isOpened;
        DistributionCenter.getInstance().putDialogAndDB(dialog);

        LBaseChatDialogDetail chatDetail = DistributionCenter.getInstance().getDialogDetail(chatId);
        if (chatDetail != null) {
            chatDetail.takeScreenshotFlag = isOpened;
            DistributionCenter.getInstance().putDialogDetail(chatDetail);

            DialogEvent msgEvent = new DialogEvent(chatId, DialogEvent.EVENT_DIALOG_DETAIL);
            EventBus.getDefault().post(msgEvent);
        }
    }

    /**
     * 阅后即焚通知
     *
     * @param chatId
     * @param isOpened
     */
    static void switchBurnAfterReading(long chatId, boolean isOpened, long burnTime) {
        // Both the flag and the burn time are copied, to the dialog record and to the cached
        // detail, in the same order as the screenshot switch.
        LDialog dialog = DistributionCenter.getInstance().getOrCreateDialog(chatId);
        dialog.burnAfterReadingFlag = isOpened;
        dialog.burnAfterReadingTime = burnTime;
        DistributionCenter.getInstance().putDialogAndDB(dialog);

        LBaseChatDialogDetail chatDetail = DistributionCenter.getInstance().getDialogDetail(chatId);
        if (chatDetail != null) {
            chatDetail.burnAfterReadingFlag = isOpened;
            chatDetail.burnAfterReadingTime = burnTime;
            DistributionCenter.getInstance().putDialogDetail(chatDetail);

            DialogEvent msgEvent = new DialogEvent(chatId, DialogEvent.EVENT_DIALOG_DETAIL);
            EventBus.getDefault().post(msgEvent);
        }
    }

    /**
     * 更新群管理员
     *
     * @param chatId
     */
    static void updateGroupAdminList(long chatId) {
        // Like a member change, only the id arrives, so the detail is reloaded.
        LDialog dialog = DistributionCenter.getInstance().getOrCreateDialog(chatId);
        DistributionCenter.getInstance().loadDialogDetail(dialog);
    }

    /**
     * 用户头像更新
     *
     * @param uin
     * @param object
     */
    static void userUpdateAvatar(long uin, UserUpdateAvatarNotification object) {
        // The dialog is looked up by the user's uin. New avatar URLs go to the dialog record, then
        // to the user store through putUserFromDialog, then an info update event carries the
        // dialog, and finally the contact record is updated if ContactsManager returns one.
        LDialog dialog = DistributionCenter.getInstance().getOrCreateDialog(uin);
        dialog.smallAvatarUrl = object.newSmallAvatarUrl;
        dialog.originalAvatarUrl = object.newOriginalAvatarUrl;
        DistributionCenter.getInstance().putDialogAndDB(dialog);

        DistributionCenter.getInstance().putUserFromDialog(dialog);
        SGChatEvent msgEvent = new SGChatEvent(dialog.dialogId, SGChatEvent.EVENT_SGCHAT_INFO_UPDATE, dialog);
        EventBus.getDefault().post(msgEvent);

        User user = ContactsManager.getInstance().getUserFormUsersOrBlock(uin);
        if (user != null) {
            user.smallAvatarUrl = object.newSmallAvatarUrl;
            user.originalAvatarUrl = object.newOriginalAvatarUrl;
            ContactsManager.getInstance().updateUser(user);
        }
    }

    /**
     * 用户昵称更新
     *
     * @param uin
     * @param newNickName
     */
    static void userUpdateNickName(long uin, final String newNickName) {
        // The new nickname becomes the dialog title and is copied to the user store, the info
        // event and the contact record, as with avatars.
        LDialog dialog = DistributionCenter.getInstance().getOrCreateDialog(uin);
        if (dialog != null) {
            dialog.dialogTitle = newNickName;
            DistributionCenter.getInstance().putDialogAndDB(dialog);
            DistributionCenter.getInstance().putUserFromDialog(dialog);
        }


        SGChatEvent msgEvent = new SGChatEvent(dialog.dialogId, SGChatEvent.EVENT_SGCHAT_INFO_UPDATE, dialog);
        EventBus.getDefault().post(msgEvent);

        User user = ContactsManager.getInstance().getUserFormUsersOrBlock(uin);
        if (user != null) {
            user.nickName = newNickName;
            ContactsManager.getInstance().updateUser(user);
        }
    }

    /**
     * 群聊名称修改
     *
     * @param chatId
     * @param title
     */
    static void updateGroupTitle(long chatId, final String title) {
        // The title reaches the dialog record, the cached group detail and two events: the
        // DialogEvent only when a detail is cached, the SGChatEvent always.
        LDialog dialog = DistributionCenter.getInstance().getOrCreateDialog(chatId);
        dialog.dialogTitle = title;
        DistributionCenter.getInstance().putDialogAndDB(dialog);

        LGroupChatDialogDetail chatDetail = (LGroupChatDialogDetail) DistributionCenter.getInstance().getDialogDetail(chatId);
        if (chatDetail != null) {
            // TextUtils.isEmpty is true for null or empty, so a cleared title marks the group
            // untitled.
            chatDetail.isUntitled = TextUtils.isEmpty(title);
            chatDetail.dialogTitle = title;
            DistributionCenter.getInstance().putDialogDetailAndDB(chatDetail);
            DialogEvent msgEvent = new DialogEvent(chatId, DialogEvent.EVENT_DIALOG_DETAIL, dialog);
            EventBus.getDefault().post(msgEvent);
        }

        SGChatEvent msgEvent = new SGChatEvent(chatId, SGChatEvent.EVENT_SGCHAT_INFO_UPDATE, dialog);
        EventBus.getDefault().post(msgEvent);
    }

    /**
     * 通信录变更
     *
     * @param object
     */
    static void onContactChange(final XLNotificationObject.ContactChangedNotification object) {
        LogUtil.d(TAG, "onContactChange");
        // The contact event is posted on the UI thread with the new count of not-certified
        // contacts.
        AndroidUtilities.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                ContactEvent.post(ContactEvent.Id.ContactChanged, object.newNotCertifiedNum);
            }
        });
    }

    static void updateGroupNotice(long chatId, String notice, long noticePostUin, String noticePostUserAvatar, long noticePostTime) {

        // Only a cached group detail is updated; if none is loaded, the notice is not stored
        // anywhere by this method.
        LGroupChatDialogDetail chatDetail = (LGroupChatDialogDetail) DistributionCenter.getInstance().getDialogDetail(chatId);
        if (chatDetail != null) {
            chatDetail.notice = notice;
            chatDetail.noticePostUin = noticePostUin;
            chatDetail.noticePostUserAvatar = noticePostUserAvatar;
            chatDetail.noticePostTime = noticePostTime;
            DistributionCenter.getInstance().putDialogDetailAndDB(chatDetail);
            DialogEvent msgEvent = new DialogEvent(chatId, DialogEvent.EVENT_DIALOG_DETAIL);
            EventBus.getDefault().post(msgEvent);
        }

    }

    static void updateGroupAuthFlag(long chatId, boolean groupAuthFlag) {

        // Stored only in a cached detail and its database row; no event is posted.
        LGroupChatDialogDetail chatDetail = (LGroupChatDialogDetail) DistributionCenter.getInstance().getDialogDetail(chatId);
        if (chatDetail != null) {
            chatDetail.groupAuthFlag = groupAuthFlag;
            DistributionCenter.getInstance().putDialogDetailAndDB(chatDetail);
        }

    }


    /**
     * 已接收回执,通知改变消息状态
     *
     * @param destId
     * @param msgIds
     */
    static void sendChatArrivalAckNotificationHandle(final long destId, final List<Long> msgIds) {
        // The event is posted from the Rx consumer, so listeners hear about it only after the
        // update emits. Type 0 marks arrival here and 1 marks read in the next method.
        DialogsModel.updateMessageBeenReceive(msgIds).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                EventBus.getDefault().post(new NotifyFeedback(destId, msgIds, 0));
            }
        });
    }

    /**
     * 已读回执,通知改变消息状态
     *
     * @param destId
     * @param msgIds
     */
    static void sendChatReadAckNotificationHandle(final long destId, final List<Long> msgIds) {
        DialogsModel.updateMessageBeenRead(msgIds).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                EventBus.getDefault().post(new NotifyFeedback(destId, msgIds, 1));
            }
        });
    }

    /**
     * An audio status of 1 starts a call; any other status posts a cancel event. When the app is
     * in the background and the current user has voice chat notice turned off, the call is handed
     * to VoiceCallTimer; otherwise the call details are broadcast.
     */
    static void onCallVideoChat(final StartPrivateAudioCallNotification object) {
        AndroidUtilities.runOnVoiceCallThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.e("rd96","onCallVideoChat onCallVideoChat");
                if (1 == object.audioStatus) {
                    if (ForegroundDetector.getInstance().isBackground() && UserConfigCenter.getInstance().getCurrentUser() != null && !UserConfigCenter.getInstance().getCurrentUser().getVoiceChatNotice()) {
                        VoiceCallTimer.getInstance().resetIntent(object);
                    } else {
                        Intent intent = new SGIntent("org.sydetix.dao.videocall.CallBroadcastReceiver");
                        intent.putExtra("channelKey", object.channelKey);
                        intent.putExtra("channelName", object.channelName);
                        intent.putExtra("encryptionSecret", object.encryKey);
                        intent.putExtra("uin", object.destId);
                        // Setting the component makes the broadcast explicit, aimed at the
                        // receiver in this app's own package.
                        intent.setComponent(new ComponentName(SGApplication.applicationContext.getPackageName(), "org.sydetix.dao.videocall.CallBroadcastReceiver"));
                        SGApplication.applicationContext.sendBroadcast(intent);
                    }
                } else {
                    EventBus.getDefault().post(new VoiceChatEvent(object.destId, VoiceChatEvent.EVENT_CANCEL, object));
                }
            }
        });
    }

    static void onRejectAudioCall(final RejectPrivateAudioCallNotification object) {
        AndroidUtilities.runOnVoiceCallThread(() -> {
            // The pending timer intent is cancelled only under the same background condition that
            // created it in onCallVideoChat.
            if (ForegroundDetector.getInstance().isBackground() && UserConfigCenter.getInstance().getCurrentUser() != null && !UserConfigCenter.getInstance().getCurrentUser().getVoiceChatNotice()) {
                VoiceCallTimer.getInstance().cancelIntent();
            }
            DistributionCenter.getInstance().insertVoiceChatMsg(object.destId, false, "", VoiceCallService.CallType.OtherAlreadyReject);
            EventBus.getDefault().post(new VoiceChatEvent(object.destId, VoiceChatEvent.EVENT_REJECT, object));
        });
    }

    static void cancelAudioCall(final CancelPrivateAudioCallNotification object) {
        AndroidUtilities.runOnVoiceCallThread(() -> {
            // The timer intent is cancelled in every case, but the call message is recorded only
            // when VoiceCallService is not running.
            VoiceCallTimer.getInstance().cancelIntent();
            if(!VoiceCallService.isRunning()) {
                DistributionCenter.getInstance().insertVoiceChatMsg(object.destId, true, "", VoiceCallService.CallType.OtherAlreadyCancel);
            }
            EventBus.getDefault().post(new VoiceChatEvent(object.destId, VoiceChatEvent.EVENT_CANCEL, object));
        });
    }

    static void timeoutAudioCall(final TimeOutPrivateAudioCallNotification object) {
        AndroidUtilities.runOnVoiceCallThread(() -> {
            VoiceCallTimer.getInstance().cancelIntent();
            // A timeout always records a did-not-answer message, whether or not the service runs.
            DistributionCenter.getInstance().insertVoiceChatMsg(object.destId, true, "", VoiceCallService.CallType.DidNotAnswer);
            EventBus.getDefault().post(new VoiceChatEvent(object.destId, VoiceChatEvent.EVENT_TIMEOUT, object));
        });
    }

    static void endAudioCall(final EndPrivateAudioCallNotification object) {
        AndroidUtilities.runOnVoiceCallThread(() -> {
            VoiceCallTimer.getInstance().cancelIntent();
            if(!VoiceCallService.isRunning()) {
                DistributionCenter.getInstance().insertVoiceChatMsg(object.destId, true, "", VoiceCallService.CallType.DidNotAnswer);
            }
            EventBus.getDefault().post(new VoiceChatEvent(object.destId, VoiceChatEvent.EVENT_END_CALL, object));
        }, VoiceCallService.isRunning() ? 0 : 1200);
    }

    static void handleMsgLifetime(long chatId, boolean msgLifetimeFlag, long msgLifetime) {

        LBaseChatDialogDetail chatDetail = DistributionCenter.getInstance().getDialogDetail(chatId);
        // With no cached detail the detail is reloaded instead of patched; otherwise the cached
        // detail is treated as a group detail, stored and announced.
        if (chatDetail == null) {
            LDialog dialog = DistributionCenter.getInstance().getOrCreateDialog(chatId);
            DistributionCenter.getInstance().loadDialogDetail(dialog);

        } else {
            LGroupChatDialogDetail  groupChatDialogDetail = (LGroupChatDialogDetail) chatDetail;
            groupChatDialogDetail.msgLifetimeFlag = msgLifetimeFlag;
            groupChatDialogDetail.msgLifetime = msgLifetime;
            DistributionCenter.getInstance().putDialogDetailAndDB(groupChatDialogDetail);
            DialogEvent msgEvent = new DialogEvent(chatId, DialogEvent.EVENT_DIALOG_DETAIL);
            EventBus.getDefault().post(msgEvent);
        }
        // When lifetime is on, a ClearMsgLifetimeTask is scheduled 5 seconds later in either
        // branch.
        if (msgLifetimeFlag) {
            NettyEndpoint.getInstance().submit(new ClearMsgLifetimeTask(chatId, msgLifetime), 5, TimeUnit.SECONDS);
        }
    }

    static void receivePayment(long chatId, String content, final long time, final String jsonString) {

        // Runs on the UI thread after 1000 ms. If no activity is on top at that moment, no sound
        // plays and no notice is shown.
        AndroidUtilities.runOnUIThread(new Runnable() {
            @Override
            public void run() {

                Activity activity = ForegroundDetector.getInstance().getStackTopActivity();
                if (activity != null) {
                    BeepPlayer mBeepPlayer = new BeepPlayer();
                    mBeepPlayer.playAlarm(activity, R.raw.gold_sound);

                    ReceivePassNotification receivePassNotification = new ReceivePassNotification(activity);
                    receivePassNotification.setNotificationContent(jsonString);
                    receivePassNotification.setNotificationTime(time);
                    receivePassNotification.show();
                }
            }
        }, 1000);

    }

}
