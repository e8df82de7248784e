// Stand-in server, private chat: dialog keys, sending, each user's message log with seqno offsets,
// new-message notices to open connections and GetNewMessage sync.
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
    private final Map<String, SGRpcStructure.DialogMessage> sent = new HashMap<>();
    private long nextMsgId = 1;

    Chats(StubServer s) {
        this.s = s;
        s.on(CmdId.GetDialogKeyReqCmdId_VALUE, (c, b) -> {
            long me = c.user();
            SGPrivateChatRpc.GetDialogKeyResp.Builder resp = SGPrivateChatRpc.GetDialogKeyResp.newBuilder().setDialogKeyVersion(1);
            for (long dest : SGPrivateChatRpc.GetDialogKeyReq.parseFrom(b).getDestIdList()) {
                resp.putEntry(String.valueOf(dest), dialogKeys.computeIfAbsent(Math.min(me, dest) + ":" + Math.max(me, dest),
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
            SGRpcStructure.DialogMessage m = sent.get(me + ":" + req.getLocalId());
            if (m == null) {
                m = deliver(SGRpcStructure.DialogMessage.newBuilder().setSrcId(me).setDestId(req.getDestId()).setSenderCategory(8)
                        .setMsgCategory(1).setMsgPreContent(req.getMsgPreContent()).setMsgPostContent(req.getMsgPostContent())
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
            for (SGRpcStructure.DialogMessage m : log.subList(from, to)) {
                String dialog = String.valueOf(m.getIsOut() ? m.getDestId() : m.getSrcId());
                byDialog.computeIfAbsent(dialog, k -> SGPrivateChatRpc.GetNewMessageResp.DialogMessageList.newBuilder()).addDialogMessage(m);
            }
            SGPrivateChatRpc.GetNewMessageResp.Builder resp = SGPrivateChatRpc.GetNewMessageResp.newBuilder().setOffset(to).setSeqno(log.size());
            byDialog.forEach((k, v) -> resp.putMsg(k, v.build()));
            return resp.build();
        });
    }

    private List<SGRpcStructure.DialogMessage> log(long uid) {
        return logs.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    /**
     * Stores a message from srcId to destId in the receiver's log and, for a user's message, the sender's
     * copy (isOut, with its localId); tells the receiver's open connections. Returns the receiver's copy.
     */
    SGRpcStructure.DialogMessage deliver(SGRpcStructure.DialogMessage.Builder m, long localId) {
        m.setMsgId(nextMsgId++).setMsgSendTime(System.currentTimeMillis());
        List<SGRpcStructure.DialogMessage> in = log(m.getDestId());
        SGRpcStructure.DialogMessage copy = m.setIsOut(false).setSeqno(in.size() + 1).build();
        in.add(copy);
        if (m.getSenderCategory() == 8) {
            List<SGRpcStructure.DialogMessage> out = log(m.getSrcId());
            out.add(m.setIsOut(true).setLocalId(localId).setSeqno(out.size() + 1).build());
        }
        s.push(m.getDestId(), CmdId.NewMessageNotificationRespCmdId_VALUE,
                SGPrivateChatRpc.NewMessageNotificationResp.newBuilder().setSeqno(in.size()).build());
        return copy;
    }
}
