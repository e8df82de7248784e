// Stand-in server, private chat extras the chat screen sends (issue 13): reply, typing, delivery and
// read acks relayed to the sender as notices, screenshot notice, entering and leaving a chat.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;

import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGPrivateChatRpc;
import org.telegram.sgnet.SGRpcStructure;
import org.telegram.sgnet.TemplateId;
import org.telegram.xlnet.XLNotificationObject;

class PrivateChatExtras {
    PrivateChatExtras(StubServer s) {
        s.on(CmdId.ReplyPrivateChatMessageReqCmdId_VALUE, (c, b) -> {
            SGPrivateChatRpc.ReplyPrivateChatMessageReq req = SGPrivateChatRpc.ReplyPrivateChatMessageReq.parseFrom(b);
            long me = c.user();
            SGRpcStructure.DialogMessage m = s.chats.sent.get(me + ":" + req.getLocalId());
            if (m == null) {
                m = s.chats.deliver(SGRpcStructure.DialogMessage.newBuilder().setSrcId(me).setDestId(req.getDestId()).setSenderCategory(8)
                        .setMsgCategory(2).setMsgPreContent(req.getMsgPreContent()).setMsgPostContent(req.getMsgPostContent())
                        .setMediaFlag(req.getMediaFlag()).setMediaConstructor(req.getMediaConstructor()).setMediaAttribute(req.getMediaAttribute())
                        .setReferenceFlag(true).setMsgIdReferenced(req.getMsgIdReferenced()), req.getLocalId());
                s.chats.sent.put(me + ":" + req.getLocalId(), m);
                s.chats.references.put(m.getMsgId(), SGRpcStructure.ReferenceDialogMessage.newBuilder().setMsgId(req.getMsgIdReferenced())
                        .setSrcId(req.getMsgSrcIdReferenced()).setDestId(req.getMsgDestIdReferenced()).setMsgPreContent(req.getMsgPreContentReferenced())
                        .setMsgPostContent(req.getMsgPostContentReferenced()).setMediaFlag(req.getMediaFlagReferenced())
                        .setMediaConstructor(req.getMediaConstructorReferenced()).setMediaAttribute(req.getMediaAttributeReferenced()).build());
            }
            return SGPrivateChatRpc.ReplyPrivateChatMessageResp.newBuilder().setMsgId(m.getMsgId()).setMsgSendTime(m.getMsgSendTime()).build();
        });
        s.on(CmdId.StartTypingPrivateChatReqCmdId_VALUE, (c, b) -> {
            s.push(SGPrivateChatRpc.StartTypingPrivateChatReq.parseFrom(b).getDestId(), CmdId.StartTypingPrivateChatMessagePushRespCmdId_VALUE,
                    SGPrivateChatRpc.StartTypingPrivateChatMessagePushResp.newBuilder().setDestId(c.user()).build());
            return SGPrivateChatRpc.StartTypingPrivateChatResp.getDefaultInstance();
        });
        s.on(CmdId.EndTypingPrivateChatReqCmdId_VALUE, (c, b) -> {
            s.push(SGPrivateChatRpc.EndTypingPrivateChatReq.parseFrom(b).getDestId(), CmdId.EndTypingPrivateChatMessagePushRespCmdId_VALUE,
                    SGPrivateChatRpc.EndTypingPrivateChatMessagePushResp.newBuilder().setDestId(c.user()).build());
            return SGPrivateChatRpc.EndTypingPrivateChatResp.getDefaultInstance();
        });
        s.on(CmdId.SendPrivateChatArrivalAckReqCmdId_VALUE, (c, b) -> {
            for (SGPrivateChatRpc.ChatMessage a : SGPrivateChatRpc.SendPrivateChatArrivalAckReq.parseFrom(b).getChatMessageList()) {
                notice(s, c.user(), a.getDestId(), XLNotificationObject.SendPrivateChatArrivalAckNotification.constructor, new JSONObject().fluentPut("msgIdList", a.getMsgIdList()));
            }
            return SGPrivateChatRpc.SendPrivateChatArrivalAckResp.getDefaultInstance();
        });
        s.on(CmdId.SendPrivateChatReadAckReqCmdId_VALUE, (c, b) -> {
            for (SGPrivateChatRpc.ChatMessage a : SGPrivateChatRpc.SendPrivateChatReadAckReq.parseFrom(b).getChatMessageList()) {
                notice(s, c.user(), a.getDestId(), XLNotificationObject.SendPrivateChatReadAckNotification.constructor, new JSONObject().fluentPut("msgIdList", a.getMsgIdList()));
            }
            return SGPrivateChatRpc.SendPrivateChatReadAckResp.getDefaultInstance();
        });
        s.on(CmdId.TakePrivateChatScreenshotReqCmdId_VALUE, (c, b) -> {
            long me = c.user(), dest = SGPrivateChatRpc.TakePrivateChatScreenshotReq.parseFrom(b).getDestId();
            notice(s, me, dest, XLNotificationObject.TakePrivateChatScreenshotNotification.constructor, new JSONObject().fluentPut("destUin", dest)
                    .fluentPut("operatorUserId", me).fluentPut("templateId", TemplateId.TAKE_SCREENSHOT_TIPS_TWO)
                    .fluentPut("params", Arrays.asList(s.accounts.users.get(me).getNickName())));
            return SGPrivateChatRpc.TakePrivateChatScreenshotResp.getDefaultInstance();
        });
        s.on(CmdId.EnterPrivateChatReqCmdId_VALUE, (c, b) -> SGPrivateChatRpc.EnterPrivateChatResp.getDefaultInstance());
        s.on(CmdId.LeavePrivateChatReqCmdId_VALUE, (c, b) -> SGPrivateChatRpc.LeavePrivateChatResp.getDefaultInstance());
    }

    /** A notice from one user to another, stored in the receiver's log as a message of their dialog. */
    private static void notice(StubServer s, long from, long to, int constructor, JSONObject body) {
        s.chats.append(to, SGRpcStructure.DialogMessage.newBuilder().setMsgId(s.chats.nextMsgId++).setMsgSendTime(System.currentTimeMillis())
                .setSrcId(from).setDestId(to).setSenderCategory(1).setMsgCategory(1).setMediaFlag(true).setMediaConstructor(constructor)
                .setMsgPreContent(body.toJSONString()));
    }
}
