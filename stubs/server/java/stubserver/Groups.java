// Stand-in server, group chats: create, members (add, remove, join by QR code or invitation link,
// join requests under approval), owner and admins, title, notice, flags, group messages fanned out
// to the members' logs (large "sharing" groups also keep their own log, read with
// GetNewSharingGroupMessage), recall, acks (each also sends the message's sender a receipt summary),
// typing, and the group notices members get as messages.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.telegram.sgnet.ErrorCode;
import org.telegram.sgnet.SGAifunGroupRpc;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGContactRpc;
import org.telegram.sgnet.SGGroupChatRpc;
import org.telegram.sgnet.SGRpcStructure;
import org.telegram.sgnet.TemplateId;
import org.telegram.xlnet.XLNotificationObject;

public class Groups {
    /** Dialog ids above this are groups (the client's DistributionCenter.MIN_GROUP_UIN). */
    static final long MIN_GROUP_ID = 10000000000L;
    /** From this many members on, a group's messages are read from its own log. */
    static final int SHARING_SIZE = 500;
    static final long RECALL_WINDOW = 60 * 1000L, LINK_LIFETIME = 7 * 24 * 3600 * 1000L, MESSAGE_LIFETIME = 24 * 3600 * 1000L;

    static class Invite {
        long id, uid, referenceUid, time;
        boolean agreed;
    }

    static class Group {
        long id, owner, createTime, noticeTime, noticePoster, burnTime;
        String title = "", intro = "", smallAvatarUrl = "", originalAvatarUrl = "", notice = "";
        boolean untitled = true, auth, lifetime, burn, screenshot, sharing;
        /** Member uid to the uid that brought them in, in joining order; join times beside. */
        final Map<Long, Long> members = new LinkedHashMap<>();
        final Map<Long, Long> joinTimes = new HashMap<>();
        /** A member's alias in the group (EditGroupAliasReq). */
        final Map<Long, String> aliases = new HashMap<>();
        final Set<Long> admins = new LinkedHashSet<>();
        final List<Invite> invites = new ArrayList<>();
        final List<SGRpcStructure.DialogMessage> log = new ArrayList<>();
    }

    private final StubServer s;
    final Map<Long, Group> groups = new LinkedHashMap<>();
    private final Map<Long, SGRpcStructure.DialogMessage> messages = new HashMap<>();
    /** Per message id: each member who acked it, with {arrival time, read time} (0 while not yet). */
    private final Map<Long, Map<Long, long[]>> receipts = new HashMap<>();
    /** Per "uid:dialogId": pinned, muted, group saved to contacts, dialog deleted from the list, chat open. */
    final Set<String> sticky = new HashSet<>(), muted = new HashSet<>(), saved = new HashSet<>(), hidden = new HashSet<>(), open = new HashSet<>();
    private long nextGroupId = MIN_GROUP_ID + 1, nextInviteId = 1;

    Groups(StubServer s) {
        this.s = s;
        s.on(CmdId.CreateGroupChatDialogReqCmdId_VALUE, (c, b) -> {
            long me = c.user();
            List<Long> uids = SGGroupChatRpc.CreateGroupChatDialogReq.parseFrom(b).getMemberUidList();
            for (long uid : uids) {
                existing(uid);
            }
            Group g = create(0, me, "");
            created(g, me, add(g, uids, me));
            return SGGroupChatRpc.CreateGroupChatDialogResp.newBuilder().setGroupId(g.id).setGroupTitle(title(g)).build();
        });
        s.on(CmdId.AddGroupChatUserNewReqCmdId_VALUE, (c, b) -> {
            SGGroupChatRpc.AddGroupChatUserNewReq req = SGGroupChatRpc.AddGroupChatUserNewReq.parseFrom(b);
            long me = c.user();
            Group g = member(req.getGroupId(), me);
            List<Long> fresh = new ArrayList<>();
            for (long uid : req.getMemberUidList()) {
                if (!g.members.containsKey(existing(uid))) {
                    fresh.add(uid);
                }
            }
            if (fresh.isEmpty()) {
                throw new StubServer.Fail(ErrorCode.ERR_GROUPCHAT_MEMBER_EXIST);
            }
            boolean approval = g.auth && !g.admins.contains(me);
            SGGroupChatRpc.AddGroupChatUserNewResp.Builder resp = SGGroupChatRpc.AddGroupChatUserNewResp.newBuilder().setGroupAuthFlag(approval);
            if (approval) {
                for (long uid : fresh) {
                    apply(g, uid, me);
                }
            } else {
                add(g, fresh, me);
                notice(g, me, XLNotificationObject.AddGroupChatUserNotification.constructor, addedNotice(g, me, fresh, TemplateId.ADD_MEMBER_TIPS_THREE), g.members.keySet());
                for (long uid : fresh) {
                    resp.addGroupMember(memberOf(g, uid));
                }
            }
            return resp.setGroupTitle(title(g)).build();
        });
        s.on(CmdId.DeleteGroupChatUserReqCmdId_VALUE, (c, b) -> {
            SGGroupChatRpc.DeleteGroupChatUserReq req = SGGroupChatRpc.DeleteGroupChatUserReq.parseFrom(b);
            long me = c.user();
            Group g = admin(req.getGroupId(), me);
            List<Long> gone = new ArrayList<>();
            for (long uid : req.getMemberUidList()) {
                if (!g.members.containsKey(uid)) {
                    throw new StubServer.Fail(ErrorCode.ERR_GROUPCHAT_MEMBER_NOT_EXIST);
                }
                if (uid == g.owner || uid == me) {
                    throw new StubServer.Fail(ErrorCode.ERR_PERMISSION_DENY);
                }
                gone.add(uid);
            }
            JSONObject names = template(TemplateId.DELETE_MEMBER_TIPS_ONE, names(gone)).fluentPut("groupUin", g.id);
            notice(g, me, XLNotificationObject.DeleteGroupChatUserAsOperatorNotification.constructor,
                    new JSONObject(names).fluentPut("userIdList", gone), Arrays.asList(me));
            notice(g, me, XLNotificationObject.DeleteGroupChatUserAsTargetMemberNotification.constructor,
                    template(TemplateId.DELETE_MEMBER_TIPS_TWO, name(me)).fluentPut("groupUin", g.id).fluentPut("operatorUserId", me), gone);
            g.members.keySet().removeAll(gone);
            g.admins.removeAll(gone);
            List<Long> others = new ArrayList<>(g.members.keySet());
            others.remove(me);
            notice(g, me, XLNotificationObject.DeleteGroupChatUserAsOtherObserverNotification.constructor, names, others);
            return SGGroupChatRpc.DeleteGroupChatUserResp.newBuilder().setGroupTitle(title(g)).build();
        });
        s.on(CmdId.DeleteAndLeaveGroupChatDialogReqCmdId_VALUE, (c, b) -> {
            long me = c.user();
            Group g = member(SGGroupChatRpc.DeleteAndLeaveGroupChatDialogReq.parseFrom(b).getGroupId(), me);
            g.members.remove(me);
            g.admins.remove(me);
            hide(me, g.id);
            if (g.members.isEmpty()) {
                groups.remove(g.id);
            } else {
                if (g.owner == me) {
                    g.owner = g.members.keySet().iterator().next();
                    g.admins.add(g.owner);
                }
                notice(g, me, XLNotificationObject.DeleteAndLeaveGroupChatNotification.constructor,
                        template(TemplateId.DELETE_MEMBER_TIPS_ONE, name(me)).fluentPut("groupUin", g.id), g.members.keySet());
            }
            return SGGroupChatRpc.DeleteAndLeaveGroupChatDialogResp.getDefaultInstance();
        });
        s.on(CmdId.EditGroupTitleReqCmdId_VALUE, (c, b) -> {
            SGGroupChatRpc.EditGroupTitleReq req = SGGroupChatRpc.EditGroupTitleReq.parseFrom(b);
            long me = c.user();
            Group g = member(req.getGroupId(), me);
            g.intro = req.getIntro().isEmpty() ? g.intro : req.getIntro();
            g.smallAvatarUrl = req.getSmallAvatarUrl().isEmpty() ? g.smallAvatarUrl : req.getSmallAvatarUrl();
            g.originalAvatarUrl = req.getOriginalAvatarUrl().isEmpty() ? g.originalAvatarUrl : req.getOriginalAvatarUrl();
            if (!req.getTitle().isEmpty() && !req.getTitle().equals(g.title)) {
                g.title = req.getTitle();
                g.untitled = false;
                notice(g, me, XLNotificationObject.UpdateGroupChatTitleNotification.constructor, template(TemplateId.UPDATE_GROUP_TITLE_TIPS_TWO,
                        name(me), g.title).fluentPut("groupUin", g.id).fluentPut("newTitle", g.title).fluentPut("operatorUserId", me), g.members.keySet());
            }
            return SGGroupChatRpc.EditGroupTitleResp.getDefaultInstance();
        });
        s.on(CmdId.EditGroupNoticeReqCmdId_VALUE, (c, b) -> {
            SGGroupChatRpc.EditGroupNoticeReq req = SGGroupChatRpc.EditGroupNoticeReq.parseFrom(b);
            long me = c.user();
            Group g = admin(req.getGroupId(), me);
            g.notice = req.getNotice();
            g.noticeTime = System.currentTimeMillis();
            g.noticePoster = me;
            notice(g, me, XLNotificationObject.UpdateGroupNoticeNotification.constructor, template(TemplateId.UPDATE_GROUP_NOTICE_TIPS_TWO, name(me), g.notice)
                    .fluentPut("groupUin", g.id).fluentPut("announcementContent", g.notice).fluentPut("announcementPostTime", g.noticeTime)
                    .fluentPut("announcementPostUin", me).fluentPut("announcementPostUserSmallAvatarUrl", user(me).getSmallAvatarUrl()), g.members.keySet());
            return SGGroupChatRpc.EditGroupNoticeResp.newBuilder().setAnnouncementPostTime(g.noticeTime).build();
        });
        s.on(CmdId.AddGroupChatAdminReqCmdId_VALUE, (c, b) -> {
            SGGroupChatRpc.AddGroupChatAdminReq req = SGGroupChatRpc.AddGroupChatAdminReq.parseFrom(b);
            Group g = owner(req.getGroupId(), c.user());
            List<Long> uids = members(g, req.getMemberUidList());
            g.admins.addAll(uids);
            notice(g, c.uid, XLNotificationObject.AddGroupChatAdminNotification.constructor, template(TemplateId.SET_GROUP_ADMIN_TIPS_TWO, names(uids))
                    .fluentPut("groupUin", g.id).fluentPut("userIdList", uids), g.members.keySet());
            return SGGroupChatRpc.AddGroupChatAdminResp.getDefaultInstance();
        });
        s.on(CmdId.DeleteGroupChatAdminReqCmdId_VALUE, (c, b) -> {
            SGGroupChatRpc.DeleteGroupChatAdminReq req = SGGroupChatRpc.DeleteGroupChatAdminReq.parseFrom(b);
            Group g = owner(req.getGroupId(), c.user());
            List<Long> uids = members(g, req.getMemberUidList());
            uids.remove(g.owner);
            g.admins.removeAll(uids);
            notice(g, c.uid, XLNotificationObject.DeleteGroupChatAdminNotification.constructor, template(TemplateId.CANCEL_GROUP_ADMIN_TIPS, names(uids))
                    .fluentPut("groupUin", g.id).fluentPut("operatorUserId", c.uid), g.members.keySet());
            return SGGroupChatRpc.DeleteGroupChatAdminResp.getDefaultInstance();
        });
        s.on(CmdId.UpdateGroupAuthFlagReqCmdId_VALUE, (c, b) -> {
            SGGroupChatRpc.UpdateGroupAuthFlagReq req = SGGroupChatRpc.UpdateGroupAuthFlagReq.parseFrom(b);
            Group g = admin(req.getGroupId(), c.user());
            if (g.auth != req.getGroupAuthFlag()) {
                g.auth = req.getGroupAuthFlag();
                notice(g, c.uid, g.auth ? XLNotificationObject.TurnOnGroupAuthNotification.constructor : XLNotificationObject.TurnOffGroupAuthNotification.constructor,
                        template(g.auth ? TemplateId.OPEN_GROUP_AUTH_TIPS : TemplateId.CLOSE_GROUP_AUTH_TIPS).fluentPut("groupUin", g.id), g.members.keySet());
            }
            return SGGroupChatRpc.UpdateGroupAuthFlagResp.getDefaultInstance();
        });
        s.on(CmdId.GetGroupInvitationListReqCmdId_VALUE, (c, b) -> {
            SGGroupChatRpc.GetGroupInvitationListReq req = SGGroupChatRpc.GetGroupInvitationListReq.parseFrom(b);
            Group g = admin(req.getGroupId(), c.user());
            SGGroupChatRpc.GetGroupInvitationListResp.Builder resp = SGGroupChatRpc.GetGroupInvitationListResp.newBuilder();
            List<Invite> newestFirst = new ArrayList<>(g.invites);
            java.util.Collections.reverse(newestFirst);
            for (Invite i : page(newestFirst, req.getPageNo(), 20)) {
                resp.addGroupInvite(SGGroupChatRpc.GetGroupInvitationListResp.GroupInvite.newBuilder().setInvitationId(i.id).setMemberUid(i.uid)
                        .setMemberNickName(name(i.uid)).setMemberSmallAvatarUrl(user(i.uid).getSmallAvatarUrl()).setReferenceNickName(name(i.referenceUid))
                        .setAgreedFlag(i.agreed || g.members.containsKey(i.uid)).setExpiredFlag(expired(i.time)));
            }
            return resp.build();
        });
        s.on(CmdId.AgreeJoinGroupChatReqCmdId_VALUE, (c, b) -> {
            SGGroupChatRpc.AgreeJoinGroupChatReq req = SGGroupChatRpc.AgreeJoinGroupChatReq.parseFrom(b);
            Group g = admin(req.getGroupId(), c.user());
            Invite i = g.invites.stream().filter(x -> x.id == req.getInvitationId()).findFirst()
                    .orElseThrow(() -> new StubServer.Fail(ErrorCode.ERR_ARGUMENTS_INVALID));
            if (g.members.containsKey(i.uid)) {
                throw new StubServer.Fail(ErrorCode.ERR_GROUPCHAT_MEMBER_EXIST);
            }
            if (expired(i.time)) {
                throw new StubServer.Fail(ErrorCode.ERR_GROUPCHAT_INVITATION_LINK_EXPIRED);
            }
            i.agreed = true;
            add(g, i.uid, i.referenceUid);
            notice(g, i.referenceUid, XLNotificationObject.AddGroupChatUserNotification.constructor,
                    addedNotice(g, i.referenceUid, Arrays.asList(i.uid), TemplateId.ADD_MEMBER_TIPS_THREE), g.members.keySet());
            return SGGroupChatRpc.AgreeJoinGroupChatResp.getDefaultInstance();
        });
        s.on(CmdId.ScanGroupQrcodeNewReqCmdId_VALUE, (c, b) -> {
            long me = c.user();
            String[] parts = SGGroupChatRpc.ScanGroupQrcodeNewReq.parseFrom(b).getQrcodeString().replaceAll(".*/g/", "").split("/");
            Group g = parts.length == 2 && parts[0].matches("\\d+") && parts[1].matches("\\d+") ? groups.get(Long.parseLong(parts[0])) : null;
            if (g == null) {
                throw new StubServer.Fail(ErrorCode.ERR_QRCODE_NOT_EXIST);
            }
            long from = Long.parseLong(parts[1]);
            SGGroupChatRpc.ScanGroupQrcodeNewResp.Builder resp = SGGroupChatRpc.ScanGroupQrcodeNewResp.newBuilder().setJoinFlag(g.members.containsKey(me))
                    .setGroupId(g.id).setGroupTitle(title(g)).setTotalMemberNumber(g.members.size()).setInvitedFromUid(from).setInvitedFromNickName(name(from));
            g.members.keySet().stream().limit(9).forEach(uid -> resp.addGroupMemberSmallAvatarUrl(user(uid).getSmallAvatarUrl()));
            return resp.build();
        });
        s.on(CmdId.JoinGroupChatByQrcodeEntryNewReqCmdId_VALUE, (c, b) -> {
            SGGroupChatRpc.JoinGroupChatByQrcodeEntryNewReq req = SGGroupChatRpc.JoinGroupChatByQrcodeEntryNewReq.parseFrom(b);
            Group g = joinable(req.getGroupId(), c.user(), req.getInvitedFromUid());
            if (g.auth) {
                apply(g, c.uid, req.getInvitedFromUid());
                throw new StubServer.Fail(ErrorCode.ERR_GROUPCHAT_AUTH_OPEN);
            }
            join(g, c.uid, req.getInvitedFromUid());
            return SGGroupChatRpc.JoinGroupChatByQrcodeEntryNewResp.newBuilder().setGroupId(g.id).setGroupTitle(title(g))
                    .setTotalMemberNumber(g.members.size()).build();
        });
        s.on(CmdId.VerifyGroupChatInvitationLinkNewReqCmdId_VALUE, (c, b) -> {
            SGGroupChatRpc.VerifyGroupChatInvitationLinkNewReq req = SGGroupChatRpc.VerifyGroupChatInvitationLinkNewReq.parseFrom(b);
            long me = c.user();
            Group g = group(req.getGroupId());
            if (expired(req.getCreateTime())) {
                throw new StubServer.Fail(ErrorCode.ERR_GROUPCHAT_INVITATION_LINK_EXPIRED);
            }
            return SGGroupChatRpc.VerifyGroupChatInvitationLinkNewResp.newBuilder().setAuthorFlag(req.getAuthorId() == me)
                    .setJoinFlag(g.members.containsKey(me)).setGroupAuthFlag(g.auth).setParamString(req.getParamString()).build();
        });
        s.on(CmdId.JoinGroupChatByInvitationLinkNewReqCmdId_VALUE, (c, b) -> {
            SGGroupChatRpc.JoinGroupChatByInvitationLinkNewReq req = SGGroupChatRpc.JoinGroupChatByInvitationLinkNewReq.parseFrom(b);
            if (expired(req.getCreateTime())) {
                throw new StubServer.Fail(ErrorCode.ERR_GROUPCHAT_INVITATION_LINK_EXPIRED);
            }
            Group g = joinable(req.getGroupId(), c.user(), req.getInvitedFromUid());
            if (g.auth) {
                apply(g, c.uid, req.getInvitedFromUid());
            } else {
                join(g, c.uid, req.getInvitedFromUid());
            }
            return SGGroupChatRpc.JoinGroupChatByInvitationLinkNewResp.newBuilder().setGroupId(g.id).setGroupTitle(title(g))
                    .setTotalMemberNumber(g.members.size()).setGroupAuthFlag(g.auth).build();
        });
        s.on(CmdId.GetGroupChatDialogDetailNewReqCmdId_VALUE, (c, b) -> {
            long me = c.user();
            Group g = member(SGGroupChatRpc.GetGroupChatDialogDetailNewReq.parseFrom(b).getGroupId(), me);
            String key = me + ":" + g.id;
            SGGroupChatRpc.GetGroupChatDialogDetailNewResp.Builder resp = SGGroupChatRpc.GetGroupChatDialogDetailNewResp.newBuilder().setGroupId(g.id)
                    .setGroupTitle(title(g)).setIsUntitled(g.untitled).setSmallAvatarUrl(g.smallAvatarUrl).setOriginalAvatarUrl(g.originalAvatarUrl)
                    .setQrcodeString(qrcode(g, me)).setAdminId(JSONObject.toJSONString(g.admins)).setAnnouncementContent(g.notice)
                    .setAnnouncementPostTime(g.noticeTime).setAnnouncementPostId(g.noticePoster)
                    .setAnnouncementPostUserSmallAvatarUrl(g.noticePoster == 0 ? "" : user(g.noticePoster).getSmallAvatarUrl())
                    .setStickyFlag(sticky.contains(key)).setMuteFlag(muted.contains(key)).setBurnAfterReadingFlag(g.burn).setBurnAfterReadingTime(g.burnTime)
                    .setTakeScreenshotFlag(g.screenshot).setGroupContactFlag(saved.contains(key)).setGroupAuthFlag(g.auth)
                    .setGroupMessageLifetimeFlag(g.lifetime).setGroupMessageLifetime(MESSAGE_LIFETIME).setTotalMemberNumber(g.members.size());
            for (long uid : g.members.keySet()) {
                resp.addGroupMember(memberOf(g, uid));
            }
            return resp.build();
        });
        s.on(CmdId.GetGroupBasicInfoReqCmdId_VALUE, (c, b) -> {
            c.user();
            Group g = group(SGAifunGroupRpc.GetGroupBasicInfoReq.parseFrom(b).getGroupId());
            return SGAifunGroupRpc.GetGroupBasicInfoResp.newBuilder().setGroupBasicInfo(SGAifunGroupRpc.GroupBasicInfo.newBuilder()
                    .setGroupTitle(title(g)).setIntro(g.intro).setCreateTime(g.createTime)).build();
        });
        s.on(CmdId.GetMyGroupsReqCmdId_VALUE, (c, b) -> {
            SGAifunGroupRpc.GetMyGroupsReq req = SGAifunGroupRpc.GetMyGroupsReq.parseFrom(b);
            long me = c.user();
            SGAifunGroupRpc.GetMyGroupsResp.Builder resp = SGAifunGroupRpc.GetMyGroupsResp.newBuilder();
            // The app counts these pages from 0 (NewChatListFragment, GroupMineListActivity).
            for (Group g : page(groups.values().stream().filter(g -> g.members.containsKey(me)).collect(Collectors.toList()), req.getPageNum() + 1, req.getPageSize())) {
                resp.addGroupDescriptions(SGAifunGroupRpc.GroupDescription.newBuilder().setGroupId(g.id).setGroupOwnerId(g.owner).setGroupTitle(title(g))
                        .setGroupOwnerNickName(name(g.owner)).setSmallAvatarUrl(g.smallAvatarUrl).setOriginalAvatarUrl(g.originalAvatarUrl)
                        .setTotalMemberNumber(g.members.size()).setGroupAnnouncementContent(g.notice));
            }
            return resp.build();
        });
        s.on(CmdId.UpdateGroupMessageLifetimeFlagReqCmdId_VALUE, (c, b) -> {
            SGGroupChatRpc.UpdateGroupMessageLifetimeFlagReq req = SGGroupChatRpc.UpdateGroupMessageLifetimeFlagReq.parseFrom(b);
            Group g = admin(req.getGroupId(), c.user());
            if (g.lifetime != req.getGroupMessageLifetimeFlag()) {
                g.lifetime = req.getGroupMessageLifetimeFlag();
                // the app's lifetime texts naming the operator: 60010044 on, 60010046 off
                notice(g, c.uid, g.lifetime ? XLNotificationObject.TurnOnGroupMessageLifetimeNotification.constructor
                        : XLNotificationObject.TurnOffGroupMessageLifetimeNotification.constructor, template(g.lifetime ? 60010044 : 60010046, name(c.uid)).fluentPut("groupId", g.id)
                        .fluentPut("groupMessageLifetime", MESSAGE_LIFETIME).fluentPut("groupMessageLifetimeFlag", g.lifetime).fluentPut("operatorUserId", c.uid), g.members.keySet());
            }
            return SGGroupChatRpc.UpdateGroupMessageLifetimeFlagResp.newBuilder().setGroupMessageLifetime(MESSAGE_LIFETIME).build();
        });
        s.on(CmdId.UpdateGroupChatDialogBurnAfterReadingConfigReqCmdId_VALUE, (c, b) -> {
            SGGroupChatRpc.UpdateGroupChatDialogBurnAfterReadingConfigReq req = SGGroupChatRpc.UpdateGroupChatDialogBurnAfterReadingConfigReq.parseFrom(b);
            Group g = admin(req.getGroupId(), c.user());
            g.burn = req.getBurnAfterReadingFlag();
            g.burnTime = req.getBurnAfterReadingTime();
            notice(g, c.uid, g.burn ? XLNotificationObject.TurnOnGroupChatBurnAfterReadingNotification.constructor
                    : XLNotificationObject.TurnOffGroupChatBurnAfterReadingNotification.constructor, template(g.burn ? TemplateId.OPEN_BURN_AFTER_READING_TIPS_TWO
                    : TemplateId.CLOSE_BURN_AFTER_READING_TIPS_TWO, name(c.uid)).fluentPut("groupUin", g.id).fluentPut("burnAfterReadingTime", g.burnTime)
                    .fluentPut("operatorUserId", c.uid), g.members.keySet());
            return SGGroupChatRpc.UpdateGroupChatDialogBurnAfterReadingConfigResp.getDefaultInstance();
        });
        s.on(CmdId.UpdateGroupChatDialogTakeScreenshotConfigReqCmdId_VALUE, (c, b) -> {
            SGGroupChatRpc.UpdateGroupChatDialogTakeScreenshotConfigReq req = SGGroupChatRpc.UpdateGroupChatDialogTakeScreenshotConfigReq.parseFrom(b);
            Group g = admin(req.getGroupId(), c.user());
            g.screenshot = req.getTakeScreenshotFlag();
            notice(g, c.uid, g.screenshot ? XLNotificationObject.TurnOnGroupChatTakeScreenshotNotification.constructor
                    : XLNotificationObject.TurnOffGroupChatTakeScreenshotNotification.constructor, template(g.screenshot ? TemplateId.OPEN_SCREENSHOT_TIPS_TWO
                    : TemplateId.CLOSE_SCREENSHOT_TIPS_TWO, name(c.uid)).fluentPut("groupUin", g.id).fluentPut("operatorUserId", c.uid), g.members.keySet());
            return SGGroupChatRpc.UpdateGroupChatDialogTakeScreenshotConfigResp.getDefaultInstance();
        });
        s.on(CmdId.TakeGroupChatScreenshotReqCmdId_VALUE, (c, b) -> {
            Group g = member(SGGroupChatRpc.TakeGroupChatScreenshotReq.parseFrom(b).getGroupId(), c.user());
            notice(g, c.uid, XLNotificationObject.TakeGroupChatScreenshotNotification.constructor, template(TemplateId.TAKE_SCREENSHOT_TIPS_TWO, name(c.uid))
                    .fluentPut("groupUin", g.id).fluentPut("operatorUserId", c.uid), others(g, c.uid));
            return SGGroupChatRpc.TakeGroupChatScreenshotResp.getDefaultInstance();
        });
        s.on(CmdId.UpdateGroupChatDialogStickyConfigReqCmdId_VALUE, (c, b) -> {
            SGGroupChatRpc.UpdateGroupChatDialogStickyConfigReq req = SGGroupChatRpc.UpdateGroupChatDialogStickyConfigReq.parseFrom(b);
            flag(sticky, c.user() + ":" + member(req.getGroupId(), c.uid).id, req.getStickyFlag());
            return SGGroupChatRpc.UpdateGroupChatDialogStickyConfigResp.getDefaultInstance();
        });
        s.on(CmdId.UpdateGroupChatDialogMuteConfigReqCmdId_VALUE, (c, b) -> {
            SGGroupChatRpc.UpdateGroupChatDialogMuteConfigReq req = SGGroupChatRpc.UpdateGroupChatDialogMuteConfigReq.parseFrom(b);
            flag(muted, c.user() + ":" + member(req.getGroupId(), c.uid).id, req.getMuteFlag());
            return SGGroupChatRpc.UpdateGroupChatDialogMuteConfigResp.getDefaultInstance();
        });
        s.on(CmdId.SaveGroupChatToContactReqCmdId_VALUE, (c, b) -> {
            saved.add(c.user() + ":" + member(SGContactRpc.SaveGroupChatToContactReq.parseFrom(b).getGroupId(), c.uid).id);
            return SGContactRpc.SaveGroupChatToContactResp.getDefaultInstance();
        });
        s.on(CmdId.DeleteGroupContactReqCmdId_VALUE, (c, b) -> {
            saved.remove(c.user() + ":" + SGContactRpc.DeleteGroupContactReq.parseFrom(b).getGroupId());
            return SGContactRpc.DeleteGroupContactResp.getDefaultInstance();
        });
        s.on(CmdId.GetGroupContactListReqCmdId_VALUE, (c, b) -> {
            SGContactRpc.GetGroupContactListReq req = SGContactRpc.GetGroupContactListReq.parseFrom(b);
            long me = c.user();
            SGContactRpc.GetGroupContactListResp.Builder resp = SGContactRpc.GetGroupContactListResp.newBuilder();
            for (Group g : page(groups.values().stream().filter(g -> saved.contains(me + ":" + g.id) && g.members.containsKey(me))
                    .collect(Collectors.toList()), req.getPageNo() + 1, req.getPageSize())) {
                SGContactRpc.GroupContact.Builder gc = SGContactRpc.GroupContact.newBuilder().setGroupId(g.id).setGroupTitle(title(g))
                        .setTotalMemberNumber(g.members.size());
                g.members.keySet().stream().limit(9).forEach(uid -> gc.addGroupMemberSmallAvatarUrl(user(uid).getSmallAvatarUrl()));
                resp.addGroupContact(gc);
            }
            return resp.build();
        });
        s.on(CmdId.EnterGroupChatReqCmdId_VALUE, (c, b) -> {
            long me = c.user();
            Group g = group(SGGroupChatRpc.EnterGroupChatReq.parseFrom(b).getGroupId());
            open.add(me + ":" + g.id);
            return SGGroupChatRpc.EnterGroupChatResp.newBuilder().setMemberFlag(g.members.containsKey(me)).setGroupMessageLifetimeFlag(g.lifetime)
                    .setGroupMessageLifetime(MESSAGE_LIFETIME).build();
        });
        s.on(CmdId.LeaveGroupChatReqCmdId_VALUE, (c, b) -> {
            open.remove(c.user() + ":" + SGGroupChatRpc.LeaveGroupChatReq.parseFrom(b).getGroupId());
            return SGGroupChatRpc.LeaveGroupChatResp.getDefaultInstance();
        });
        s.on(CmdId.DeleteGroupChatDialogReqCmdId_VALUE, (c, b) -> {
            hide(c.user(), SGGroupChatRpc.DeleteGroupChatDialogReq.parseFrom(b).getGroupId());
            return SGGroupChatRpc.DeleteGroupChatDialogResp.getDefaultInstance();
        });
        s.on(CmdId.DeleteGroupChatHistoryReqCmdId_VALUE, (c, b) -> {
            s.chats.clearedUpTo.put(c.user() + ":" + SGGroupChatRpc.DeleteGroupChatHistoryReq.parseFrom(b).getGroupId(), s.chats.nextMsgId - 1);
            return SGGroupChatRpc.DeleteGroupChatHistoryResp.getDefaultInstance();
        });

        s.on(CmdId.SendGroupChatMessageReqCmdId_VALUE, (c, b) -> {
            SGGroupChatRpc.SendGroupChatMessageReq req = SGGroupChatRpc.SendGroupChatMessageReq.parseFrom(b);
            SGRpcStructure.DialogMessage m = send(c.user(), req.getGroupId(), req.getLocalId(), SGRpcStructure.DialogMessage.newBuilder()
                    .setMsgPreContent(req.getMsgPreContent()).setMsgPostContent(req.getMsgPostContent()).setMediaFlag(req.getMediaFlag())
                    .setMediaConstructor(req.getMediaConstructor()).setMediaAttribute(req.getMediaAttribute()), req.getAtList(), null);
            return SGGroupChatRpc.SendGroupChatMessageResp.newBuilder().setMsgId(m.getMsgId()).setMsgSendTime(m.getMsgSendTime()).build();
        });
        s.on(CmdId.ReplyGroupChatMessageReqCmdId_VALUE, (c, b) -> {
            SGGroupChatRpc.ReplyGroupChatMessageReq req = SGGroupChatRpc.ReplyGroupChatMessageReq.parseFrom(b);
            Group g = member(req.getGroupId(), c.user());
            SGRpcStructure.ReferenceDialogMessage ref = SGRpcStructure.ReferenceDialogMessage.newBuilder().setMsgId(req.getMsgIdReferenced())
                    .setSrcId(req.getMsgSrcIdReferenced()).setSrcName(s.accounts.users.containsKey(req.getMsgSrcIdReferenced()) ? name(req.getMsgSrcIdReferenced()) : "")
                    .setDestId(g.id).setDestName(title(g)).setMsgPreContent(req.getMsgPreContentReferenced()).setMsgPostContent(req.getMsgPostContentReferenced())
                    .setMediaFlag(req.getMediaFlagReferenced()).setMediaConstructor(req.getMediaConstructorReferenced())
                    .setMediaAttribute(req.getMediaAttributeReferenced()).setMsgSendTime(messages.containsKey(req.getMsgIdReferenced())
                            ? messages.get(req.getMsgIdReferenced()).getMsgSendTime() : 0).build();
            SGRpcStructure.DialogMessage m = send(c.uid, g.id, req.getLocalId(), SGRpcStructure.DialogMessage.newBuilder()
                    .setMsgPreContent(req.getMsgPreContent()).setMsgPostContent(req.getMsgPostContent()).setMediaFlag(req.getMediaFlag())
                    .setMediaConstructor(req.getMediaConstructor()).setMediaAttribute(req.getMediaAttribute()), req.getAtList(), ref);
            return SGGroupChatRpc.ReplyGroupChatMessageResp.newBuilder().setMsgId(m.getMsgId()).setMsgSendTime(m.getMsgSendTime()).build();
        });
        s.on(CmdId.RecallGroupChatMessageReqCmdId_VALUE, (c, b) -> {
            SGGroupChatRpc.RecallGroupChatMessageReq req = SGGroupChatRpc.RecallGroupChatMessageReq.parseFrom(b);
            Group g = member(req.getGroupId(), c.user());
            SGRpcStructure.DialogMessage m = messages.get(req.getMsgId());
            if (m == null || m.getDestId() != g.id || m.getSrcId() != c.uid) {
                throw new StubServer.Fail(ErrorCode.ERR_PERMISSION_DENY);
            }
            if (System.currentTimeMillis() - m.getMsgSendTime() > RECALL_WINDOW) {
                throw new StubServer.Fail(ErrorCode.ERR_GROUPCHAT_RECALL_EXPIRED);
            }
            notice(g, c.uid, XLNotificationObject.RecallGroupChatMessageNotification.constructor, template(TemplateId.RECALL_MESSAGE_TIPS_TWO, name(c.uid))
                    .fluentPut("groupId", g.id).fluentPut("msgId", m.getMsgId()), g.members.keySet());
            return SGGroupChatRpc.RecallGroupChatMessageResp.getDefaultInstance();
        });
        s.on(CmdId.DeleteGroupChatMessageReqCmdId_VALUE, (c, b) -> {
            s.chats.deleted.add(c.user() + ":" + SGGroupChatRpc.DeleteGroupChatMessageReq.parseFrom(b).getMsgId());
            return SGGroupChatRpc.DeleteGroupChatMessageResp.getDefaultInstance();
        });
        s.on(CmdId.GetNewSharingGroupMessageReqCmdId_VALUE, (c, b) -> {
            SGGroupChatRpc.GetNewSharingGroupMessageReq req = SGGroupChatRpc.GetNewSharingGroupMessageReq.parseFrom(b);
            long me = c.user();
            Group g = member(req.getGroupId(), me);
            int from = (int) Math.max(0, Math.min(req.getOffset(), g.log.size()));
            int to = Math.min(g.log.size(), from + (req.getRows() > 0 ? req.getRows() : 100));
            SGGroupChatRpc.GetNewSharingGroupMessageResp.Builder resp = SGGroupChatRpc.GetNewSharingGroupMessageResp.newBuilder().setEndOffset(to).setSeqno(g.log.size());
            for (SGRpcStructure.DialogMessage m : g.log.subList(from, to)) {
                if (s.chats.visible(me, g.id, m)) {
                    resp.addDialogMessage(copyFor(m, me, m.getLocalId()));
                    if (s.chats.references.containsKey(m.getMsgId())) {
                        resp.putReference(String.valueOf(m.getMsgIdReferenced()), s.chats.references.get(m.getMsgId()));
                    }
                }
            }
            return resp.build();
        });
        s.on(CmdId.SendGroupChatArrivalAckReqCmdId_VALUE, (c, b) -> {
            ack(c.user(), SGGroupChatRpc.SendGroupChatArrivalAckReq.parseFrom(b).getGroupChatMessageList(), XLNotificationObject.SendGroupChatArrivalAckNotification.constructor);
            return SGGroupChatRpc.SendGroupChatArrivalAckResp.getDefaultInstance();
        });
        s.on(CmdId.SendGroupChatReadAckReqCmdId_VALUE, (c, b) -> {
            ack(c.user(), SGGroupChatRpc.SendGroupChatReadAckReq.parseFrom(b).getGroupChatMessageList(), XLNotificationObject.SendGroupChatReadAckNotification.constructor);
            return SGGroupChatRpc.SendGroupChatReadAckResp.getDefaultInstance();
        });
        s.on(CmdId.StartTypingGroupChatReqCmdId_VALUE, (c, b) -> {
            Group g = member(SGGroupChatRpc.StartTypingGroupChatReq.parseFrom(b).getGroupId(), c.user());
            for (long uid : others(g, c.uid)) {
                s.push(uid, CmdId.StartTypingGroupChatMessagePushRespCmdId_VALUE, SGGroupChatRpc.StartTypingGroupChatMessagePushResp.newBuilder()
                        .setGroupId(g.id).setNickName(name(c.uid)).build());
            }
            return SGGroupChatRpc.StartTypingGroupChatResp.getDefaultInstance();
        });
        s.on(CmdId.EndTypingGroupChatReqCmdId_VALUE, (c, b) -> {
            Group g = member(SGGroupChatRpc.EndTypingGroupChatReq.parseFrom(b).getGroupId(), c.user());
            for (long uid : others(g, c.uid)) {
                s.push(uid, CmdId.EndTypingGroupChatMessagePushRespCmdId_VALUE, SGGroupChatRpc.EndTypingGroupChatMessagePushResp.newBuilder().setGroupId(g.id).build());
            }
            return SGGroupChatRpc.EndTypingGroupChatResp.getDefaultInstance();
        });
    }

    /** A group of the owner (its first member and admin), untitled when the title is empty; id 0 takes the next free id. */
    Group create(long id, long owner, String title) {
        Group g = new Group();
        g.id = id != 0 ? id : nextGroupId;
        nextGroupId = Math.max(nextGroupId, g.id + 1);
        g.owner = owner;
        g.title = title;
        g.untitled = title.isEmpty();
        g.createTime = System.currentTimeMillis();
        g.admins.add(owner);
        groups.put(g.id, g);
        add(g, owner, owner);
        return g;
    }

    Group group(long groupId) {
        Group g = groups.get(groupId);
        if (g == null) {
            throw new StubServer.Fail(ErrorCode.ERR_GROUPCHAT_NOT_EXIST);
        }
        return g;
    }

    Group member(long groupId, long uid) {
        Group g = group(groupId);
        if (!g.members.containsKey(uid)) {
            throw new StubServer.Fail(ErrorCode.ERR_GROUPCHAT_MEMBER_NOT_EXIST);
        }
        return g;
    }

    private Group admin(long groupId, long uid) {
        Group g = member(groupId, uid);
        if (!g.admins.contains(uid)) {
            throw new StubServer.Fail(ErrorCode.ERR_PERMISSION_DENY);
        }
        return g;
    }

    private Group owner(long groupId, long uid) {
        Group g = member(groupId, uid);
        if (g.owner != uid) {
            throw new StubServer.Fail(ErrorCode.ERR_PERMISSION_DENY);
        }
        return g;
    }

    /** A group the user may join through the inviter: it exists, the inviter is still in it, the user is not. */
    private Group joinable(long groupId, long uid, long inviter) {
        Group g = group(groupId);
        if (!g.members.containsKey(inviter)) {
            throw new StubServer.Fail(ErrorCode.ERR_INVITER_HAS_QUIT_GROUP);
        }
        if (g.members.containsKey(uid)) {
            throw new StubServer.Fail(ErrorCode.ERR_GROUPCHAT_MEMBER_EXIST);
        }
        return g;
    }

    private long existing(long uid) {
        if (!s.accounts.users.containsKey(uid)) {
            throw new StubServer.Fail(ErrorCode.ERR_USER_NOT_EXIST);
        }
        return uid;
    }

    private List<Long> members(Group g, List<Long> uids) {
        for (long uid : uids) {
            if (!g.members.containsKey(uid)) {
                throw new StubServer.Fail(ErrorCode.ERR_GROUPCHAT_MEMBER_NOT_EXIST);
            }
        }
        return new ArrayList<>(uids);
    }

    private List<Long> others(Group g, long uid) {
        List<Long> others = new ArrayList<>(g.members.keySet());
        others.remove(uid);
        return others;
    }

    private void add(Group g, long uid, long referenceUid) {
        g.members.put(uid, referenceUid);
        g.joinTimes.put(uid, System.currentTimeMillis());
        hidden.remove(uid + ":" + g.id);
        g.sharing |= g.members.size() >= SHARING_SIZE;
    }

    private List<Long> add(Group g, List<Long> uids, long referenceUid) {
        List<Long> added = new ArrayList<>();
        for (long uid : uids) {
            if (!g.members.containsKey(uid)) {
                add(g, uid, referenceUid);
                added.add(uid);
            }
        }
        return added;
    }

    private void join(Group g, long uid, long inviter) {
        add(g, uid, inviter);
        notice(g, inviter, XLNotificationObject.AddGroupChatUserNotification.constructor,
                addedNotice(g, inviter, Arrays.asList(uid), TemplateId.SCAN_QRCODE_JOIN_GROUP_TIPS_THREE), g.members.keySet());
    }

    /** A join request awaiting an admin's approval, announced to the admins. */
    private void apply(Group g, long uid, long referenceUid) {
        Invite i = new Invite();
        i.id = nextInviteId++;
        i.uid = uid;
        i.referenceUid = referenceUid;
        i.time = System.currentTimeMillis();
        g.invites.add(i);
        notice(g, referenceUid, XLNotificationObject.NewUserApplyAddGroupNotification.constructor, template(TemplateId.APPLY_JOIN_GROUP_TIPS,
                name(referenceUid), name(uid)).fluentPut("groupUin", g.id).fluentPut("operatorUserId", referenceUid), g.admins);
    }

    private void hide(long uid, long groupId) {
        hidden.add(uid + ":" + groupId);
        s.chats.clearedUpTo.put(uid + ":" + groupId, s.chats.nextMsgId - 1);
    }

    private static boolean expired(long time) {
        return System.currentTimeMillis() - time > LINK_LIFETIME;
    }

    private static void flag(Set<String> set, String key, boolean on) {
        if (on) {
            set.add(key);
        } else {
            set.remove(key);
        }
    }

    static <T> List<T> page(List<T> all, int pageNo, int pageSize) {
        int size = pageSize > 0 ? pageSize : 20;
        int from = (int) Math.min(all.size(), (long) Math.max(pageNo - 1, 0) * size);
        return all.subList(from, (int) Math.min(all.size(), (long) from + size));
    }

    SGRpcStructure.User user(long uid) {
        return s.accounts.users.get(uid).build();
    }

    private String name(long uid) {
        return user(uid).getNickName();
    }

    private String names(Collection<Long> uids) {
        return uids.stream().map(this::name).collect(Collectors.joining(", "));
    }

    /** The title, or for an untitled group the first members' names. */
    String title(Group g) {
        return g.untitled ? g.members.keySet().stream().limit(3).map(this::name).collect(Collectors.joining(", ")) : g.title;
    }

    /** The group's QR code as a member hands it out: the code names the group and the member who invites. */
    static String qrcode(Group g, long uid) {
        return "http://qr.invalid/g/" + g.id + "/" + uid;
    }

    private SGGroupChatRpc.GroupMember memberOf(Group g, long uid) {
        SGRpcStructure.User u = user(uid);
        return SGGroupChatRpc.GroupMember.newBuilder().setMemberUid(uid).setMemberName(u.getNickName()).setMemberAlias(g.aliases.getOrDefault(uid, ""))
                .setMemberSmallAvatarUrl(u.getSmallAvatarUrl()).setReferenceUid(g.members.get(uid)).setJoinTime(g.joinTimes.get(uid)).setAdmin(g.admins.contains(uid)).setIsAuthor(uid == g.owner).build();
    }

    private static JSONObject template(int templateId, String... params) {
        return new JSONObject().fluentPut("templateId", templateId).fluentPut("params", Arrays.asList(params));
    }

    /** A new group chat's notice to its members (the app then loads the group's details). */
    void created(Group g, long me, List<Long> added) {
        notice(g, me, XLNotificationObject.AddGroupChatUserNotification.constructor, addedNotice(g, me, added, TemplateId.ADD_MEMBER_TIPS_THREE), g.members.keySet());
    }

    private JSONObject addedNotice(Group g, long operator, List<Long> added, int templateId) {
        return template(templateId, name(operator), names(added)).fluentPut("groupUin", g.id).fluentPut("operatorUserId", operator).fluentPut("userIdList", added);
    }

    /** A group notice from the operator, stored as a message of the group dialog in each receiver's log. */
    void notice(Group g, long operator, int constructor, JSONObject body, Collection<Long> to) {
        SGRpcStructure.DialogMessage.Builder m = SGRpcStructure.DialogMessage.newBuilder().setMsgId(s.chats.nextMsgId++)
                .setMsgSendTime(System.currentTimeMillis()).setSrcId(operator).setDestId(g.id).setSenderCategory(1).setMsgCategory(1)
                .setMediaFlag(true).setMediaConstructor(constructor).setMsgPreContent(body.toJSONString());
        for (long uid : new ArrayList<>(to)) {
            s.chats.append(uid, m.clone().setIsOut(false));
        }
    }

    /** A member's message: one copy per member's log (the sender's keeps its localId); a sharing group also keeps it in its own log. */
    private SGRpcStructure.DialogMessage send(long me, long groupId, long localId, SGRpcStructure.DialogMessage.Builder m, List<Long> at,
            SGRpcStructure.ReferenceDialogMessage ref) {
        Group g = member(groupId, me);
        SGRpcStructure.DialogMessage done = s.chats.sent.get(me + ":" + groupId + ":" + localId);
        if (done != null) {
            return done;
        }
        m.setMsgId(s.chats.nextMsgId++).setMsgSendTime(System.currentTimeMillis()).setSrcId(me).setDestId(g.id).setSenderCategory(9)
                .setMsgCategory(1).setBurnAfterReadingFlag(g.burn).setBurnAfterReadingTime(g.burnTime);
        if (ref != null) {
            m.setReferenceFlag(true).setMsgIdReferenced(ref.getMsgId());
            s.chats.references.put(m.getMsgId(), ref);
        }
        Set<Long> mentioned = new HashSet<>(at);
        if (g.sharing) {
            g.log.add(m.setSharingGroupFlag(true).setSeqno(g.log.size() + 1).setLocalId(localId).build());
        }
        SGRpcStructure.DialogMessage stored = g.sharing ? g.log.get(g.log.size() - 1) : m.build();
        messages.put(stored.getMsgId(), stored);
        s.chats.sent.put(me + ":" + groupId + ":" + localId, stored);
        for (long uid : g.members.keySet()) {
            hidden.remove(uid + ":" + g.id);
            s.chats.append(uid, copyFor(stored, uid, localId).toBuilder().setAtFlag(mentioned.contains(uid) && uid != me)
                    .setReplyFlag(ref != null && ref.getSrcId() == uid && uid != me));
        }
        return stored;
    }

    private static SGRpcStructure.DialogMessage copyFor(SGRpcStructure.DialogMessage m, long uid, long localId) {
        boolean out = m.getSrcId() == uid;
        return m.toBuilder().setIsOut(out).setLocalId(out ? localId : 0).build();
    }

    /** The sender gets the message's receipt summary: each other member's arrival and read, with the counts. */
    private void receipt(Group g, long sender, long msgId, long me, boolean read) {
        long now = System.currentTimeMillis();
        Map<Long, long[]> byMember = receipts.computeIfAbsent(msgId, k -> new HashMap<>());
        long[] mine = byMember.computeIfAbsent(me, k -> new long[2]);
        mine[0] = mine[0] == 0 ? now : mine[0];
        mine[1] = read && mine[1] == 0 ? now : mine[1];
        JSONArray list = new JSONArray();
        int others = 0, arrived = 0, seen = 0;
        for (long uid : g.members.keySet()) {
            if (uid != sender) {
                long[] t = byMember.getOrDefault(uid, new long[2]);
                others++;
                arrived += t[0] != 0 ? 1 : 0;
                seen += t[1] != 0 ? 1 : 0;
                list.add(new JSONObject().fluentPut("memberUid", uid).fluentPut("nickName", name(uid)).fluentPut("smallAvatarUrl", user(uid).getSmallAvatarUrl())
                        .fluentPut("arrivalFlag", t[0] != 0).fluentPut("arrivalTime", t[0]).fluentPut("readFlag", t[1] != 0).fluentPut("readTime", t[1]));
            }
        }
        notice(g, me, XLNotificationObject.GroupChatAckNotification.constructor, new JSONObject().fluentPut("groupId", g.id).fluentPut("msgId", msgId)
                .fluentPut("arrivalNum", arrived).fluentPut("notArrivalNum", others - arrived).fluentPut("readNum", seen).fluentPut("notReadNum", others - seen)
                .fluentPut("groupMemberAckNotificationList", list), Arrays.asList(sender));
    }

    /** Arrival and read acks go to each message's sender as a notice in the group dialog. */
    private void ack(long me, List<SGGroupChatRpc.GroupChatMessage> acks, int constructor) {
        for (SGGroupChatRpc.GroupChatMessage a : acks) {
            Group g = member(a.getGroupId(), me);
            if (g.members.containsKey(a.getUserId()) && a.getUserId() != me) {
                notice(g, me, constructor, new JSONObject().fluentPut("groupId", g.id).fluentPut("userId", me).fluentPut("msgIdList", a.getMsgIdList()),
                        Arrays.asList(a.getUserId()));
                for (long msgId : a.getMsgIdList()) {
                    receipt(g, a.getUserId(), msgId, me, constructor == XLNotificationObject.SendGroupChatReadAckNotification.constructor);
                }
            }
        }
    }
}
