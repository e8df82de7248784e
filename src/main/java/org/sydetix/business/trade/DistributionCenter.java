/*
 * Keeps an in-memory cache of users, dialog details and the ordered dialog list, and keeps it in
 * step with the server, the local database and the UI. Most flows send a request through
 * NettyEndpoint, build an LDialog or detail from the response, refresh the user cache (which may
 * queue avatar downloads), write memory before calling DBOperationCenter, and then post an
 * EventBus event. The unread badge is driven by a Flowable whose emitter is captured in the
 * constructor. Group avatars are drawn from up to four member avatars into a 200x200 bitmap,
 * stored under a key built from the group id and an MD5 of the member avatar keys. cleanUp empties
 * every cache and resets the loaded flag.
 */
package org.sydetix.business.trade;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.protobuf.Message;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;
import org.sydetix.R;
import org.sydetix.base.core.SGApplication;
import org.sydetix.business.event.DialogEvent;
import org.sydetix.business.event.SGChatEvent;
import org.sydetix.business.sendmsg.SendMsgBean;
import org.sydetix.business.sendmsg.SendMsgFactory;
import org.sydetix.dao.contacts.ContactsManager;
import org.sydetix.dao.videocall.VoiceCallService;
import org.sydetix.foundation.aliyun.AliyunManager;
import org.sydetix.foundation.cryptography.CryptUtils;
import org.sydetix.foundation.db.greendao.bean.GroupContact;
import org.sydetix.foundation.db.greendao.bean.GroupMember;
import org.sydetix.foundation.db.greendao.bean.LDialog;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.db.greendao.bean.User;
import org.sydetix.foundation.image.avatar.JoinBitmaps;
import org.sydetix.foundation.net.http.bean.gifbean.GifImgBean;
import org.sydetix.foundation.utils.ConsumerSubscriber;
import org.sydetix.foundation.utils.FileUtil;
import org.sydetix.foundation.utils.LogUtil;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.SGFileLoader;
import org.telegram.messenger.ShortcutNumberUtils;
import org.telegram.messenger.support.util.BitmapUtil;
import org.telegram.sgnet.ErrorCode;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGContactRpc;
import org.telegram.sgnet.SGContactRpc.GetGroupContactListReq;
import org.telegram.sgnet.SGContactRpc.GetGroupContactListResp;
import org.telegram.sgnet.SGGroupChatRpc.DeleteGroupChatDialogReq;
import org.telegram.sgnet.SGGroupChatRpc.DeleteGroupChatHistoryReq;
import org.telegram.sgnet.SGGroupChatRpc.DeleteGroupChatMessageReq;
import org.telegram.sgnet.SGGroupChatRpc.GetGroupChatDialogDetailNewReq;
import org.telegram.sgnet.SGGroupChatRpc.GetGroupChatDialogDetailNewResp;
import org.telegram.sgnet.SGGroupChatRpc.RecallGroupChatMessageReq;
import org.telegram.sgnet.SGGroupChatRpc.UpdateGroupChatDialogStickyConfigReq;
import org.telegram.sgnet.SGLocalRPC.LBaseChatDialogDetail;
import org.telegram.sgnet.SGLocalRPC.LGroupChatDialogDetail;
import org.telegram.sgnet.SGLocalRPC.LPrivateChatDialogDetail;
import org.telegram.sgnet.SGLocalRPC.LUser;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGMediaObject.Audio;
import org.telegram.sgnet.SGMediaObject.ChatMsgItem;
import org.telegram.sgnet.SGMediaObject.ChatRecord;
import org.telegram.sgnet.SGMediaObject.GifImage;
import org.telegram.sgnet.SGMediaObject.Image;
import org.telegram.sgnet.SGMediaObject.Location;
import org.telegram.sgnet.SGMediaObject.Video;
import org.telegram.sgnet.SGMediaStore;
import org.telegram.sgnet.SGPrivateChatRpc.DeletePrivateChatDialogReq;
import org.telegram.sgnet.SGPrivateChatRpc.DeletePrivateChatHistoryReq;
import org.telegram.sgnet.SGPrivateChatRpc.DeletePrivateChatMessageReq;
import org.telegram.sgnet.SGPrivateChatRpc.GetBriefDialogListReq;
import org.telegram.sgnet.SGPrivateChatRpc.GetBriefDialogListResp;
import org.telegram.sgnet.SGPrivateChatRpc.GetPrivateChatDialogDetailReq;
import org.telegram.sgnet.SGPrivateChatRpc.GetPrivateChatDialogDetailResp;
import org.telegram.sgnet.SGPrivateChatRpc.RecallPrivateChatMessageReq;
import org.telegram.sgnet.SGPrivateChatRpc.UpdatePrivateChatDialogStickyConfigReq;
import org.telegram.sgnet.SGRPC;
import org.telegram.sgnet.SGRpcStructure.BriefDialog;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

/**
 * 数据分发中心
 */

public class DistributionCenter {

    /**
     * Dialog IDs compared against this split group dialogs from private ones. getOrCreateDialog,
     * deleteMessageInternal, resendMessage and recallMessage treat IDs above it as groups.
     * getUserName and isKick treat IDs below it as private.
     */
    public final static long MIN_GROUP_UIN = 10000000000L;
    /**
     * Caps how many member avatar keys feed a group avatar key. createGroupCircleAvatarBitmap
     * draws at most four of them.
     */
    public final static int MAX_AVATAR_COUNT = 9; // Max avatar count for generate group avatar

    /**
     * Holds the lazily created singleton. It is only written inside the class lock in getInstance.
     */
    private static final AtomicReference<DistributionCenter> INSTANCE = new AtomicReference<>();

    /**
     * Every write to INSTANCE happens under this lock, so whenever get() returns null the
     * compareAndSet succeeds and the loop returns on its first pass. The constructor therefore
     * runs at most once.
     */
    public static DistributionCenter getInstance() {
        for (; ; ) {
            synchronized (DistributionCenter.class) {
                DistributionCenter instance = INSTANCE.get();
                if (instance != null) {
                    return instance;
                }

                instance = new DistributionCenter();
                if (INSTANCE.compareAndSet(null, instance)) {
                    return instance;
                }
            }
        }
    }

    /**
     * Cached pool: it makes new threads on demand and reuses idle ones. It serves fire-and-forget
     * downloads through addAvatarTask and awaited downloads through submitAvatarTask.
     */
    private ExecutorService downloadAvatarTask;

    /**
     * Volatile because network callbacks and UI code read and write it from different threads.
     * cleanUp sets it back to false on logout.
     */
    private volatile boolean isLoadedDialogList = false;

    private class Subscribe implements FlowableOnSubscribe<Integer> {
        @Override
        public void subscribe(FlowableEmitter<Integer> e) throws Exception {

        }
    }

    /**
     * Creating the Flowable here gives the class one long-lived badge pipeline for its whole life.
     * updateTotalUnReadNumber feeds it through flowableEmitter.
     */
    private DistributionCenter() {
        downloadAvatarTask = Executors.newCachedThreadPool();

        // The subscribe body runs on an io thread because of subscribeOn, so flowableEmitter can
        // still be null just after the constructor returns. updateTotalUnReadNumber checks for
        // that. LATEST backpressure keeps only the newest count if the consumer falls behind.
        Flowable.create(new FlowableOnSubscribe<Integer>() {
            @Override
            public void subscribe(FlowableEmitter<Integer> e) throws Exception {
                flowableEmitter = e;
                // The initial -1 fails the consumer's non-negative test, so it only primes the
                // stream and never touches the badge.
                flowableEmitter.onNext(-1); // 初始化
            }
        }, BackpressureStrategy.LATEST).subscribeOn(Schedulers.io())
                .subscribe(new ConsumerSubscriber<>(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // Negative counts are dropped and counts from 0 to 99 are always applied.
                        // A count above 99 is applied only if the last applied count was below 99.
                        // Example: last 50, then 150 is applied and stored; a following 200 is
                        // skipped because 150 is not below 99; a later 80 is applied again.
                        if (integer >= 0 && (integer <= 99 || unReadMsgBadgeCount < 99)) {
                            ShortcutNumberUtils.applyCount(SGApplication.applicationContext, integer);
                            unReadMsgBadgeCount = integer;
                        }
                    }
                }));
    }

    /**
     * Field initializers run before the constructor body, so this null cannot overwrite the
     * emitter stored by the subscription.
     */
    private FlowableEmitter<Integer> flowableEmitter = null;
    /**
     * Last count pushed to the launcher badge; the 99 rule in the consumer reads it.
     */
    private int unReadMsgBadgeCount;

    /**
     * 退出登录后清除数据
     */
    public void cleanUp() {
        // Clears only the in-memory state. The avatar pool and the badge emitter stay alive for
        // the next login. The flag stays false until setLoadedDialogList(true) is called again.
        isLoadedDialogList = false;
        sgUsers.clear();
        sgDialogMap.clear();
        sgDialogDetails.clear();
        sgDialogs.clear();
        thirdImgMap.clear();
    }

    /**
     * Queues work without a result. putUserAndCheckAvatar and checkUserAvatar use it for
     * background avatar downloads.
     */
    public void addAvatarTask(Runnable thread) {
        downloadAvatarTask.execute(thread);
    }

    /**
     * Returns a Future so the caller can wait. downloadAvatarAndGenerateGroupAvatar blocks on
     * these before composing a group avatar.
     */
    public Future<String> submitAvatarTask(Callable<String> thread) {
        return downloadAvatarTask.submit(thread);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 联系人
    ///////////////////////////////////////////////////////////////////////////

    private volatile ConcurrentHashMap<Long, LUser> sgUsers = new ConcurrentHashMap<>();

    /**
     * Reads only the memory cache. Returns null for a uin never put through putLUser,
     * putUserFromDialog or the dialog loaders.
     */
    public LUser getUser(long uin) {
        return sgUsers.get(uin);
    }

    /**
     * Builds a fresh LUser from the stored User rather than updating the cached one, so the cached
     * entry for this uin is replaced by an object holding just these four fields.
     */
    public void putLUser(User user) {
        if (user == null) {
            return;
        }

        LUser lUser = new LUser();
        lUser.uin = user.uin;
        lUser.name = user.nickName;
        lUser.alias = user.alias;
        lUser.smallAvatarUrl = user.smallAvatarUrl;

        putUserAndCheckAvatar(lUser);
    }

    /**
     * Reuses the cached user when one exists, so fields the dialog does not carry, such as alias,
     * survive. Name and avatar are always overwritten from the dialog title and avatar.
     */
    public void putUserFromDialog(LDialog dialog) {
        LUser user = sgUsers.get(dialog.dialogId);
        if (user == null) {
            user = new LUser();
            user.uin = dialog.dialogId;
        }
        user.name = dialog.dialogTitle;
        user.smallAvatarUrl = dialog.smallAvatarUrl;

        putUserAndCheckAvatar(user);
    }

    // 判断头像是否存在, 如果不存在，将启动线程去下载
    public void putUserAndCheckAvatar(LUser user) {
        // A download is queued only when the URL is non-empty and no file exists at its avatar
        // path. If the cached user had a different non-empty URL, that old file is deleted first.
        // The user is always stored, replacing any earlier entry for the uin.
        String fileName = SGFileLoader.getInstance().getAvatarPath(user.smallAvatarUrl);
        if (!TextUtils.isEmpty(user.smallAvatarUrl) && !FileUtil.isFileExist(fileName)) {

            LUser localUser = sgUsers.get(user.uin);
            // 此种情况是同一个人更换了新的头像
            if (localUser != null && !TextUtils.isEmpty(localUser.smallAvatarUrl)
                    && !localUser.smallAvatarUrl.equals(user.smallAvatarUrl)) {
                SGFileLoader.getInstance().deleteAvatarFile(localUser.smallAvatarUrl);
            }

            // The download runs on the pool, so the user is cached before the file exists. Readers
            // must cope with a missing avatar file for a while.
            addAvatarTask(new DownloadAvatarTask(user.smallAvatarUrl, false));
        }

        sgUsers.put(user.uin, user);
    }

    /**
     * Returns true when there is no path or the file already exists. Otherwise it queues a
     * download and returns false, so false means "not on disk yet", not "failed".
     */
    private boolean checkUserAvatar(String smallAvatarUrl) {
        String filename = SGFileLoader.getInstance().getAvatarPath(smallAvatarUrl);
        if (TextUtils.isEmpty(filename) || FileUtil.isFileExist(filename)) {
            return true;
        }

        addAvatarTask(new DownloadAvatarTask(smallAvatarUrl, false));

        return false;
    }
    /**
     * 获取联系人名字
     * @param uin
     * @return
     */
    public String getUserName(long dialogId, long uin) {
        // Same lookup with fullTip set to true, so an unknown user falls back to the encrypted uin
        // instead of an empty string.
        return getUserName(dialogId, uin, true);
    }

    /**
     * Looks names up in order. First the cached LUser. Then, if no alias was found or no user is
     * cached, the contact list, or the block list when the contact is missing. For group dialogs
     * the cached group detail's member entry comes last. An alias found anywhere wins over the
     * name in the final return.
     */
    public String getUserName(long dialogId, long uin, boolean fullTip) {
        String alias = "";
        String name = "";
        // A dialogId of 0 or any value below MIN_GROUP_UIN takes the private path, which never
        // consults group membership.
        if (dialogId == 0 || dialogId < MIN_GROUP_UIN) {
            LUser user = sgUsers.get(uin);
            if (user != null) {
                alias = user.alias;
                name = user.name;
            }

            // A cached user with a name but no alias still reaches the contact lookup. When a
            // contact or blocked user is found, its alias and nickname replace both values, even
            // if those are empty.
            if (TextUtils.isEmpty(alias) || user == null) {
                User contactUser = ContactsManager.getInstance().getContactUserByUid(uin);
                if (contactUser != null) {
                    alias = contactUser.alias;
                    name = contactUser.nickName;
                } else {
                    User blockUser = ContactsManager.getInstance().getBlockUser(uin);
                    if (blockUser != null) {
                        alias = blockUser.alias;
                        name = blockUser.nickName;
                    }
                }
            }
        } else {
            // The group path repeats the private lookup first, so contact aliases take priority
            // over group member aliases.
            LUser user = sgUsers.get(uin);
            if (user != null) {
                alias = user.alias;
                name = user.name;
            }

            if (TextUtils.isEmpty(alias) || user == null) {
                User contactUser = ContactsManager.getInstance().getContactUserByUid(uin);
                if (contactUser != null) {
                    alias = contactUser.alias;
                    name = contactUser.nickName;
                } else {
                    User blockUser = ContactsManager.getInstance().getBlockUser(uin);
                    if (blockUser != null) {
                        alias = blockUser.alias;
                        name = blockUser.nickName;
                    }
                }
            }

            // Only a cached LGroupChatDialogDetail with a members map is consulted. The member's
            // alias is taken as it is. memberName replaces the name only when memberName is
            // non-empty.
            if (TextUtils.isEmpty(alias)) {
                LBaseChatDialogDetail dialog = getDialogDetail(dialogId);
                if (dialog != null) {
                    if (dialog instanceof LGroupChatDialogDetail) {
                        if (((LGroupChatDialogDetail) dialog).members != null) {
                            GroupMember member = ((LGroupChatDialogDetail) dialog).members.get(uin);
                            if (member != null) {
                                alias = member.memberAlias;
                                name = TextUtils.isEmpty(member.memberName) ? name : member.memberName;
                            }
                        }
                    }
                }
            }
        }

        // Used only when every source left both alias and name empty. The two fixed uins get
        // localized strings. Any other uin gets ChatUtils.getEncryptUin when fullTip is true, or
        // stays an empty string when fullTip is false.
        if (TextUtils.isEmpty(alias) && TextUtils.isEmpty(name)) {
            if (uin == 10000) { //客服
                name = LocaleController.getString("AppAssistant", R.string.AppAssistant);
            } else if (uin == 8000000003L) { //消息管理助手
                name = LocaleController.getString("MsgAssistant", R.string.MsgAssistant);
            } else if (fullTip) {
                name = ChatUtils.getEncryptUin(uin);
            }
        }

        // Example: alias "" and name "N" returns "N"; alias "A" and name "N" returns "A".
        return TextUtils.isEmpty(alias) ? name : alias;
    }

    /**
     * 是否被踢
     *
     * @param dialogId
     * @return
     */
    public boolean isKick(long dialogId) {
        // IDs below MIN_GROUP_UIN are never reported as kicked. A group missing from the dialog
        // cache is also reported as not kicked. kickFlag is set and cleared in the
        // loadDialogDetail callback.
        if (dialogId < MIN_GROUP_UIN) {
            return false;
        }
        LDialog dialog = getDialogFromCache(dialogId);
        if (dialog != null) {
            return dialog.kickFlag;
        }

        return false;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 群组
    ///////////////////////////////////////////////////////////////////////////

    private volatile ConcurrentHashMap<Long, LBaseChatDialogDetail> sgDialogDetails = new ConcurrentHashMap<>();

    /**
     * 获取会话详情
     *
     * @param dialogId
     * @return
     */
    public LBaseChatDialogDetail getDialogDetail(long dialogId) {
        // Memory only. Returns null until putDialogDetail, putDialogDetailAndDB,
        // putDialogDetailFromDialog or a loadDialogDetail response has stored the dialog.
        return sgDialogDetails.get(dialogId);
    }

    /**
     * Replaces any detail for the same dialogId without touching the database.
     */
    public void putDialogDetail(LBaseChatDialogDetail detail) {
        sgDialogDetails.put(detail.dialogId, detail);
    }

    /**
     * 保存群详情和群成员信息到数据库
     */
    public void putDialogDetailAndDB(LBaseChatDialogDetail detail) {
        // Memory is updated first, so readers see the new detail even before the database write.
        // Only group details go to replaceGroupInfo; private details stay memory only here.
        sgDialogDetails.put(detail.dialogId, detail);
        if (detail instanceof LGroupChatDialogDetail) {
            DBOperationCenter.getInstance().replaceGroupInfo((LGroupChatDialogDetail) detail);
        }
    }

    /**
     * Builds a detail from an already stored LDialog without a network call. Only the group branch
     * writes to the database, through updateGroupInfo. Only the private branch copies
     * originalAvatarUrl. Both branches end by caching the detail under its dialogId.
     */
    public void putDialogDetailFromDialog(LDialog dialog) {
        LBaseChatDialogDetail detail = null;
        if (dialog.groupFlag) {
            detail = new LGroupChatDialogDetail();
            detail.dialogId = dialog.dialogId;
            detail.dialogTitle = dialog.dialogTitle;
            detail.smallAvatarUrl = dialog.smallAvatarUrl;
            detail.qrcodeString = dialog.qrCodeUrl;
            detail.stickFlag = dialog.stickyFlag;
            detail.muteFlag = dialog.muteFlag;
            detail.blockFlag = dialog.blockFlag;
            detail.burnAfterReadingFlag = dialog.burnAfterReadingFlag;
            detail.takeScreenshotFlag = dialog.takeScreenshotFlag;
            ((LGroupChatDialogDetail) detail).totalMemberNumber = dialog.totalMemberNumber;

            // 保存群信息到数据库
            DBOperationCenter.getInstance().updateGroupInfo((LGroupChatDialogDetail) detail);

            // The null check skips the member loop when the newly built detail carries no member
            // map.
            HashMap<Long, GroupMember> list = ((LGroupChatDialogDetail) detail).members;
            if (list != null) {
                // A cached member keeps its own avatar URL. Only a newly created user takes the
                // member's avatar. The name always comes from the member entry, and
                // putUserAndCheckAvatar may queue a download.
                for (long uid : list.keySet()) {
                    LUser user = sgUsers.get(uid);
                    if (user == null) {
                        user = new LUser();
                        user.uin = uid;
                        user.smallAvatarUrl = list.get(uid).memberSmallAvatarUrl;
                    }
                    user.name = list.get(uid).memberName;
                    putUserAndCheckAvatar(user);
                }
            }

            sgDialogDetails.put(detail.dialogId, detail);
        } else {
            detail = new LPrivateChatDialogDetail();
            detail.dialogId = dialog.dialogId;
            detail.dialogTitle = dialog.dialogTitle;
            detail.smallAvatarUrl = dialog.smallAvatarUrl;
            detail.originalAvatarUrl = dialog.originalAvatarUrl;
            detail.qrcodeString = dialog.qrCodeUrl;
            detail.stickFlag = dialog.stickyFlag;
            detail.muteFlag = dialog.muteFlag;
            detail.blockFlag = dialog.blockFlag;
            detail.burnAfterReadingFlag = dialog.burnAfterReadingFlag;
            detail.takeScreenshotFlag = dialog.takeScreenshotFlag;
            sgDialogDetails.put(detail.dialogId, detail);
        }
    }

    /**
     * 加载dialog详情
     * 单聊获取私聊详情，群聊获取群组详情
     *
     * @param dialog 加载的dialog
     */
    public void loadDialogDetail(final LDialog dialog) {

        // Picks the group or private detail request from dialog.groupFlag and returns at once; all
        // cache, database and event work happens in the callback. On success the detail refreshes
        // users and contacts, is copied back into the passed dialog, and both are persisted. The
        // final SGChatEvent is posted on success and on failure alike.
        Message request = null;
        if (dialog.groupFlag) {
            GetGroupChatDialogDetailNewReq.Builder builder = GetGroupChatDialogDetailNewReq.newBuilder();
            builder.setGroupId(dialog.dialogId);
            request = builder.build();
        } else {
            GetPrivateChatDialogDetailReq.Builder builder = GetPrivateChatDialogDetailReq.newBuilder();
            builder.setDestId(dialog.dialogId);
            request = builder.build();
        }

        LogUtil.e("===  加载dialog Detail === ", " 请求服务器 " + dialog.dialogId + " 是否群聊 " + dialog.groupFlag);
        NettyEndpoint.getInstance().sendRequest(request, new NetCallback() {
            @Override
            public void callback(Response response) {
                if (response.errorCode == 0) {
                    LBaseChatDialogDetail detail = null;
                    // 缓存原来的置顶状态，置顶状态变化时刷新会话列表
                    boolean originalStickyFlag = dialog.stickyFlag;
                    if (dialog.groupFlag) {
                        GetGroupChatDialogDetailNewResp resp = (GetGroupChatDialogDetailNewResp) response.resp;
                        LGroupChatDialogDetail _detail = new LGroupChatDialogDetail();
                        _detail.dialogId = resp.getGroupId();
                        String adminId = resp.getAdminId();
                        // The admin list arrives as a JSON array string and is parsed into Long
                        // values with fastjson.
                        _detail.adminIdList = JSON.parseArray(adminId, Long.class);
                        _detail.isUntitled = resp.getIsUntitled();
                        _detail.dialogTitle = resp.getGroupTitle();
                        _detail.notice = resp.getAnnouncementContent();
                        _detail.noticePostTime = resp.getAnnouncementPostTime();
                        _detail.noticePostUin = resp.getAnnouncementPostId();
                        _detail.noticePostUserAvatar = resp.getAnnouncementPostUserSmallAvatarUrl();
                        _detail.smallAvatarUrl = resp.getSmallAvatarUrl();
                        _detail.originalAvatarUrl = resp.getOriginalAvatarUrl();
                        _detail.qrcodeString = resp.getQrcodeString();
                        _detail.stickFlag = resp.getStickyFlag();
                        _detail.muteFlag = resp.getMuteFlag();
                        _detail.blockFlag = resp.getBlockFlag();
                        _detail.burnAfterReadingFlag = resp.getBurnAfterReadingFlag();
                        _detail.takeScreenshotFlag = resp.getTakeScreenshotFlag();
                        _detail.totalMemberNumber = resp.getTotalMemberNumber();
                        _detail.groupContactFlag = resp.getGroupContactFlag();
                        _detail.groupAuthFlag = resp.getGroupAuthFlag();
                        _detail.msgLifetimeFlag = resp.getGroupMessageLifetimeFlag();
                        _detail.msgLifetime = resp.getGroupMessageLifetime();
                        _detail.burnAfterReadingTime = resp.getBurnAfterReadingTime();
                        // Fills the members map that the loop further down iterates to refresh
                        // every member's cached name and avatar.
                        _detail.parseMemberInfoToList(resp.getGroupMemberList());
                        detail = _detail;
                    } else {
                        GetPrivateChatDialogDetailResp resp = (GetPrivateChatDialogDetailResp) response.resp;
                        LPrivateChatDialogDetail _detail = new LPrivateChatDialogDetail();
                        _detail.dialogId = resp.getDestId();
                        _detail.dialogTitle = resp.getDialogTitle();
                        _detail.smallAvatarUrl = resp.getSmallAvatarUrl();
                        _detail.originalAvatarUrl = resp.getOriginalAvatarUrl();
                        _detail.stickFlag = resp.getStickyFlag();
                        _detail.muteFlag = resp.getMuteFlag();
                        _detail.blockFlag = resp.getBlockFlag();
                        _detail.burnAfterReadingFlag = resp.getBurnAfterReadingFlag();
                        _detail.takeScreenshotFlag = resp.getTakeScreenshotFlag();
                        _detail.burnAfterReadingTime = resp.getBurnAfterReadingTime();
                        detail = _detail;
                    }

                    // 如果是群聊，需要修改群成员字典
                    if (detail instanceof LGroupChatDialogDetail) {
                        // Unlike putDialogDetailFromDialog, both name and avatar come from the
                        // server entry here. A changed avatar URL makes putUserAndCheckAvatar
                        // delete the old file and fetch the new one.
                        HashMap<Long, GroupMember> list = ((LGroupChatDialogDetail) detail).members;
                        for (long uid : list.keySet()) {
                            LUser user = sgUsers.get(uid);
                            if (user == null) {
                                user = new LUser();
                                user.uin = uid;
                            }
                            user.name = list.get(uid).memberName;
                            user.smallAvatarUrl = list.get(uid).memberSmallAvatarUrl;
                            putUserAndCheckAvatar(user);
                        }
                    } else {
                        // 缓存相关联系人
                        LUser user = sgUsers.get(detail.dialogId);
                        if (user == null) {
                            user = new LUser();
                            user.uin = detail.dialogId;
                        }
                        if (TextUtils.isEmpty(user.name)) {
                            user.name = detail.dialogTitle;
                        }

                        user.smallAvatarUrl = detail.smallAvatarUrl;
                        putUserAndCheckAvatar(user);

                        // The matching contact or blocked-user record is synced as well. Its
                        // nickname is filled only when empty, while both avatar URLs are
                        // overwritten.
                        User contacUser = ContactsManager.getInstance().getUserFormUsersOrBlock(detail.dialogId);
                        if (contacUser != null) {
                            if (TextUtils.isEmpty(contacUser.nickName)) {
                                contacUser.nickName = user.name;
                            }
                            contacUser.smallAvatarUrl = user.smallAvatarUrl;
                            contacUser.originalAvatarUrl = detail.originalAvatarUrl;
                            ContactsManager.getInstance().updateUser(contacUser);
                        }
                    }

                    // 更新dialog
                    dialog.qrCodeUrl = detail.qrcodeString;
                    // These writes change the caller's LDialog object. If it came from the cache,
                    // it is the same instance held in sgDialogs and sgDialogMap, so memory is
                    // already current before putDialogAndDB runs.
                    dialog.dialogTitle = detail.dialogTitle;
                    dialog.blockFlag = detail.blockFlag;
                    dialog.muteFlag = detail.muteFlag;
                    dialog.stickyFlag = detail.stickFlag;
                    dialog.burnAfterReadingFlag = detail.burnAfterReadingFlag;
                    dialog.takeScreenshotFlag = detail.takeScreenshotFlag;
                    dialog.burnAfterReadingTime = detail.burnAfterReadingTime;

                    // A successful group detail proves membership, so kickFlag is cleared. For a
                    // private dialog the member count is 1 when chatting with the logged-in user's
                    // own uin and 2 otherwise.
                    if (detail instanceof LGroupChatDialogDetail) {
                        dialog.groupFlag = true;
                        dialog.kickFlag = false;
                        dialog.smallAvatarUrl = detail.smallAvatarUrl;
                        dialog.totalMemberNumber = ((LGroupChatDialogDetail) detail).totalMemberNumber;
                    } else {
                        dialog.groupFlag = false;
                        dialog.smallAvatarUrl = detail.smallAvatarUrl;
                        dialog.originalAvatarUrl = detail.originalAvatarUrl;
                        boolean isMySelf = detail.dialogId == UserConfigCenter.getInstance().getClientUserUin();
                        dialog.totalMemberNumber = isMySelf ? 1 : 2;
                    }

                    // Both are written before any event is posted, so listeners reading the caches
                    // see the new values.
                    putDialogAndDB(dialog);
                    putDialogDetailAndDB(detail);

                    LogUtil.e("===  加载dialog Detail === ", " 加载完成 " + dialog.dialogId + " 是否群聊 " + dialog.groupFlag);

                    // A changed sticky flag moves the dialog in the list, so a full refresh with
                    // id 0 is posted instead of a detail event. Group detail events carry the
                    // detail, private ones carry the dialog.
                    if (originalStickyFlag != dialog.stickyFlag) {
                        EventBus.getDefault().post(new DialogEvent(0, DialogEvent.EVENT_DIALOG_NOMORE));
                    } else {
                        if (dialog.groupFlag) {
                            EventBus.getDefault().post(new DialogEvent(dialog.dialogId, DialogEvent.EVENT_DIALOG_DETAIL, detail));
                        } else {
                            EventBus.getDefault().post(new DialogEvent(dialog.dialogId, DialogEvent.EVENT_DIALOG_DETAIL, dialog));
                        }
                    }
                } else {
                    // 群成员不存在的错误码
                    if (response.errorCode == ErrorCode.ERR_GROUPCHAT_MEMBER_NOT_EXIST.getErrorCode() && dialog.groupFlag) {
                        // Only a group dialog receiving the member-not-exist error is changed. It
                        // is marked kicked, its member count drops by one, and it is persisted;
                        // other errors leave the dialog as it was.
                        dialog.kickFlag = true;
                        dialog.totalMemberNumber --;
                        putDialogAndDB(dialog);
                    }
                }
                // 告诉界面更新
                EventBus.getDefault().post(new SGChatEvent(dialog.dialogId, SGChatEvent.EVENT_SGCHAT_INFO_UPDATE, dialog));
            }
        });
    }

    ///////////////////////////////////////////////////////////////////////////
    // Dialog
    ///////////////////////////////////////////////////////////////////////////

    private volatile ConcurrentHashMap<Long, LDialog> sgDialogMap = new ConcurrentHashMap<>();
    /**
     * Ordered view of the same LDialog objects held in sgDialogMap, kept in step by putDialog.
     * resortDialogList rebuilds its order.
     */
    private volatile List<LDialog> sgDialogs = new ArrayList<LDialog>(10);

    // dialog 是否已经从网上取得
    public boolean isLoadedDialogList() {
        // Reports whether the dialog list has been fetched from the server since the last cleanUp.
        return isLoadedDialogList;
    }

    public void setLoadedDialogList(boolean loadedDialogList) {
        isLoadedDialogList = loadedDialogList;
    }

    /**
     * 只更新内存，不更新到数据库
     *
     * @param dialog
     */
    public synchronized void putDialog(LDialog dialog) {
        // A dialogId of -1 is never cached. The lookup uses LDialog.equals, so whether another
        // instance for the same id replaces the entry in place or is appended depends on that
        // method. Either way the map entry for the id is replaced.
        if (dialog.dialogId == -1) {
            return;
        }
        if (sgDialogs.size() == 0) {
            sgDialogs.add(dialog);
        } else {
            int index = sgDialogs.indexOf(dialog);
            if (-1 != index && sgDialogs.size() > 0) {
                sgDialogs.set(index, dialog);
            } else {
                sgDialogs.add(dialog);
            }
        }

        sgDialogMap.put(dialog.dialogId, dialog);
    }

    // 添加Dialog(更新到数据库)
    public void putDialogAndDB(LDialog dialog) {
        // The memory update is synchronous; the database write goes through
        // asyncReplaceDialogToDB.
        putDialog(dialog);

        DBOperationCenter.getInstance().asyncReplaceDialogToDB(dialog);
    }

    //同步添加添加Dialog(更新到数据库)
    public void syncPutDialogAndDB(LDialog dialog) {
        // Same memory update as putDialogAndDB; the only difference is the call to
        // syncReplaceDialogToDB.
        putDialog(dialog);
        DBOperationCenter.getInstance().syncReplaceDialogToDB(dialog);
    }

    /**
     * Returns the live list, not a copy, so callers see later reorders and removals.
     * deleteAllDialog copies it before iterating.
     */
    public List<LDialog> getSgDialogs() {
        return sgDialogs;
    }

    /**
     * Builds a new list of the group dialogs in their current list order. Later changes to the
     * cache do not affect it.
     */
    public List<LDialog> getGroupDialogs() {
        List<LDialog> groupList = new ArrayList<>();
        for (int i = 0; i < sgDialogs.size(); i++) {
            if (sgDialogs.get(i).groupFlag) {
                groupList.add(sgDialogs.get(i));
            }
        }

        return groupList;
    }

    /**
     * Both structures are cleared only when the list contains the dialog by equals. A dialog
     * present in the map but not in the list stays in the map.
     */
    public void removeDialog(LDialog dialog) {
        int index = sgDialogs.indexOf(dialog);
        if (-1 != index) {
            sgDialogs.remove(index);
            sgDialogMap.remove(dialog.dialogId);
        }
    }

    /**
     * Memory only. Unlike getOrCreateDialog it never reads the database or creates a dialog, so it
     * returns null for unknown IDs.
     */
    public synchronized LDialog getDialogFromCache(long dialogId) {
        return sgDialogMap.get(dialogId);
    }

    /**
     * Looks in memory, then the database, then creates a new dialog, so the result is never null.
     * A new dialog gets its group flag from the id and, for private chats, the cached user's
     * avatar and its alias or else its name. A dialog from the database with deleteFlag 1 is
     * revived with zero unread messages. Synchronized so two threads cannot create two dialogs for
     * one id.
     */
    public synchronized LDialog getOrCreateDialog(long dialogId) {
        LDialog dialog = sgDialogMap.get(dialogId);
        if (dialog == null) {
            dialog = DBOperationCenter.getInstance().getDialogFormDB(dialogId);
            if (dialog == null) {
                dialog = new LDialog();
                dialog.dialogId = dialogId;
                dialog.groupFlag = dialogId > MIN_GROUP_UIN;
                if (!dialog.groupFlag) {
                    LUser user = sgUsers.get(dialogId);
                    if (user != null) {
                        dialog.smallAvatarUrl = user.smallAvatarUrl;
                        dialog.dialogTitle = TextUtils.isEmpty(user.alias) ? user.name : user.alias;
                    }
                }

                // Only a newly created dialog is written back here. A revived one updates just its
                // delete flag in the database.
                DBOperationCenter.getInstance().asyncReplaceDialogToDB(dialog);
            } else if (1 == dialog.deleteFlag) {

                //更新dialog
                dialog.deleteFlag = 0;
                dialog.unreadCount = 0;
                DBOperationCenter.getInstance().updateDialogDeleteFlag(dialog.deleteFlag, dialogId);
            }

            //add dialog
            putDialog(dialog);
            return dialog;
        }

        return dialog;
    }

    /**
     * 刷新消息总数
     */
    public void updateTotalUnReadNumber() {
        // The total is emitted only once the constructor's subscription has stored the emitter;
        // earlier calls are dropped. The consumer's 99 rule decides whether the badge changes.
        int totalUnreadDialogCount = getTotalUnread();
        if (flowableEmitter != null) {
            flowableEmitter.onNext(totalUnreadDialogCount);
        }
    }

    /**
     * 获取未读消息总数
     *
     * @return
     */
    private int getTotalUnread() {
        // Sums unreadCount over the map, skipping muted dialogs. Example: unread 3, 5 (muted) and
        // 2 give 5.
        int totalUnreadDialogCount = 0;
        Iterator<Map.Entry<Long, LDialog>> iterator = sgDialogMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Long, LDialog> entry = iterator.next();
            LDialog dialog = entry.getValue();
            // 如果消息免打扰则不统计未读消息
            if (!dialog.muteFlag) {
                totalUnreadDialogCount += dialog.unreadCount;
            }
        }

        return totalUnreadDialogCount;
    }

    /**
     * 重新排序 会话列表
     */
    public void resortDialogList() {
        // Sorts a copy and then rebuilds sgDialogs through putDialog. Because the list is cleared
        // first, each dialog is appended in sorted order, and the map entries are re-put with the
        // same objects.
        ArrayList<LDialog> temp = new ArrayList<>();
        temp.addAll(sgDialogs);

        // 排序 会话列表
        Collections.sort(temp, new Comparator<LDialog>() {
            @Override
            public int compare(LDialog lhs, LDialog rhs) {
                int result = 0;
                // Sticky dialogs come before non-sticky ones. Within each group, a newer
                // topMessageSendTime comes first. Example: A sticky at 10, B non-sticky at 50, C
                // sticky at 30 sorts to C, A, B.
                if ((lhs.stickyFlag && rhs.stickyFlag) || (!lhs.stickyFlag && !rhs.stickyFlag)) {
                    if (lhs.topMessageSendTime == rhs.topMessageSendTime) {
                        result = 0;
                    } else if (lhs.topMessageSendTime < rhs.topMessageSendTime) {
                        result = 1;
                    } else {
                        result = -1;
                    }
                } else if (lhs.stickyFlag && !rhs.stickyFlag) {
                    result = -1;
                } else if (!lhs.stickyFlag && rhs.stickyFlag) {
                    result = 1;
                }
                return result;
            }
        });

        sgDialogs.clear();

        for (LDialog dialog : temp) {
            putDialog(dialog);
        }
    }

    // 删除dialog
    public void deleteDialog(long dialogId, int option) {
        // Does nothing for a dialog missing from the cache. Option 2 keeps the dialog but clears
        // its summary and asks the server to drop its history. Any other option removes the dialog
        // from memory and asks the server to drop the dialog itself. Every option then removes
        // messages, file records and the dialog directory in the background. Options 1 and 3 also
        // set the delete flag in the database.
        LDialog dialog = sgDialogMap.get(dialogId);
        if (dialog == null) {
            return;
        }

        boolean groupFlag = dialog.groupFlag;
        if (2 == option) { // 删除聊天记录
            // Same reset values as the no-message branch of updateDialogByLastMessage, so the list
            // shows an empty conversation.
            dialog.topMsgLocalId = 0;
            dialog.topMsgStatus = 1;
            dialog.topMessageSrcUin = 0;
            dialog.topMessageSrcName = "";
            dialog.topMessagePostContent = "";
            dialog.topMessagePreContent = "";
            dialog.topMessageMediaFlag = false;
            dialog.topMessageMediaConstructor = 0;
            dialog.topMessageIsOut = false;
            dialog.unreadCount = 0;
            dialog.referenceFlag = 0;

            putDialogAndDB(dialog);

            Message request = null;
            if (groupFlag) {
                DeleteGroupChatHistoryReq.Builder builder = DeleteGroupChatHistoryReq.newBuilder();
                builder.setGroupId(dialogId);
                request = builder.build();
            } else {
                DeletePrivateChatHistoryReq.Builder builder = DeletePrivateChatHistoryReq.newBuilder();
                builder.setDestId(dialogId);
                request = builder.build();
            }

            // No callback is given, so local state changes whatever the server answers.
            NettyEndpoint.getInstance().sendRequest(request, null);

            // 刷新dialog列表 和 界面消息内容
            EventBus.getDefault().post(new DialogEvent(dialogId, DialogEvent.EVENT_DIALOG_UPDATE, dialog));
        } else { // 删除会话
            removeDialog(dialog);

            Message request = null;
            if (groupFlag) {
                DeleteGroupChatDialogReq.Builder builder = DeleteGroupChatDialogReq.newBuilder();
                builder.setGroupId(dialogId);
                request = builder.build();
            } else {
                DeletePrivateChatDialogReq.Builder builder = DeletePrivateChatDialogReq.newBuilder();
                builder.setDestId(dialogId);
                request = builder.build();
            }
            NettyEndpoint.getInstance().sendRequest(request, null);

            // 刷新dialog列表
            EventBus.getDefault().post(new DialogEvent(dialogId, DialogEvent.EVENT_DIALOG_DELETE, dialog));
        }

        // 操作数据库
        Observable.just(dialogId)
                .subscribeOn(Schedulers.io())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long aLong) throws Exception {
                        // 删除dialog所有聊天记录
                        DBOperationCenter.getInstance().deleteMessageByDialogId(aLong);
                        // 删除dialog对应文件
                        DBOperationCenter.getInstance().deleteFileByDialogId(aLong);

                        // Option 3 calls updateDialogDeleteFlagAndChatFlag with a delete flag of 1
                        // and a chat flag of 0; option 2 changes neither flag.
                        if (1 == option) { // 删除会话
                            DBOperationCenter.getInstance().updateDialogDeleteFlag(1, aLong);
                        } else if (3 == option) {
                            DBOperationCenter.getInstance().updateDialogDeleteFlagAndChatFlag(aLong, 1, 0);
                        }
                        SGFileLoader.getInstance().deleteDialogDir(aLong);
                        // The database total, read after the deletions, is applied to the badge on
                        // the main thread, and only when it is non-zero.
                        return DBOperationCenter.getInstance().getDialogTotalUnRead();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        if (integer != 0) {
                            ShortcutNumberUtils.applyCount(SGApplication.applicationContext, integer);
                        }
                    }
                });
    }

    /**
     * 更新会话置顶信息
     *
     * @param dialog
     * @param isSticky
     */
    public void updateDialogStickyConfig(LDialog dialog, boolean isSticky) {
        // A null dialog is ignored. Otherwise the flag is set on the dialog and on any cached
        // detail before the request is sent without a callback, so the UI follows the local change
        // at once.
        if (dialog != null) {
            dialog.stickyFlag = isSticky;
            putDialogAndDB(dialog);

            LBaseChatDialogDetail detail = sgDialogDetails.get(dialog.dialogId);
            if (detail != null) {
                detail.stickFlag = isSticky;
                sgDialogDetails.put(detail.dialogId, detail);
            }

            Message request = null;
            if (dialog.groupFlag) {
                UpdateGroupChatDialogStickyConfigReq.Builder req = UpdateGroupChatDialogStickyConfigReq.newBuilder();
                req.setStickyFlag(isSticky);
                req.setGroupId(dialog.dialogId);
                request = req.build();
            } else {
                UpdatePrivateChatDialogStickyConfigReq.Builder req = UpdatePrivateChatDialogStickyConfigReq.newBuilder();
                req.setStickyFlag(isSticky);
                req.setDestId(dialog.dialogId);
                request = req.build();
            }

            NettyEndpoint.getInstance().sendRequest(request, null);

            // 刷新dialog list
            EventBus.getDefault().post(new DialogEvent(0, DialogEvent.EVENT_DIALOG_NOMORE));
        }
    }

    /**
     * 删除所有会话
     */
    public Observable<Boolean> deleteAllDialog() {
        // Uses the logged-in user's uin, which the other overload passes to deleteDialogDir.
        return deleteAllDialog(UserConfigCenter.getInstance().getClientUserUin());
    }

    /**
     * Cold Observable: nothing runs until subscription, and then on an io thread. It iterates a
     * copy, so removing from sgDialogs inside the loop does not disturb the iteration. The removal
     * runs under the instance lock, the same lock putDialog holds. After the single true value,
     * the map step runs on the main thread and refreshes the badge total.
     */
    public Observable<Boolean> deleteAllDialog(final long uin) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                ArrayList<LDialog> dialogList = new ArrayList<>();
                dialogList.addAll(getSgDialogs());
                int size = dialogList.size();
                for (int i = 0; i < size; i++) {
                    LDialog dialog = dialogList.get(i);
                    DBOperationCenter.getInstance().updateDialogDeleteFlag(1, dialog.dialogId);
                    DBOperationCenter.getInstance().deleteMessageByDialogId(dialog.dialogId);
                    DBOperationCenter.getInstance().deleteFileByDialogId(dialog.dialogId);
                    SGFileLoader.getInstance().deleteDialogDir(uin, dialog.dialogId);

                    synchronized (DistributionCenter.this) {
                        sgDialogs.remove(dialog);
                        sgDialogMap.remove(dialog.dialogId);
                    }
                }

                // 刷新dialog列表
                EventBus.getDefault().post(new DialogEvent(0, DialogEvent.EVENT_DIALOG_NOMORE));

                e.onNext(true);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Boolean, Boolean>() {
                    @Override
                    public Boolean apply(Boolean aBoolean) throws Exception {
                        // 刷新消息总数
                        DistributionCenter.getInstance().updateTotalUnReadNumber();
                        return true;
                    }
                });
    }

    /**
     * 查看会话简短信息
     */
    public void loadDialogBriefInfo(final long dialogId) {

        // A request is made only for a cached dialog that has no title, or for a group without an
        // avatar; otherwise nothing is sent. On success the dialog is persisted and a detail event
        // is posted even when the response has no entry for this id.
        final LDialog dialog = getDialogFromCache(dialogId);
        if (dialog != null) {
            if (TextUtils.isEmpty(dialog.dialogTitle) || (dialog.groupFlag && TextUtils.isEmpty(dialog.smallAvatarUrl))) {
                GetBriefDialogListReq.Builder req = GetBriefDialogListReq.newBuilder();
                req.addDestId(dialogId);

                NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        if (response.errorCode == 0) {
                            GetBriefDialogListResp resp = (GetBriefDialogListResp) response.resp;
                            // The response map is keyed by the id as a decimal string, for example
                            // 12345 is looked up as "12345".
                            BriefDialog info = resp.getBriefDialogMap().get(String.valueOf(dialogId));
                            if (info != null) {
                                dialog.dialogTitle = info.getDialogTitle();
                                dialog.smallAvatarUrl = info.getSmallAvatarUrl();
                                dialog.backgroundImage = info.getBackgroundImage();
                                dialog.totalMemberNumber = info.getTotalMemberNumber();
                                dialog.stickyFlag = info.getStickyFlag();
                                dialog.muteFlag = info.getMuteFlag();
                                dialog.blockFlag = info.getBlockFlag();
                                dialog.burnAfterReadingFlag = info.getBurnAfterReadingFlag();
                                dialog.takeScreenshotFlag = info.getTakeScreenshotFlag();
                                dialog.groupFlag = info.getGroupFlag();
                                dialog.totalMemberNumber = info.getTotalMemberNumber();
                                dialog.groupMemberSmallAvatarUrlList = info.getGroupMemberSmallAvatarUrlList();

                                // A composite group avatar built from the member avatar list
                                // replaces the server avatar only when generation returned a
                                // non-empty key.
                                if (dialog.groupFlag) {
                                    String groupAvatar = generateGroupAvatar(dialogId, dialog.groupMemberSmallAvatarUrlList);
                                    if (!TextUtils.isEmpty(groupAvatar)) {
                                        dialog.smallAvatarUrl = groupAvatar;
                                    }
                                }
                            }

                            // 缓存相关联系人
                            if (!dialog.groupFlag) {
                                LUser user = sgUsers.get(dialogId);
                                if (user == null) {
                                    user = new LUser();
                                    user.uin = dialog.dialogId;
                                }
                                if (TextUtils.isEmpty(user.name)) {
                                    user.name = dialog.dialogTitle;
                                }

                                user.smallAvatarUrl = dialog.smallAvatarUrl;
                                putUserAndCheckAvatar(user);

                                User contacUser = ContactsManager.getInstance().getUserFormUsersOrBlock(dialog.dialogId);
                                if (contacUser != null) {
                                    if (TextUtils.isEmpty(contacUser.nickName)) {
                                        contacUser.nickName = user.name;
                                    }
                                    contacUser.smallAvatarUrl = user.smallAvatarUrl;
                                    contacUser.originalAvatarUrl = dialog.originalAvatarUrl;
                                    ContactsManager.getInstance().updateUser(contacUser);
                                }
                            }

                            DistributionCenter.getInstance().putDialogAndDB(dialog);

                            EventBus.getDefault().post(new DialogEvent(dialog.dialogId, DialogEvent.EVENT_DIALOG_DETAIL, dialog));
                        }
                    }
                });
            }
        }
    }

    /**
     * 把会话的最顶端的消息摘要设置回会话中
     *
     * @param dialogId 会话id
     */
    public void updateDialogByLastMessage(long dialogId, boolean resetUnreadCount) {

        // The last stored message becomes the dialog's summary. With resetUnreadCount false the
        // unread count is kept, as insertVoiceChatMsg needs. getOrCreateDialog never returns null,
        // so a dialog without messages goes to the reset branch and is created if it was missing.
        LMessage lastMsg = DBOperationCenter.getInstance().getLastMessageByDialogId(dialogId);
        LDialog dialog = getOrCreateDialog(dialogId);
        if (dialog != null && lastMsg != null) {
            if (resetUnreadCount) {
                dialog.unreadCount = 0;
            }
            dialog.referenceFlag = 0;
            dialog.topMessageSendTime = lastMsg.msgSendTime;
            // For outgoing messages the summary status comes from sendState; for incoming ones
            // from receiveState.
            dialog.topMsgStatus = lastMsg.isOut ? lastMsg.sendState : lastMsg.receiveState;
            dialog.topMessageSrcUin = lastMsg.srcUin;
            dialog.topMsgLocalId = lastMsg.localId;
            dialog.topMessageSrcName = DistributionCenter.getInstance().getUserName(dialogId, lastMsg.srcUin);
            dialog.topMessageIsOut = lastMsg.isOut;
            // For messages with msgCategory 3 the shown content comes from referenceMsg, which
            // must be non-null for such messages.
            if (lastMsg.msgCategory == 3) {
                dialog.topMessageMediaFlag = lastMsg.referenceMsg.mediaFlag;
                dialog.topMessagePreContent = lastMsg.referenceMsg.msgPreContent;
                dialog.topMessagePostContent = lastMsg.referenceMsg.msgPostContent;
                dialog.topMessageMediaConstructor = lastMsg.referenceMsg.mediaConstructor;
            } else {
                dialog.topMessageMediaFlag = lastMsg.mediaFlag;
                dialog.topMessagePreContent = lastMsg.msgPreContent;
                dialog.topMessagePostContent = lastMsg.msgPostContent;
                dialog.topMessageMediaConstructor = lastMsg.mediaConstructor;
            }

            putDialogAndDB(dialog);
        } else {
            if (dialog != null) {
                // topMessageSendTime is left untouched here, so an emptied dialog keeps its sort
                // position in resortDialogList.
                dialog.topMsgLocalId = 0;
                dialog.topMsgStatus = 1;
                dialog.topMessageSrcUin = 0;
                dialog.topMessageSrcName = "";
                dialog.topMessagePostContent = "";
                dialog.topMessagePreContent = "";
                dialog.topMessageMediaFlag = false;
                dialog.topMessageMediaConstructor = 0;
                dialog.topMessageIsOut = false;
                dialog.unreadCount = 0;
                dialog.referenceFlag = 0;

                putDialogAndDB(dialog);
            }
        }
    }

    /**
     * 把会话的最顶端的消息摘要设置回会话中
     *
     * @param dialogId 会话id
     */
    public void updateDialogByLastMessage(long dialogId) {
        // Resets the unread count; callers that need to keep it use the two-argument form.
        updateDialogByLastMessage(dialogId, true);
    }

    /**
     * On an io thread, removes the database row, deletes the local files for the message's media
     * type and their file records, then refreshes the dialog summary. The server delete and the
     * optional event follow in deleteMessageInternal. Messages with other media types only lose
     * their row.
     */
    public void deleteMessage(final LMessage message, boolean postNotification) {
        Observable.just(message)
                .subscribeOn(Schedulers.io())
                .map(new Function<LMessage, LMessage>() {
                    @Override
                    public LMessage apply(LMessage message) throws Exception {
                        DBOperationCenter.getInstance().deleteMessageFromDB(message.localId);

                        // Each media kind deserializes its attributes to find its object keys and
                        // passes its own path category number to getMediaFilePath. Video and image
                        // remove two files each: the main object and its thumbnail.
                        if (message.mediaConstructor == SGMediaObject.Audio.constructor) {
                            Audio audio = (Audio) SGMediaStore.Instance().SGdeserialize(message.mediaConstructor, message.mediaAttribute, false);
                            String item = SGFileLoader.getInstance().getMediaFilePath(message.dialogId, 2, audio.audioObjectKey);
                            FileUtil.deleteFile(item);

                            DBOperationCenter.getInstance().deleteFileByLocalId(message.localId);
                        } else if (message.mediaConstructor == SGMediaObject.Video.constructor) {
                            Video video = (Video) SGMediaStore.Instance().SGdeserialize(message.mediaConstructor, message.mediaAttribute, false);
                            String item = SGFileLoader.getInstance().getMediaFilePath(message.dialogId, 3, video.videoObjectKey);
                            FileUtil.deleteFile(item);
                            item = SGFileLoader.getInstance().getMediaFilePath(message.dialogId, 1, video.thumbnailObjectKey);
                            FileUtil.deleteFile(item);

                            DBOperationCenter.getInstance().deleteFileByLocalId(message.localId);
                        } else if (message.mediaConstructor == SGMediaObject.GifImage.constructor) {
                            GifImage gif = (GifImage) SGMediaStore.Instance().SGdeserialize(message.mediaConstructor, message.mediaAttribute, false);
                            String item = SGFileLoader.getInstance().getMediaFilePath(message.dialogId, 0, gif.originalObjectKey);
                            FileUtil.deleteFile(item);

                            DBOperationCenter.getInstance().deleteFileByLocalId(message.localId);
                        } else if (message.mediaConstructor == SGMediaObject.Image.constructor) {
                            Image img = (Image) SGMediaStore.Instance().SGdeserialize(message.mediaConstructor, message.mediaAttribute, false);
                            String item = SGFileLoader.getInstance().getMediaFilePath(message.dialogId, 1, img.thumbnailObjectKey);
                            FileUtil.deleteFile(item);
                            item = SGFileLoader.getInstance().getMediaFilePath(message.dialogId, 0, img.originalObjectKey);
                            FileUtil.deleteFile(item);

                            DBOperationCenter.getInstance().deleteFileByLocalId(message.localId);
                        } else if (message.mediaConstructor == SGMediaObject.File.constructor) {
                            SGMediaObject.File file = (SGMediaObject.File) SGMediaStore.Instance().SGdeserialize(message.mediaConstructor, message.mediaAttribute, false);
                            String item = SGFileLoader.getInstance().getMediaFilePath(message.dialogId, 4, file.fileKey);
                            FileUtil.deleteFile(item);
                            DBOperationCenter.getInstance().deleteFileByLocalId(message.localId);
                        } else if (message.mediaConstructor == SGMediaObject.Location.constructor) {
                            Location location = (Location) SGMediaStore.Instance().SGdeserialize(message.mediaConstructor, message.mediaAttribute, false);
                            String item = SGFileLoader.getInstance().getMediaFilePath(message.dialogId, 1, location.thumbnailObjectKey);
                            FileUtil.deleteFile(item);
                            DBOperationCenter.getInstance().deleteFileByLocalId(message.localId);
                        }

                        //设置dialog内容
                        updateDialogByLastMessage(message.dialogId);

                        return message;
                    }
                })
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<LMessage>() {
                    @Override
                    public void accept(LMessage lMessage) throws Exception {
                        deleteMessageInternal(lMessage, postNotification);
                    }
                });
    }

    /**
     * Deletes on the calling thread only the files of image, video and file items inside a
     * forwarded chat record. Database records are left in place. Items with media constructor 0
     * are skipped.
     */
    public void deleteChatRecordAssociateFile(LMessage msg){
        ChatRecord record = (ChatRecord) SGMediaStore.Instance().SGdeserialize(msg.mediaConstructor, msg.mediaAttribute, false);
        if (record != null && record.detailMsgList != null) {
            int size = record.detailMsgList.size();
            for (int i = 0; i < size; i++) {
                ChatMsgItem item = record.detailMsgList.get(i);
                if (item.mediaConstructor != 0) {
                    SGMediaObject media = SGMediaStore.Instance().SGdeserialize(item.mediaConstructor, item.mediaAttribute, false);
                    // path1 stays null for file items and path2 stays null for other media kinds,
                    // so the isEmpty checks below skip whichever was not set.
                    String path1 = null, path2 = null;
                    if (item.mediaConstructor == Image.constructor) {
                        Image img = (Image) media;
                        path1 = SGFileLoader.getInstance().getMediaFilePath(msg.dialogId, 1, img.thumbnailObjectKey);
                        path2 = SGFileLoader.getInstance().getMediaFilePath(msg.dialogId, 0, img.originalObjectKey);
                    } else if (item.mediaConstructor == Video.constructor) {
                        Video video = (Video) media;
                        path1 = SGFileLoader.getInstance().getMediaFilePath(msg.dialogId, 1, video.thumbnailObjectKey);
                        path2 = SGFileLoader.getInstance().getMediaFilePath(msg.dialogId, 3, video.videoObjectKey);
                    } else if (item.mediaConstructor == SGMediaObject.File.constructor) {
                        SGMediaObject.File file = (SGMediaObject.File) media;
                        path2 = SGFileLoader.getInstance().getMediaFilePath(msg.dialogId, 4, file.fileKey);
                    }

                    if (!TextUtils.isEmpty(path1)) {
                        FileUtil.deleteFile(path1);
                    }
                    if (!TextUtils.isEmpty(path2)) {
                        FileUtil.deleteFile(path2);
                    }
                }
            }
        }
    }

    /**
     * Chooses the group or private delete by the id's relation to MIN_GROUP_UIN. The request has
     * no callback. The delete event is posted only when postNotification is true, so bulk callers
     * can stay quiet.
     */
    private void deleteMessageInternal(LMessage message, boolean postNotification) {
        boolean groupFlag = message.dialogId > MIN_GROUP_UIN;

        Message request = null;
        if (groupFlag) {
            DeleteGroupChatMessageReq.Builder req = DeleteGroupChatMessageReq.newBuilder();
            req.setGroupId(message.dialogId);
            req.setMsgId(message.msgId);
            request = req.build();
        } else {
            DeletePrivateChatMessageReq.Builder req = DeletePrivateChatMessageReq.newBuilder();
            req.setMsgId(message.msgId);
            req.setDestId(message.dialogId);
            request = req.build();
        }

        NettyEndpoint.getInstance().sendRequest(request, null);

        if (postNotification) {
            EventBus.getDefault().post(new SGChatEvent(message.dialogId, SGChatEvent.EVENT_SGCHAT_DELETE, message));
        }
    }

    /**
     * Posts the delete event, which the UI uses to drop the message.
     */
    public void deleteMessage(final LMessage message) {
        deleteMessage(message, true);
    }

    //重发信息
    public void resendMessage(final LMessage message) {
        // Removes the failed message locally and on the server, then sends a copy as a new
        // message. Files on disk are kept and filePath is copied, while the old file records are
        // removed when mediaFlag is set. The delete event is posted before the copy is handed to
        // SendMsgFactory.
        Observable.just(message)
                .subscribeOn(Schedulers.io())
                .map(new Function<LMessage, LMessage>() {
                    @Override
                    public LMessage apply(LMessage message) throws Exception {
                        DBOperationCenter.getInstance().deleteMessageFromDB(message.localId);
                        if (message.mediaFlag) {
                            DBOperationCenter.getInstance().deleteFileByLocalId(message.localId);
                        }

                        //更新dialog
                        updateDialogByLastMessage(message.dialogId);

                        return message;
                    }
                })
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<LMessage>() {
                    @Override
                    public void accept(final LMessage localMsg) throws Exception {
                        boolean groupFlag = (localMsg.dialogId > MIN_GROUP_UIN);

                        Message request = null;
                        if (groupFlag) {
                            DeleteGroupChatMessageReq.Builder req = DeleteGroupChatMessageReq.newBuilder();
                            req.setGroupId(localMsg.dialogId);
                            req.setMsgId(localMsg.msgId);
                            request = req.build();
                        } else {
                            DeletePrivateChatMessageReq.Builder req = DeletePrivateChatMessageReq.newBuilder();
                            req.setMsgId(localMsg.msgId);
                            req.setDestId(localMsg.dialogId);
                            request = req.build();
                        }

                        NettyEndpoint.getInstance().sendRequest(request, null);

                        EventBus.getDefault().post(new SGChatEvent(localMsg.dialogId, SGChatEvent.EVENT_SGCHAT_DELETE, localMsg));

                        // 复制一条新消息重新发送
                        LMessage sendMsg = SendMsgBean.createBasicLMessage(message.destUin, message.msgPostContent);
                        sendMsg.dialogId = localMsg.dialogId;
                        sendMsg.associateId = localMsg.associateId;
                        sendMsg.srcUin = localMsg.srcUin;
                        sendMsg.destUin = localMsg.destUin;
                        sendMsg.isOut = localMsg.isOut;

                        sendMsg.senderCategory = localMsg.senderCategory;
                        sendMsg.msgCategory = localMsg.msgCategory;

                        sendMsg.msgPreContent = localMsg.msgPreContent;
                        sendMsg.msgPostContent = localMsg.msgPostContent;
                        sendMsg.mediaFlag = localMsg.mediaFlag;
                        sendMsg.uploadFlag = localMsg.uploadFlag;
                        sendMsg.mediaConstructor = localMsg.mediaConstructor;
                        sendMsg.mediaAttribute = localMsg.mediaAttribute;

                        sendMsg.atFlag = localMsg.atFlag;
                        sendMsg.replyFlag = localMsg.replyFlag;
                        sendMsg.referenceFlag = localMsg.referenceFlag;
                        sendMsg.msgIdReferenced = localMsg.msgIdReferenced;

                        sendMsg.atList = localMsg.atList;

                        sendMsg.filePath = localMsg.filePath;
                        sendMsg.isForward = localMsg.isForward;
                        sendMsg.associateDialogId = localMsg.associateDialogId;

                        sendMsg.referenceMsg = localMsg.referenceMsg;

                        ArrayList<LMessage> msgList = new ArrayList<>();
                        msgList.add(sendMsg);
                        SendMsgFactory.getInstance().sendMessage(msgList);
                    }
                });
    }

    /**
     * 处理插入语音通话消息
     */
    public void insertVoiceChatMsg(long dialogId, boolean isInComing, String duration, VoiceCallService.CallType type) {
        // The database insert runs synchronously on the caller's thread. The summary update keeps
        // the unread count, and the final list refresh is posted after the summary has changed.
        final LMessage message = SendMsgBean.createVoiceChatMessage(dialogId, isInComing, duration, type.id);
        DBOperationCenter.getInstance().insertMessageToDB(message);

        EventBus.getDefault().post(new SGChatEvent(message.dialogId, SGChatEvent.EVENT_SGCHAT_ADDMSG, message));
        updateDialogByLastMessage(dialogId, false);
        //刷新dialog列表界面
        EventBus.getDefault().post(new DialogEvent(0, DialogEvent.EVENT_DIALOG_NOMORE));
    }

    ///////////////////////////////////////////////////////////////////////////
    // Message
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 撤回消息
     */
    public Observable<Integer> recallMessage(final long dialogId, final long msgId) {
        // Cold Observable: the recall is sent only on subscription, from an io thread. It emits
        // the server's errorCode as its value, where 0 means success as in the other callbacks of
        // this class.
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> e) throws Exception {
                boolean groupFlag = (dialogId > MIN_GROUP_UIN);

                Message request = null;
                if (groupFlag) {
                    RecallGroupChatMessageReq.Builder req = RecallGroupChatMessageReq.newBuilder();
                    req.setGroupId(dialogId);
                    req.setMsgId(msgId);
                    request = req.build();
                } else {
                    RecallPrivateChatMessageReq.Builder req = RecallPrivateChatMessageReq.newBuilder();
                    req.setDestId(dialogId);
                    req.setMsgId(msgId);
                    request = req.build();
                }

                NettyEndpoint.getInstance().sendRequest(request, new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        e.onNext(response.errorCode);
                    }
                });
            }
        }).subscribeOn(Schedulers.io());
    }

    ///////////////////////////////////////////////////////////////////////////
    // 群头像
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 获取简短的群头像列表，只取前9个群成员头像
     *
     * @param avatarList 群成员头像列表
     * @return
     */
    public List<String> getBriefGroupAvatarKeyList(List<String> avatarList) {
        // Null or empty input is returned as it is. A list of nine or more yields a new list of
        // the first nine. A shorter list is returned as the same object. Example: 12 keys give
        // keys 0 to 8.
        if (avatarList != null && !avatarList.isEmpty()) {
            if (avatarList.size() >= MAX_AVATAR_COUNT) {
                List<String> smallList = new ArrayList<String>();
                for (int i = 0; i < MAX_AVATAR_COUNT; i++) {
                    smallList.add(avatarList.get(i));
                }

                return smallList;
            } else {
                return avatarList;
            }
        }
        return avatarList;
    }

    /**
     * 生成群头像key规则：GroupID + "_" + MD5(已存在的头像key拼接)
     *
     * @param groupId
     * @param avatarList
     * @return
     */
    public String generateGroupAvatarKey(long groupId, List<String> avatarList) {
        // Concatenates up to nine keys, putting the literal "null" for each empty key or avatar
        // not yet on disk, and hashes the text with MD5 after the group id and an underscore.
        // Example: group 42 with keys a (downloaded), "" and b (missing) hashes "anullnull" into
        // "42_" plus that hash. The key changes once b downloads, which forces a new composite.
        if (avatarList != null && !avatarList.isEmpty()) {
            if (avatarList.size() > MAX_AVATAR_COUNT) {
                avatarList = getBriefGroupAvatarKeyList(avatarList);
            }

            int size = avatarList.size();
            String avatarKey;
            StringBuffer existsBufferKey = new StringBuffer();
            for (int i = 0; i < size; i++) {
                if (i < MAX_AVATAR_COUNT) {
                    avatarKey = avatarList.get(i);
                    if (!TextUtils.isEmpty(avatarKey)) {
                        if (SGFileLoader.getInstance().isAvatarExist(avatarKey)) {
                            existsBufferKey.append(avatarKey);
                        } else {
                            existsBufferKey.append("null");
                        }
                    } else {
                        existsBufferKey.append("null");
                    }
                }
            }

            // 避免拼接string时没有数据
            String groupKey = "";
            String existsAvatarKeyText = existsBufferKey.toString();
            if (!TextUtils.isEmpty(existsAvatarKeyText)) {
                String key = groupId + "_" + CryptUtils.EncryptByMD5(existsAvatarKeyText);
                groupKey = key;
            }

            return groupKey;
        }
        return "";
    }

    //生成群头像
    public String generateGroupAvatar(long groupId, List<String> avatarList) {
        // Returns "" for an empty list. Otherwise it returns the key when the composite exists or
        // was written, or null when writing it failed.
        String groupKey = generateGroupAvatarKey(groupId, avatarList);

        if (!TextUtils.isEmpty(groupKey)) {
            // 检测图片是否存在，如果不存在则生成一张
            groupKey = createGroupCircleAvatarBitmap(groupId, avatarList, groupKey);
        }

        return groupKey;
    }

    //生成群头像
    public String generateGroupAvatar(LGroupChatDialogDetail detail) {
        // Takes up to nine member avatar URLs in HashMap iteration order, which need not match
        // member order. members must be non-null. When the new key differs from the cached
        // dialog's avatar, the old composite file is deleted, but dialog.smallAvatarUrl itself is
        // not changed here.
        HashMap<Long, GroupMember> memberList = detail.members;
        List<String> avatarList = new ArrayList<>();
        Iterator<GroupMember> iterator = memberList.values().iterator();
        while (iterator.hasNext() && avatarList.size() < DistributionCenter.MAX_AVATAR_COUNT) {
            GroupMember member = iterator.next();
            String avatarKey = member.memberSmallAvatarUrl;
            avatarList.add(avatarKey);
        }

        String groupKey = generateGroupAvatarKey(detail.dialogId, avatarList);
        if (!TextUtils.isEmpty(groupKey)) {
            // 检测图片是否存在，如果不存在则生成一张
            groupKey = createGroupCircleAvatarBitmap(detail.dialogId, avatarList, groupKey);
        }
        LDialog dialog = getDialogFromCache(detail.dialogId);
        if (!TextUtils.isEmpty(groupKey) && dialog != null && !TextUtils.isEmpty(dialog.smallAvatarUrl)) {
            if (!groupKey.equals(dialog.smallAvatarUrl)) {
                LogUtil.e("===  删除旧群头像 === ", " key " + dialog.smallAvatarUrl);
                SGFileLoader.getInstance().deleteAvatarFile(dialog.smallAvatarUrl);
            }
        }

        return groupKey;
    }

    // 生成群圆形头像缩略图
    public String createGroupCircleAvatarBitmap(final long dialogId, final List<String> avatarKeyList, final String groupKey) {
        // An existing file for the key is reused without drawing. Otherwise a 200x200 white canvas
        // gets the first four avatars, each replaced by the default group icon when missing or
        // undecodable. The result is the key if writeGroupThumbnail succeeds and null otherwise;
        // exceptions are logged, not thrown.
        String resultString = null;
        SGFileLoader fileLoader = SGFileLoader.getInstance();
        if (!fileLoader.isAvatarExist(groupKey)) {
            Bitmap groupBitmap = null;
            try {
                groupBitmap = Bitmap.createBitmap(200, 200, Config.ARGB_8888);
                Canvas canvas = new Canvas(groupBitmap);
                canvas.drawColor(Color.WHITE);

                Bitmap defaultAvatar = BitmapUtil.decodeFromResource(SGApplication.applicationContext.getResources(), R.drawable.default_groupuser_icon);
                int count = avatarKeyList.size();
                if (count > 4) count = 4;
                List<Bitmap> bitmaps = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    String avatarKey = avatarKeyList.get(i);
                    bitmaps.add(readAvatarFile(avatarKey, defaultAvatar));
                }

                JoinBitmaps.join(canvas, 200, bitmaps, 0.15f);
                // The default bitmap is recycled only after join has drawn, because readAvatarFile
                // may have put this same object into the list several times.
                defaultAvatar.recycle();
                canvas.save();
            } catch (Exception e) {
                LogUtil.e("====== 生成群头像 ======", "generate group avatar. ", e);
            }

            if (groupBitmap != null && fileLoader.writeGroupThumbnail(groupBitmap, dialogId, groupKey)) {
                LogUtil.d("====== 生成群头像 ======", "group avatar saved. " + groupKey);
                resultString = groupKey;
            }

        } else {
            LogUtil.d("====== 生成群头像 ======", "group avatar existed. " + groupKey);
            resultString = groupKey;
        }

        return resultString;
    }

    /**
     * Decoding errors are swallowed, so a missing or corrupt file simply yields the shared default
     * bitmap. Callers must not recycle the result on their own.
     */
    private Bitmap readAvatarFile(String avatarKey, Bitmap defaultAvatar) {
        Bitmap bmp = null;
        boolean exist = SGFileLoader.getInstance().isAvatarExist(avatarKey);
        if (exist) {
            try {
                bmp = BitmapUtil.decodeFromFile(SGFileLoader.getInstance().getAvatarPath(avatarKey), 200, 200);
            } catch (Exception e) {
            }
        }

        if (bmp == null) {
            bmp = defaultAvatar;
        }

        return bmp;
    }

    /**
     * 下载头像并生成群头像
     *
     * @param avatarList 群成员列表
     */
    public String downloadAvatarAndGenerateGroupAvatar(final long dialogId, List<String> avatarList) {
        // Blocks the calling thread until every needed download finishes. Empty keys give "",
        // files already on disk give their key at once, and the rest are downloaded through the
        // pool. Results of awaited downloads are appended after the immediate ones. Example: a (on
        // disk), b (missing), c (on disk) give [a, c, b or ""], and this order feeds both the key
        // hash and the four drawn tiles.
        if (avatarList != null && !avatarList.isEmpty()) {
            if (avatarList != null && avatarList.size() > 9) {
                // 取前9个头像
                avatarList = getInstance().getBriefGroupAvatarKeyList(avatarList);
            }
            List<Future<String>> resultList = new ArrayList<Future<String>>();
            List<String> avatarResultList = new ArrayList<>();
            for (int i = 0; i < avatarList.size(); i++) {
                final String key = avatarList.get(i);
                if (TextUtils.isEmpty(key)) {
                    avatarResultList.add("");
                } else {
                    // 同一张头像已经下载过，不需要重复下载
                    if (SGFileLoader.getInstance().isAvatarExist(key)) {
                        avatarResultList.add(key);
                    } else {
                        Future<String> f = submitAvatarTask(new Callable<String>() {
                            @Override
                            public String call() throws Exception {
                                String savePath = SGFileLoader.getInstance().getAvatarPath(key);
                                InputStream inputStream = null;
                                FileOutputStream outputStream = null;
                                // Writing to a "_temp" file and renaming it afterwards means
                                // savePath only ever holds a complete download. On rename failure
                                // or any exception the temporary file is deleted and the task
                                // returns null.
                                File file = new File(savePath + "_temp");
                                try {
                                    inputStream = AliyunManager.getInstance().downloadAvatar(key);
                                    outputStream = new FileOutputStream(file, false);
                                    byte[] buf = new byte[1024];
                                    int len = 0;
                                    // Copies in 1 KB chunks until read returns -1 at end of
                                    // stream.
                                    while ((len = inputStream.read(buf)) != -1) {
                                        outputStream.write(buf, 0, len);
                                    }
                                    outputStream.flush();

                                    boolean result = file.renameTo(new File(savePath));
                                    LogUtil.e("=== 下载头像 === ", " 完成 是否成功 " + result + " 路径 " + savePath);
                                    if (result) {
                                        return key;
                                    }
                                    FileUtil.deleteFile(file.getAbsolutePath());
                                } catch (Exception e) {
                                    LogUtil.e("=== 下载头像 === ", " 失败 " + e.getMessage());
                                    e.printStackTrace();
                                    FileUtil.deleteFile(file.getAbsolutePath());
                                } finally {
                                    try {
                                        if (inputStream != null) {
                                            inputStream.close();
                                        }

                                        if (outputStream != null) {
                                            outputStream.close();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                return null;
                            }
                        });

                        resultList.add(f);
                    }
                }
            }

            // 等待所有头像下载结果
            for (Future<String> fs : resultList) {
                LogUtil.e("线程执行结果 数量 ", "" + resultList.size());
                try {
                    // The Future has already completed, so the second get() returns the same value
                    // at once. A null result or an exception adds "", which later counts as "null"
                    // in the key.
                    if (!TextUtils.isEmpty(fs.get())) {
                        avatarResultList.add(fs.get());
                    } else {
                        avatarResultList.add("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    avatarResultList.add("");
                }
            }

            return generateGroupAvatar(dialogId, avatarResultList);
        }

        return "";
    }

    /**
     * Plain HashMap keyed by string and handed out directly by getThirdImgMap. cleanUp empties it
     * on logout.
     */
    private HashMap<String, List<GifImgBean>> thirdImgMap = new HashMap<>();

    public HashMap<String, List<GifImgBean>> getThirdImgMap() {
        return thirdImgMap;
    }

    /**
     * Cold Observable subscribed on io. It asks for page 0 with Integer.MAX_VALUE as the page size
     * to get every group contact in one response. On success the database table is cleared and
     * refilled before true is emitted. On error it emits false and leaves the table untouched.
     */
    public Observable<Boolean> loadGroupContactList() {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {

            @Override
            public void subscribe(final ObservableEmitter<Boolean> e) throws Exception {
                GetGroupContactListReq.Builder req = GetGroupContactListReq.newBuilder();
                req.setPageSize(Integer.MAX_VALUE);
                req.setPageNo(0);
                NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        if (response.errorCode == 0) {
                            GetGroupContactListResp resp = (GetGroupContactListResp) response.resp;
                            ArrayList<SGContactRpc.GroupContact> rawData = new ArrayList<>();
                            rawData.addAll(resp.getGroupContactList());
                            ArrayList<GroupContact> finalData = SGRPC.convertGroupContacts(rawData);
                            // Clearing before inserting makes the table mirror the server list, so
                            // contacts removed on the server also disappear locally.
                            DBOperationCenter.getInstance().clearGroupContact();
                            DBOperationCenter.getInstance().insertGroupContactList(finalData);
                            e.onNext(true);
                        } else {
                            e.onNext(false);
                        }
                    }
                });
            }
        }).subscribeOn(Schedulers.io());
    }

}
