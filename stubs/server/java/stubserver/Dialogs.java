// Stand-in server, dialog lists: a user's private and group dialogs (pinned first, newest first),
// brief dialog info by id, private dialog detail, pin/mute, deleting a private dialog or its history.
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.telegram.sgnet.ErrorCode;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGPrivateChatRpc;
import org.telegram.sgnet.SGRpcStructure;

public class Dialogs {
    private final StubServer s;

    Dialogs(StubServer s) {
        this.s = s;
        s.on(CmdId.GetDialogListReqCmdId_VALUE, (c, b) -> {
            SGPrivateChatRpc.GetDialogListReq req = SGPrivateChatRpc.GetDialogListReq.parseFrom(b);
            long me = c.user();
            Map<Long, Long> lastTime = new LinkedHashMap<>();
            for (SGRpcStructure.DialogMessage m : s.chats.log(me)) {
                long dialog = Chats.dialogOf(m);
                if (s.chats.visible(me, dialog, m)) {
                    lastTime.put(dialog, m.getMsgSendTime());
                }
            }
            for (Groups.Group g : s.groups.groups.values()) {
                if (g.members.containsKey(me) && !s.groups.hidden.contains(me + ":" + g.id)) {
                    lastTime.putIfAbsent(g.id, g.createTime);
                }
            }
            List<Long> order = new ArrayList<>(lastTime.keySet());
            order.removeIf(d -> d > Groups.MIN_GROUP_ID && !s.groups.groups.containsKey(d) || d <= Groups.MIN_GROUP_ID && !s.accounts.users.containsKey(d));
            order.sort(Comparator.comparing((Long d) -> !s.groups.sticky.contains(me + ":" + d)).thenComparing(d -> -lastTime.get(d)));
            SGPrivateChatRpc.GetDialogListResp.Builder resp = SGPrivateChatRpc.GetDialogListResp.newBuilder();
            for (long d : Groups.page(order, req.getPageNo(), req.getPageSize())) {
                SGRpcStructure.BriefDialog brief = brief(me, d);
                resp.addFullDialog(SGRpcStructure.FullDialog.newBuilder().setDestId(d).setDialogTitle(brief.getDialogTitle())
                        .setSmallAvatarUrl(brief.getSmallAvatarUrl()).setTotalMemberNumber(brief.getTotalMemberNumber()).setStickyFlag(brief.getStickyFlag())
                        .setMuteFlag(brief.getMuteFlag()).setBlockFlag(brief.getBlockFlag()).setBurnAfterReadingFlag(brief.getBurnAfterReadingFlag())
                        .setTakeScreenshotFlag(brief.getTakeScreenshotFlag()).setGroupFlag(brief.getGroupFlag())
                        .addAllGroupMemberSmallAvatarUrl(brief.getGroupMemberSmallAvatarUrlList()));
            }
            return resp.build();
        });
        s.on(CmdId.GetBriefDialogListReqCmdId_VALUE, (c, b) -> {
            long me = c.user();
            SGPrivateChatRpc.GetBriefDialogListResp.Builder resp = SGPrivateChatRpc.GetBriefDialogListResp.newBuilder();
            for (long d : SGPrivateChatRpc.GetBriefDialogListReq.parseFrom(b).getDestIdList()) {
                if (d > Groups.MIN_GROUP_ID ? s.groups.groups.containsKey(d) : s.accounts.users.containsKey(d)) {
                    resp.putBriefDialog(String.valueOf(d), brief(me, d));
                }
            }
            return resp.build();
        });
        s.on(CmdId.GetPrivateChatDialogDetailReqCmdId_VALUE, (c, b) -> {
            long me = c.user(), dest = user(SGPrivateChatRpc.GetPrivateChatDialogDetailReq.parseFrom(b).getDestId());
            SGRpcStructure.User u = s.contacts.seenBy(me, dest);
            return SGPrivateChatRpc.GetPrivateChatDialogDetailResp.newBuilder().setDestId(dest).setDialogTitle(title(u))
                    .setSmallAvatarUrl(u.getSmallAvatarUrl()).setOriginalAvatarUrl(u.getOriginalAvatarUrl()).setStickyFlag(s.groups.sticky.contains(me + ":" + dest))
                    .setMuteFlag(s.groups.muted.contains(me + ":" + dest)).setBlockFlag(s.profiles.blocked(me, dest)).build();
        });
        s.on(CmdId.UpdatePrivateChatDialogStickyConfigReqCmdId_VALUE, (c, b) -> {
            SGPrivateChatRpc.UpdatePrivateChatDialogStickyConfigReq req = SGPrivateChatRpc.UpdatePrivateChatDialogStickyConfigReq.parseFrom(b);
            String key = c.user() + ":" + user(req.getDestId());
            if (req.getStickyFlag()) {
                s.groups.sticky.add(key);
            } else {
                s.groups.sticky.remove(key);
            }
            return SGPrivateChatRpc.UpdatePrivateChatDialogStickyConfigResp.getDefaultInstance();
        });
        s.on(CmdId.UpdatePrivateChatDialogMuteConfigReqCmdId_VALUE, (c, b) -> {
            SGPrivateChatRpc.UpdatePrivateChatDialogMuteConfigReq req = SGPrivateChatRpc.UpdatePrivateChatDialogMuteConfigReq.parseFrom(b);
            String key = c.user() + ":" + user(req.getDestId());
            if (req.getMuteFlag()) {
                s.groups.muted.add(key);
            } else {
                s.groups.muted.remove(key);
            }
            return SGPrivateChatRpc.UpdatePrivateChatDialogMuteConfigResp.getDefaultInstance();
        });
        s.on(CmdId.DeletePrivateChatDialogReqCmdId_VALUE, (c, b) -> {
            s.chats.clearedUpTo.put(c.user() + ":" + SGPrivateChatRpc.DeletePrivateChatDialogReq.parseFrom(b).getDestId(), s.chats.nextMsgId - 1);
            return SGPrivateChatRpc.DeletePrivateChatDialogResp.getDefaultInstance();
        });
        s.on(CmdId.DeletePrivateChatHistoryReqCmdId_VALUE, (c, b) -> {
            s.chats.clearedUpTo.put(c.user() + ":" + SGPrivateChatRpc.DeletePrivateChatHistoryReq.parseFrom(b).getDestId(), s.chats.nextMsgId - 1);
            return SGPrivateChatRpc.DeletePrivateChatHistoryResp.getDefaultInstance();
        });
    }

    private long user(long uid) {
        if (!s.accounts.users.containsKey(uid)) {
            throw new StubServer.Fail(ErrorCode.ERR_USER_NOT_EXIST);
        }
        return uid;
    }

    private static String title(SGRpcStructure.User u) {
        return u.getAlias().isEmpty() ? u.getNickName() : u.getAlias();
    }

    /** How the viewer sees a group or another user's dialog. */
    SGRpcStructure.BriefDialog brief(long me, long d) {
        SGRpcStructure.BriefDialog.Builder brief = SGRpcStructure.BriefDialog.newBuilder().setStickyFlag(s.groups.sticky.contains(me + ":" + d))
                .setMuteFlag(s.groups.muted.contains(me + ":" + d));
        if (d > Groups.MIN_GROUP_ID) {
            Groups.Group g = s.groups.groups.get(d);
            brief.setGroupFlag(true).setDialogTitle(s.groups.title(g)).setSmallAvatarUrl(g.smallAvatarUrl).setTotalMemberNumber(g.members.size())
                    .setBurnAfterReadingFlag(g.burn).setTakeScreenshotFlag(g.screenshot);
            g.members.keySet().stream().limit(9).forEach(uid -> brief.addGroupMemberSmallAvatarUrl(s.groups.user(uid).getSmallAvatarUrl()));
        } else {
            SGRpcStructure.User u = s.contacts.seenBy(me, d);
            brief.setDialogTitle(title(u)).setSmallAvatarUrl(u.getSmallAvatarUrl()).setTotalMemberNumber(d == me ? 1 : 2).setBlockFlag(s.profiles.blocked(me, d));
        }
        return brief.build();
    }
}
