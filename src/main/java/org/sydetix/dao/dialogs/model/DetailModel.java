/*
 * Wraps the group and private chat settings actions (message lifetime, burn-after-reading,
 * screenshots, mute, leaving, group contacts, alias, notice, title) and keeps the local cache in
 * step with the server. The Observable-returning methods send a protobuf request through
 * NettyEndpoint when subscribed and turn the reply into a result. The cached LDialog or dialog
 * detail in DistributionCenter is changed only after an error code of 0. The fire-and-forget
 * methods change the cache and database first on the io scheduler, then send the request with no
 * callback. The remaining helpers build group contacts and invitation payloads, order group
 * members, and check whether the current user is an admin or author.
 */
package org.sydetix.dao.dialogs.model;

import android.text.TextUtils;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Message;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.sydetix.business.event.DialogEvent;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.foundation.db.greendao.bean.GroupContact;
import org.sydetix.foundation.db.greendao.bean.GroupMember;
import org.sydetix.foundation.db.greendao.bean.LDialog;
import org.telegram.messenger.SGFileLoader;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGContactRpc;
import org.telegram.sgnet.SGGroupChatRpc;
import org.telegram.sgnet.SGLocalRPC;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGPrivateChatRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

/**
 * Stateless holder of static helpers; all shared state lives in the DistributionCenter,
 * DBOperationCenter and UserConfigCenter singletons it calls.
 */
public class DetailModel {


    /**
     * Nothing is sent until the returned Observable is subscribed, and each subscription sends its
     * own request. Because observeOn comes before map, the cache update runs on the Android main
     * thread.
     */
    public static Observable<Boolean> updateChatDialogMsgLifetimeConfig(final long groupUin, final boolean open) {
        Observable<Boolean> observable = Observable.create(new ObservableOnSubscribe<Response>() {
            @Override
            public void subscribe(final ObservableEmitter<Response> e) throws Exception {
                SGGroupChatRpc.UpdateGroupMessageLifetimeFlagReq.Builder builder = SGGroupChatRpc.UpdateGroupMessageLifetimeFlagReq.newBuilder();
                builder.setGroupId(groupUin);
                builder.setGroupMessageLifetimeFlag(open);
                NettyEndpoint.getInstance().sendRequest(builder.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        // Only onNext is called here, so a subscriber gets one value per server
                        // callback and nothing if the callback never fires.
                        e.onNext(response);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Response, Boolean>() {
                    @Override
                    public Boolean apply(Response response) throws Exception {
                        boolean isSuccess = false;
                        // Success here depends only on the transport-level error code; the
                        // response body is read just for the lifetime value the server assigned.
                        if (response.errorCode == 0) {
                            SGGroupChatRpc.UpdateGroupMessageLifetimeFlagResp resp = (SGGroupChatRpc.UpdateGroupMessageLifetimeFlagResp) response.getResp();
                            SGLocalRPC.LBaseChatDialogDetail detail = DistributionCenter.getInstance().getDialogDetail(groupUin);
                            // The detail is cast to the group type, so groupUin is expected to
                            // identify a group chat. With no cached detail the call still reports
                            // success but leaves the cache unchanged.
                            if (detail != null) {
                                ((SGLocalRPC.LGroupChatDialogDetail) detail).msgLifetimeFlag = open;
                                ((SGLocalRPC.LGroupChatDialogDetail) detail).msgLifetime = resp.getGroupMessageLifetime();
                                DistributionCenter.getInstance().putDialogDetailAndDB(detail);
                            }
                            isSuccess = true;
                        }
                        return isSuccess;
                    }
                });
        return observable;
    }

    /**
     * The same id is sent as a group id when groupFlag is true and as a private-chat destination
     * id otherwise. The stored result is applied to the LDialog, not to the dialog detail.
     */
    public static Observable<Boolean> updateChatDialogBurnAfterReadingConfig(final long groupUin, final boolean groupFlag, final boolean configState, final long burnAfterReadingTime) {
        return Observable.create(new ObservableOnSubscribe<Response>() {
            @Override
            public void subscribe(final ObservableEmitter<Response> e) throws Exception {
                // The raw builder type lets one sendRequest call serve both the group and the
                // private request types.
                GeneratedMessageV3.Builder builder = null;
                if (groupFlag) {
                    SGGroupChatRpc.UpdateGroupChatDialogBurnAfterReadingConfigReq.Builder reqBuilder = SGGroupChatRpc.UpdateGroupChatDialogBurnAfterReadingConfigReq.newBuilder();
                    builder = reqBuilder;
                    reqBuilder.setGroupId(groupUin);
                    reqBuilder.setBurnAfterReadingTime(burnAfterReadingTime);
                    reqBuilder.setBurnAfterReadingFlag(configState);
                } else {
                    SGPrivateChatRpc.UpdatePrivateChatDialogBurnAfterReadingConfigReq.Builder reqBuilder = SGPrivateChatRpc.UpdatePrivateChatDialogBurnAfterReadingConfigReq.newBuilder();
                    builder = reqBuilder;
                    reqBuilder.setDestId(groupUin);
                    reqBuilder.setBurnAfterReadingFlag(configState);
                    reqBuilder.setBurnAfterReadingTime(burnAfterReadingTime);
                }
                NettyEndpoint.getInstance().sendRequest(builder.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        e.onNext(response);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Response, Boolean>() {
                    @Override
                    public Boolean apply(Response response) throws Exception {
                        Boolean isSuccess = false;
                        // Starts from the transport error code, but the error code inside the
                        // response body replaces it when a body is present. For example, a
                        // transport code of 0 with a body code of 5 gives false.
                        int errorCode = response.errorCode;

                        if (response.resp != null) {
                            if (groupFlag) {
                                SGGroupChatRpc.UpdateGroupChatDialogBurnAfterReadingConfigResp resp = (SGGroupChatRpc.UpdateGroupChatDialogBurnAfterReadingConfigResp) response.resp;
                                errorCode = resp.getErrorCode();
                            } else {
                                SGPrivateChatRpc.UpdatePrivateChatDialogBurnAfterReadingConfigResp resp = (SGPrivateChatRpc.UpdatePrivateChatDialogBurnAfterReadingConfigResp) response.resp;
                                errorCode = resp.getErrorCode();
                            }
                        }

                        if (errorCode == 0) {
                            LDialog dialog = DistributionCenter.getInstance().getOrCreateDialog(groupUin);
                            if (dialog != null) {
                                dialog.burnAfterReadingFlag = configState;
                                dialog.burnAfterReadingTime = burnAfterReadingTime;
                                // Turning burn-after-reading on also forces takeScreenshotFlag to
                                // true; turning it off leaves the screenshot flag as it was.
                                if (dialog.burnAfterReadingFlag) {
                                    dialog.takeScreenshotFlag = true;
                                }
                                DistributionCenter.getInstance().putDialogAndDB(dialog);
                            }
                            isSuccess = true;
                        }
                        return isSuccess;
                    }
                });
    }

    /**
     * Same request, reply and map pattern as the burn-after-reading setter, but only
     * takeScreenshotFlag is stored on success.
     */
    public static Observable<Boolean> updateChatDialogScreenshotConfig(final long groupUin, final boolean groupFlag, final boolean configState) {
        return Observable.create(new ObservableOnSubscribe<Response>() {
            @Override
            public void subscribe(final ObservableEmitter<Response> e) throws Exception {
                GeneratedMessageV3.Builder builder = null;
                if (groupFlag) {
                    SGGroupChatRpc.UpdateGroupChatDialogTakeScreenshotConfigReq.Builder reqBuilder = SGGroupChatRpc.UpdateGroupChatDialogTakeScreenshotConfigReq.newBuilder();
                    builder = reqBuilder;
                    reqBuilder.setGroupId(groupUin);
                    reqBuilder.setTakeScreenshotFlag(configState);
                } else {
                    SGPrivateChatRpc.UpdatePrivateChatDialogTakeScreenshotConfigReq.Builder reqBuilder = SGPrivateChatRpc.UpdatePrivateChatDialogTakeScreenshotConfigReq.newBuilder();
                    builder = reqBuilder;
                    reqBuilder.setDestId(groupUin);
                    reqBuilder.setTakeScreenshotFlag(configState);
                }
                NettyEndpoint.getInstance().sendRequest(builder.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        e.onNext(response);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Response, Boolean>() {
                    @Override
                    public Boolean apply(Response response) throws Exception {
                        Boolean isSuccess = false;
                        int errorCode = response.errorCode;
                        // A body error code, when present, overrides the transport code, so a
                        // reply is counted as success only when both report 0.
                        if (response.resp != null) {
                            if (groupFlag) {
                                SGGroupChatRpc.UpdateGroupChatDialogTakeScreenshotConfigResp resp = (SGGroupChatRpc.UpdateGroupChatDialogTakeScreenshotConfigResp) response.resp;
                                errorCode = resp.getErrorCode();
                            } else {
                                SGPrivateChatRpc.UpdatePrivateChatDialogTakeScreenshotConfigResp resp = (SGPrivateChatRpc.UpdatePrivateChatDialogTakeScreenshotConfigResp) response.resp;
                                errorCode = resp.getErrorCode();
                            }
                        }

                        if (errorCode == 0) {
                            LDialog dialog = DistributionCenter.getInstance().getOrCreateDialog(groupUin);
                            if (dialog != null) {
                                dialog.takeScreenshotFlag = configState;
                                DistributionCenter.getInstance().putDialogAndDB(dialog);
                            }
                            isSuccess = true;
                        }
                        return isSuccess;
                    }
                });
    }

    /**
     * Applies the mute flag locally at once and sends the server request afterwards without
     * waiting for or checking the reply. The caller gets no result back.
     */
    public static void updateDialogMuteConfig(long dialogId, boolean isMute) {
        final LDialog dialog = DistributionCenter.getInstance().getOrCreateDialog(dialogId);
        // Set on the caller's thread before any scheduling, so readers of the cached dialog see
        // the new flag right away.
        dialog.muteFlag = isMute;

        Observable.just(dialog).subscribeOn(Schedulers.io()).map(new Function<LDialog, LDialog>() {
            @Override
            public LDialog apply(LDialog lDialog) throws Exception {
                // The dialog is persisted first, then the flag is copied into the cached detail.
                // The detail goes through putDialogDetail, which is a different call from the
                // putDialogDetailAndDB used elsewhere in this class.
                DistributionCenter.getInstance().putDialogAndDB(dialog);
                SGLocalRPC.LBaseChatDialogDetail info = DistributionCenter.getInstance().getDialogDetail(dialog.dialogId);
                if (info != null) {
                    info.muteFlag = dialog.muteFlag;
                    DistributionCenter.getInstance().putDialogDetail(info);
                }
                return dialog;
            }
        }).observeOn(Schedulers.io()).subscribe(new Consumer<LDialog>() {
            @Override
            public void accept(LDialog lDialog) throws Exception {
                Message request;
                // The request type is chosen from the dialog's own groupFlag, so callers do not
                // pass the chat kind for this setting.
                if (dialog.groupFlag) {
                    SGGroupChatRpc.UpdateGroupChatDialogMuteConfigReq.Builder req = SGGroupChatRpc.UpdateGroupChatDialogMuteConfigReq.newBuilder();
                    req.setGroupId(dialog.dialogId);
                    req.setMuteFlag(dialog.muteFlag);
                    request = req.build();
                } else {
                    SGPrivateChatRpc.UpdatePrivateChatDialogMuteConfigReq.Builder req = SGPrivateChatRpc.UpdatePrivateChatDialogMuteConfigReq.newBuilder();
                    req.setDestId(dialog.dialogId);
                    req.setMuteFlag(dialog.muteFlag);
                    request = req.build();
                }
                // A null callback means a server-side failure is never reported back, and the
                // local mute state is not rolled back.
                NettyEndpoint.getInstance().sendRequest(request, null);
            }
        });
    }

    /**
     * Always sends the group-chat leave request. The stream emits the raw error code, and local
     * cleanup runs only when that code is 0. There is no observeOn, so the cleanup and the
     * subscriber both run off the main thread unless the caller adds one.
     */
    public static Observable<Integer> deleteAndLeaveDialog(final long dialogId) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> e) throws Exception {
                SGGroupChatRpc.DeleteAndLeaveGroupChatDialogReq.Builder request = SGGroupChatRpc.DeleteAndLeaveGroupChatDialogReq.newBuilder();
                request.setGroupId(dialogId);
                NettyEndpoint.getInstance().sendRequest(request.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        e.onNext(response.errorCode);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).map(new Function<Integer, Integer>() {
            @Override
            public Integer apply(Integer integer) throws Exception {
                if (integer == 0) {
                    LDialog dialog = DistributionCenter.getInstance().getOrCreateDialog(dialogId);
                    // The dialog is removed from the cache first. The same object is still used
                    // below to decide the group branch and to carry the delete event.
                    DistributionCenter.getInstance().removeDialog(dialog);

                    if (dialog.groupFlag) {
                        SGLocalRPC.LGroupChatDialogDetail detail = (SGLocalRPC.LGroupChatDialogDetail) DistributionCenter.getInstance().getDialogDetail(dialogId);
                        // A group saved as a contact is also removed from the server contact list
                        // and from the local group contact table, so no contact entry is left
                        // pointing at a group the user has left.
                        if (detail != null && detail.groupContactFlag) {
                            SGContactRpc.DeleteGroupContactReq.Builder req = SGContactRpc.DeleteGroupContactReq.newBuilder();
                            req.setGroupId(dialogId);
                            NettyEndpoint.getInstance().sendRequest(req.build(), null);
                            DBOperationCenter.getInstance().deleteGroupContactByGroupId(dialogId);
                        }
                    }
                    // Local cleanup order: messages, file records, the dialog's delete flag set to
                    // 1, the on-disk dialog directory, and finally the event. Listeners therefore
                    // see the delete event only after storage is cleared.
                    DBOperationCenter.getInstance().deleteMessageByDialogId(dialogId);
                    DBOperationCenter.getInstance().deleteFileByDialogId(dialogId);
                    DBOperationCenter.getInstance().updateDialogDeleteFlag(1, dialogId);
                    SGFileLoader.getInstance().deleteDialogDir(dialogId);
                    EventBus.getDefault().post(new DialogEvent(dialogId, DialogEvent.EVENT_DIALOG_DELETE, dialog));

                }
                // Non-zero codes pass through unchanged with nothing deleted, so callers can show
                // the server's error.
                return integer;
            }
        });
    }

    /**
     * Clears the contact flag on the cached detail and deletes the local contact row on an io
     * thread, then sends the delete request without a callback. The local row is deleted even when
     * no detail is cached.
     */
    public static void removeGroupChatToContact(final long dialogId) {
        Observable.just(dialogId).subscribeOn(Schedulers.io()).map(new Function<Long, Long>() {
            @Override
            public Long apply(Long aLong) throws Exception {
                SGLocalRPC.LGroupChatDialogDetail detail = (SGLocalRPC.LGroupChatDialogDetail) DistributionCenter.getInstance().getDialogDetail(dialogId);
                if (detail != null) {
                    detail.groupContactFlag = false;
                    DistributionCenter.getInstance().putDialogDetailAndDB(detail);
                }

                DBOperationCenter.getInstance().deleteGroupContactByGroupId(dialogId);
                return dialogId;
            }
        }).observeOn(Schedulers.io()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                SGContactRpc.DeleteGroupContactReq.Builder builder = SGContactRpc.DeleteGroupContactReq.newBuilder();
                builder.setGroupId(dialogId);
                NettyEndpoint.getInstance().sendRequest(builder.build(), null);
            }
        });
    }

    /**
     * Marks the group as a contact locally and writes a GroupContact row built from the cached
     * detail, then asks the server to save it. The request is sent even when no detail is cached,
     * but the local steps are skipped in that case.
     */
    public static void saveGroupChatToContact(final long dialogId) {
        Observable.just(dialogId).subscribeOn(Schedulers.io()).map(new Function<Long, Long>() {
            @Override
            public Long apply(Long aLong) throws Exception {
                SGLocalRPC.LGroupChatDialogDetail detail = (SGLocalRPC.LGroupChatDialogDetail) DistributionCenter.getInstance().getDialogDetail(dialogId);

                if (detail != null) {
                    detail.groupContactFlag = true;
                    DistributionCenter.getInstance().putDialogDetailAndDB(detail);

                    GroupContact contact = getGroupContactFromDetail(detail);
                    DBOperationCenter.getInstance().replaceGroupContact(contact);
                }
                return dialogId;
            }
        }).observeOn(Schedulers.io()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                SGContactRpc.SaveGroupChatToContactReq.Builder req = SGContactRpc.SaveGroupChatToContactReq.newBuilder();
                req.setGroupId(dialogId);
                NettyEndpoint.getInstance().sendRequest(req.build(), null);
            }
        });


    }

    /**
     * Returns null when there is no detail or the group has no cached members. Otherwise it copies
     * the id, title and member count, plus the small avatar URLs of up to the first 10 members in
     * the map's iteration order.
     */
    private static GroupContact getGroupContactFromDetail(SGLocalRPC.LGroupChatDialogDetail detail) {
        if (detail != null && !detail.members.isEmpty()) {
            GroupContact contact = new GroupContact();
            contact.groupId = detail.dialogId;
            contact.groupTitle = detail.dialogTitle;
            contact.totalMemberNumber = detail.totalMemberNumber;

            if (detail.members != null && !detail.members.isEmpty()) {
                Set<Long> keys = detail.members.keySet();
                ArrayList<String> memberAvatarList = new ArrayList<>();
                // at most 10 member avatars are kept for the contact entry
                Iterator<Long> iterator = keys.iterator();
                // With 25 members the loop stops after 10 avatars; with 3 members it takes all 3.
                while (iterator.hasNext() && memberAvatarList.size() < 10) {
                    long uin = iterator.next();
                    // The value comes from the same map whose keys are being iterated, so every
                    // lookup finds a member. A member with no small avatar adds a null URL to the
                    // list.
                    GroupMember member = detail.members.get(uin);
                    memberAvatarList.add(member.memberSmallAvatarUrl);
                }

                contact.groupMemberSmallAvatarUrlList = memberAvatarList;
            }
            return contact;
        }
        return null;
    }

    /**
     * Only changes the current user's alias in the cached group detail and the database; no
     * request is sent from here. Nothing changes if the current user is not among the cached
     * members.
     */
    public static void updateGroupAlias(long dialogId, String groupAlias) {
        SGLocalRPC.LGroupChatDialogDetail detail = (SGLocalRPC.LGroupChatDialogDetail) DistributionCenter.getInstance().getDialogDetail(dialogId);
        GroupMember member = detail.members.get(UserConfigCenter.getInstance().getClientUserUin());
        if (member != null) {
            member.memberAlias = groupAlias;

            // Put back under the same key, which keeps the member's position in the LinkedHashMap
            // before the detail is saved.
            detail.members.put(UserConfigCenter.getInstance().getClientUserUin(), member);
            DistributionCenter.getInstance().putDialogDetailAndDB(detail);
        }
    }

    /**
     * Stores the notice text and who posted it, and when, on the cached detail. The change stays
     * local, and nothing changes if the detail is not cached.
     */
    public static void updateGroupNotice(long groupUin, String notice, long updateUin, String updateUserAvatar, long updateTime) {
        //本地存储
        SGLocalRPC.LGroupChatDialogDetail detail = (SGLocalRPC.LGroupChatDialogDetail) DistributionCenter.getInstance().getDialogDetail(groupUin);
        if (detail != null) {
            detail.notice = notice;
            detail.noticePostUin = updateUin;
            detail.noticePostUserAvatar = updateUserAvatar;
            detail.noticePostTime = updateTime;
            DistributionCenter.getInstance().putDialogDetailAndDB(detail);
        }
    }

    /**
     * Builds an invitation payload from the cached dialog's title, small avatar and member count,
     * signed with the current user's id and nickname. The avatar field is filled from
     * smallAvatarUrl even though the field name says key.
     */
    public static SGMediaObject createGroupInvitationObject(long dialogId, long createTime) {
        SGMediaObject.GroupInvitation mediaObject = new SGMediaObject.GroupInvitation();
        mediaObject.groupUin = dialogId;
        LDialog dialog = DistributionCenter.getInstance().getOrCreateDialog(dialogId);
        if (dialog != null) {
            mediaObject.groupTitle = dialog.dialogTitle;
            mediaObject.groupAvatarKey = dialog.smallAvatarUrl;
            mediaObject.totalMemberCount = dialog.totalMemberNumber;
        }
        mediaObject.inviteFromUin = UserConfigCenter.getInstance().getClientUserUin();
        mediaObject.inviteFromNickName = UserConfigCenter.getInstance().getCurrentUser().nickName;
        mediaObject.createTime = createTime;
        return mediaObject;
    }

    /**
     * Updates the title on the cached dialog and, when cached, on the group detail. Both are saved
     * to the database so the list and detail screens agree.
     */
    public static void updateGroupTitle(long dialogId, String title) {

        LDialog oldDialog = DistributionCenter.getInstance().getOrCreateDialog(dialogId);
        oldDialog.dialogTitle = title;
        DistributionCenter.getInstance().putDialogAndDB(oldDialog);

        SGLocalRPC.LGroupChatDialogDetail groupDetail = (SGLocalRPC.LGroupChatDialogDetail) DistributionCenter.getInstance().getDialogDetail(dialogId);
        if (groupDetail != null) {
            // An empty or null title marks the group as untitled while the empty value is still
            // stored.
            groupDetail.isUntitled = TextUtils.isEmpty(title);
            groupDetail.dialogTitle = title;
            DistributionCenter.getInstance().putDialogDetailAndDB(groupDetail);

            // A group saved as a contact has its contact row rebuilt, so the contact list shows
            // the new title.
            if (groupDetail.groupContactFlag) {
                DBOperationCenter.getInstance().replaceGroupContact(getGroupContactFromDetail(groupDetail));
            }
        }
    }

    /**
     * Returns a new list; the detail's member map is not reordered. Admins come first and each
     * section is in ascending joinTime.
     */
    public static ArrayList<GroupMember> sortMemberInfo(SGLocalRPC.LGroupChatDialogDetail groupDetail) {
        LinkedHashMap<Long, GroupMember> memberInfos = groupDetail.members;
        ArrayList<GroupMember> memberList = new ArrayList<>();
        memberList.addAll(memberInfos.values());

        if (groupDetail.adminIdList != null && !groupDetail.adminIdList.isEmpty()) {
            int size = groupDetail.adminIdList.size();
            // Walking adminIdList backwards while inserting at index 0 leaves the admins at the
            // front in list order. For example, a list of [7, 3] puts 7 first and then 3.
            for (int i = size - 1; i >= 0; i--) {
                GroupMember adminMember = memberInfos.get(groupDetail.adminIdList.get(i));
                if (adminMember != null) {
                    memberList.remove(adminMember);
                    memberList.add(0, adminMember);
                }
            }
        }

        Comparator<GroupMember> comparator = new Comparator<GroupMember>() {
            @Override
            public int compare(GroupMember lhs, GroupMember rhs) {
                // The comparator ranks by each member's admin flag, not by adminIdList. Members of
                // the same rank are ordered by ascending joinTime, and equal join times compare as
                // 0.
                if ((lhs.admin && rhs.admin) || (!lhs.admin && !rhs.admin)) {
                    if (lhs.joinTime < rhs.joinTime) {
                        return -1;
                    } else if (lhs.joinTime == rhs.joinTime) {
                        return 0;
                    } else {
                        return 1;
                    }
                } else if (lhs.admin && !rhs.admin) {
                    return -1;
                } else if (!lhs.admin && rhs.admin) {
                    return 1;
                }
                return 0;
            }
        };
        // Collections.sort is stable, so members that compare as 0 keep the order from the admin
        // loop above. For example, admin A joined at 50, member B at 10 and admin C at 20 end up
        // as C, A, B.
        Collections.sort(memberList, comparator);
        return memberList;
    }


    /**
     * Every element must be a GroupMember, because each is cast without a type check. Returns true
     * as soon as an entry for the current user has the admin flag, and false for an empty list.
     */
    public static boolean currentUserIsAdmin(ArrayList<Object> members) {
        for (int i = 0; i < members.size(); i++) {
            GroupMember member = (GroupMember) members.get(i);
            if (member.admin && member.memberUid == UserConfigCenter.getInstance().getClientUserUin()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same scan as currentUserIsAdmin, but being the group's author also counts as a match.
     */
    public static boolean currentUserIsAdminOrAuthor(ArrayList<Object> members) {
        for (int i = 0; i < members.size(); i++) {
            GroupMember member = (GroupMember) members.get(i);
            if (member.memberUid == UserConfigCenter.getInstance().getClientUserUin() && (member.admin || member.isAuthor)) {
                return true;
            }
        }
        return false;
    }
}
