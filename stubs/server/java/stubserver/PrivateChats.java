// Stand-in server, private chat beyond sending: replies, delete, recall, arrival and read acks relayed to
// the sender, typing and screenshot notices, the open chat (no push while it is open), per-dialog
// burn-after-reading and screenshot-notice settings, and the new-message push to a backgrounded app.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.telegram.sgnet.ErrorCode;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGPrivateChatRpc;
import org.telegram.sgnet.SGRpcStructure;
import org.telegram.sgnet.TemplateId;
import org.telegram.xlnet.XLNotificationObject;

public class PrivateChats {
    private final StubServer s;
    /** "uid:dest" of the chat each user has open. */
    final Set<String> open = new HashSet<>();
    /** Per user pair "low:high": burn-after-reading time (absent when off), and pairs with screenshot notices on. */
    final Map<String, Long> burn = new HashMap<>();
    final Set<String> screenshot = new HashSet<>();

    PrivateChats(StubServer s) {
        this.s = s;
        s.on(CmdId.ReplyPrivateChatMessageReqCmdId_VALUE, (c, b) -> {
            SGPrivateChatRpc.ReplyPrivateChatMessageReq req = SGPrivateChatRpc.ReplyPrivateChatMessageReq.parseFrom(b);
            long me = c.user();
            peer(me, req.getDestId());
            SGRpcStructure.DialogMessage m = s.chats.sent.get(me + ":" + req.getLocalId());
            if (m == null) {
                long ref = req.getMsgIdReferenced();
                SGRpcStructure.DialogMessage quoted = find(me, ref);
                s.chats.references.put(s.chats.nextMsgId, SGRpcStructure.ReferenceDialogMessage.newBuilder().setMsgId(ref)
                        .setSrcId(req.getMsgSrcIdReferenced()).setSrcName(name(req.getMsgSrcIdReferenced())).setDestId(req.getMsgDestIdReferenced())
                        .setDestName(name(req.getMsgDestIdReferenced())).setMsgPreContent(req.getMsgPreContentReferenced())
                        .setMsgPostContent(req.getMsgPostContentReferenced()).setMediaFlag(req.getMediaFlagReferenced())
                        .setMediaConstructor(req.getMediaConstructorReferenced()).setMediaAttribute(req.getMediaAttributeReferenced())
                        .setMsgSendTime(quoted == null ? 0 : quoted.getMsgSendTime()).build());
                m = s.chats.deliver(message(me, req.getDestId()).setMsgPreContent(req.getMsgPreContent()).setMsgPostContent(req.getMsgPostContent())
                        .setMediaFlag(req.getMediaFlag()).setMediaConstructor(req.getMediaConstructor()).setMediaAttribute(req.getMediaAttribute())
                        .setReferenceFlag(true).setMsgIdReferenced(ref).setReplyFlag(req.getMsgSrcIdReferenced() == req.getDestId()), req.getLocalId());
                s.chats.sent.put(me + ":" + req.getLocalId(), m);
            }
            return SGPrivateChatRpc.ReplyPrivateChatMessageResp.newBuilder().setMsgId(m.getMsgId()).setMsgSendTime(m.getMsgSendTime()).build();
        });
        s.on(CmdId.DeletePrivateChatMessageReqCmdId_VALUE, (c, b) -> {
            s.chats.deleted.add(c.user() + ":" + SGPrivateChatRpc.DeletePrivateChatMessageReq.parseFrom(b).getMsgId());
            return SGPrivateChatRpc.DeletePrivateChatMessageResp.getDefaultInstance();
        });
        s.on(CmdId.RecallPrivateChatMessageReqCmdId_VALUE, (c, b) -> {
            SGPrivateChatRpc.RecallPrivateChatMessageReq req = SGPrivateChatRpc.RecallPrivateChatMessageReq.parseFrom(b);
            long me = c.user();
            SGRpcStructure.DialogMessage m = find(req.getDestId(), req.getMsgId());
            if (m == null || m.getSrcId() != me || m.getSenderCategory() != 8) {
                throw new StubServer.Fail(ErrorCode.ERR_PERMISSION_DENY);
            }
            if (System.currentTimeMillis() - m.getMsgSendTime() > Groups.RECALL_WINDOW) {
                throw new StubServer.Fail(ErrorCode.ERR_GROUPCHAT_RECALL_EXPIRED);
            }
            s.chats.deleted.add(me + ":" + m.getMsgId());
            s.chats.deleted.add(req.getDestId() + ":" + m.getMsgId());
            notice(req.getDestId(), me, XLNotificationObject.RecallPrivateChatMessageNotification.constructor,
                    template(TemplateId.RECALL_MESSAGE_TIPS_ONE).fluentPut("destUin", req.getDestId()).fluentPut("msgId", m.getMsgId()));
            notice(me, req.getDestId(), XLNotificationObject.RecallPrivateChatMessageNotification.constructor,
                    template(TemplateId.RECALL_MESSAGE_TIPS_TWO, name(me)).fluentPut("destUin", me).fluentPut("msgId", m.getMsgId()));
            return SGPrivateChatRpc.RecallPrivateChatMessageResp.getDefaultInstance();
        });
        s.on(CmdId.SendPrivateChatArrivalAckReqCmdId_VALUE, (c, b) -> {
            ack(c.user(), SGPrivateChatRpc.SendPrivateChatArrivalAckReq.parseFrom(b).getChatMessageList(),
                    XLNotificationObject.SendPrivateChatArrivalAckNotification.constructor);
            return SGPrivateChatRpc.SendPrivateChatArrivalAckResp.getDefaultInstance();
        });
        s.on(CmdId.SendPrivateChatReadAckReqCmdId_VALUE, (c, b) -> {
            List<SGPrivateChatRpc.ChatMessage> acks = SGPrivateChatRpc.SendPrivateChatReadAckReq.parseFrom(b).getChatMessageList();
            if (s.profiles.of(c.user()).readReceipt) {
                ack(c.uid, acks, XLNotificationObject.SendPrivateChatReadAckNotification.constructor);
            }
            return SGPrivateChatRpc.SendPrivateChatReadAckResp.getDefaultInstance();
        });
        s.on(CmdId.StartTypingPrivateChatReqCmdId_VALUE, (c, b) -> {
            long me = c.user(), dest = SGPrivateChatRpc.StartTypingPrivateChatReq.parseFrom(b).getDestId();
            s.push(peer(me, dest), CmdId.StartTypingPrivateChatMessagePushRespCmdId_VALUE,
                    SGPrivateChatRpc.StartTypingPrivateChatMessagePushResp.newBuilder().setDestId(me).build());
            return SGPrivateChatRpc.StartTypingPrivateChatResp.getDefaultInstance();
        });
        s.on(CmdId.EndTypingPrivateChatReqCmdId_VALUE, (c, b) -> {
            long me = c.user(), dest = SGPrivateChatRpc.EndTypingPrivateChatReq.parseFrom(b).getDestId();
            s.push(peer(me, dest), CmdId.EndTypingPrivateChatMessagePushRespCmdId_VALUE,
                    SGPrivateChatRpc.EndTypingPrivateChatMessagePushResp.newBuilder().setDestId(me).build());
            return SGPrivateChatRpc.EndTypingPrivateChatResp.getDefaultInstance();
        });
        s.on(CmdId.TakePrivateChatScreenshotReqCmdId_VALUE, (c, b) -> {
            long me = c.user(), dest = peer(me, SGPrivateChatRpc.TakePrivateChatScreenshotReq.parseFrom(b).getDestId());
            if (screenshot.contains(pair(me, dest))) {
                notice(me, dest, XLNotificationObject.TakePrivateChatScreenshotNotification.constructor,
                        template(TemplateId.TAKE_SCREENSHOT_TIPS_TWO, name(me)).fluentPut("destUin", me).fluentPut("operatorUserId", me));
            }
            return SGPrivateChatRpc.TakePrivateChatScreenshotResp.getDefaultInstance();
        });
        s.on(CmdId.EnterPrivateChatReqCmdId_VALUE, (c, b) -> {
            open.add(c.user() + ":" + SGPrivateChatRpc.EnterPrivateChatReq.parseFrom(b).getDestId());
            return SGPrivateChatRpc.EnterPrivateChatResp.getDefaultInstance();
        });
        s.on(CmdId.LeavePrivateChatReqCmdId_VALUE, (c, b) -> {
            open.remove(c.user() + ":" + SGPrivateChatRpc.LeavePrivateChatReq.parseFrom(b).getDestId());
            return SGPrivateChatRpc.LeavePrivateChatResp.getDefaultInstance();
        });
        s.on(CmdId.UpdatePrivateChatDialogBurnAfterReadingConfigReqCmdId_VALUE, (c, b) -> {
            SGPrivateChatRpc.UpdatePrivateChatDialogBurnAfterReadingConfigReq req = SGPrivateChatRpc.UpdatePrivateChatDialogBurnAfterReadingConfigReq.parseFrom(b);
            long me = c.user(), dest = peer(me, req.getDestId());
            boolean on = req.getBurnAfterReadingFlag();
            if (on) {
                burn.put(pair(me, dest), req.getBurnAfterReadingTime());
            } else {
                burn.remove(pair(me, dest));
            }
            switched(me, dest, on ? XLNotificationObject.TurnOnPrivateChatBurnAfterReadingNotification.constructor
                            : XLNotificationObject.TurnOffPrivateChatBurnAfterReadingNotification.constructor,
                    on ? TemplateId.OPEN_BURN_AFTER_READING_TIPS_ONE : TemplateId.CLOSE_BURN_AFTER_READING_TIPS_ONE,
                    on ? TemplateId.OPEN_BURN_AFTER_READING_TIPS_TWO : TemplateId.CLOSE_BURN_AFTER_READING_TIPS_TWO, req.getBurnAfterReadingTime());
            return SGPrivateChatRpc.UpdatePrivateChatDialogBurnAfterReadingConfigResp.getDefaultInstance();
        });
        s.on(CmdId.UpdatePrivateChatDialogTakeScreenshotConfigReqCmdId_VALUE, (c, b) -> {
            SGPrivateChatRpc.UpdatePrivateChatDialogTakeScreenshotConfigReq req = SGPrivateChatRpc.UpdatePrivateChatDialogTakeScreenshotConfigReq.parseFrom(b);
            long me = c.user(), dest = peer(me, req.getDestId());
            boolean on = req.getTakeScreenshotFlag();
            if (on) {
                screenshot.add(pair(me, dest));
            } else {
                screenshot.remove(pair(me, dest));
            }
            switched(me, dest, on ? XLNotificationObject.TurnOnPrivateChatTakeScreenshotNotification.constructor
                            : XLNotificationObject.TurnOffPrivateChatTakeScreenshotNotification.constructor,
                    on ? TemplateId.OPEN_SCREENSHOT_TIPS_ONE : TemplateId.CLOSE_SCREENSHOT_TIPS_ONE,
                    on ? TemplateId.OPEN_SCREENSHOT_TIPS_TWO : TemplateId.CLOSE_SCREENSHOT_TIPS_TWO, 0);
            return SGPrivateChatRpc.UpdatePrivateChatDialogTakeScreenshotConfigResp.getDefaultInstance();
        });
    }

    /**
     * After a message lands in a user's log: a user's or group member's message to a user whose app is in the
     * background (every open connection said offline) and who has not that chat open also gets the push the
     * app turns into a notification.
     */
    void pushIfAway(long uid, SGRpcStructure.DialogMessage m) {
        int category = m.getSenderCategory();
        long dialog = Chats.dialogOf(m);
        boolean away = false;
        for (StubServer.Conn c : s.conns) {
            if (c.uid == uid && c.key != null) {
                if (c.online) {
                    return;
                }
                away = true;
            }
        }
        if (!away || m.getIsOut() || (category != 8 && category != 9) || open.contains(uid + ":" + dialog)) {
            return;
        }
        boolean group = dialog > Groups.MIN_GROUP_ID;
        SGRpcStructure.BriefDialogMessage.Builder brief = SGRpcStructure.BriefDialogMessage.newBuilder().setGroupFlag(group)
                .setSrcId(m.getSrcId()).setSrcName(name(m.getSrcId()));
        if (group) {
            brief.setGroupId(dialog).setGroupTitle(s.groups.title(s.groups.group(dialog)));
        }
        s.push(uid, CmdId.NewMessagePushRespCmdId_VALUE, SGPrivateChatRpc.NewMessagePushResp.newBuilder().setBriefDialogMessage(brief).build());
    }

    /** A new user message from me to dest, burning after reading when the pair has it on. */
    SGRpcStructure.DialogMessage.Builder message(long me, long dest) {
        Long time = burn.get(pair(me, dest));
        return SGRpcStructure.DialogMessage.newBuilder().setSrcId(me).setDestId(dest).setSenderCategory(8).setMsgCategory(1)
                .setBurnAfterReadingFlag(time != null).setBurnAfterReadingTime(time == null ? 0 : time);
    }

    private long peer(long me, long dest) {
        if (!s.accounts.users.containsKey(dest)) {
            throw new StubServer.Fail(ErrorCode.ERR_USER_NOT_EXIST);
        }
        if (s.profiles.blocked(dest, me)) {
            throw new StubServer.Fail(ErrorCode.ERR_DIALOG_BEING_BLOCKED);
        }
        return dest;
    }

    private static String pair(long a, long b) {
        return Math.min(a, b) + ":" + Math.max(a, b);
    }

    private String name(long uid) {
        SGRpcStructure.User.Builder u = s.accounts.users.get(uid);
        return u == null ? "" : u.getNickName();
    }

    /** The message with the id in the user's log, or null. */
    private SGRpcStructure.DialogMessage find(long uid, long msgId) {
        for (SGRpcStructure.DialogMessage m : s.chats.log(uid)) {
            if (m.getMsgId() == msgId) {
                return m;
            }
        }
        return null;
    }

    private static JSONObject template(int templateId, String... params) {
        return new JSONObject().fluentPut("templateId", templateId).fluentPut("params", Arrays.asList(params));
    }

    /** A notice from one user to the other, stored in the receiver's log under the sender's dialog. */
    private void notice(long from, long to, int constructor, JSONObject body) {
        s.chats.deliver(SGRpcStructure.DialogMessage.newBuilder().setSrcId(from).setDestId(to).setSenderCategory(1).setMsgCategory(1)
                .setMediaFlag(true).setMediaConstructor(constructor).setMsgPreContent(body.toJSONString()), 0);
    }

    /** A switched dialog setting: the operator sees the first template, the other user the second with the operator's name. */
    private void switched(long me, long dest, int constructor, int mine, int theirs, long burnTime) {
        notice(dest, me, constructor, template(mine).fluentPut("destUin", dest).fluentPut("operatorUserId", me).fluentPut("burnAfterReadingTime", burnTime));
        notice(me, dest, constructor, template(theirs, name(me)).fluentPut("destUin", me).fluentPut("operatorUserId", me).fluentPut("burnAfterReadingTime", burnTime));
    }

    /** Arrival and read acks go to each message's sender as a notice in the dialog with me. */
    private void ack(long me, List<SGPrivateChatRpc.ChatMessage> acks, int constructor) {
        for (SGPrivateChatRpc.ChatMessage a : acks) {
            if (s.accounts.users.containsKey(a.getDestId()) && a.getDestId() != me) {
                notice(me, a.getDestId(), constructor, new JSONObject().fluentPut("destId", me).fluentPut("msgIdList", a.getMsgIdList()));
            }
        }
    }
}
