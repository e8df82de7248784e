// Stand-in server, private chat: dialog keys (one per user pair or group), sending, each user's
// message log with seqno offsets (private and group dialogs), new-message notices to open
// connections and GetNewMessage sync with quoted messages, leaving out what the user deleted.
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.sydetix.foundation.cryptography.RandomUtil;
import org.telegram.sgnet.ErrorCode;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGPrivateChatRpc;
import org.telegram.sgnet.SGRpcStructure;

public class Chats {
    private final StubServer s;
    /** Per user, in seqno order (seqno = index + 1). */
    private final Map<Long, List<SGRpcStructure.DialogMessage>> logs = new HashMap<>();
    private final Map<String, SGRpcStructure.AesKeyAndIV> dialogKeys = new HashMap<>();
    final Map<String, SGRpcStructure.DialogMessage> sent = new HashMap<>();
    /** Quoted messages by the id of the message that quotes them, sent along with it. */
    final Map<Long, SGRpcStructure.ReferenceDialogMessage> references = new HashMap<>();
    /** "uid:msgId" a user deleted, and per "uid:dialog" the last msgId a user cleared. */
    final Set<String> deleted = new HashSet<>();
    final Map<String, Long> clearedUpTo = new HashMap<>();
    long nextMsgId = 1;

    Chats(StubServer s) {
        this.s = s;
        s.on(CmdId.GetDialogKeyReqCmdId_VALUE, (c, b) -> {
            long me = c.user();
            SGPrivateChatRpc.GetDialogKeyResp.Builder resp = SGPrivateChatRpc.GetDialogKeyResp.newBuilder().setDialogKeyVersion(1);
            for (long dest : SGPrivateChatRpc.GetDialogKeyReq.parseFrom(b).getDestIdList()) {
                if (dest > Groups.MIN_GROUP_ID) {
                    s.groups.member(dest, me);
                }
                resp.putEntry(String.valueOf(dest), dialogKeys.computeIfAbsent(dest > Groups.MIN_GROUP_ID ? "g" + dest : Math.min(me, dest) + ":" + Math.max(me, dest),
                        k -> SGRpcStructure.AesKeyAndIV.newBuilder().setAesKey(RandomUtil.generateString(16))
                                .setAesIV(RandomUtil.generateString(16)).build()));
            }
            return resp.build();
        });
        s.on(CmdId.SendPrivateChatMessageReqCmdId_VALUE, (c, b) -> {
            SGPrivateChatRpc.SendPrivateChatMessageReq req = SGPrivateChatRpc.SendPrivateChatMessageReq.parseFrom(b);
            long me = c.user();
            if (!s.accounts.users.containsKey(req.getDestId())) {
                throw new StubServer.Fail(ErrorCode.ERR_USER_NOT_EXIST);
            }
            if (s.profiles.blocked(req.getDestId(), me)) {
                throw new StubServer.Fail(ErrorCode.ERR_DIALOG_BEING_BLOCKED);
            }
            SGRpcStructure.DialogMessage m = sent.get(me + ":" + req.getLocalId());
            if (m == null) {
                m = deliver(s.privateChats.message(me, req.getDestId()).setMsgPreContent(req.getMsgPreContent()).setMsgPostContent(req.getMsgPostContent())
                        .setMediaFlag(req.getMediaFlag()).setMediaConstructor(req.getMediaConstructor())
                        .setMediaAttribute(req.getMediaAttribute()), req.getLocalId());
                sent.put(me + ":" + req.getLocalId(), m);
            }
            return SGPrivateChatRpc.SendPrivateChatMessageResp.newBuilder().setMsgId(m.getMsgId()).setMsgSendTime(m.getMsgSendTime()).build();
        });
        s.on(CmdId.GetNewMessageReqCmdId_VALUE, (c, b) -> {
            SGPrivateChatRpc.GetNewMessageReq req = SGPrivateChatRpc.GetNewMessageReq.parseFrom(b);
            List<SGRpcStructure.DialogMessage> log = log(c.user());
            int from = (int) Math.max(0, Math.min(req.getOffset(), log.size()));
            int to = Math.min(log.size(), from + (req.getRows() > 0 ? req.getRows() : 100));
            Map<String, SGPrivateChatRpc.GetNewMessageResp.DialogMessageList.Builder> byDialog = new HashMap<>();
            SGPrivateChatRpc.GetNewMessageResp.Builder resp = SGPrivateChatRpc.GetNewMessageResp.newBuilder().setOffset(to).setSeqno(log.size());
            for (SGRpcStructure.DialogMessage m : log.subList(from, to)) {
                long dialog = dialogOf(m);
                if (!visible(c.uid, dialog, m)) {
                    continue;
                }
                if (references.containsKey(m.getMsgId())) {
                    resp.putReference(String.valueOf(m.getMsgIdReferenced()), references.get(m.getMsgId()));
                }
                byDialog.computeIfAbsent(String.valueOf(dialog), k -> SGPrivateChatRpc.GetNewMessageResp.DialogMessageList.newBuilder()).addDialogMessage(m);
            }
            byDialog.forEach((k, v) -> resp.putMsg(k, v.build()));
            return resp.build();
        });
    }

    List<SGRpcStructure.DialogMessage> log(long uid) {
        return logs.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    /** The dialog a message of a user's log belongs to: the group, else the other user. */
    static long dialogOf(SGRpcStructure.DialogMessage m) {
        return m.getDestId() > Groups.MIN_GROUP_ID || m.getIsOut() ? m.getDestId() : m.getSrcId();
    }

    boolean visible(long uid, long dialog, SGRpcStructure.DialogMessage m) {
        return !deleted.contains(uid + ":" + m.getMsgId()) && m.getMsgId() > clearedUpTo.getOrDefault(uid + ":" + dialog, 0L);
    }

    /** Appends a message to the user's log under the next seqno (a sharing group's message keeps the group's) and tells the user's open connections. */
    SGRpcStructure.DialogMessage append(long uid, SGRpcStructure.DialogMessage.Builder m) {
        List<SGRpcStructure.DialogMessage> log = log(uid);
        SGRpcStructure.DialogMessage copy = (m.getSharingGroupFlag() ? m : m.setSeqno(log.size() + 1)).build();
        log.add(copy);
        s.push(uid, CmdId.NewMessageNotificationRespCmdId_VALUE, SGPrivateChatRpc.NewMessageNotificationResp.newBuilder().setSeqno(log.size()).build());
        s.privateChats.pushIfAway(uid, copy);
        return copy;
    }

    /**
     * Stores a message from srcId to destId in the receiver's log and, for a user's message, the sender's
     * copy (isOut, with its localId); tells the receiver's open connections. Returns the receiver's copy.
     */
    SGRpcStructure.DialogMessage deliver(SGRpcStructure.DialogMessage.Builder m, long localId) {
        m.setMsgId(nextMsgId++).setMsgSendTime(System.currentTimeMillis());
        SGRpcStructure.DialogMessage copy = append(m.getDestId(), m.setIsOut(false));
        if (m.getSenderCategory() == 8) {
            List<SGRpcStructure.DialogMessage> out = log(m.getSrcId());
            out.add(m.setIsOut(true).setLocalId(localId).setSeqno(out.size() + 1).build());
        }
        return copy;
    }
}
